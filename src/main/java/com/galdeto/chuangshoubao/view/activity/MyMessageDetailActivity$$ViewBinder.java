/*
 * Connects MyMessageDetailActivity's message text, back icon and date text to its layout. bind
 * looks up and casts each required view into the target's field, and unbind nulls the same three
 * fields.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyMessageDetailActivity$$ViewBinder<T extends MyMessageDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // messageDetail and date are both TextViews, so castView converts each found view to
        // TextView.
        view = finder.findRequiredView(source, R.id.messageDetail, "field 'messageDetail'");
        target.messageDetail = finder.castView(view, R.id.messageDetail, "field 'messageDetail'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
    }

    @Override public void unbind(T target) {
        target.messageDetail = null;
        target.back = null;
        target.date = null;
    }
}
