/*
 * Shows TiXianRecord rows for a BaseListAdapter using the activity_tixian_record_item layout. On
 * each bind, the record's isFlag string picks one of three branches that differ only in the
 * account lines. Flag "0" shows a bank name and card tail, while "1" and "2" show the numbers from
 * getAlipayNum and getWeixinNum. Money, date and the status text are filled the same way in all
 * three branches.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.TiXianRecord;

import java.util.ArrayList;

public class TiXianRecordAdapter extends BaseListAdapter<TiXianRecord, TiXianRecordAdapter.ViewHolder> {


    public TiXianRecordAdapter(Context context, ArrayList<TiXianRecord> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.activity_tixian_record_item;
    }

    @Override
    protected ViewHolder onCreateVHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVHolder(ViewHolder holder, TiXianRecord data, int position) {
        // equals is called on the getter's result, so a null isFlag or status throws. The status is
        // cleared first; for a flag outside "0" to "2" nothing else is set, and a recycled row shows
        // the previous record.
        holder.status.setText("");
        // Bank branch: the account line reads "尾号: " plus getEndNun, for example "尾号: 1234". The
        // three flag checks are separate ifs, but the flag strings are distinct, so at most one
        // branch runs.
        if (data.getIsFlag().equals("0")) {
            holder.money.setText(data.getMoney());
            holder.accountClass.setText("提到" + data.getBankName() + "账户");
            holder.accountName.setText("尾号: " + data.getEndNun());
            holder.date.setText(data.getCreateDt());
            // Only status "0" (processing) and "1" (done) set the text. Any other value leaves it
            // empty.
            if (data.getStatus().equals("0")) {
                holder.status.setText("处理中");
            }
            if (data.getStatus().equals("1")) {
                holder.status.setText("已完成");
            }
        }

        // Alipay branch: the account line shows the getAlipayNum value after "账户: ".
        if (data.getIsFlag().equals("1")) {
            holder.money.setText(data.getMoney());
            holder.accountClass.setText("提到支付宝账户");
            holder.accountName.setText("账户: " + data.getAlipayNum());
            holder.date.setText(data.getCreateDt());
            if (data.getStatus().equals("0")) {
                holder.status.setText("处理中");
            }
            if (data.getStatus().equals("1")) {
                holder.status.setText("已完成");
            }
        }

        // Weixin branch: the account line shows the getWeixinNum value after "账户: ", with the same
        // status rules as the other branches.
        if (data.getIsFlag().equals("2")) {
            holder.money.setText(data.getMoney());
            holder.accountClass.setText("提到微信账户");
            holder.accountName.setText("账户: " + data.getWeixinNum());
            holder.date.setText(data.getCreateDt());
            if (data.getStatus().equals("0")) {
                holder.status.setText("处理中");
            }
            if (data.getStatus().equals("1")) {
                holder.status.setText("已完成");
            }
        }

    }


    /**
     * Holds the row's five text views, bound by the generated binder.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.accountClass)
        TextView accountClass;
        @Bind(R.id.accountName)
        TextView accountName;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.date)
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
