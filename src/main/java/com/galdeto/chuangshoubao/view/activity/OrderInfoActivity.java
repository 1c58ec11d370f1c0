/*
 * Shows the details of one order: the orderId extra is sent, with page "1" and the stored user id,
 * to the consume-record URL, and the first record of the reply fills six text views. The response
 * handler only parses and stores that record. The views are filled in onAfter, and only when a
 * record was found, so an error, an empty reply or an empty list leaves the layout's own text.
 * Tapping the record row opens ConsumeRecordActivity and back closes the screen.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.ConsumeRecord;
import com.galdeto.chuangshoubao.bean.XiaoFeiRecordList;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class OrderInfoActivity extends BaseActivity{
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.orderId)
    TextView T_orderId;
    @Bind(R.id.tel)
    TextView T_tel;
    @Bind(R.id.shopName)
    TextView T_shopName;
    @Bind(R.id.zhifuMoney)
    TextView T_zhifuMoney;
    @Bind(R.id.xiaofeiMoney)
    TextView T_xiaofeiMoney;
    @Bind(R.id.orderDate)
    TextView T_orderDate;
    @Bind(R.id.orderRecord)
    TextView T_orderRecord;
    private String orderId;
    private ArrayList<ConsumeRecord> ConsumeRecordList=new ArrayList<>();
    /**
     * First record of the latest reply; stays null until a non-empty list is parsed, which is what
     * onAfter checks.
     */
    private ConsumeRecord consumeRecord;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_orderinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderId=getIntent().getStringExtra("orderId");
        // Only page "1" is requested, and only its first record is ever shown.
        getOrderInfo("1", orderId, AppUtils.getUidByShare(this));
        T_orderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ConsumeRecordActivity is started with no extras, so it gets neither the order id
                // nor the user id from here.
                startActivity(new Intent(OrderInfoActivity.this, ConsumeRecordActivity.class));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getOrderInfo(String page,String orderId,String uId) {
        // The form fields sent are page, OrderId and Uid, all as strings; the URL comes from
        // string resources.
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getConsumeRecordList), new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("page", page),
                new OkHttpClientManager.Param("OrderId", orderId),
                new OkHttpClientManager.Param("Uid", uId)
        }, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    XiaoFeiRecordList xiaoFeiRecordList = JsonUtil.fromJson(response, new TypeToken<XiaoFeiRecordList>() {
                    });
                    if (xiaoFeiRecordList != null && xiaoFeiRecordList.getXiaoFeiRecordList() != null) {
                        ConsumeRecordList = xiaoFeiRecordList.getXiaoFeiRecordList();
                        if(ConsumeRecordList.size()!=0){
                            // Only the first entry is used; further entries are ignored.
                            consumeRecord=ConsumeRecordList.get(0);
                        }
                    }
                }
            }

            @Override
            public void onAfter() {
                if(consumeRecord!=null){
                    T_orderId.setText("订单号码:  "+consumeRecord.getOrderId());
                    // The phone number comes from the app's stored user data, not from the record.
                    T_tel.setText("手机号码:  "+ AppUtils.getPhoneByShare(context));
                    T_shopName.setText("商家名称:  "+consumeRecord.getShopName());
                    // Amounts are shown as returned with the yuan unit appended; no rounding or
                    // formatting is applied.
                    T_zhifuMoney.setText("支付金额:  " + consumeRecord.getOrderMoney()+"元");
                    T_xiaofeiMoney.setText("立返金额:  "+consumeRecord.getFanXianMoney()+"元");
                    T_orderDate.setText("买单时间:  "+consumeRecord.getDate());
                }
            }
        });
    }
}
