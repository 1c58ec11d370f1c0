/*
 * Shows the items of one order as a paged list. initView reads the order id from the launching
 * intent, requests page 1, and sets up the back and scroll listeners. Each time scrolling stops at
 * the last row, the page counter is raised and the next page is requested. The response callback
 * reads the shared page field to choose between building a fresh adapter (page 1) and appending to
 * the accumulated list and refreshing the adapter.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.MyOrderDetailAdapter;
import com.galdeto.chuangshoubao.bean.MyOrderDetail;
import com.galdeto.chuangshoubao.bean.TaoCanOrderDanPinList;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class MyOrderDetailActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Page number sent with each request; it starts at 1, is raised by the scroll listener and is
     * set back to 1 by reload.
     */
    private int page = 1;
    private MyOrderDetailAdapter myOrderDetailAdapter;
    /**
     * Filled from the "orderId" intent extra in initView and sent with every page request.
     */
    private String orderId = "";
    /**
     * Holds only the most recent page received.
     */
    private ArrayList<MyOrderDetail> myOrderDetailList = new ArrayList<>();
    /**
     * All rows shown so far; after page 1 the adapter holds this list, so appending to it and
     * calling notifyDataSetChanged shows later pages.
     */
    private ArrayList<MyOrderDetail> myOrderDetailListAll = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myorder_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //订单详情页面,分页展示这个订单下的单品
        orderId = getIntent().getStringExtra("orderId");
        // First request while page is still 1, so a non-empty response builds the adapter.
        get99OrderDetail();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // getCount() - 1 is the index of the last row: with 20 rows loaded, this fires
                    // when position 19 is visible as scrolling stops.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        page++;
                        get99OrderDetail();
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
    /** Reloads the items from page 1 (after a gift or a closed QR dialog). */
    public void reload() {
        // Putting page back to 1 makes onResponse replace the adapter instead of appending.
        page = 1;
        get99OrderDetail();
    }

    public void get99OrderDetail() {
        // The page goes out as text, for example "2" on the second request.
        NetApi.get99OrderDetailList(context, String.valueOf(page), orderId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                TaoCanOrderDanPinList taoCanOrderDanPinList;
                taoCanOrderDanPinList = JsonUtil.fromJson(response, new TypeToken<TaoCanOrderDanPinList>() {
                });
                // A null or empty result changes nothing, so the list keeps what it already shows.
                if (taoCanOrderDanPinList != null && taoCanOrderDanPinList.getTaoCanOrderDanPinList().size() != 0) {
                    myOrderDetailList = taoCanOrderDanPinList.getTaoCanOrderDanPinList();
                    if (page == 1){
                        myOrderDetailListAll.clear();
                        // The accumulated list now is the page-1 list itself, so later addAll
                        // calls grow the list the adapter was built on.
                        myOrderDetailListAll = myOrderDetailList;
                        myOrderDetailAdapter = new MyOrderDetailAdapter(context,myOrderDetailListAll);
                        listView.setAdapter(myOrderDetailAdapter);
                    }else{
                        myOrderDetailListAll.addAll(myOrderDetailList);
                        // The adapter exists here only if a page-1 response with rows came first.
                        myOrderDetailAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
