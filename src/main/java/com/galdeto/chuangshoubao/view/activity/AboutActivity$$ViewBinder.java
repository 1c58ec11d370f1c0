/*
 * Connects AboutActivity's three @Bind fields to views of its layout. bind looks each id up in
 * source and casts the view into the matching target field, and unbind sets the same fields back
 * to null. A missing view makes the lookup fail with an error naming the field.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.appName, "field 'appName'");
    target.appName = finder.castView(view, R.id.appName, "field 'appName'");
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.appName = null;
    target.version = null;
  }
}
