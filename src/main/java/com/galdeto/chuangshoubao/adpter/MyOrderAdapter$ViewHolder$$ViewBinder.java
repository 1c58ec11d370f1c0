/*
 * Wires the four order-row TextViews of a MyOrderAdapter.ViewHolder. bind looks up each id in the
 * source view and casts it to the field's type, and unbind clears the same fields. bind must run
 * before anything reads the holder's fields.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id. The id
    // orderId fills the lowercase field orderid.
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderid'");
    target.orderid = finder.castView(view, R.id.orderId, "field 'orderid'");
    view = finder.findRequiredView(source, R.id.buyingDate, "field 'buyingDate'");
    target.buyingDate = finder.castView(view, R.id.buyingDate, "field 'buyingDate'");
    view = finder.findRequiredView(source, R.id.orderName, "field 'orderName'");
    target.orderName = finder.castView(view, R.id.orderName, "field 'orderName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views.
    target.orderid = null;
    target.buyingDate = null;
    target.orderName = null;
    target.price = null;
  }
}
