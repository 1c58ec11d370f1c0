/*
 * Lists records from NetApi.getTiXianList page by page. initView requests page 1, and each time
 * scrolling stops with the last row visible, the page counter goes up and the next page is
 * requested. Page 1 becomes the adapter's list; later pages are appended to that same list and the
 * adapter is notified. The empty view shows while the adapter has no rows.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.TiXianRecordAdapter;
import com.galdeto.chuangshoubao.bean.TiXianList;
import com.galdeto.chuangshoubao.bean.TiXianRecord;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class GetMoneyRecordActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.emptyView)
    TextView emptyView;
    private TiXianRecordAdapter tiXianRecordAdapter;
    /**
     * Page number sent to the server: it starts at 1, goes up on each qualifying scroll stop and
     * goes down on a failed request.
     */
    private int page = 1;

    private ArrayList<TiXianRecord> tiXianRecordList = new ArrayList<TiXianRecord>();
    /**
     * The list the adapter displays; after page 1 it is the same object as that page's list, so
     * later pages grow it in place.
     */
    private ArrayList<TiXianRecord> tiXianRecordListAll = new ArrayList<TiXianRecord>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        getTiXianRecordList();

        listView.setOnScrollListener(this);
        //设置空的listView为空时，显示无数据
        listView.setEmptyView(emptyView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_getmoney_record;
    }

    /**
     * Errors are printed and page is rolled back, so the next scroll-triggered load asks for the
     * failed page again.
     */
    private void getTiXianRecordList() {
        NetApi.getTiXianList(context, String.valueOf(page), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                page--;
            }

            @Override
            public void onResponse(String response) {
                TiXianList tiXianList = JsonUtil.fromJson(response, new TypeToken<TiXianList>() {
                });
                if (tiXianList != null) {
                    tiXianRecordList = tiXianList.getTiXianList();
                    // Example: page 1 returns 10 rows and installs the adapter; stopping with row
                    // 10 visible asks for page 2, whose 10 rows are appended for 20 in all.
                    if (page == 1) {
                        tiXianRecordListAll = tiXianRecordList;
                        tiXianRecordAdapter = new TiXianRecordAdapter(context, tiXianRecordListAll);
                        listView.setAdapter(tiXianRecordAdapter);
                    } else {
                        tiXianRecordListAll.addAll(tiXianRecordList);
                        tiXianRecordAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling settles with the final row on screen; each such stop
        // increments page and requests it.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            page++;
            getTiXianRecordList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
