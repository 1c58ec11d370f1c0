/*
 * Shows a list of orders, one MyOrder per row, in the item_99order layout. The base adapter
 * inflates that layout and builds a ViewHolder from it through onCreateVHolder. It then calls
 * onBindVHolder for each position, which fills the four TextViews with labelled order fields.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.MyOrder;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseListAdapter<MyOrder, MyOrderAdapter.ViewHolder> {
    public MyOrderAdapter(Context context, ArrayList<MyOrder> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        // The layout must contain the orderId, buyingDate, orderName and price ids, because the
        // binder requires each one.
        return R.layout.item_99order;
    }

    @Override
    protected ViewHolder onCreateVHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVHolder(ViewHolder holder, MyOrder data, int position) {
        // Each label is joined to the raw getter result, so a null field shows as the text "null"
        // after its label.
        holder.orderid.setText("订单号码: " + data.getOrderId());//订单号
        holder.buyingDate.setText("买单时间: " + data.getCreateDt());//买单时间
        holder.orderName.setText("订单名称: " + data.getOrderName());//订单名称
        holder.price.setText("消费金额: " + data.getPrice());//消费金额
    }

    /**
     * Field names must match the generated ViewBinder, which assigns them by name after looking up
     * each id.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.orderId)
        TextView orderid;
        @Bind(R.id.buyingDate)
        TextView buyingDate;
        @Bind(R.id.orderName)
        TextView orderName;
        @Bind(R.id.price)
        TextView price;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
