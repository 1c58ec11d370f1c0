/*
 * Shows give records in a paged list. Page 1 is requested on start, and each stop of scrolling
 * with the last row visible requests the next page. An "updateGiveRecord" broadcast resets paging
 * to page 1 and reloads. The receiver is registered in initView and unregistered in onDestroy, so
 * it listens between those two points. A page-1 reply replaces the adapter; later pages are
 * appended to the list already shown.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.GiveRecordAdapter;
import com.galdeto.chuangshoubao.bean.GiveRecord;
import com.galdeto.chuangshoubao.bean.GiveRecordList;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class GiveRecordActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.emptyView)
    TextView emptyView;
    private GiveRecordAdapter giveRecordAdapter;

    /**
     * Current page; the broadcast resets it to 1 so the next reply rebuilds the list from scratch.
     */
    private int page = 1;
    private ArrayList<GiveRecord> giveRecordList = new ArrayList<GiveRecord>();
    private ArrayList<GiveRecord> giveRecordListAll = new ArrayList<GiveRecord>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Paired with the unregisterReceiver call in onDestroy, which throws if the receiver was
        // never registered.
        registerReceiver(mBroadcastReceiver, new IntentFilter("updateGiveRecord"));

        getGiveList();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setEmptyView(emptyView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 10 rows shown, stopping with row 10 visible sets page to 2 and
                // requests it.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    page++;
                    getGiveList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_giverecord;
    }

    /**
     * A failed request takes the page number back, so the next scroll asks for that page again. An
     * empty page leaves the list untouched, so the page number advances without adding data.
     */
    public void getGiveList() {
        NetApi.getGiveList(context, String.valueOf(page), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                page--;
            }

            @Override
            public void onResponse(String response) {
                GiveRecordList giveRecordListBean = JsonUtil.fromJson(response, new TypeToken<GiveRecordList>() {
                });
                if (giveRecordListBean != null) {
                    if (giveRecordListBean.getTaoCanOrderDanPinList().size() != 0) {
                        giveRecordList = giveRecordListBean.getTaoCanOrderDanPinList();
                        if (page == 1) {
                            // Empties the list the old adapter holds before the new page-1 list
                            // takes its place.
                            giveRecordListAll.clear();
                            giveRecordListAll = giveRecordList;
                            giveRecordAdapter = new GiveRecordAdapter(context, giveRecordListAll);
                            listView.setAdapter(giveRecordAdapter);
                        } else {
                            // Appends into the list the current adapter was built with, then
                            // notifies the adapter so the new rows appear.
                            giveRecordListAll.addAll(giveRecordList);
                            giveRecordAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("updateGiveRecord")) {
                // Resetting to 1 makes the reply take the page-1 path, which replaces the shown
                // list rather than appending to it.
                page = 1;
                getGiveList();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops broadcasts from reaching an activity that is being destroyed.
        unregisterReceiver(mBroadcastReceiver);
    }
}
