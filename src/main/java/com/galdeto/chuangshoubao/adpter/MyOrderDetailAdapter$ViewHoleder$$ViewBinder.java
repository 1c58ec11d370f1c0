package com.galdeto.chuangshoubao.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

/**
 * Binder for ViewHoleder: all ten ids are required in item_99order_detail, and each view must cast
 * to TextView, or binding throws with the field named.
 */
public class MyOrderDetailAdapter$ViewHoleder$$ViewBinder<T extends MyOrderDetailAdapter.ViewHoleder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = (TextView) finder.castView(view, R.id.orderId, "field 'orderId'");
    view = (View) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) finder.castView(view, R.id.shopName, "field 'shopName'");
    view = (View) finder.findRequiredView(source, R.id.descrip, "field 'descrip'");
    target.descrip = (TextView) finder.castView(view, R.id.descrip, "field 'descrip'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = (View) finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = (TextView) finder.castView(view, R.id.tel, "field 'tel'");
    view = (View) finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = (TextView) finder.castView(view, R.id.startTime, "field 'startTime'");
    view = (View) finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) finder.castView(view, R.id.endTime, "field 'endTime'");
    view = (View) finder.findRequiredView(source, R.id.give, "field 'give'");
    target.give = (TextView) finder.castView(view, R.id.give, "field 'give'");
    view = (View) finder.findRequiredView(source, R.id.isFlag, "field 'isFlag'");
    target.isFlag = (TextView) finder.castView(view, R.id.isFlag, "field 'isFlag'");
  }

  /**
   * Every bound field is cleared, so no reference to the row's views is kept after unbinding.
   */
  @Override public void unbind(T target) {
    target.orderId = null;
    target.shopName = null;
    target.descrip = null;
    target.price = null;
    target.address = null;
    target.tel = null;
    target.startTime = null;
    target.endTime = null;
    target.give = null;
    target.isFlag = null;
  }
}
