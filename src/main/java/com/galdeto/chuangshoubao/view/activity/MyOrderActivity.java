/*
 * Loads the first page of orders when the screen starts, then asks for the next page each time the
 * list comes to rest with its last row visible. The page field counts the pages asked for. The
 * reply for page 1 builds the adapter over myOrderListAll, and later replies are appended to that
 * list. Clicks read from myOrderListAll, so a row's position is its index in that list.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.MyOrderAdapter;
import com.galdeto.chuangshoubao.bean.MyOrder;
import com.galdeto.chuangshoubao.bean.TaoCanOrderList;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * 我的订单: the user's package (99) orders, paged; a row opens the order's items.
 */
public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.emptyView)
    TextView emptyView;
    private MyOrderAdapter myOrderAdapter;

    /**
     * Raised before each request for more rows, so it already holds the new page number when the
     * reply is handled; an empty reply does not lower it.
     */
    private int page = 1;
    /**
     * Holds only the latest page's rows; myOrderListAll holds every row shown.
     */
    private ArrayList<MyOrder> myOrderList = new ArrayList<MyOrder>();
    private ArrayList<MyOrder> myOrderListAll = new ArrayList<MyOrder>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        get99OrderList();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MyOrderDetailActivity.class);
                intent.putExtra("orderId", myOrderListAll.get(position).getOrderId());
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // For example, with 10 rows, coming to rest with row 9 as the last visible row
                // asks for page 2.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    page++;
                    get99OrderList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void get99OrderList() {
        NetApi.get99OrderList(context, String.valueOf(page), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                TaoCanOrderList taoCanOrderList = JsonUtil.fromJson(response, new TypeToken<TaoCanOrderList>() {
                });
                // A null parse or an empty page changes nothing, which is how the end of the
                // orders shows up.
                if (taoCanOrderList != null && taoCanOrderList.getTaoCanOrderList().size() != 0) {
                    myOrderList = taoCanOrderList.getTaoCanOrderList();
                    // Page 1 makes myOrderListAll the very list the reply gave and builds a new
                    // adapter on it, so any earlier rows in myOrderListAll are replaced, not kept.
                    if (page == 1) {
                        myOrderListAll = myOrderList;
                        myOrderAdapter = new MyOrderAdapter(context, myOrderListAll);
                        listView.setAdapter(myOrderAdapter);
                    } else {
                        // Later pages are added to the end of myOrderListAll and the existing
                        // adapter is told to redraw; this branch relies on page 1 having set
                        // myOrderAdapter.
                        myOrderListAll.addAll(myOrderList);
                        myOrderAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
