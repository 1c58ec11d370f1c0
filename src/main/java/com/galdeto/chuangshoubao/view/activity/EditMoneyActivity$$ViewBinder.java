package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds thirteen views. Several field names differ from their ids: T_account uses account, T_name
 * uses name, T_money uses money, and T_totalMoney uses totalMoney. The description strings carry
 * the field name, so a missing id or wrong view type reports the field rather than the id.
 * bankIcon must be a SimpleDraweeView.
 */
public class EditMoneyActivity$$ViewBinder<T extends EditMoneyActivity>
   implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // bind views to field EditMoneyActivity.T_account
        View view = finder.findRequiredView(source, R.id.account, "field 'T_account'");
        // cast the view to corresponding type
        target.T_account = finder.castView(view, R.id.account, "field 'T_account'");
        // bind views to field EditMoneyActivity.T_name
        view = finder.findRequiredView(source, R.id.name, "field 'T_name'");
        // cast the view to corresponding type
        target.T_name = finder.castView(view, R.id.name, "field 'T_name'");
        // bind views to field EditMoneyActivity.alipay_wecht
        view = finder.findRequiredView(source, R.id.alipay_wecht, "field 'alipay_wecht'");
        // cast the view to corresponding type
        target.alipay_wecht = finder.castView(view, R.id.alipay_wecht, "field 'alipay_wecht'");
        // bind views to field EditMoneyActivity.bank
        view = finder.findRequiredView(source, R.id.bank, "field 'bank'");
        // cast the view to corresponding type
        target.bank = finder.castView(view, R.id.bank, "field 'bank'");
        // bind views to field EditMoneyActivity.bankIcon
        view = finder.findRequiredView(source, R.id.bankIcon, "field 'bankIcon'");
        // cast the view to corresponding type
        target.bankIcon = finder.castView(view, R.id.bankIcon, "field 'bankIcon'");
        // bind views to field EditMoneyActivity.bankName
        view = finder.findRequiredView(source, R.id.bankName, "field 'bankName'");
        // cast the view to corresponding type
        target.bankName = finder.castView(view, R.id.bankName, "field 'bankName'");
        // bind views to field EditMoneyActivity.name_endNum
        view = finder.findRequiredView(source, R.id.name_endNum, "field 'name_endNum'");
        // cast the view to corresponding type
        target.name_endNum = finder.castView(view, R.id.name_endNum, "field 'name_endNum'");
        // bind views to field EditMoneyActivity.ensure
        view = finder.findRequiredView(source, R.id.ensure, "field 'ensure'");
        // cast the view to corresponding type
        target.ensure = finder.castView(view, R.id.ensure, "field 'ensure'");
        // bind views to field EditMoneyActivity.T_money
        view = finder.findRequiredView(source, R.id.money, "field 'T_money'");
        // cast the view to corresponding type
        target.T_money = finder.castView(view, R.id.money, "field 'T_money'");
        // bind views to field EditMoneyActivity.T_totalMoney
        view = finder.findRequiredView(source, R.id.totalMoney, "field 'T_totalMoney'");
        // cast the view to corresponding type
        target.T_totalMoney = finder.castView(view, R.id.totalMoney, "field 'T_totalMoney'");
        // bind views to field EditMoneyActivity.back
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // cast the view to corresponding type
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // bind views to field EditMoneyActivity.shop
        view = finder.findRequiredView(source, R.id.shop, "field 'shop'");
        // cast the view to corresponding type
        target.shop = finder.castView(view, R.id.shop, "field 'shop'");
        // bind views to field EditMoneyActivity.noMoney
        view = finder.findRequiredView(source, R.id.noMoney, "field 'noMoney'");
        // cast the view to corresponding type
        target.noMoney = finder.castView(view, R.id.noMoney, "field 'noMoney'");
    }

    @Override
    public void unbind(T target) {
        target.T_account = null;
        target.T_name = null;
        target.alipay_wecht = null;
        target.bank = null;
        target.bankIcon = null;
        target.bankName = null;
        target.name_endNum = null;
        target.ensure = null;
        target.T_money = null;
        target.T_totalMoney = null;
        target.back = null;
        target.shop = null;
        target.noMoney = null;
    }
}
