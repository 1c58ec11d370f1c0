/*
 * Collects a phone number, shop name and address for a shop application, checks them on submit,
 * and sends them through NetApi.ApplyForShop. The server's reply text decides the toast and
 * whether the screen closes. A failed check only shows a toast and sends nothing.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.squareup.okhttp.Request;

public class ApplyForShopActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.shopName)
    EditText shopName;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.submit)
    TextView submit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_for_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = phone.getText().toString();
                String corpName = shopName.getText().toString();
                String corpAddress = address.getText().toString();
                // Checks run in this order and stop at the first failure, so an empty phone number
                // shows only the first toast even when the other fields are empty too; the format
                // check runs only on a non-empty number.
                if (isEmpty(phoneNum)) {
                    showToast("请填写手机号！");
                } else if (!AppUtils.isMobileNO(phoneNum)) {
                    showToast("手机号格式不正确！");
                } else if (isEmpty(corpName)) {
                    showToast("请填写商家名称！");
                } else if (isEmpty(corpAddress)) {
                    showToast("请填写商家地址！");
                } else {
                    applyForShop(phoneNum, corpName, corpAddress);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void applyForShop(String phoneNum, String corpName, String corpAddress) {
        NetApi.ApplyForShop(context, phoneNum, corpName, corpAddress, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("提交失败，请检查网络！");
            }

            @Override
            public void onResponse(String response) {
                // The reply is compared as text: "1" means accepted and closes the screen, "-1" is
                // the empty-parameter reply, and any other text, such as "0", is treated as a
                // refused application.
                if (response.equals("1")) {
                    showToast("申请已提交，请等待审核！");
                    finish();
                } else if (response.equals("-1")) {
                    showToast("参数为空！");
                } else {
                    showToast("申请失败！");
                }
            }
        });
    }
}
