/*
 * Fills ApplyForShopActivity's five view fields from its layout in bind, each by an id lookup in
 * source followed by a cast to the field's type, and clears all five in unbind.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class ApplyForShopActivity$$ViewBinder<T extends ApplyForShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each lookup names the field, so a layout lacking that id fails with a
    // message saying which field could not be bound.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shopName, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Nulling the fields drops the screen's references to its views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.phone = null;
    target.shopName = null;
    target.address = null;
    target.submit = null;
  }
}
