/*
 * Shows the signed-in user's consume records in a paged list that loads more when the user scrolls
 * to the bottom. initView wires the scroll listener, the empty view and the back button, then
 * requests page 1. onScrollStateChanged raises the page counter and requests the next page, and an
 * UpdateConsumeRecord event reloads from page 1. Each request fills ConsumeRecordList, and onAfter
 * either builds a new adapter over it (page 1) or appends it to ConsumeRecordListAll.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.ConsumeRecordAdapter;
import com.galdeto.chuangshoubao.bean.ConsumeRecord;
import com.galdeto.chuangshoubao.bean.UpdateConsumeRecord;
import com.galdeto.chuangshoubao.bean.XiaoFeiRecordList;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ConsumeRecordActivity extends BaseActivity implements
AbsListView.OnScrollListener{
    @Bind(R.id.back)
    ImageView  back;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.emptyView)
    TextView emptyView;
    ConsumeRecordAdapter consumeRecordAdapter;

    /**
     * Next page number to request; it starts at 1, only grows through scrolling, and is set back
     * to 1 by an update event.
     */
    private int page = 1;
    /**
     * Records from the latest request only; it is replaced by a new empty list at the start of
     * each request.
     */
    private ArrayList<ConsumeRecord> ConsumeRecordList = new ArrayList<>();
    /**
     * Every record shown so far; after a page-1 load it is the same list object the adapter holds,
     * so later appends reach the adapter.
     */
    private ArrayList<ConsumeRecord> ConsumeRecordListAll = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setListener();
        // emptyView shows while the adapter is unset or has no rows, which covers the time before
        // the first page arrives and a user with no records.
        listView.setEmptyView(emptyView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getConsumeRecordList(String.valueOf(page), AppUtils.getUidByShare(this));
    }


    private void setListener(){
        listView.setOnScrollListener(this);
    }

    /**
     * Posts the page number, an empty OrderId and the user id to the record-list URL. The string
     * page parameter shadows the page field, so onAfter tests the page that was requested, not the
     * current counter.
     */
    private void getConsumeRecordList(String page,String uId) {
        // Starting from an empty list keeps a failed or empty response from re-adding the previous
        // page's records in onAfter.
        ConsumeRecordList = new ArrayList<>();
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getConsumeRecordList), new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("page", page),
                new OkHttpClientManager.Param("OrderId",""),
                new OkHttpClientManager.Param("Uid", uId)
        }, new OkHttpClientManager.ResultCallback<String>(){
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("无网络链接！");
            }

            @Override
            public void onResponse(String response) {
                DebugLog.e(response);
                if (!TextUtils.isEmpty(response)) {
                    XiaoFeiRecordList xiaoFeiRecordList = JsonUtil.fromJson(response, new TypeToken<XiaoFeiRecordList>() {});
                    if (xiaoFeiRecordList != null && xiaoFeiRecordList.getXiaoFeiRecordList() != null) {
                        ConsumeRecordList = xiaoFeiRecordList.getXiaoFeiRecordList();
                    }
                }
            }

            @Override
            public void onAfter() {
                // An empty result leaves the adapter and the shown list untouched.
                if(ConsumeRecordList.size() !=0) {
                    // Page 1 replaces everything with a fresh adapter; later pages append to the
                    // shared list and rely on the adapter built by an earlier page-1 load.
                    if (page.equals("1")) {
                        ConsumeRecordListAll = ConsumeRecordList;
                        consumeRecordAdapter = new ConsumeRecordAdapter(ConsumeRecordActivity.this, ConsumeRecordListAll);
                        listView.setAdapter(consumeRecordAdapter);
                    } else {
                        ConsumeRecordListAll.addAll(ConsumeRecordList);
                        consumeRecordAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only once scrolling stops with the last row visible: with 10 rows,
        // getLastVisiblePosition 9 equals getCount()-1, so page goes from 1 to 2 and page 2 is
        // requested.
        if(scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount()-1){
            page ++;
            getConsumeRecordList(String.valueOf(page), AppUtils.getUidByShare(this));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Subscribe
    public void updateList(UpdateConsumeRecord updateConsumeRecord){
        // Resetting the counter makes later scroll loads count up from page 2 again after this
        // reload.
        page = 1;
        getConsumeRecordList("1", AppUtils.getUidByShare(this));
    }

}
