/*
 * Shows the log entries of one wallet account as a paged list under a heading and an amount.
 * initView reads the account id, amount and filter type from the intent, picks the heading from
 * the id and type pair, then requests page 1. The activity is its own scroll listener: stopping at
 * the last row raises page and requests the next page with the same id and type. The response
 * callback uses page to choose between a new adapter and appending to the accumulated list.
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
import com.galdeto.chuangshoubao.adpter.MyPocketAdapter;
import com.galdeto.chuangshoubao.bean.AccountLog;
import com.galdeto.chuangshoubao.bean.AccountLoglist;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class MyPocketActivity extends BaseActivity implements AbsListView.OnScrollListener {


    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.MoneyNum)
    TextView MoneyNum;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.emptyView)
    TextView emptyView;
    /**
     * Holds only the most recent page received from the server.
     */
    private ArrayList<AccountLog> accountLogList = new ArrayList<>();

    /**
     * Rows shown so far; after page 1 it is the same list the adapter was built on, so appending
     * to it updates the display.
     */
    private ArrayList<AccountLog> accountLogListAll = new ArrayList<>();
    /**
     * Created only by a page-1 response that has rows.
     */
    private MyPocketAdapter myPocketAdapter = null;
    private int page = 1;
    /**
     * The default "1" is replaced by the "accountId" intent extra in initView.
     */
    private String accountId = "1";
    /**
     * The amount text passed in by the caller, shown as it is.
     */
    private String moneyNum = "";
    //日志的筛选类型,作为yester参数传给接口
    private String type = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        //需要传入账户类型,筛选类型,以及金额是多少,这个页面是通用的,来显示
        accountLogList.clear();
        accountLogListAll.clear();
        listView.setOnScrollListener(this);
        // The empty view is shown while the list has no adapter or an empty one, which covers the
        // case where no page ever returns rows.
        listView.setEmptyView(emptyView);
        accountId = getIntent().getStringExtra("accountId");
        moneyNum = getIntent().getStringExtra("moneyNum");
        type = getIntent().getStringExtra("type");

        //在这里需要判断是什么类型的钱夹,设置对应的标题
        MoneyNum.setText(moneyNum);
        // Only these six id/type pairs set a heading; any other pair leaves the name view
        // unchanged. For example, accountId "2" with type "1" selects the yesterday-earnings
        // heading.
        if(accountId.equals("1") && type.equals("")){
            name.setText("总余额(元)");
        }
        if(accountId.equals("2") && type.equals("1")){
            name.setText("昨日收益(元)");
        }
        if(accountId.equals("2") && type.equals("")){
            name.setText("累计收益(元)");
        }
        if(accountId.equals("2") && type.equals("2")){
            name.setText("待结算(元)");
        }
        if(accountId.equals("4") && type.equals("")){
            name.setText("推广会员(元)");
        }
        if(accountId.equals("4") && type.equals("3")){
            name.setText("推广待结算(元)");
        }

        // First request while page is still 1, so a non-empty response builds the adapter.
        getAccountLog(accountId,type);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_moneypocket;
    }

    private void getAccountLog(String accountId, String yester) {
        // The page number goes out as text, for example "3" on the third request.
        NetApi.getAccountLog(context, accountId, String.valueOf(page), yester, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                AccountLoglist accountLoglist;
                accountLoglist = JsonUtil.fromJson(response, new TypeToken<AccountLoglist>() {
                });
                //获取钱夹的日志,没有记录时不更新列表
                if (accountLoglist != null && accountLoglist.getAccountLoglist().size() != 0) {
                    accountLogList = accountLoglist.getAccountLoglist();
                    if (page == 1) {
                        myPocketAdapter = new MyPocketAdapter(context, accountLogList);
                        // The accumulated list now refers to the page-1 list the adapter also
                        // holds, so later addAll calls land in the adapter's data.
                        accountLogListAll = accountLogList;
                        listView.setAdapter(myPocketAdapter);
                    } else {
                        accountLogListAll.addAll(accountLogList);
                        myPocketAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Fires when the last row index (count - 1) is visible as scrolling settles; with 15
            // rows that is position 14.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // page is raised before the request, so the callback sees a value above 1 and
                // appends.
                page++;
                    getAccountLog(accountId, type);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
