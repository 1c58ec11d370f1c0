/*
 * Binds the views of a SetTiXianPassword screen to that activity's fields and clears them again
 * afterwards. bind must run after the layout is inflated, and the activity may only touch the
 * fields between bind and unbind.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class SetTiXianPassword$$ViewBinder<T extends SetTiXianPassword> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the seven views is looked up by id in source and cast to the type of its field. The
   * quoted field name only labels the error that ButterKnife raises when a required view is
   * missing, so one absent id stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.E_phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.E_phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.yanZhengCode, "field 'yanZhengCode'");
    target.yanZhengCode = finder.castView(view, R.id.yanZhengCode, "field 'yanZhengCode'");
    view = finder.findRequiredView(source, R.id.getYanZhengCode, "field 'getYanZhengCode'");
    target.getYanZhengCode = finder.castView(view, R.id.getYanZhengCode, "field 'getYanZhengCode'");
    view = finder.findRequiredView(source, R.id.Password, "field 'password'");
    target.password = finder.castView(view, R.id.Password, "field 'password'");
    view = finder.findRequiredView(source, R.id.againPassword, "field 'againPassword'");
    target.againPassword = finder.castView(view, R.id.againPassword, "field 'againPassword'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Drops every bound reference, so views the target still holds are not kept alive after the
   * screen is gone.
   */
  @Override public void unbind(T target) {
    target.phoneNum = null;
    target.yanZhengCode = null;
    target.getYanZhengCode = null;
    target.password = null;
    target.againPassword = null;
    target.submit = null;
    target.back = null;
  }
}
