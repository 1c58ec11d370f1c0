/*
 * Connects the comment screen's four view fields to views in the inflated layout, then clears them
 * again. bind looks up each id with findRequiredView, which names the quoted field if the view is
 * missing, and casts the result to the field's type.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class EditShopCommentActivity$$ViewBinder<T extends EditShopCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.E_commmetInfo, "field 'E_commmetInfo'");
    target.E_commmetInfo = finder.castView(view, R.id.E_commmetInfo, "field 'E_commmetInfo'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity stops holding the views; any field
   * added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.ratingBar = null;
    target.E_commmetInfo = null;
    target.save = null;
    target.back = null;
  }
}
