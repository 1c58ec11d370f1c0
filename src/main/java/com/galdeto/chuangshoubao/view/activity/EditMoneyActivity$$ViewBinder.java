package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EditMoneyActivity$$ViewBinder<T extends EditMoneyActivity>
   implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // bind views to field EditMoneyActivity.T_account
        View va = (View) finder.findRequiredView(source, R.id.account, "field 'T_account'");
        // cast the view to corresponding type
        target.T_account = (EditText) finder.castView(va, R.id.account, "field 'T_account'");
        // bind views to field EditMoneyActivity.T_name
        va = (View) finder.findRequiredView(source, R.id.name, "field 'T_name'");
        // cast the view to corresponding type
        target.T_name = (EditText) finder.castView(va, R.id.name, "field 'T_name'");
        // bind views to field EditMoneyActivity.alipay_wecht
        va = (View) finder.findRequiredView(source, R.id.alipay_wecht, "field 'alipay_wecht'");
        // cast the view to corresponding type
        target.alipay_wecht = (LinearLayout) finder.castView(va, R.id.alipay_wecht, "field 'alipay_wecht'");
        // bind views to field EditMoneyActivity.bank
        va = (View) finder.findRequiredView(source, R.id.bank, "field 'bank'");
        // cast the view to corresponding type
        target.bank = (RelativeLayout) finder.castView(va, R.id.bank, "field 'bank'");
        // bind views to field EditMoneyActivity.bankIcon
        va = (View) finder.findRequiredView(source, R.id.bankIcon, "field 'bankIcon'");
        // cast the view to corresponding type
        target.bankIcon = (SimpleDraweeView) finder.castView(va, R.id.bankIcon, "field 'bankIcon'");
        // bind views to field EditMoneyActivity.bankName
        va = (View) finder.findRequiredView(source, R.id.bankName, "field 'bankName'");
        // cast the view to corresponding type
        target.bankName = (TextView) finder.castView(va, R.id.bankName, "field 'bankName'");
        // bind views to field EditMoneyActivity.name_endNum
        va = (View) finder.findRequiredView(source, R.id.name_endNum, "field 'name_endNum'");
        // cast the view to corresponding type
        target.name_endNum = (TextView) finder.castView(va, R.id.name_endNum, "field 'name_endNum'");
        // bind views to field EditMoneyActivity.ensure
        va = (View) finder.findRequiredView(source, R.id.ensure, "field 'ensure'");
        // cast the view to corresponding type
        target.ensure = (TextView) finder.castView(va, R.id.ensure, "field 'ensure'");
        // bind views to field EditMoneyActivity.T_money
        va = (View) finder.findRequiredView(source, R.id.money, "field 'T_money'");
        // cast the view to corresponding type
        target.T_money = (TextView) finder.castView(va, R.id.money, "field 'T_money'");
        // bind views to field EditMoneyActivity.T_totalMoney
        va = (View) finder.findRequiredView(source, R.id.totalMoney, "field 'T_totalMoney'");
        // cast the view to corresponding type
        target.T_totalMoney = (TextView) finder.castView(va, R.id.totalMoney, "field 'T_totalMoney'");
        // bind views to field EditMoneyActivity.back
        va = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        // cast the view to corresponding type
        target.back = (ImageView) finder.castView(va, R.id.back, "field 'back'");
        // bind views to field EditMoneyActivity.shop
        va = (View) finder.findRequiredView(source, R.id.shop, "field 'shop'");
        // cast the view to corresponding type
        target.shop = (TextView) finder.castView(va, R.id.shop, "field 'shop'");
        // bind views to field EditMoneyActivity.noMoney
        va = (View) finder.findRequiredView(source, R.id.noMoney, "field 'noMoney'");
        // cast the view to corresponding type
        target.noMoney = (TextView) finder.castView(va, R.id.noMoney, "field 'noMoney'");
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
