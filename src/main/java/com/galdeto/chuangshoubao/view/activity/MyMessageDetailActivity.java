/*
 * Shows one system message's text and date, and tells the message list to refresh when the screen
 * is left. initView reads the "messageId" extra, requests that message, and fills messageDetail
 * and date from the first entry of the reply. Both the back icon and the system back key post
 * UpdateMyMessage on the bus, and MyMessageActivity answers by reloading.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.SysMessageList;
import com.galdeto.chuangshoubao.bean.UpdateMyMessage;
import com.galdeto.chuangshoubao.util.BusProvider;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

/**
 * 我的消息详情
 */
public class MyMessageDetailActivity extends BaseActivity {

    @Bind(R.id.messageDetail)
    TextView messageDetail;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.date)
    TextView date;

    String messageId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A missing or empty extra leaves messageId as the empty string it started with.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("messageId"))) {
            messageId = getIntent().getStringExtra("messageId");
        }

        // The first argument is the fixed "1". A reply with no entries leaves both views
        // unchanged.
        NetApi.getSysMessageDetail(this, "1", messageId, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                SysMessageList sysMessageList = JsonUtil.fromJson(response, new TypeToken<SysMessageList>() {
                });
                if (sysMessageList != null && sysMessageList.getSysMessageList().size() != 0) {
                    String msgConent = sysMessageList.getSysMessageList().get(0).getContent();
                    String Date = sysMessageList.getSysMessageList().get(0).getDate();
                    messageDetail.setText("    " + msgConent);
                    date.setText(Date);
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getInstance().post(new UpdateMyMessage());
                finish();
            }
        });
    }

    /**
     * Posts after super.onBackPressed(), so the event goes out as the activity starts finishing.
     * The back icon instead posts before calling finish().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BusProvider.getInstance().post(new UpdateMyMessage());
    }
}
