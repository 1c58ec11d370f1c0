/*
 * Loads the banks from the server into the spinner as soon as the screen starts. On ensure it
 * checks the inputs and sends the chosen bank's name with the card details and the stored user id.
 * The spinner's adapter is built from the bank names in list order, so a spinner position maps
 * straight back to the BankCard at the same index in banks.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.BankCard;
import com.galdeto.chuangshoubao.bean.BankCardList;
import com.galdeto.chuangshoubao.bean.UpdateAddBankCard;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.BusProvider;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * 添加银行卡: pick a bank, enter holder, card number and ID number; a bound card is announced with
 * UpdateAddBankCard on the bus.
 */
public class BindBankCardActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.bankList)
    Spinner bankList;
    @Bind(R.id.name)
    EditText T_name;
    @Bind(R.id.cardNum)
    EditText T_cardNum;
    @Bind(R.id.idCardNum)
    EditText T_idCardNum;
    @Bind(R.id.ensure)
    TextView ensure;

    /**
     * Stays empty until getBankList's reply arrives, and is then replaced whole by the server's
     * list; the ensure check reads its size to tell whether any bank can be chosen.
     */
    private ArrayList<BankCard> banks = new ArrayList<BankCard>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_bankcard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getBankList();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = T_name.getText().toString();
                String cardNum = T_cardNum.getText().toString();
                String idCardNum = T_idCardNum.getText().toString();
                // An empty banks list means nothing can be selected, so the toast asks for a bank
                // before any text field is checked.
                if (banks.size() == 0) {
                    showToast("请选择银行");
                } else if (isEmpty(name)) {
                    showToast("请输入持卡人姓名");
                } else if (isEmpty(cardNum)) {
                    showToast("请输入银行卡号");
                } else if (isEmpty(idCardNum)) {
                    showToast("请输入身份证号");
                } else {
                    // The selected spinner position indexes banks directly; for example, picking
                    // the third name (position 2) sends banks.get(2)'s bank name. The arguments go
                    // as bank name, card number, holder name, ID number, which is not the order of
                    // the fields on screen.
                    addBankCard(banks.get(bankList.getSelectedItemPosition()).getBankName(), cardNum, name, idCardNum);
                }
            }
        });
    }

    private void getBankList() {
        NetApi.getBankList(context, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed load leaves banks empty, so ensure keeps asking for a bank.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                BankCardList bankCardList = JsonUtil.fromJson(response, new TypeToken<BankCardList>() {
                });
                // When the parse gives null, banks and the spinner are left unchanged.
                if (bankCardList != null) {
                    banks = bankCardList.getBankCardList();
                    ArrayList<String> bankNames = new ArrayList<String>();
                    for (BankCard bank : banks) {
                        bankNames.add(bank.getBankName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, bankNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    bankList.setAdapter(adapter);
                }
            }
        });
    }

    private void addBankCard(String bankName, String cardNum, String name, String idCardNum) {
        NetApi.addBankCard(context, AppUtils.getUidByShare(context), bankName, cardNum, name, idCardNum, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                // Any positive number counts as success, for example "5". "-1" is the
                // empty-parameter reply, and other values, such as "0", show a failure.
                if (Integer.parseInt(response) > 0) {
                    showToast("添加成功！");
                    // Posting UpdateAddBankCard lets screens subscribed on the bus react to the
                    // new card before this screen closes.
                    BusProvider.getInstance().post(new UpdateAddBankCard());
                    finish();
                } else if (response.equals("-1")) {
                    showToast("参数为空！");
                } else {
                    showToast("添加失败！");
                }
            }
        });
    }
}
