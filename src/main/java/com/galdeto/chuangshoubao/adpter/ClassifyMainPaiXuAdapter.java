package com.galdeto.chuangshoubao.adpter;

import android.content.Context;

import com.galdeto.chuangshoubao.bean.ShangQuan;

import java.util.ArrayList;

/**
 * The sort-order list; each entry's name is the order shown, its id the code sent.
 */
public class ClassifyMainPaiXuAdapter extends SingleChoiceAdapter<ShangQuan> {

    public ClassifyMainPaiXuAdapter(Context context, ArrayList<ShangQuan> list) {
        super(context, list);
    }

    @Override
    protected String getText(ShangQuan item) {
        // Only the name is shown; read the id through getItem(position) when sending the order.
        return item.getsName();
    }
}
