/*
 * Payment entry screen: it shows a shop name received in the launching intent, and when pay is
 * tapped it forwards the typed amount and that name to ConfirmPayAcyivity.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;

public class ShopPayActivity extends BaseActivity {
    @Bind(R.id.pay)
    TextView pay;
    @Bind(R.id.shopName)
    TextView shopName;
    @Bind(R.id.money)
    EditText money;
    private String moneyNum;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shopbuying;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The name is read only when the intent carries extras at all; without them shopName keeps
        // its layout text.
        if (getIntent().getExtras() != null) {
            shopName.setText(getIntent().getStringExtra("shopName"));
        }

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is passed exactly as typed, so an empty field sends an empty string.
                moneyNum = money.getText().toString();
                startActivity(new Intent().setClass(ShopPayActivity.this, ConfirmPayAcyivity.class).putExtra("money", moneyNum).putExtra("shopName", shopName.getText().toString()));
            }
        });
    }
}
