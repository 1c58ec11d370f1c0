/*
 * Connects the login screen's widgets to its fields using ButterKnife. bind finds each required
 * view by resource id in the given source and casts it to the field's declared type, and unbind
 * clears the same eight fields afterwards.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class  LoginActivity$$ViewBinder<T extends com.galdeto.chuangshoubao.view.activity.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field so the error says which binding broke. The same lookup-then-cast pair repeats for each
    // field below.
    view = finder.findRequiredView(source, R.id.userName, "field 'E_userName'");
    target.E_userName = finder.castView(view, R.id.userName, "field 'E_userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'E_password'");
    target.E_password = finder.castView(view, R.id.password, "field 'E_password'");
    view = finder.findRequiredView(source, R.id.rememberPassword, "field 'rememberPassword'");
    target.rememberPassword = finder.castView(view, R.id.rememberPassword, "field 'rememberPassword'");
    view = finder.findRequiredView(source, R.id.findPassword, "field 'findPassword'");
    target.findPassword = finder.castView(view, R.id.findPassword, "field 'findPassword'");
    view = finder.findRequiredView(source, R.id.zhuce, "field 'L_register'");
    target.L_register = finder.castView(view, R.id.zhuce, "field 'L_register'");
    view = finder.findRequiredView(source, R.id.login, "field 'L_login'");
    target.L_login = finder.castView(view, R.id.login, "field 'L_login'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Sets every field assigned in bind back to null so the activity stops holding its views; a
   * field added to bind needs a matching line here.
   */
  public void unbind(T target) {
    target.E_userName = null;
    target.E_password = null;
    target.rememberPassword = null;
    target.findPassword = null;
    target.L_register = null;
    target.L_login = null;
    target.checkbox = null;
    target.back = null;
  }
}
