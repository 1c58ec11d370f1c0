/*
 * Binds ConfirmPayAcyivity's back arrow, order-name text, amount text and pay button by id from
 * source, and clears the same four fields in unbind. The ids orderName and money fill the fields
 * T_orderName and T_money.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class ConfirmPayAcyivity$$ViewBinder<T extends ConfirmPayAcyivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.orderName, "field 'T_orderName'");
    target.T_orderName = finder.castView(view, R.id.orderName, "field 'T_orderName'");
    view = finder.findRequiredView(source, R.id.money, "field 'T_money'");
    target.T_money = finder.castView(view, R.id.money, "field 'T_money'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
  }

  /**
   * After unbind the four fields are null, so the screen's code must not touch them past that
   * point.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.T_orderName = null;
    target.T_money = null;
    target.pay = null;
  }
}
