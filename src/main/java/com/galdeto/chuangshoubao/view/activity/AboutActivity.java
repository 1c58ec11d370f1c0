/*
 * Shows the app's name and its version name on the about screen, and the back arrow closes the
 * screen.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.appName)
    TextView appName;
    @Bind(R.id.version)
    TextView version;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        appName.setText(getResources().getString(R.string.app_name));
        // The version name comes from AppUtils.getVersionName for this screen's context and is
        // shown after the "版本号：" label.
        version.setText("版本号：" + AppUtils.getVersionName(context));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
