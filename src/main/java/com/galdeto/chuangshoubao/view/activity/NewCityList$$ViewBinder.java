/*
 * Assigns NewCityList's three city TextViews and its back ImageView from the layout for
 * ButterKnife. bind finds each id through the finder, which fails with the quoted field name if
 * the id is missing, and casts the view to the field's type; unbind clears the same four fields.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class NewCityList$$ViewBinder<T extends NewCityList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shijiazhuang, "field 'shijiazhuang'");
    target.shijiazhuang = finder.castView(view, R.id.shijiazhuang, "field 'shijiazhuang'");
    view = finder.findRequiredView(source, R.id.handan, "field 'handan'");
    target.handan = finder.castView(view, R.id.handan, "field 'handan'");
    view = finder.findRequiredView(source, R.id.hengshui, "field 'hengshui'");
    target.hengshui = finder.castView(view, R.id.hengshui, "field 'hengshui'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.shijiazhuang = null;
    target.handan = null;
    target.hengshui = null;
    target.back = null;
  }
}
