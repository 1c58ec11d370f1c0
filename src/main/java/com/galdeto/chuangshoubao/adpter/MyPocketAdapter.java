/*
 * Lists account log entries, one AccountLog per row, in the moneypocket_item layout. The base
 * adapter inflates the layout, wraps it through onCreateVHolder, and then calls onBindVHolder for
 * each position. That method copies the memo, update time, money and type straight into the row's
 * four TextViews.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.AccountLog;

import java.util.ArrayList;

public class MyPocketAdapter extends BaseListAdapter<AccountLog, MyPocketAdapter.ViewHoloder> {

    public MyPocketAdapter(Context context, ArrayList<AccountLog> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.moneypocket_item;
    }

    @Override
    protected ViewHoloder onCreateVHolder(View view) {
        return new ViewHoloder(view);
    }

    @Override
    protected void onBindVHolder(ViewHoloder holder, AccountLog data, int position) {
        // Values go to setText with no label or formatting, so money and type appear exactly as
        // the bean returns them.
        holder.descrip.setText(data.getMemo());
        holder.date.setText(data.getUpdateDt());
        holder.money.setText(data.getMoney());
        holder.type.setText(data.getType());
    }

    class ViewHoloder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.descrip)
        TextView descrip;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.type)
        TextView type;

        public ViewHoloder(View view) {
            super(view);
        }
    }
}
