/*
 * Lists system messages page by page and opens one in MyMessageDetailActivity when tapped. The
 * activity is its own scroll and item-click listener: stopping on the last row asks getMessageList
 * for the next page. Each page's rows are appended to messageListAll, the list the adapter shows.
 * When the detail screen posts UpdateMyMessage on the Otto bus, update() empties the list and
 * reloads from page 1.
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
import com.galdeto.chuangshoubao.adpter.MessageAdapter;
import com.galdeto.chuangshoubao.bean.MyMessage;
import com.galdeto.chuangshoubao.bean.SysMessageList;
import com.galdeto.chuangshoubao.bean.UpdateMyMessage;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.emptyView)
    TextView emptyView;
    MessageAdapter messageAdapter;
    /**
     * The page last asked for; a failed or empty reply puts it back one. update() resets it to 1 so
     * the list is fetched again from the start.
     */
    private int page = 1;
    /**
     * Holds only the latest page's reply; it is never given to the adapter.
     */
    private ArrayList<MyMessage> messageList = new ArrayList<MyMessage>();
    /**
     * Every message loaded so far, shared with MessageAdapter. Item clicks index into it, so its
     * order matches the rows on screen.
     */
    private ArrayList<MyMessage> messageListAll = new ArrayList<MyMessage>();

    @Override
    protected void initView(Bundle savedInstanceState) {


        listView.setEmptyView(emptyView);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        getMessageList();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scrolling to rest on the last row asks for the next page; a failed or empty page puts the
        // counter back, so the next scroll asks for that page again.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            page++;
            getMessageList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }


    private void getMessageList() {
        NetApi.getSysMessageList(this, String.valueOf(page), new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

                e.printStackTrace();
                page--;
                showToast("网络错误");
            }

            @Override
            public void onResponse(String response) {
                SysMessageList sysMessageList = JsonUtil.fromJson(response, new TypeToken<SysMessageList>() {
                });
                // A null parse or a null or empty page decrements page. Example: pages 1 and 2 of
                // 10 rows each leave 20 in messageListAll; an empty page 3 puts page back to 2.
                if (sysMessageList != null) {
                    messageList = sysMessageList.getSysMessageList();
                    if (messageList != null && messageList.size() != 0) {
                        // This test is the same as page == 1. Page 1 still appends rather than
                        // replaces, relying on update() having cleared messageListAll first, and
                        // then gives the list a new adapter.
                        if (String.valueOf(page).equals("1")) {
                            messageListAll.addAll(messageList);
                            messageAdapter = new MessageAdapter(MyMessageActivity.this, messageListAll);
                            listView.setAdapter(messageAdapter);
                        } else {
                            messageListAll.addAll(messageList);
                            messageAdapter.notifyDataSetChanged();
                        }
                    } else {
                        page--;
                    }
                } else {
                    page--;
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position maps straight into messageListAll because the adapter shows that list in
        // order. The id goes to the detail screen as the "messageId" extra, with request code 0.
        String messageId = messageListAll.get(position).getMessageId();
        Intent intent = new Intent();
        intent.putExtra("messageId", messageId);
        intent.setClass(this, MyMessageDetailActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Runs when UpdateMyMessage is posted while this activity is registered, which the detail
     * screen does on leaving. Clearing and notifying first empties the screen before page 1 is
     * fetched again.
     */
    @Subscribe
    public void update(UpdateMyMessage updateMyMessage) {

        messageListAll.clear();
        messageAdapter.notifyDataSetChanged();
        // reload from the first page after clearing
        page = 1;
        getMessageList();

    }
}
