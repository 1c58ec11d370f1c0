/*
 * Connects the five views of the wallet log screen to the activity's fields by resource id and
 * clears all five on unbind. These are the list, the heading and amount text views, the back image
 * and the empty-state text. Each lookup is required, so bind fails if the layout lacks any of
 * these ids.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyPocketActivity$$ViewBinder<T extends com.galdeto.chuangshoubao.view.activity.MyPocketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.MoneyNum, "field 'MoneyNum'");
    target.MoneyNum = finder.castView(view, R.id.MoneyNum, "field 'MoneyNum'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * Nulls the same five fields that bind filled, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.name = null;
    target.MoneyNum = null;
    target.back = null;
    target.emptyView = null;
  }
}
