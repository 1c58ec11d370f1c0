/*
 * Login screen. It restores a remembered phone number and password from the userinfo preferences,
 * checks the entered values, and posts them to the login URL. A reply of three semicolon-separated
 * parts with a positive id is saved back to those preferences along with the remember choice. An
 * updateUserInfo broadcast then goes out and the screen closes. The recovery and registration
 * buttons open those screens and finish this one.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.NetUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.util.ProgressDlgUtil;
import com.squareup.okhttp.Request;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

	@Bind(R.id.userName)
	EditText E_userName; // 用户名
	@Bind(R.id.password)
	EditText E_password; // 密码
	@Bind(R.id.rememberPassword)
	LinearLayout rememberPassword; // 记住密码
	@Bind(R.id.findPassword)
	LinearLayout findPassword; // 找回密码
	@Bind(R.id.zhuce)
	LinearLayout L_register; // 注册
	@Bind(R.id.login)
	TextView L_login; // 登录
	@Bind(R.id.checkbox)
	CheckBox checkbox;
	@Bind(R.id.back)
	ImageView back;

	/**
	 * Filled from the inputs on each login click, just before validation.
	 */
	private String userName, password;
	private Boolean isCheck=false;

	protected int getLayoutResId() {
		return R.layout.activity_my_login;
	}

	protected void initView(Bundle savedInstanceState) {

		// Prefill happens only when isChecked is "yes" and both stored values are non-empty. A
		// missing key reads as an empty string and falls to the else branch, which leaves the box
		// unchecked.
		SharedPreferences share = getSharedPreferences(getResources().getString(R.string.userinfo), MODE_PRIVATE);
		String userName = share.getString("userName", "");
		String paw = share.getString("password", "");
		String isChecked = share.getString("isChecked", "");

		if (isChecked.equals("yes")) {
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(paw)) {
				E_userName.setText(userName);
				E_password.setText(paw);
				checkbox.setChecked(true);
			}
		} else {
			checkbox.setChecked(false);
		}

		// Keeps isCheck in step with the box, but the remember choice saved in Login is read from
		// checkbox itself.
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isCheck = isChecked;
			}
		});

		/**
		 * findPassword 忘记密码
		 */
		findPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing here removes the login screen, so leaving the recovery screen does not
				// return to it.
				startActivity(new Intent().setClass(LoginActivity.this, FindPassword2Activity.class));
				LoginActivity.this.finish();
			}
		});

		/**
		 * L_register 注册按钮
		 */
		L_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent().setClass(LoginActivity.this, RegisterActivity.class));
				LoginActivity.this.finish();
			}
		});

		/**
		 * L_login 登录
		 */
		L_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Checks run in this order: connection, empty name, mobile-number format, empty
				// password. The first failure shows its toast, and no request is sent.
				if (!NetUtils.isConnected(LoginActivity.this)) {
					showToast("无网络链接！");
					return;
				}
				// 登录
				LoginActivity.this.userName = E_userName.getText().toString();
				password = E_password.getText().toString();
				if (TextUtils.isEmpty(LoginActivity.this.userName)) {
					showToast("用户名不能为空");
				} else {
					if (!AppUtils.isMobileNO(LoginActivity.this.userName)) {
						showToast("手机号格式不正确");
					} else {
						if (TextUtils.isEmpty(password)) {
							showToast("密码不能为空");
						} else {
							Login(LoginActivity.this.userName, password);
						}
					}
				}
			}
		});

		/**
		 * back 返回
		 */
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// peekDecorView returns null while the window has no decor view yet, and in that
				// case hiding the keyboard is skipped.
				View view = LoginActivity.this.getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) LoginActivity.this.getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				LoginActivity.this.finish();
			}
		});

	}

	public void Login(final String userName, final String password) {
		// Sends UserName and PassWord asynchronously. The progress dialog opened in onBefore is
		// closed in onAfter.
		String url = getResources().getString(R.string.url_login);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("UserName", userName);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("PassWord", password);
		OkHttpClientManager.postAsyn(url, new OkHttpClientManager.Param[]{param1, param2}, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				showToast("网络错误");
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				ProgressDlgUtil.showProgressDlg("正在登录...", LoginActivity.this);
			}

			@Override
			public void onAfter() {
				super.onAfter();
				ProgressDlgUtil.stopProgressDlg();
			}

			@Override
			public void onResponse(final String response) {

				// "-1" and "-2" only pick a toast. Each splits into a single part, so the length
				// check below fails and nothing is saved.
				if (response.equals("-1")) {
					showToast("用户名或密码为空");
				}
				if (response.equals("-2")) {
					showToast("用户名或密码错误");
				}
				String[] ss = response.split(";");
				// For example, "ok;42;abc" gives three parts, with uId "42" above zero and
				// sharedCode "abc", so the login is stored. A reply whose id parses to zero or
				// less changes nothing.
				if (ss.length == 3) {
					String s = ss[0];
					String uId = ss[1];
					String sharedCode = ss[2];
					if (Integer.parseInt(uId) > 0) {
						// 保存用户名、密码、登录状态
						SharedPreferences share = getSharedPreferences(getResources().getString(R.string.userinfo), MODE_PRIVATE);
						SharedPreferences.Editor editor = share.edit();
						editor.putString("userName", userName);
						editor.putString("uId", uId);
						editor.putString("sharedCode", sharedCode);

						// The password is written only when remember is checked. When it is
						// unchecked, an earlier stored password stays, but isChecked becomes "no",
						// so initView will not prefill it.
						if (checkbox.isChecked()) {
							editor.putString("isChecked", "yes");
							editor.putString("password", password);
						} else {
							editor.putString("isChecked", "no");
						}

						// commit writes synchronously, so the values are stored before the
						// updateUserInfo broadcast goes out.
						editor.commit();
						showToast("登录成功");

						//发送广播通知
						Intent intent = new Intent();
						IntentFilter filter = new IntentFilter();
						filter.addAction("updateUserInfo");
						intent.setAction("updateUserInfo");
						sendBroadcast(intent);

						// 隐藏键盘
						View view = LoginActivity.this.getWindow().peekDecorView();
						if (view != null) {
							InputMethodManager inputmanger = (InputMethodManager) LoginActivity.this.getSystemService(INPUT_METHOD_SERVICE);
							inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
						}
						// 关闭当前Activity
						LoginActivity.this.finish();
					}

				}
			}
		});

	}

}
