/*
 * Activity whose layout hook returns 0 and whose view-setup hook does nothing.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;

/**
 * 购物车页面
 */
public class ShoppingCartActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

}
