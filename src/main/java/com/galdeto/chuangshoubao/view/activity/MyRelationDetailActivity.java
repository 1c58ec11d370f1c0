/*
 * Shows one level of a user's relation earnings: the total passed in the intent, a heading and
 * help text picked by the type extra, and a paged list loaded through NetApi. initView sets up the
 * header and listeners and asks for page 1. Each time the list stops scrolling with its last row
 * visible, the page counter goes up and the next page is fetched. getMyRelation's callback builds
 * the adapter on page 1 and appends to the same backing list after that, so the adapter must exist
 * before any later page arrives.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.UserRelationDetailAdapter;
import com.galdeto.chuangshoubao.bean.UserRelation;
import com.galdeto.chuangshoubao.bean.UserRelationlist;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class MyRelationDetailActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.icon_help)
    ImageView icon_help;
    @Bind(R.id.money)
    TextView T_money;
    @Bind(R.id.whos)
    TextView whos;
    @Bind(R.id.emptyView)
    TextView emptyView;
    private String money = "";
    private int page = 1;
    private String type = "";
    private PopupWindow pop;
    /**
     * Holds the most recent page returned by the server; after a page 1 response it is the same
     * list object as userRelationlistAll.
     */
    private ArrayList<UserRelation> userRelationlist = new ArrayList<>();
    /**
     * Backing list of the adapter; later pages are appended to it in place, so it must stay the
     * object the adapter was given.
     */
    private ArrayList<UserRelation> userRelationlistAll = new ArrayList<>();
    private UserRelationDetailAdapter userRelationDetailAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_relation_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppUtils.getUidByShare(context);
        // type is expected to be "1", "2" or "3"; any other value leaves the heading unset and
        // makes the help icon do nothing, and a missing extra makes the string switch throw.
        type = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        T_money.setText(money);
        switch (type) {
            case "1":
                whos.setText("我的直接会员总收益");
                break;
            case "2":
                whos.setText("我的二级会员总收益");
                break;
            case "3":
                whos.setText("我的三级会员总收益");
                break;
        }
        getMyRelation(page, type);
        icon_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "1":
                        initPopwindow(icon_help, "规则 : 您直接邀请的好友，在商家消费所得的推广收益。");
                        break;
                    // Levels 2 and 3 show the same rule text.
                    case "2":
                        initPopwindow(icon_help, "规则 : 您间接邀请的好友，在商家消费所得的推广收益。");
                        break;
                    case "3":
                        initPopwindow(icon_help, "规则 : 您间接邀请的好友，在商家消费所得的推广收益。");
                        break;
                }
            }
        });
        // ListView shows the empty view while it has no adapter or the adapter has no rows, that
        // is until a first non-empty page arrives.
        listView.setEmptyView(emptyView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Example: with 20 rows loaded (positions 0 to 19), the next page is requested
                    // once scrolling stops with row 19 on screen.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // page is incremented before the response arrives; an empty or failed page
                        // puts it back, so the next scroll asks for that page again.
                        page++;
                        getMyRelation(page, type);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The page parameter shadows the field; the callback's page==1 check uses the value passed in,
     * not the field's current value, and a failed or empty page puts the field back one.
     */
    private void getMyRelation(int page, String type) {
        NetApi.getUserRelationList(context, String.valueOf(page), type, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                MyRelationDetailActivity.this.page--;
            }

            @Override
            public void onResponse(String response) {
                UserRelationlist userRelationlist1 = JsonUtil.fromJson(response, new TypeToken<UserRelationlist>() {
                });
                // An empty page leaves the list as it is (the empty view appears only when nothing
                // was ever loaded) and puts the page counter back.
                if (userRelationlist1 != null && userRelationlist1.getUserRelationlist().size() != 0) {
                    userRelationlist = userRelationlist1.getUserRelationlist();
                    if (page == 1) {
                        // Clearing first empties the list the old adapter was showing; the field
                        // then points at the new page, which the new adapter takes over.
                        userRelationlistAll.clear();
                        userRelationlistAll = userRelationlist;
                        userRelationDetailAdapter = new UserRelationDetailAdapter(context, userRelationlistAll);
                        listView.setAdapter(userRelationDetailAdapter);
                    } else {
                        // Appending changes the adapter's own list in place, so
                        // notifyDataSetChanged is enough to show the new rows.
                        userRelationlistAll.addAll(userRelationlist);
                        userRelationDetailAdapter.notifyDataSetChanged();
                    }
                } else {
                    MyRelationDetailActivity.this.page--;
                }
            }
        });
    }

    /**
     * Each tap builds a new popup and overwrites pop; the text view with id content carries the
     * rule text.
     */
    private void initPopwindow(ImageView imageView, String content) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_my_account, null);
        TextView T_content = (TextView) convertView.findViewById(R.id.content);
        T_content.setText(content);
        // The last argument makes the popup focusable, so it takes key events and the back key
        // closes it before the activity.
        pop = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        // The background is transparent; a non-null background is what lets outside touches
        // close the popup.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        pop.setBackgroundDrawable(dw);
        // The ImageView only supplies the window; the popup is centred in that window and shifted
        // 25 pixels down.
        pop.showAtLocation(imageView, Gravity.CENTER, 0, 25);
    }
}
