/*
 * Connects OrderInfoActivity's eight view fields to layout views for ButterKnife: seven TextViews
 * for order details and the back ImageView. Each id maps to the field of the same name with a T_
 * prefix, except back. The quoted field name is what the finder's error names when an id is
 * missing or the view has the wrong type. bind looks up and casts each view in turn; unbind sets
 * the same eight fields to null so the activity no longer keeps references to its views.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderId, "field 'T_orderId'");
    target.T_orderId = finder.castView(view, R.id.orderId, "field 'T_orderId'");
    view = finder.findRequiredView(source, R.id.tel, "field 'T_tel'");
    target.T_tel = finder.castView(view, R.id.tel, "field 'T_tel'");
    view = finder.findRequiredView(source, R.id.shopName, "field 'T_shopName'");
    target.T_shopName = finder.castView(view, R.id.shopName, "field 'T_shopName'");
    view = finder.findRequiredView(source, R.id.zhifuMoney, "field 'T_zhifuMoney'");
    target.T_zhifuMoney = finder.castView(view, R.id.zhifuMoney, "field 'T_zhifuMoney'");
    view = finder.findRequiredView(source, R.id.xiaofeiMoney, "field 'T_xiaofeiMoney'");
    target.T_xiaofeiMoney = finder.castView(view, R.id.xiaofeiMoney, "field 'T_xiaofeiMoney'");
    view = finder.findRequiredView(source, R.id.orderDate, "field 'T_orderDate'");
    target.T_orderDate = finder.castView(view, R.id.orderDate, "field 'T_orderDate'");
    view = finder.findRequiredView(source, R.id.orderRecord, "field 'T_orderRecord'");
    target.T_orderRecord = finder.castView(view, R.id.orderRecord, "field 'T_orderRecord'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.T_orderId = null;
    target.T_tel = null;
    target.T_shopName = null;
    target.T_zhifuMoney = null;
    target.T_xiaofeiMoney = null;
    target.T_orderDate = null;
    target.T_orderRecord = null;
    target.back = null;
  }
}
