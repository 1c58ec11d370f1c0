/*
 * Collects a withdrawal request for one of three payout targets chosen by the getMoney intent
 * extra: alipay, wechat, or otherwise a bank card described by further extras. initView shows the
 * balance, enables the ensure button only for a balance of at least 10, and installs a click
 * handler that checks the form and opens a PsswordDialog. The dialog's positive button reads the
 * password and calls addTixian, which sends the request through NetApi with a progress dialog
 * around it and maps the integer reply to a toast, opening GetMoneyRecordActivity on success.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.PsswordDialog;
import com.galdeto.chuangshoubao.util.APP;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.util.ProgressDlgUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.squareup.okhttp.Request;

public class EditMoneyActivity extends BaseActivity{
    @Bind(R.id.account)
    EditText T_account;
    @Bind(R.id.name)
    EditText T_name;
    @Bind(R.id.alipay_wecht)
    LinearLayout alipay_wecht;
    @Bind(R.id.bank)
    RelativeLayout bank;
    @Bind(R.id.bankIcon)
    SimpleDraweeView bankIcon;
    @Bind(R.id.bankName)
    TextView bankName;
    @Bind(R.id.name_endNum)
    TextView name_endNum;
    @Bind(R.id.ensure)
    TextView ensure;
    @Bind(R.id.money)
    TextView T_money;
    @Bind(R.id.totalMoney)
    TextView T_totalMoney;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.shop)
    TextView shop;
    @Bind(R.id.noMoney)
    TextView noMoney;

    private PopupWindow pop;
    /**
     * A new dialog is made on every ensure click; the success branch of addTixian dismisses
     * whichever one is current.
     */
    private PsswordDialog dialog;
    /**
     * Form values copied from the views on each ensure click and read later by the dialog
     * listeners. account starts as null, the others as empty strings.
     */
    private String account,name = "",money = "",bankCardId = "",psw = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_money;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        T_totalMoney.setText(APP.baseMoney);

        // APP.baseMoney is the balance as text and must parse as a float; below 10, e.g. "9.5",
        // the ensure button is disabled and the noMoney notice shown, so no withdrawal dialog can
        // open.
        if(Float.parseFloat(APP.baseMoney)<10){
            noMoney.setVisibility(View.VISIBLE);
            ensure.setClickable(false);
            ensure.setEnabled(false);
            ensure.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_ensure));
        }else{
            noMoney.setVisibility(View.GONE);
            ensure.setClickable(true);
            ensure.setEnabled(true);
            ensure.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_register));
        }


        // The alipay and wechat branches share the account and name fields; they differ only in
        // hints, messages and which addTixian slot receives the account.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("getMoney")) && getIntent().getStringExtra("getMoney").equals("alipay")){
            alipay_wecht.setVisibility(View.VISIBLE);
            T_account.setHint("请输入支付宝账户");
            T_name.setHint("请输入支付宝名称");
            ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    account = T_account.getText().toString();
                    name = T_name.getText().toString();
                    money = T_money.getText().toString();
                    dialog = new PsswordDialog(context, R.style.dialog);
                    // Checks run in order and stop at the first failure, so at most one toast
                    // appears per click.
                    if(TextUtils.isEmpty(account)){
                        showToast("请输入支付宝账户");
                    }else if(TextUtils.isEmpty(name)){
                        showToast("请输入支付宝姓名");
                    }else if(TextUtils.isEmpty(money.replace(".", ""))){
                        showToast("请输入提现金额");
                    }else if(Float.parseFloat(money)<10){
                        showToast("最低提现金额为10元");
                    }else{
                        // The password dialog opens only after every check passes, and it sends
                        // the values read on this click.
                        final GridPasswordView editText = dialog.getEditText();
                        dialog.setTitle("请输入提现密码");
                        dialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Float.parseFloat(money) == 0 && !TextUtils.isEmpty(money)) {
                                    showToast("请输入金额！");
                                } else {
                                    psw = editText.getPassWord();
                                    // The alipay account goes in the third slot, leaving the bank
                                    // card and wechat slots empty. The key is the MD5 of uid,
                                    // amount and password joined with no separator: uid "12",
                                    // money "20" and password "123456" hash the string
                                    // "1220123456".
                                    addTixian(money, "", account, "", name, psw,
                                            AppUtils.md5(AppUtils.getUidByShare(context) + money + psw));
                                    dialog.dismiss();
                                }

                            }
                        });
                        dialog.show();
                    }
                }
            });
        }else if(!TextUtils.isEmpty(getIntent().getStringExtra("getMoney")) && getIntent().getStringExtra("getMoney").equals("wechat")){
            alipay_wecht.setVisibility(View.VISIBLE);
            T_account.setHint("请输入微信账户");
            T_name.setHint("请输入微信名称");
            ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    account = T_account.getText().toString();
                    name = T_name.getText().toString();
                    money = T_money.getText().toString();
                    dialog = new PsswordDialog(context, R.style.dialog);
                    if(TextUtils.isEmpty(account)){
                        showToast("请输入微信账户");
                    }else if(TextUtils.isEmpty(name)){
                        showToast("请输入微信姓名");
                    }else if(TextUtils.isEmpty(money.replace(".", ""))){
                        showToast("请输入提现金额");
                    }else if(Float.parseFloat(money)<10){
                        showToast("最低提现金额为10元");
                    }else{
                        final GridPasswordView editText = dialog.getEditText();
                        dialog.setTitle("请输入提现密码");
                        dialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                psw = editText.getPassWord();
                                // The wechat account goes in the fourth slot, and the alipay slot
                                // stays empty.
                                addTixian(money,"","",account,name,psw,
                                        AppUtils.md5(AppUtils.getUidByShare(context)+money+psw));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }else {
            // Any other or missing getMoney value falls through to the bank-card form, whose
            // details come from the bankCardId, imgUrl, bankName, endNum and name extras.
            bank.setVisibility(View.VISIBLE);

            bankCardId = getIntent().getStringExtra("bankCardId");
            bankIcon.setImageURI(Uri.parse(getIntent().getStringExtra("imgUrl")));
            bankName.setText(getIntent().getStringExtra("bankName"));
            String endNum = getIntent().getStringExtra("endNum");
            // endNum must be non-null and at least four characters long; only its last four are
            // shown, e.g. "6222021234" shows "1234".
            name_endNum.setText("尾号 : "+endNum.substring(endNum.length() - 4)+"   姓名 : "+getIntent().getStringExtra("name"));

            ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    account = T_account.getText().toString();
                    name = T_name.getText().toString();
                    money = T_money.getText().toString();
                    dialog = new PsswordDialog(context, R.style.dialog);
                    // The bank form checks only the amount; name is still read from its field and
                    // sent as entered.
                    if(TextUtils.isEmpty(money.replace(".", ""))){
                        showToast("请输入提现金额");
                    }else if(Float.parseFloat(money)<10){
                        showToast("最低提现金额为10元");
                    }else{
                        final GridPasswordView editText = dialog.getEditText();
                        dialog.setTitle("请输入提现密码");
                        dialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                psw = editText.getPassWord();
                                // Sends the card id from the intent in the second slot, with both
                                // account slots empty.
                                addTixian(money, bankCardId, "", "", name, psw,
                                        AppUtils.md5(AppUtils.getUidByShare(context) + money + psw));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The arguments are passed on to NetApi.addTiXian after the user id, which is looked up again
     * here; key is the MD5 built by the caller.
     */
    private void addTixian(String money,String bankCardId,String alipayAccount,String wechatAccount,String name,String psw,String key){
        NetApi.addTiXian(context, AppUtils.getUidByShare(context), money, bankCardId, alipayAccount, wechatAccount,
                name, psw, key, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        showToast("无网络链接！");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The reply must be a plain integer. Codes -6 through -1 each show their
                        // own failure toast and keep this screen open for another try. Code 1
                        // shows a success toast and moves on to GetMoneyRecordActivity. Any other
                        // number does nothing.
                        int result = Integer.parseInt(response);
                        switch (result) {
                            case -6:
                                showToast("支付失败！");
                                break;
                            case -5:
                                showToast("密码错误！");
                                break;
                            case -4:
                                showToast("还未设置密码！");
                                break;
                            case -3:
                                showToast("余额不足！");
                                break;

                            case -2:
                                showToast("验证失败！");
                                break;
                            case -1:
                                showToast("参数为空！");
                                break;
                            case 1:
                                showToast("提交成功！");
                                dialog.dismiss();
                                startActivity(new Intent(context, GetMoneyRecordActivity.class));
                                // Closing this screen after starting the record list means Back
                                // from the list does not return to the submitted form.
                                finish();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        // The progress dialog opened here is closed again in onAfter.
                        ProgressDlgUtil.showProgressDlg("正在提交...", context);
                    }

                    @Override
                    public void onAfter() {
                        ProgressDlgUtil.stopProgressDlg();
                    }
                });
    }

}
