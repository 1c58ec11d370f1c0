/*
 * Connects the views of MainActivity's layout to its bound fields and clears them again. bind
 * looks up each view by resource id in the given source and stores it cast to the field's type.
 * unbind sets each of those thirteen fields back to null. Each id is bound once, and unbind clears
 * exactly the fields that bind sets. Ids are paired with fields as they stand: the *_tv ids feed
 * the TextView fields home, shop, find and my, while the plain ids feed the l_* layout fields.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MainActivity$$ViewBinder<T extends com.galdeto.chuangshoubao.view.activity.MainActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: if a view is missing or has the wrong type, the Finder fails, and
   * the quoted description names the affected field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_icon, "field 'home_icon'");
    target.home_icon = finder.castView(view, R.id.home_icon, "field 'home_icon'");
    view = finder.findRequiredView(source, R.id.shop_icon, "field 'shop_icon'");
    target.shop_icon = finder.castView(view, R.id.shop_icon, "field 'shop_icon'");
    view = finder.findRequiredView(source, R.id.find_icon, "field 'find_icon'");
    target.find_icon = finder.castView(view, R.id.find_icon, "field 'find_icon'");
    view = finder.findRequiredView(source, R.id.my_icon, "field 'my_icon'");
    target.my_icon = finder.castView(view, R.id.my_icon, "field 'my_icon'");
    view = finder.findRequiredView(source, R.id.home_tv, "field 'home'");
    target.home = finder.castView(view, R.id.home_tv, "field 'home'");
    view = finder.findRequiredView(source, R.id.shop_tv, "field 'shop'");
    target.shop = finder.castView(view, R.id.shop_tv, "field 'shop'");
    view = finder.findRequiredView(source, R.id.find_tv, "field 'find'");
    target.find = finder.castView(view, R.id.find_tv, "field 'find'");
    view = finder.findRequiredView(source, R.id.my_tv, "field 'my'");
    target.my = finder.castView(view, R.id.my_tv, "field 'my'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.shop, "field 'l_shop'");
    target.l_shop = finder.castView(view, R.id.shop, "field 'l_shop'");
    view = finder.findRequiredView(source, R.id.home, "field 'l_home'");
    target.l_home = finder.castView(view, R.id.home, "field 'l_home'");
    view = finder.findRequiredView(source, R.id.find, "field 'l_find'");
    target.l_find = finder.castView(view, R.id.find, "field 'l_find'");
    view = finder.findRequiredView(source, R.id.my, "field 'l_my'");
    target.l_my = finder.castView(view, R.id.my, "field 'l_my'");
  }

  /**
   * Drops each reference that bind stored, so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.home_icon = null;
    target.shop_icon = null;
    target.find_icon = null;
    target.my_icon = null;
    target.home = null;
    target.shop = null;
    target.find = null;
    target.my = null;
    target.viewpager = null;
    target.l_shop = null;
    target.l_home = null;
    target.l_find = null;
    target.l_my = null;
  }
}
