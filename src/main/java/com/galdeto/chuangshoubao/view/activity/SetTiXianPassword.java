/*
 * Screen that sets a password: it requests an SMS verification code for the stored phone number,
 * then checks the form and sends the new password with that code. Field values are read from the
 * views in the click handlers and kept in shared fields that the request methods then use. A
 * 60-second TimeCount locks the code button while it counts down and is cancelled in onDestroy.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.NetUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.squareup.okhttp.Request;

/**
 * 提现密码页
 */

public class SetTiXianPassword extends BaseActivity {
    @Bind(R.id.E_phoneNum)
    TextView phoneNum;
    @Bind(R.id.yanZhengCode)
    EditText yanZhengCode;
    @Bind(R.id.getYanZhengCode)
    TextView getYanZhengCode;
    @Bind(R.id.Password)
    EditText password;
    @Bind(R.id.againPassword)
    EditText againPassword;
    @Bind(R.id.submit)
    LinearLayout submit;
    @Bind(R.id.back)
    ImageView back;
    /**
     * These start as empty strings and are overwritten in the click handlers, so payPwdUpdate uses
     * whatever the last submit click read.
     */
    private String userName = "", Password = "", localCode = "", ensurePassword = "";
    private TimeCount time;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tixian_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Preloads the stored phone number, but both click handlers read the number from phoneNum
        // again before using it.
        userName = AppUtils.getPhoneByShare(context);
        phoneNum.setText(AppUtils.getPhoneByShare(context));
        // Runs 60000 ms with 1000 ms ticks; onTick shows the whole seconds left, e.g. 59400 ms
        // shows "59秒".
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        getYanZhengCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userName = phoneNum.getText().toString();
                if (isEmpty(userName)) {
                    showToast("手机号不能为空");
                } else if (!AppUtils.isMobileNO(userName)) {
                    showToast("手机号格式不正确");
                } else {
                    // The timer starts before the request, so the button stays locked for the full
                    // minute even if sending fails.
                    time.start();
                    SendMsgPayPwd();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes before validation, so no field message appears while
                // offline.
                if (!NetUtils.isConnected(context)) {
                    showToast("无网络链接！");
                    return;
                }
                userName = phoneNum.getText().toString();
                localCode = yanZhengCode.getText().toString();
                Password = password.getText().toString();
                ensurePassword = againPassword.getText().toString();
                // Only the first failing check shows a toast and nothing is sent; the passwords
                // must be non-empty and exactly equal.
                if (isEmpty(userName)) {
                    showToast("请填写手机号！");

                } else if (!AppUtils.isMobileNO(userName)) {
                    showToast("手机号格式不正确！");
                } else if (isEmpty(localCode)) {
                    showToast("请填写验证码！");

                } else if (isEmpty(Password)) {
                    showToast("请填写密码！");
                } else if (isEmpty(ensurePassword)) {
                    showToast("请填写密码！");
                } else if (!Password.equals(ensurePassword)) {
                    showToast("密码不一致！");
                } else {
                    payPwdUpdate();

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


    /*发送短信*/
    private void SendMsgPayPwd() {
        NetApi.sendMsgPayPwd(context, userName, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("网络错误");
            }

            @Override
            public void onResponse(String response) {
                // The response is read as a decimal integer: positive means the code was sent and
                // -2 means no such user; any other value shows nothing.
                if (Integer.parseInt(response) > 0) {
                    showToast("验证码已发送至您的手机,请查收！");
                }
                if (Integer.parseInt(response) == -2) {
                    showToast("该用户不存在！");
                }
            }
        });
    }

    /*设置提现密码*/
    private void payPwdUpdate() {
        // Sends the plain password, an MD5 of the stored uid joined directly to the password (uid
        // "12", password "abc" hashes "12abc"), and the entered code.
        NetApi.payPwdUpdate(context, Password, AppUtils.md5(AppUtils.getUidByShare(context) + Password), localCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("设置失败，请重新设置");
            }

            @Override
            public void onResponse(String response) {
                // A positive result closes the screen. The switch then compares the raw text, so
                // only "-2", "-3" and "-4" get their own message.
                if (Integer.parseInt(response) > 0) {
                    showToast("设置成功");
                    finish();
                }
                switch (response) {
                    case "-2":
                        showToast("设置失败，请重新设置");
                        break;
                    case "-3":
                        showToast("验证失败");
                        break;
                    case "-4":
                        showToast("验证码输入有误！");
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops any later onTick or onFinish from updating this screen's views
        // after it is destroyed.
        time.cancel();
        super.onDestroy();
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长//countDownInterval表示间隔时间
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, focus goes back to the phone field and the code button
            // becomes clickable again with its normal background.
            phoneNum.setFocusable(true);
            phoneNum.setFocusableInTouchMode(true);
            phoneNum.requestFocus();
            phoneNum.findFocus();
            getYanZhengCode.setText("重新验证");
            getYanZhengCode.setClickable(true);
            getYanZhengCode.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.yanzheng_bg));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // This is set on every tick, so the button cannot be clicked while the countdown runs.
            getYanZhengCode.setClickable(false);
            getYanZhengCode.setText(millisUntilFinished / 1000 + "秒");
            getYanZhengCode.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.no_time));
        }
    }

}
