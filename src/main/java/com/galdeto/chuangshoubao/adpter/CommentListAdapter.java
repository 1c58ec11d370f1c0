/*
 * Displays a list of Comment records in rows built from activity_comment_item by overriding the
 * three hooks of BaseListAdapter: the layout id, a factory that wraps a row view in a ViewHolder,
 * and onBindVHolder. onBindVHolder copies one record's avatar URI, nickname, grade, text and date
 * into that holder's views.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.Comment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CommentListAdapter extends BaseListAdapter<Comment,CommentListAdapter.ViewHolder> {


    public CommentListAdapter(Context context, ArrayList<Comment> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.activity_comment_item;
    }

    @Override
    protected ViewHolder onCreateVHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVHolder(ViewHolder holder, Comment data, int position) {
        holder.headPic.setImageURI(Uri.parse(data.getUrlHeadPic()));
        holder.userName.setText(data.getNikeName());
        // The grade string is parsed as a float, so "4.5" sets a rating of 4.5; a null or
        // non-numeric grade throws and stops the bind.
        holder.ratingBar.setRating(Float.parseFloat(data.getGrade()));
        holder.commentContent.setText(data.getCommetContent());
        holder.date.setText(data.getDate());
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.headPic)
        SimpleDraweeView headPic;
        @Bind(R.id.userName)
        TextView userName;
        @Bind(R.id.ratingBar)
        RatingBar ratingBar;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.comment_content)
        TextView commentContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
