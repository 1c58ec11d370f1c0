/*
 * Connects a SearchShopActivity's back, keyword and search fields to the views with the same ids
 * under source in bind, and sets all three back to null in unbind.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class SearchShopActivity$$ViewBinder<T extends SearchShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when source has no view with
    // this id, so a layout that drops or renames an id fails here, at bind time.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = finder.castView(view, R.id.keyword, "field 'keyword'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.keyword = null;
    target.search = null;
  }
}
