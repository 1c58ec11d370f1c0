/*
 * Shows the bank cards fetched from the server and offers ways to continue: tapping a listed card,
 * Alipay or WeChat opens EditMoneyActivity with different extras, and a separate entry opens
 * BindBankCardActivity. initView attaches the listeners and starts the card request. A successful
 * response replaces bankCardList and installs a CardListAdapter that reads that field directly.
 * When an UpdateAddBankCard event arrives, the list is emptied and fetched again.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.BankCard;
import com.galdeto.chuangshoubao.bean.BankCardList;
import com.galdeto.chuangshoubao.bean.UpdateAddBankCard;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class GetMoneyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.getMoneyRecord)
    TextView getMoneyRecord;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.alipay)
    RelativeLayout alipay;

    @Bind(R.id.wechat)
    RelativeLayout wechat;

    /**
     * Created on each successful card response and null until then, which is why update checks it
     * before notifying.
     */
    CardListAdapter cardListAdapter;

    /**
     * Replaced by the server's list on each response; the adapter and onItemClick both index into
     * whatever this field holds at the time.
     */
    ArrayList<BankCard> bankCardList = new ArrayList<BankCard>();

    @Bind(R.id.addBankCard1)
    RelativeLayout addBankCard1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_getmoney;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setListener();

        getBankCardList();
    }

    private void setListener() {
        back.setOnClickListener(this);
        getMoneyRecord.setOnClickListener(this);
        alipay.setOnClickListener(this);
        wechat.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        addBankCard1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front, and only the branches that need it give it a target; the
        // getMoneyRecord branch builds its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getMoneyRecord:
                startActivity(new Intent(context, GetMoneyRecordActivity.class));
                break;

            case R.id.alipay:
                intent.setClass(context, EditMoneyActivity.class);
                // Alipay and WeChat differ only in this "getMoney" value; card taps send card
                // fields and no "getMoney" extra.
                intent.putExtra("getMoney", "alipay");
                startActivity(intent);
                break;

            case R.id.wechat:
                intent.setClass(context, EditMoneyActivity.class);
                intent.putExtra("getMoney", "wechat");
                startActivity(intent);
                break;
            case R.id.addBankCard1:
                intent.setClass(context, BindBankCardActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes bankCardList directly, which lines up with the rows because the adapter
        // draws the same list with no header rows.
        String imgUrl = bankCardList.get(position).getBankImg();

        String bankName = bankCardList.get(position).getBankName();
        String name = bankCardList.get(position).getName();
        // The card number is sent under the key "endNum", the same name as the row's text view
        // that displays it.
        String endNum = bankCardList.get(position).getCardNum();
        String bankCardId = bankCardList.get(position).getBankCardId();

        Intent intent = new Intent();
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("bankName", bankName);
        intent.putExtra("name", name);
        intent.putExtra("endNum", endNum);
        intent.putExtra("bankCardId", bankCardId);

        intent.setClass(context, EditMoneyActivity.class);
        startActivity(intent);

    }

    private void getBankCardList() {
        // Requests the cards for the user id that AppUtils reads from storage; errors are only
        // printed, so the current list and adapter stay as they are.
        NetApi.getBankCardList(context, AppUtils.getUidByShare(context), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                BankCardList bankCardListAll = JsonUtil.fromJson(response, new TypeToken<BankCardList>() {
                });
                // A null parse result skips the update entirely, so the list keeps its previous
                // contents.
                if (bankCardListAll != null) {
                    bankCardList = bankCardListAll.getBankCardList();
                    cardListAdapter = new CardListAdapter();
                    listView.setAdapter(cardListAdapter);
                    // The add-card entry is made visible only here, when the server returns zero
                    // cards; with one or more cards it keeps its prior visibility.
                    if (bankCardList.size() == 0) {
                        addBankCard1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Subscribe
    public void update(final UpdateAddBankCard updateAddBankCard) {
        addBankCard1.setVisibility(View.GONE);
        bankCardList.clear();
        if (cardListAdapter != null) {
            cardListAdapter.notifyDataSetChanged();
        }
        getBankCardList();
    }


    /**
     * Reads the outer bankCardList field rather than holding its own copy, so reassigning that
     * field changes what the list shows.
     */
    class CardListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bankCardList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankCardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh my_bankcard_item row; convertView is not used.
            View view = LayoutInflater.from(context).inflate(R.layout.my_bankcard_item, null);
            SimpleDraweeView bankIcon = (SimpleDraweeView) view.findViewById(R.id.bankIcon);

            TextView bankName = (TextView) view.findViewById(R.id.bankName);
            TextView endNum = (TextView) view.findViewById(R.id.endNum);

            // The image string is parsed as a URI, and Fresco's SimpleDraweeView loads the picture
            // from it.
            bankIcon.setImageURI(Uri.parse(bankCardList.get(position).getBankImg()));
            bankName.setText(bankCardList.get(position).getBankName());
            endNum.setText(bankCardList.get(position).getCardNum());

            return view;
        }
    }

}
