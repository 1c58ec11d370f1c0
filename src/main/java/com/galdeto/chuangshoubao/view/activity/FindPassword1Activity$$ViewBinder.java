/*
 * Attaches the new-password screen's two password fields, confirm button and back icon to their
 * layout views on bind, and releases them on unbind. Each required lookup fails with the quoted
 * field description if the id is absent, and castView converts the found view to the field's
 * declared type. The field sure is bound from the id Sure.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class FindPassword1Activity$$ViewBinder<T extends FindPassword1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newPassword, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.newPassword, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.newPasswordAgian, "field 'newPasswordAgian'");
    target.newPasswordAgian = finder.castView(view, R.id.newPasswordAgian, "field 'newPasswordAgian'");
    view = finder.findRequiredView(source, R.id.Sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.Sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.newPassword = null;
    target.newPasswordAgian = null;
    target.sure = null;
    target.back = null;
  }
}
