/*
 * Fills and clears the four view fields of a UserRelationDetailAdapter row holder for ButterKnife.
 * bind finds each id in the row and casts it into the matching field. unbind sets those fields
 * back to null.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserRelationDetailAdapter$ViewHolder$$ViewBinder<T extends UserRelationDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent.
        view = finder.findRequiredView(source, R.id.headPic, "field 'headPic'");
        target.headPic = finder.castView(view, R.id.headPic, "field 'headPic'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
        target.tel = finder.castView(view, R.id.tel, "field 'tel'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder release the row's views.
        target.headPic = null;
        target.name = null;
        target.tel = null;
        target.money = null;
    }
}
