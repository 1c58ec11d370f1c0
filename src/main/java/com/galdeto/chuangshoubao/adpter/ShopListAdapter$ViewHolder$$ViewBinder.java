/*
 * Fills and clears the seven view fields of a ShopListAdapter row holder for ButterKnife. bind
 * looks up each id inside the row and casts the view into the matching holder field. unbind sets
 * every one of those fields back to null. The ids and field names mirror the @Bind annotations on
 * ShopListAdapter.ViewHolder, so the two must change together.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopListAdapter$ViewHolder$$ViewBinder<T extends ShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the row, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.shop_pic, "field 'shopPic'");
        target.shopPic = finder.castView(view, R.id.shop_pic, "field 'shopPic'");
        view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.shopName, "field 'shopName'");
        // The buyMoney id feeds the address field, matching @Bind(R.id.buyMoney) on address in the
        // holder.
        view = finder.findRequiredView(source, R.id.buyMoney, "field 'address'");
        target.address = finder.castView(view, R.id.buyMoney, "field 'address'");
        view = finder.findRequiredView(source, R.id.buyNum, "field 'saleNum'");
        target.saleNum = finder.castView(view, R.id.buyNum, "field 'saleNum'");
        view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = finder.castView(view, R.id.distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.fanXian, "field 'fanXian'");
        target.fanXian = finder.castView(view, R.id.fanXian, "field 'fanXian'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the holder stop pointing at the row's views.
        target.shopPic = null;
        target.shopName = null;
        target.address = null;
        target.saleNum = null;
        target.distance = null;
        target.ratingBar = null;
        target.fanXian = null;
    }
}
