/*
 * Shows MyMessage entries through a BaseAdapter. getView inflates activity_message_item only when
 * no recycled view is offered and caches the content, date and flag views in a holder kept as the
 * view's tag. It then sets the text and picks the flag icon from the message's isFlag.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.MyMessage;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
     Context context;
     ArrayList<MyMessage> data;
     ViewHoloder viewHoloder;
    public MessageAdapter(Context context,ArrayList<MyMessage> data){
        this.context = context;
        this.data = data;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row does its findViewById lookups once; a recycled row takes its holder back from
        // the tag.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_message_item,null);
            viewHoloder = new ViewHoloder();
            viewHoloder.content = (TextView) convertView.findViewById(R.id.messageConcent);
            viewHoloder.date = (TextView)convertView.findViewById(R.id.messageDate);
            viewHoloder.isFlag=(ImageView) convertView.findViewById(R.id.isFlag);
            convertView.setTag(viewHoloder);
        }else{
            viewHoloder=(ViewHoloder)convertView.getTag();
        }
        viewHoloder.content.setText(data.get(position).getContent());
        viewHoloder.date.setText(data.get(position).getDate());
        // Flag "1" selects the pressed icon and any other value the plain one. Both branches set
        // the icon, so a recycled row never keeps the previous message's icon. A null flag throws
        // here.
        if (data.get(position).getIsFlag().equals("1")){
            viewHoloder.isFlag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.message_icon_press));
        }else{
            viewHoloder.isFlag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.message_icon));
        }
        return convertView;
    }

    class ViewHoloder{
        TextView content;
        TextView date;
        ImageView isFlag;
    }
}
