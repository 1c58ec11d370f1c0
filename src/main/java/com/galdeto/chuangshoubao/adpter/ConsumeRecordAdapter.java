/*
 * Shows consume records through a BaseAdapter. getView inflates consume_record_item only when no
 * recycled view is offered and keeps its six text views in a ViewHolder stored as the view's tag.
 * It then fills the shop name, amounts, date and order number from the record at that position.
 * The comment button's label and background follow the record's isFlag. Two click listeners start
 * EditShopCommentActivity or ShopDetailActivity with ids from the same record. Count and items are
 * read straight from the list passed in, so they follow whatever that list holds.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.ConsumeRecord;
import com.galdeto.chuangshoubao.view.activity.EditShopCommentActivity;
import com.galdeto.chuangshoubao.view.activity.ShopDetailActivity;

import java.util.ArrayList;

public class ConsumeRecordAdapter extends BaseAdapter {
    private ArrayList<ConsumeRecord> data;
    /**
     * Holds only the holder of the row being bound right now; getView overwrites it on every call,
     * so it keeps no state across rows.
     */
    private ViewHolder viewHolder;
    private Context context;
    /**
     * 构造函数
     */
    public ConsumeRecordAdapter(Context context,ArrayList<ConsumeRecord> data){
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
       // A new row is inflated and its views looked up once; a recycled row gets its holder back
       // from the tag and skips findViewById.
       if (convertView==null){
           convertView = LayoutInflater.from(context).inflate(R.layout.consume_record_item,null);
           viewHolder = new ViewHolder(convertView);
           convertView.setTag(viewHolder);
       }else{
           viewHolder = (ViewHolder)convertView.getTag();
       }
        viewHolder.T_shopName.setText(data.get(position).getShopName());
        // Amounts are joined into fixed labels, so an order money of 25 shows as "消费金额:  25元".
        viewHolder.T_xiaofeiMoney.setText("消费金额:  "+data.get(position).getOrderMoney()+"元");
        viewHolder.T_date.setText("买单时间:  "+data.get(position).getDate());
        viewHolder.T_lifanMoney.setText("立返金额:  "+data.get(position).getFanXianMoney()+"元");
        viewHolder.T_orderId.setText("订单号码:  "+data.get(position).getOrderId());
        // isFlag "3" gets the finished comment style; every other value, "1" included, gets the
        // open style. A null isFlag throws here.
        if (data.get(position).getIsFlag().equals("3")){
            viewHolder.T_comment.setText("已评价");
            viewHolder.T_comment.setBackgroundResource(R.drawable.shape_consumerecord_comments_finish);
        }else{
            viewHolder.T_comment.setText("评价");
            viewHolder.T_comment.setBackgroundResource(R.drawable.shape_consumerecord_comments);
        }
        // The listeners are set again on every bind, so a recycled row's click uses the current
        // position rather than the one the row was first built for.
        viewHolder.T_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only flag "1" opens the comment editor; with any other flag the click does
                // nothing.
                if (data.get(position).getIsFlag().equals("1")){
                    Intent intent = new Intent();
                    intent.putExtra("corpUid",data.get(position).getCorpUid());
                    intent.putExtra("orderId",data.get(position).getOrderId());
                    intent.setClass(context, EditShopCommentActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // The shop detail screen receives coId and the corp uid under the key "cropUid", so the
        // receiving screen must read that exact key.
        viewHolder.T_shopName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("coId",data.get(position).getCoId());
                            intent.putExtra("cropUid", data.get(position).getCorpUid());
                            intent.setClass(context, ShopDetailActivity.class);
                            context.startActivity(intent);
                    }
                });
         return convertView;
    }
    private static class ViewHolder{
         TextView T_shopName;
         TextView T_date;
         TextView T_orderId;
         TextView T_xiaofeiMoney;
         TextView T_lifanMoney;
         TextView T_comment;
         /**
          * Looks up the six TextViews once when the row is inflated; later binds of the recycled
          * row reuse them.
          */
         public ViewHolder(View convertView){
             T_shopName = (TextView)convertView.findViewById(R.id.shopName);
             T_orderId = (TextView)convertView.findViewById(R.id.orderId);
             T_date = (TextView)convertView.findViewById(R.id.buyingDate);
             T_xiaofeiMoney = (TextView)convertView.findViewById(R.id.xiaofeiMoney);
             T_lifanMoney = (TextView)convertView.findViewById(R.id.lifanMoney);
             T_comment = (TextView)convertView.findViewById(R.id.Comment);
         }
    }
}
