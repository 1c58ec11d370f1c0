/*
 * Menu screen with two entries, messages and give records, plus a back button that closes it. Each
 * entry reads the stored uid through AppUtils.getUidByShare on every tap. An empty uid or "0"
 * counts as signed out and opens LoginActivity; otherwise the matching activity opens. Because the
 * check runs at click time, a sign-in made elsewhere takes effect without rebuilding this screen.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;

public class MyAllMessageActivity extends BaseActivity {
	@Bind(R.id.myMessage)
	RelativeLayout myMessage;
	@Bind(R.id.giveRecord)
	RelativeLayout giveRecord;
	@Bind(R.id.back)
	ImageView back;
	@Override
	protected void initView(Bundle savedInstanceState) {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		myMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The uid is read twice per tap, once for each test. TextUtils.isEmpty also treats
				// null as empty, so equals is only reached with a non-empty value.
				if (TextUtils.isEmpty(AppUtils.getUidByShare(context)) || AppUtils.getUidByShare(context).equals("0")){
					startActivity(new Intent(context,LoginActivity.class));
				}else {
					startActivity(new Intent(context, MyMessageActivity.class));
				}
			}
		});
		giveRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(AppUtils.getUidByShare(context) ) || AppUtils.getUidByShare(context).equals("0")){
					startActivity(new Intent(context,LoginActivity.class));
				}else {
					startActivity(new Intent(context, GiveRecordActivity.class));
				}
			}
		});
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_my_allmessage;
	}
}
