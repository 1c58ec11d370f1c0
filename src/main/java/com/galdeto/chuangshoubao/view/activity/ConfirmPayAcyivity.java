/*
 * Fills body and money either from the launching intent or from the first order the server
 * returns, and shows them. On pay it asks the server for a WeChat prepay order signed with the md5
 * of orderId joined to money. The prepay reply goes to WeChatPay.pay, and the screen moves on only
 * when that returns true; whether orderId is empty decides where it goes.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.MyOrder;
import com.galdeto.chuangshoubao.bean.TaoCanOrderList;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.Map;

import wxpay.WeChatPay;

/**
 * 确认支付: a 99 package order (extra "99" = its OrderId) or a shop bill (extras "shopName",
 * "money") paid with WeChat pay; a paid bill opens its record in OrderInfoActivity, a paid package
 * its items in MyOrderDetailActivity.
 */
public class ConfirmPayAcyivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.orderName)
    TextView T_orderName;
    @Bind(R.id.money)
    TextView T_money;
    @Bind(R.id.pay)
    TextView pay;

    /**
     * Starts as "" so a shop bill, which has no order id, sends an empty id and the md5 covers the
     * amount alone; a non-empty value marks the package case in every branch below.
     */
    private String orderId = "";
    /**
     * Null until it is filled from the intent or from the order detail reply; the pay check
     * refuses while it is null or empty.
     */
    private String money;
    private String body;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!isEmpty(getIntent().getStringExtra("99"))) {
            // 99套餐订单
            orderId = getIntent().getStringExtra("99");
            getOrderDetail();
        } else {
            // 商家买单
            body = getIntent().getStringExtra("shopName");
            money = getIntent().getStringExtra("money");
            T_orderName.setText("商家名称: " + body);
            T_money.setText("支付金额: ￥" + money);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the package case, money is set only when getOrderDetail's reply arrives, so a
                // tap before then is stopped here.
                if (isEmpty(money)) {
                    showToast("支付金额为空！");
                } else {
                    weChatPayCreateOrder();
                }
            }
        });
    }

    private void getOrderDetail() {
        NetApi.orderDetailCity99(context, orderId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                TaoCanOrderList taoCanOrderList = JsonUtil.fromJson(response, new TypeToken<TaoCanOrderList>() {
                });
                // Only the first order of the reply is used; an empty list leaves body, money and
                // both texts unset.
                if (taoCanOrderList != null && taoCanOrderList.getTaoCanOrderList().size() != 0) {
                    MyOrder myOrder = taoCanOrderList.getTaoCanOrderList().get(0);
                    body = myOrder.getOrderName();
                    money = myOrder.getPrice();
                    T_orderName.setText("订单名称: " + body);
                    T_money.setText("支付金额: ￥" + money);
                }
            }
        });
    }

    private void weChatPayCreateOrder() {
        // The signature input is a plain concatenation: orderId "1001" with money "99" gives
        // md5("100199"), and a shop bill with money "25.5" gives md5("25.5").
        NetApi.WeChatPayCreateOrder(context, orderId, money, body, AppUtils.md5(orderId + money), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                // A reply beginning with "-" is an error code from the server; any other reply is
                // taken as the prepay data and handed to WeChatPay.pay.
                if (response.startsWith("-")) {
                    showToast("下单失败，请重新操作！");
                } else if (WeChatPay.pay(response)) {
                    Intent intent;
                    if (isEmpty(orderId)) {
                        // 商家买单: the bill's consume record, under the number the prepay names
                        Map<String, String> prepay = JsonUtil.fromJson(response, new TypeToken<Map<String, String>>() {
                        });
                        intent = new Intent(context, OrderInfoActivity.class).putExtra("orderId", prepay.get("out_trade_no"));
                    } else {
                        // 99套餐: its items
                        intent = new Intent(context, MyOrderDetailActivity.class).putExtra("orderId", orderId);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    // A false from WeChatPay.pay keeps this screen open, so the user can tap pay
                    // again, which requests a new prepay order.
                    showToast("支付未完成");
                }
            }
        });
    }
}
