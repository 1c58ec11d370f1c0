/*
 * Runs a phone-number registration screen. The user asks for an SMS verification code, fills in
 * the form, and submits it to the server. The code request starts a 60-second TimeCount that locks
 * the request button. The number, code, password and invitation code travel through shared fields
 * (p_num, localCode, Password, yaoQingCode) into submit(). A successful reply is split into ids,
 * stored in SharedPreferences, and replaced by the account screen.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.NetUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.util.ProgressDlgUtil;
import com.squareup.okhttp.Request;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.E_yaoQingCode)
    EditText E_yaoQingCode;
    @Bind(R.id.B_noCode)
    TextView noCode;
    @Bind(R.id.E_phoneNum)
    EditText phoneNum;
    @Bind(R.id.yanZhengCode)
    EditText yanZhengCode;
    @Bind(R.id.getYanZhengCode)
    TextView getYanZhengCode;
    @Bind(R.id.Password)
    EditText password;
    @Bind(R.id.res)
    LinearLayout res;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tiaoKuan)
    TextView tiaoKuan;
    @Bind(R.id.ckb_tiaoKuan)
    CheckBox ckb_tiaoKuan;
    /**
     * Phone number shared by both requests; the code-request and submit handlers each overwrite it
     * from the input field.
     */
    private String p_num;
    private String yaoQingCode;
    /**
     * Verification code typed by the user, sent to the server as the "Code" parameter.
     */
    private String localCode = "";
    TimeCount time;
    private String Password;
    /**
     * Starts as true, so the terms check passes unless the checkbox listener later reports it
     * unchecked.
     */
    private Boolean isCheck = true;
    private String ensurePassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my__resgister;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Counts down 60000 ms in 1000 ms steps, so onTick shows roughly 59 down to 1 second on
        // the button before onFinish re-enables it.
        time = new TimeCount(60000, 1000);
        getYanZhengCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read fresh on each click, so validation and the request always use
                // what is in the field at that moment.
                p_num = phoneNum.getText().toString();
                if (isEmpty(p_num)) {
                    showToast("手机号不能为空");
                } else if (!AppUtils.isMobileNO(p_num)) {
                    showToast("手机号格式不正确");
                } else {
                    // The countdown starts before the request is sent and keeps running if the
                    // request fails, so the button stays locked for the full minute either way.
                    time.start();
                    getvfCode();
                }
            }
        });
        res.setOnClickListener(new View.OnClickListener() {//提交注册信息
            @Override
            public void onClick(View v) {
                if (!NetUtils.isConnected(RegisterActivity.this)) {
                    showToast("无网络链接！");
                    return;
                }
                // All inputs are re-read here because p_num may still hold a number from an
                // earlier code request.
                p_num = phoneNum.getText().toString();
                localCode = yanZhengCode.getText().toString();
                Password = password.getText().toString();
                yaoQingCode = E_yaoQingCode.getText().toString();
                // An empty invitation code is replaced by "0", which submit() sends under the
                // "Phone" parameter.
                if (isEmpty(yaoQingCode)) {
                    yaoQingCode = "0";
                }
                if (isEmpty(p_num)) {
                    showToast("请填写手机号！");
                } else if (!AppUtils.isMobileNO(p_num)) {
                    showToast("手机号格式不正确！");
                } else if (isEmpty(localCode)) {
                    showToast("请填写验证码！");
                } else if (isEmpty(Password)) {
                    showToast("请填写密码！");
                } else if (Password.length() < 12 || Password.length() > 18) {
                    showToast("请输入12位至18位的密码！");
                } else if (!isCheck) {
                    showToast("阅读并同意使用条款！");
                } else {
                    submit();
                }
            }
        });
        // Choosing "no code" fills the invitation field with "0", moves focus to the phone field,
        // and switches the button background to the same drawable the countdown uses for a locked
        // state.
        noCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取焦点
                E_yaoQingCode.clearFocus();
                E_yaoQingCode.setText("0");

                phoneNum.setFocusable(true);
                phoneNum.setFocusableInTouchMode(true);
                phoneNum.requestFocus();
                phoneNum.findFocus();
                noCode.setBackgroundResource(R.drawable.no_time);
            }
        });
        tiaoKuan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tiaoKuan.setText("<阅读并同意使用条款>");
        tiaoKuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//进入条款页面
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("about", "http://203.0.113.10:8082/xieyi.htm");//网址请求
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps isCheck in step with the checkbox so the submit handler can read it without
        // querying the view.
        ckb_tiaoKuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    private void getvfCode() {//获取验证码
        String url = getResources().getString(R.string.url_getyanZhengCode);
        OkHttpClientManager.postAsyn(url,
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("UserName", p_num)}
                , new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        showToast("网络错误");
                    }

                    @Override
                    public void onResponse(String response) {
                        DebugLog.e(response);
                        // Reply "2" means the number is already registered. The countdown is reset
                        // and a dialog offers login or password recovery, and either choice closes
                        // this screen.
                        if (response.equals("2")) {
                            // onFinish is called directly to restore the button at once, and
                            // cancel then stops the remaining ticks, which would otherwise
                            // overwrite the restored text.
                            time.onFinish();
                            time.cancel();
                            AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this); // 先得到构造器
                            builder.setMessage("此号码已存在,请登录或找回密码！"); // 设置内容
                            builder.setTitle("提示"); // 设置标题
                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss(); //关闭dialog
                                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));//登录
                                    finish();
                                }
                            });
                            builder.setNegativeButton("找回密码", new DialogInterface.OnClickListener() {//找回密码
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(RegisterActivity.this, FindPassword2Activity.class));
                                    finish();
                                }
                            });
                            builder.create(); // 创建对话框
                            // The flag is set before show(), so the dialog can only be left
                            // through its two buttons.
                            builder.setCancelable(false);
                            builder.show(); // 显示对话框

                        }
                        // Reply "1" means the code was sent. The phone field is made unfocusable
                        // so the number cannot be edited while waiting, until TimeCount.onFinish
                        // makes it focusable again.
                        if (response.equals("1")) {
                            showToast("验证码已发送至您的手机,请查收！");
                            phoneNum.setFocusable(false);
                        }

                    }

                    @Override
                    public void onAfter() {

                    }
                });

    }

    /**
     * Countdown tied to the code button. onTick keeps it unclickable and shows the whole seconds
     * left, and onFinish turns it back into a clickable "retry" button and restores the phone
     * field's focus.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            phoneNum.setFocusable(true);
            phoneNum.setFocusableInTouchMode(true);
            phoneNum.requestFocus();
            phoneNum.findFocus();
            getYanZhengCode.setText("重新验证");
            getYanZhengCode.setClickable(true);
            getYanZhengCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.yanzheng_bg));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            getYanZhengCode.setClickable(false);
            // Integer division drops the fraction, for example 59400 ms left shows as "59秒".
            getYanZhengCode.setText(millisUntilFinished / 1000 + "秒");
            getYanZhengCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_time));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from updating views of a destroyed activity.
        time.cancel();
        super.onDestroy();
    }

    /**
     * Posts the phone number, password, invitation code and verification code. A progress dialog
     * is shown in onBefore and stopped in onAfter around the request.
     */
    private void submit() {//进行注册
        String url = getResources().getString(R.string.url_getIsRes);
        OkHttpClientManager.postAsyn(url,
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("UserName", p_num)
                , new OkHttpClientManager.Param("PassWord", Password)
                , new OkHttpClientManager.Param("Phone", yaoQingCode)
                , new OkHttpClientManager.Param("Code", localCode)}
                , new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        DebugLog.e(response);
                        // "-2", "-3" and "-4" are the only error replies handled. Any other
                        // non-empty reply counts as success, and an empty reply does nothing.
                        if (response.equals("-2")) {
                            showToast("注册失败！");
                        } else if (response.equals("-3")) {
                            showToast("邀请码不存在！");
                        } else if (response.equals("-4")) {
                            showToast("验证码输入有误！");
                        }else if(!TextUtils.isEmpty(response)){
                            showToast("注册成功！");
                            // A success reply is split on ';' into user id and shared code, for
                            // example "123;AB9" gives uId "123" and sharedCode "AB9".
                            String[] ss = response.split(";");
                            String uId = ss[0];
                            String sharedCode = ss[1];
                            // Stores the credentials and both ids under the preferences file named
                            // by the userinfo string, then opens the account screen and finishes
                            // this one.
                            SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.userinfo), MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("userName", p_num);
                            editor.putString("password", Password);
                            editor.putString("uId", uId);
                            editor.putString("sharedCode", sharedCode);
                            editor.commit();
                            startActivity(new Intent().setClass(RegisterActivity.this, MyAccountActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        ProgressDlgUtil.showProgressDlg("正在注册...", RegisterActivity.this);
                    }

                    @Override
                    public void onAfter() {
                        ProgressDlgUtil.stopProgressDlg();
                    }
                });
    }
}
