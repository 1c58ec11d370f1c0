package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;

public class SearchShopActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
