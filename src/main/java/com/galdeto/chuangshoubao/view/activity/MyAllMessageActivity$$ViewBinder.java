/*
 * Connects MyAllMessageActivity's two entry rows and its back button. bind finds the views with
 * ids myMessage, giveRecord and back in the source, each one required, and casts them into the
 * same-named fields of the target. unbind sets those three fields back to null so the activity
 * stops holding its views.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyAllMessageActivity$$ViewBinder<T extends com.galdeto.chuangshoubao.view.activity.MyAllMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myMessage, "field 'myMessage'");
    target.myMessage = finder.castView(view, R.id.myMessage, "field 'myMessage'");
    view = finder.findRequiredView(source, R.id.giveRecord, "field 'giveRecord'");
    target.giveRecord = finder.castView(view, R.id.giveRecord, "field 'giveRecord'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.myMessage = null;
    target.giveRecord = null;
    target.back = null;
  }
}
