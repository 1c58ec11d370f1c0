/*
 * Shows three relation counts and opens a detail screen for whichever one is tapped. initView
 * starts one request for the counts and registers the activity as click listener for the three
 * rows and the back button. The response fills the count labels and stores three money strings.
 * onClick then passes the matching type "1", "2" or "3" and that money string to
 * MyRelationDetailActivity. A row tapped before the response arrives sends an empty money string.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.UserRelaNumList;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

public class MyRelationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.one)
    RelativeLayout one;
    @Bind(R.id.two)
    RelativeLayout two;
    @Bind(R.id.three)
    RelativeLayout three;
    @Bind(R.id.oneNum)
    TextView oneNum;
    @Bind(R.id.twoNum)
    TextView twoNum;
    @Bind(R.id.threeNum)
    TextView threeNum;
    /**
     * Last parsed response; only its first entry is ever read.
     */
    UserRelaNumList userRelationNumList;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Money value per row, set by the response and sent as the "money" extra; empty until then.
     */
    private String mOne = "";
    private String mTwo = "";
    private String mThree = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_relation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        getRelationNum();

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent is built on every click, including back, where it goes unused.
        Intent intent = new Intent(context,MyRelationDetailActivity.class);
        switch (v.getId()) {
            // Back closes this screen without starting the detail screen.
            case R.id.back:
                finish();
                break;
            case R.id.one:
                intent.putExtra("type","1");
                intent.putExtra("money",mOne);
                startActivity(intent);
                break;
            case R.id.two:
                intent.putExtra("type","2");
                intent.putExtra("money",mTwo);
                startActivity(intent);
                break;
            case R.id.three:
                intent.putExtra("type","3");
                intent.putExtra("money",mThree);
                startActivity(intent);
                break;
        }
    }

    private void getRelationNum(){
        NetApi.getUserRelationNum(context, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(String response) {
                userRelationNumList = JsonUtil.fromJson(response,new TypeToken<UserRelaNumList>(){});
                // Only element 0 is used; a null or empty result leaves the labels and money
                // strings as they were.
                if(userRelationNumList != null && userRelationNumList.getUserRelationNumList().size() != 0){
                    oneNum.setText(userRelationNumList.getUserRelationNumList().get(0).getFristNum());
                    twoNum.setText(userRelationNumList.getUserRelationNumList().get(0).getSenNum());
                    threeNum.setText(userRelationNumList.getUserRelationNumList().get(0).getThristNum());
                    mOne = userRelationNumList.getUserRelationNumList().get(0).getFristMoney();
                    mTwo = userRelationNumList.getUserRelationNumList().get(0).getSenMoney();
                    mThree = userRelationNumList.getUserRelationNumList().get(0).getThristMoney();
                }
            }
        });
    }
}
