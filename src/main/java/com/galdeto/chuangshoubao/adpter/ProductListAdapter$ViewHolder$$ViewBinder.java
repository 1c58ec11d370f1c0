/*
 * Attaches the six views of a ProductListAdapter.ViewHolder row: the product image as a
 * SimpleDraweeView, the rating as a RatingBar, and four TextViews. bind finds each id within the
 * source view, requires it, and casts it to the field type. unbind nulls the same six fields.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_pic, "field 'product_pic'");
    target.product_pic = finder.castView(view, R.id.product_pic, "field 'product_pic'");
    view = finder.findRequiredView(source, R.id.productName, "field 'productName'");
    target.productName = finder.castView(view, R.id.productName, "field 'productName'");
    // The id and field differ in case here, as they do for productbiaoQian below. Renaming either
    // side means updating both the id and the field name.
    view = finder.findRequiredView(source, R.id.xianjia, "field 'xianJia'");
    target.xianJia = finder.castView(view, R.id.xianjia, "field 'xianJia'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.buyNum, "field 'buyNum'");
    target.buyNum = finder.castView(view, R.id.buyNum, "field 'buyNum'");
    view = finder.findRequiredView(source, R.id.productbiaoQian, "field 'productBiaoQian'");
    target.productBiaoQian = finder.castView(view, R.id.productbiaoQian, "field 'productBiaoQian'");
  }

  @Override public void unbind(T target) {
    // After unbind the holder keeps no references to the row views.
    target.product_pic = null;
    target.productName = null;
    target.xianJia = null;
    target.ratingBar = null;
    target.buyNum = null;
    target.productBiaoQian = null;
  }
}
