/*
 * Looks up MyOrderActivity's list, back arrow and empty-state text by id in source and casts each
 * into its field in bind; unbind sets all three to null.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // emptyView must exist in the layout too, since the screen hands it to the list to show when
    // there are no rows.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.back = null;
    target.emptyView = null;
  }
}
