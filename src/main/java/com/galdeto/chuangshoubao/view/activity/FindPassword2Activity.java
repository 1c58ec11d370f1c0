/*
 * First step of password recovery. The user enters a phone number, the server is asked about that
 * user, and once a code is entered the screen moves on to FindPassword1Activity. A successful
 * reply yields a user id, locks the phone field and starts a 60-second countdown that blocks the
 * send button until it ends. The id goes into the temporary uId1 and is copied into uId in
 * onAfter. The next button forwards uId, the phone number and the entered code as intent extras.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.squareup.okhttp.Request;

public class FindPassword2Activity extends BaseActivity {

    private String uId; // 用于记录包含该用户名的数据记录的Uid
    private String uId1; // 临时使用，用于存放刚刚获取到的网络uid
    private String Localyanzhengma; //输入的验证码，随重置密码请求交服务端验证

    // 计时器对象
    TimeCount time;

    @Bind(R.id.E_phoneNum) EditText E_phoneNum;
    @Bind(R.id.yanZhengCode) EditText yanZhengCode;
    @Bind(R.id.getYanZhengCode) TextView getYanZhengCode;
    @Bind(R.id.next) LinearLayout next;
    @Bind(R.id.back) ImageView back;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_findpassword2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 60000 ms in total with a 1000 ms interval gives one onTick about every second, so the
        // button label shows the whole seconds remaining.
        time = new TimeCount(60000, 1000);
        getYanZhengCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = E_phoneNum.getText().toString();
                // Validation order is an empty number first, then the AppUtils.isMobileNO format
                // check; only a number that passes both triggers the request.
                if(BaseActivity.isEmpty(phoneNum)){
                    showToast("手机号不能为空");
                }else if(!AppUtils.isMobileNO(phoneNum)){
                    showToast("手机号格式不正确");
                }else {
                    getvfCode(phoneNum);
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = E_phoneNum.getText().toString();
                Localyanzhengma = yanZhengCode.getText().toString();
                if(TextUtils.isEmpty(Localyanzhengma)){
                    showToast("验证码不能为空！");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("uId", uId);
                    intent.putExtra("userName", phoneNum);
                    intent.putExtra("yanZhengCode", Localyanzhengma);
                    intent.setClass(FindPassword2Activity.this, FindPassword1Activity.class);
                    startActivity(intent);
                    finish();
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

    public void getvfCode(String phoneNum){
        OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("UserName", phoneNum);
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_userIsExist), new OkHttpClientManager.Param[]{param1}, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("网络错误");
            }

            @Override
            public void onResponse(String response) {
                DebugLog.e(response);
                if(response.equals("-1")){
                    showToast("参数为空！");
                }else if(response.equals("-2")){
                    showToast("该用户不存在！");
                }else {
                    // The reply is comma-separated and its second item is taken as the user id, so
                    // "x,42" gives uId1 = "42".
                    String[] str = response.split(",");
                    uId1 = str[1];
                    showToast("验证码已发送至您的手机！");
                    // Making the field unfocusable stops the number being edited while the code is
                    // pending; TimeCount.onFinish makes it focusable again.
                    E_phoneNum.setFocusable(false);
                    time.start();
                }
            }

            @Override
            public void onAfter() {
                // Copies the id parsed in onResponse into uId, which the next button forwards;
                // only the success branch of onResponse writes uId1.
                uId = uId1;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from updating this screen's views after it is
        // destroyed.
        time.cancel();
        super.onDestroy();
    }

    // 倒计时类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Both focus flags are set so the phone field can take focus again in touch mode, and
            // focus is then moved back to it so a new number can be entered.
            E_phoneNum.setFocusable(true);
            E_phoneNum.setFocusableInTouchMode(true);
            E_phoneNum.requestFocus();
            E_phoneNum.findFocus();
            // Re-enables the button with a retry label and the normal background, so another code
            // can be requested.
            getYanZhengCode.setText("重新验证");
            getYanZhengCode.setClickable(true);
            getYanZhengCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.yanzheng_bg));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button disabled and shows whole seconds left; for example, 45500
            // ms remaining displays 45 seconds.
            getYanZhengCode.setClickable(false);
            getYanZhengCode.setText(millisUntilFinished / 1000 + "秒");
            getYanZhengCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_time));
        }
    }

}
