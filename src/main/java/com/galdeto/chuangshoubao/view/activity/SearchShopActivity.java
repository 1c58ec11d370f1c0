/*
 * Lets the user type a shop name and opens HotClassActivity with it. The name travels as the
 * "coName" extra, and this screen stays on the back stack under the results.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;

/**
 * 搜索商家: the keyword opens the shop list (HotClassActivity) filtered by shop name.
 */
public class SearchShopActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.keyword)
    EditText keyword;
    @Bind(R.id.search)
    TextView search;

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coName = keyword.getText().toString();
                // An empty keyword only shows a prompt, so HotClassActivity is never started
                // without a name.
                if (isEmpty(coName)) {
                    showToast("请输入商家名称");
                } else {
                    Intent intent = new Intent(context, HotClassActivity.class);
                    // The receiving activity must read the "coName" key; changing it here requires
                    // the same change there.
                    intent.putExtra("coName", coName);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_shop;
    }
}
