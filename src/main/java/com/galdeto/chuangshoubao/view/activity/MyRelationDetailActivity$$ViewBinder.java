/*
 * Connects MyRelationDetailActivity's six view fields to views in its layout for ButterKnife. bind
 * looks up each id in source through the finder and casts the view to the field's type; a missing
 * id or wrong type fails with the quoted field name in the message. unbind nulls the same six
 * fields so the activity stops holding its views. The money id fills the field T_money.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyRelationDetailActivity$$ViewBinder<T extends MyRelationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.money, "field 'T_money'");
    target.T_money = finder.castView(view, R.id.money, "field 'T_money'");
    view = finder.findRequiredView(source, R.id.icon_help, "field 'icon_help'");
    target.icon_help = finder.castView(view, R.id.icon_help, "field 'icon_help'");
    view = finder.findRequiredView(source, R.id.whos, "field 'whos'");
    target.whos = finder.castView(view, R.id.whos, "field 'whos'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.back = null;
    target.T_money = null;
    target.icon_help = null;
    target.whos = null;
    target.emptyView = null;
  }
}
