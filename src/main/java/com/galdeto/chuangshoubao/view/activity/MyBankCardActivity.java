/*
 * Shows the user's bank cards and lets them be added or removed. initView wires the back control
 * and the two add-card controls, sets a long-press delete dialog on the list, then calls
 * getBankCardList. Each reply replaces the bankCardList field, which CardListAdapter reads on
 * every call. A delete removes the card locally first; deleteBankCard then asks the server and
 * reloads the list if the server refuses or the request fails. An UpdateAddBankCard event on the
 * Otto bus clears the list and fetches it again.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * 我的银行卡
 */
public class MyBankCardActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.addBankCard0)
    ImageView addBankCard0;

    @Bind(R.id.addBankCard1)
    RelativeLayout addBankCard1;

    /**
     * Backing list for CardListAdapter. getBankCardList swaps in a new instance, so the adapter
     * reads this field rather than keeping its own reference.
     */
    ArrayList<BankCard> bankCardList = new ArrayList<BankCard>();

    CardListAdapter cardListAdapter;

    /**
     * Id of the card chosen for deletion; the dialog sets it just before deleteBankCard reads it.
     */
    private String bankCardId = "";

    @Bind(R.id.listView)
    ListView listView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_bankcard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//        添加银行卡按钮
        addBankCard0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BindBankCardActivity.class));
            }
        });

        addBankCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BindBankCardActivity.class));
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("是否删除此银行卡");
                builder.setTitle("提示");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read before remove(position), because afterwards that index
                        // holds the next card or is past the end.
                        bankCardId = bankCardList.get(position).getBankCardId();
                        // The card leaves the list and the adapter at once, before the server
                        // replies; a failed delete reloads the list, which puts it back.
                        bankCardList.remove(position);
                        cardListAdapter.notifyDataSetChanged();
                        deleteBankCard();
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create();

                builder.show();
                return true;
            }
        });

        getBankCardList();
    }

    private void getBankCardList() {
        // Fetches the cards for the uid that AppUtils.getUidByShare returns.
        NetApi.getBankCardList(context, AppUtils.getUidByShare(context), new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("无网络链接！");
            }

            @Override
            public void onResponse(String response) {
                // A null parse result leaves the old list and adapter in place. Otherwise a new
                // adapter is set, so the ListView rebinds to the fresh list.
                BankCardList bankCardListAll = JsonUtil.fromJson(response, new TypeToken<BankCardList>() {
                });
                if (bankCardListAll != null) {
                    listView.setVisibility(View.VISIBLE);
                    bankCardList = bankCardListAll.getBankCardList();
                    cardListAdapter = new CardListAdapter();
                    listView.setAdapter(cardListAdapter);
                }
                // The placeholder add button is shown here but never hidden here; update() hides
                // it before reloading. Example: a reply with zero cards leaves an empty list and
                // shows addBankCard1.
                if (bankCardListAll == null || bankCardList.size() == 0) {
                    addBankCard1.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    private void deleteBankCard() {
        // Sends the chosen id with the user's uid. The card is already gone from the list, so both
        // failure paths reload from the server to bring it back.
        NetApi.deleteBankList(context, bankCardId, AppUtils.getUidByShare(context), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("删除失败！");
                getBankCardList();
            }

            @Override
            public void onResponse(String response) {
                // The reply is read as an integer: above 0 means success, 0 or less means failure.
                // A non-numeric reply makes parseInt throw NumberFormatException.
                if (Integer.parseInt(response) > 0) {
                    // After the last card is deleted the list is empty, so the placeholder add
                    // button is shown.
                    if (bankCardList.size() == 0) {
                        addBankCard1.setVisibility(View.VISIBLE);
                    }
                    showToast("删除成功！");
                } else {
                    showToast("删除失败！");
                    getBankCardList();
                }
            }
        });
    }

    /**
     * Otto calls this while the activity is registered and an UpdateAddBankCard is posted. The
     * placeholder is hidden and the list emptied and redrawn before reloading, so old cards are
     * not shown during the request.
     */
    @Subscribe
    public void update(UpdateAddBankCard updateBankList) {

        addBankCard1.setVisibility(View.GONE);
        bankCardList.clear();
        if (cardListAdapter != null) {
            cardListAdapter.notifyDataSetChanged();
        }
        getBankCardList();
    }

    /**
     * Every method reads bankCardList at call time, and item ids are simply positions.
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
            // Each call inflates a new row without using convertView. The row shows the bank icon
            // from its image URL, the bank name and the card number text.
            View view = LayoutInflater.from(context).inflate(R.layout.my_bankcard_item, null);
            SimpleDraweeView bankIcon = (SimpleDraweeView) view.findViewById(R.id.bankIcon);

            TextView bankName = (TextView) view.findViewById(R.id.bankName);
            TextView endNum = (TextView) view.findViewById(R.id.endNum);
            bankIcon.setImageURI(Uri.parse(bankCardList.get(position).getBankImg()));
            bankName.setText(bankCardList.get(position).getBankName());
            endNum.setText(bankCardList.get(position).getCardNum());

            return view;
        }
    }


}
