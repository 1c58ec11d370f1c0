/*
 * Fills item_myrelation rows from UserRelation items for a BaseListAdapter. The head picture,
 * nickname, phone and money are all set on every bind, so a recycled row takes all four values
 * from its new item.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.UserRelation;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class UserRelationDetailAdapter extends BaseListAdapter<UserRelation, UserRelationDetailAdapter.ViewHolder> {


    public UserRelationDetailAdapter(Context context, ArrayList<UserRelation> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.item_myrelation;
    }

    @Override
    protected ViewHolder onCreateVHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVHolder(ViewHolder holder, UserRelation data, int position) {
        // Uri.parse throws on a null pic, so every item needs a picture string, even an empty one.
        holder.headPic.setImageURI(Uri.parse(data.getPic()));
        holder.name.setText(data.getNickName());
        holder.tel.setText(data.getPhone());
        // Money is shown exactly as the getter returns it, with no currency sign or formatting.
        holder.money.setText(data.getMoney());
    }

    /**
     * Holds the row's picture view and three text views.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.headPic)
        SimpleDraweeView headPic;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tel)
        TextView tel;
        @Bind(R.id.money)
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
