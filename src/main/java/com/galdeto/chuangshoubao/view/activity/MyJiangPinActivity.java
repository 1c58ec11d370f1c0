/*
 * Shows a paged list of JiangPin items with a notice line above it. initView requests the notice
 * and page 1, then loads the next page each time scrolling stops on the last row. getJiangPinList
 * keeps the page counter and jiangPinListAll in step. Page 1 replaces the list and builds a new
 * MyJiangPinAdapter over it; later pages append to that same list and notify the adapter.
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
import com.galdeto.chuangshoubao.adpter.MyJiangPinAdapter;
import com.galdeto.chuangshoubao.bean.JiangPin;
import com.galdeto.chuangshoubao.bean.JiangPinList;
import com.galdeto.chuangshoubao.bean.SysMessageList;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class MyJiangPinActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.emptyView)
    TextView emptyView;


    @Bind(R.id.notice)
    TextView notice;

    /**
     * Page sent with the next request, starting at 1. A failed or empty reply decrements it, so
     * the counter stays on the last page that returned rows.
     */
    private int page = 1;

    private MyJiangPinAdapter myJiangPinAdapter;

    private ArrayList<JiangPin> jiangPinList = new ArrayList<JiangPin>();

    /**
     * Every row shown so far. MyJiangPinAdapter holds this exact instance, which is why later
     * pages addAll into it instead of replacing it.
     */
    private ArrayList<JiangPin> jiangPinListAll = new ArrayList<JiangPin>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        getSysMessageDetail();
        getJiangPinList();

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
                // This fires whenever scrolling stops on the last row; a page that fails or comes
                // back empty takes page back, so the next stop asks for the same page again.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    page++;
                    getJiangPinList();
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_jiangpin;
    }


    /** Reloads the prizes from page 1 (after the QR dialog closes). */
    public void reload() {
        page = 1;
        getJiangPinList();
    }

    public void getJiangPinList() {

        // Example: page 1 returns 10 rows and becomes the adapter's list. A scroll to the end asks
        // for page 2, whose 5 rows are appended for 15 in all. An empty page 3 sets page back to
        // 2.
        NetApi.getJiangPin(context, String.valueOf(page), new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // Undoes the increment made before the request, so the same page is asked for
                // again next time.
                page--;
            }

            @Override
            public void onResponse(String response) {
                JiangPinList jiangPinListResult = JsonUtil.fromJson(response, new TypeToken<JiangPinList>() {
                });
                // An empty page leaves both the list and the adapter as they were, and takes page
                // back.
                if (jiangPinListResult != null && jiangPinListResult.getJiangPinList().size() != 0) {
                    jiangPinList = jiangPinListResult.getJiangPinList();
                    // Page 1 drops what was shown: the old list is cleared, replaced by the new
                    // reply, and wrapped in a fresh adapter.
                    if (page == 1) {
                        jiangPinListAll.clear();
                        jiangPinListAll = jiangPinList;
                        myJiangPinAdapter = new MyJiangPinAdapter(context, jiangPinListAll);
                        listView.setAdapter(myJiangPinAdapter);
                    } else {
                        jiangPinListAll.addAll(jiangPinList);
                        myJiangPinAdapter.notifyDataSetChanged();
                    }
                } else {
                    page--;
                }
            }
        });
    }

    private void getSysMessageDetail() {
        // Requests the notice with the fixed argument "1" and shows the first returned message's
        // content, indented by four spaces. An empty or unparsable reply leaves notice unchanged.
        NetApi.getSysMessageDetail1(context, "1", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                SysMessageList sysMessageList = JsonUtil.fromJson(response, new TypeToken<SysMessageList>() {
                });
                if (sysMessageList != null && sysMessageList.getSysMessageList().size() != 0)
                    notice.setText("    " + sysMessageList.getSysMessageList().get(0).getContent());
            }
        });
    }

}
