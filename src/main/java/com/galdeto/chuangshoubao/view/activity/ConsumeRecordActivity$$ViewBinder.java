package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

/**
 * Binds the three views ConsumeRecordActivity needs. findRequiredView fails if an id is missing
 * from the layout, and castView fails if the view has the wrong type. Both errors name the field.
 */
public class ConsumeRecordActivity$$ViewBinder<T extends ConsumeRecordActivity>
   implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // bind views to field ConsumeRecordActivity.back
        View view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // cast the view to corresponding type
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // bind views to field ConsumeRecordActivity.listView
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        // cast the view to corresponding type
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // bind views to field ConsumeRecordActivity.emptyView
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        // cast the view to corresponding type
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.listView = null;
        target.emptyView = null;
    }
}
