package com.galdeto.chuangshoubao.adpter;

import android.content.Context;

import com.galdeto.chuangshoubao.bean.GoodsType;

import java.util.ArrayList;

/**
 * Right column of the category filter: the second-level goods types of the chosen type.
 */
public class ClassifyMoreAdapter extends SingleChoiceAdapter<GoodsType> {

    public ClassifyMoreAdapter(Context context, ArrayList<GoodsType> list) {
        super(context, list);
    }

    @Override
    protected String getText(GoodsType item) {
        // The row shows the second-level type's name; getItem(position) returns the GoodsType
        // itself.
        return item.getGoodTypeName();
    }
}
