/*
 * Connects MyJiangPinActivity's list, back icon, empty-state text and notice text to its layout.
 * bind looks up and casts each required view into the target's field, and unbind clears the same
 * four fields.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyJiangPinActivity$$ViewBinder<T extends MyJiangPinActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // emptyView is bound as a TextView; the activity gives it to the ListView to show while
        // the list has no rows.
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
        target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.back = null;
        target.emptyView = null;
        target.notice = null;
    }
}
