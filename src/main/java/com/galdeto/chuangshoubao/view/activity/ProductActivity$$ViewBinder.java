/*
 * Binds ProductActivity's pull_refresh_list field to the view with that id: bind looks it up in
 * source as a required view, casts it and stores it, and unbind sets the field back to null.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ProductActivity$$ViewBinder<T extends ProductActivity> implements ButterKnife.ViewBinder<T>  {


  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pull_refresh_list'");
    target.pull_refresh_list = finder.castView(view, R.id.pull_refresh_list, "field 'pull_refresh_list'");
  }
  @Override public void unbind(T target) {
    target.pull_refresh_list = null;
  }
}
