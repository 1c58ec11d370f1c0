/*
 * Binds the back image and the list view of the order detail screen into the activity's fields by
 * resource id, and nulls both on unbind. findRequiredView makes bind fail when the layout lacks
 * either id.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyOrderDetailActivity$$ViewBinder<T extends com.galdeto.chuangshoubao.view.activity.MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Clearing both fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.listView = null;
  }
}
