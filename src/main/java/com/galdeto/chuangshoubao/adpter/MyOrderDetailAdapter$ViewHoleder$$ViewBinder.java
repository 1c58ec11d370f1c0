/*
 * Attaches the ten TextViews of a MyOrderDetailAdapter.ViewHoleder row. bind resolves each id
 * within the source view, fails on any missing id, and casts the view to its field type. unbind
 * sets the same ten fields back to null. The detail adapter reads these fields and puts click
 * listeners on give and isFlag, so bind has to run first.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyOrderDetailAdapter$ViewHoleder$$ViewBinder<T extends MyOrderDetailAdapter.ViewHoleder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the failure message, so it should follow the
    // field name if the field is renamed.
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shopName, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.descrip, "field 'descrip'");
    target.descrip = finder.castView(view, R.id.descrip, "field 'descrip'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.give, "field 'give'");
    target.give = finder.castView(view, R.id.give, "field 'give'");
    view = finder.findRequiredView(source, R.id.isFlag, "field 'isFlag'");
    target.isFlag = finder.castView(view, R.id.isFlag, "field 'isFlag'");
  }

  @Override public void unbind(T target) {
    // Clearing every field stops the holder from keeping detached row views alive.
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
