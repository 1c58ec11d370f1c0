/*
 * Second step of password recovery: the user enters and confirms a new password. The password is
 * then posted to the reset endpoint, together with the user id, user name and verification code
 * passed in the launching intent. The click handler validates the input before any request is
 * made. The async callback turns the server's reply code into a toast, and on a positive code it
 * opens the login screen and closes this one.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.squareup.okhttp.Request;

public class FindPassword1Activity extends BaseActivity{

    private String uId;
    private String userName;
    private String yanZhengCode;
    private String password;
    private String passwordAgian;

    @Bind(R.id.newPassword) EditText newPassword;
    @Bind(R.id.newPasswordAgian) EditText newPasswordAgian;
    @Bind(R.id.Sure) LinearLayout sure;
    @Bind(R.id.back) ImageView back;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_findpassword1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These extras are read once, here. reSetPassword takes the verification code from the
        // yanZhengCode field, not from a parameter.
        uId = getIntent().getStringExtra("uId");
        userName = getIntent().getStringExtra("userName");
        yanZhengCode = getIntent().getStringExtra("yanZhengCode");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = newPassword.getText().toString();
                passwordAgian = newPasswordAgian.getText().toString();
                // Checks run in order, so only the first problem is reported: empty new password,
                // then empty confirmation, then mismatch. For example, "abc" against "abd" reaches
                // the mismatch toast.
                if(TextUtils.isEmpty(password)){
                    showToast("新密码为空！");
                }else if(TextUtils.isEmpty(passwordAgian)){
                    showToast("确认密码为空！");
                }else if(!password.equals(passwordAgian)){
                    showToast("密码不一致！");
                }else {
                    // Both entries are equal at this point, so passing the confirmation copy sends
                    // the same value.
                    reSetPassword(uId, userName, passwordAgian);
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

    public void reSetPassword(String uId, String userName, String password){
        OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("Uid", uId);
        OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("UserName", userName);
        OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("PassWord", password);
        OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("Code", yanZhengCode);
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_reSetPassword), new OkHttpClientManager.Param[]{param1,param2,param3,param4}, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("失败！");
            }

            @Override
            public void onResponse(String response) {
                // These ifs are independent, not chained. The codes -1, -2 and -3 each get their
                // own message, and the final check handles positive codes.
                if(response.equals("-1")){
                    showToast("参数为空！");
                }
                if(response.equals("-2")){
                    showToast("失败！");
                }
                if(response.equals("-3")){
                    showToast("验证码不正确");
                }
                if(Integer.parseInt(response) > 0){
                    showToast("修改成功！");
                    // Login is started before finish, so the user lands on the login screen rather
                    // than the screen below this one.
                    startActivity(new Intent(FindPassword1Activity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }
}
