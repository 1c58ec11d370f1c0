/*
 * Connects the eleven view fields of a ShopDetailActivity to the views under source, then clears
 * them in unbind. Most fields carry a T_ prefix that the ids lack, so each lookup pairs the id of
 * the view with the field name of the target, and the quoted text names the field for error
 * messages.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView casts the found view to the type of the field it is assigned to, so a layout view
    // of another class than the field declares fails here rather than when the field is first
    // used.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.shopPic, "field 'shopPic'");
    target.shopPic = finder.castView(view, R.id.shopPic, "field 'shopPic'");
    // The id and the field differ: R.id.shopName fills T_shopName, and the quoted text names the
    // field so an error points to the field a maintainer must look at.
    view = finder.findRequiredView(source, R.id.shopName, "field 'T_shopName'");
    target.T_shopName = finder.castView(view, R.id.shopName, "field 'T_shopName'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.xiaoFei, "field 'T_xiaoFei'");
    target.T_xiaoFei = finder.castView(view, R.id.xiaoFei, "field 'T_xiaoFei'");
    view = finder.findRequiredView(source, R.id.saleNum, "field 'T_saleNum'");
    target.T_saleNum = finder.castView(view, R.id.saleNum, "field 'T_saleNum'");
    view = finder.findRequiredView(source, R.id.address, "field 'T_address'");
    target.T_address = finder.castView(view, R.id.address, "field 'T_address'");
    view = finder.findRequiredView(source, R.id.phone, "field 'T_phone'");
    target.T_phone = finder.castView(view, R.id.phone, "field 'T_phone'");
    view = finder.findRequiredView(source, R.id.discription, "field 'T_discription'");
    target.T_discription = finder.castView(view, R.id.discription, "field 'T_discription'");
    view = finder.findRequiredView(source, R.id.shopDetail, "field 'T_shopDetail'");
    target.T_shopDetail = finder.castView(view, R.id.shopDetail, "field 'T_shopDetail'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
  }

  /**
   * Nulls the same eleven fields that bind sets; a field added to bind needs a matching line here,
   * or the target keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.shopPic = null;
    target.T_shopName = null;
    target.ratingBar = null;
    target.T_xiaoFei = null;
    target.T_saleNum = null;
    target.T_address = null;
    target.T_phone = null;
    target.T_discription = null;
    target.T_shopDetail = null;
    target.pay = null;
  }
}
