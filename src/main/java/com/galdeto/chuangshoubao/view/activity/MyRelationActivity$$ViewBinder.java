/*
 * Connects the relations screen's views to the activity's fields by resource id: the three
 * tappable rows, their three count text views and the back image. unbind clears all seven. Every
 * lookup is required, so bind fails if the layout lacks any of these ids. castView casts each view
 * to the type of its field: RelativeLayout, TextView or ImageView.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyRelationActivity$$ViewBinder<T extends com.galdeto.chuangshoubao.view.activity.MyRelationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.oneNum, "field 'oneNum'");
    target.oneNum = finder.castView(view, R.id.oneNum, "field 'oneNum'");
    view = finder.findRequiredView(source, R.id.twoNum, "field 'twoNum'");
    target.twoNum = finder.castView(view, R.id.twoNum, "field 'twoNum'");
    view = finder.findRequiredView(source, R.id.threeNum, "field 'threeNum'");
    target.threeNum = finder.castView(view, R.id.threeNum, "field 'threeNum'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Nulls the seven fields that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.one = null;
    target.two = null;
    target.three = null;
    target.oneNum = null;
    target.twoNum = null;
    target.threeNum = null;
    target.back = null;
  }
}
