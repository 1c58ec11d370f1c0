package com.galdeto.chuangshoubao.adpter;

import android.content.Context;

import com.galdeto.chuangshoubao.bean.ShangQuan;

import java.util.ArrayList;

/**
 * Right column of the area filter: the business districts (or distances) of the chosen area.
 */
public class ClassifyMoreAreaAdapter extends SingleChoiceAdapter<ShangQuan> {

    public ClassifyMoreAreaAdapter(Context context, ArrayList<ShangQuan> list) {
        super(context, list);
    }

    @Override
    protected String getText(ShangQuan item) {
        // The row text is the district's name; a null name leaves the row blank.
        return item.getsName();
    }
}
