/*
 * Connects the five views of one comment row to the fields of CommentListAdapter.ViewHolder. bind
 * finds each view by its resource id inside source, casts it to the field's type and stores it, so
 * the row's views must already be inflated when it runs. unbind sets the same five fields back to
 * null so the holder stops referring to them.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in ButterKnife's error when the id is not found in the row.
    view = finder.findRequiredView(source, R.id.headPic, "field 'headPic'");
    target.headPic = finder.castView(view, R.id.headPic, "field 'headPic'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
  }

  @Override public void unbind(T target) {
    target.headPic = null;
    target.userName = null;
    target.ratingBar = null;
    target.date = null;
    target.commentContent = null;
  }
}
