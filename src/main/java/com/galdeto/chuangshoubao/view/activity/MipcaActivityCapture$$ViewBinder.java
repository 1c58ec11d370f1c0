/*
 * Binds MipcaActivityCapture's one view, the back arrow, from source by R.id.back in bind, and
 * sets it back to null in unbind; a layout without that id makes bind fail.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MipcaActivityCapture$$ViewBinder<T extends MipcaActivityCapture> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.back = null;
  }
}
