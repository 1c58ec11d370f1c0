package com.galdeto.chuangshoubao.adpter;

import android.content.Context;

import com.galdeto.chuangshoubao.bean.GoodsType;

import java.util.ArrayList;

/**
 * Left column of the category filter: the first-level goods types.
 */
public class ClassifyMainAdapter extends SingleChoiceAdapter<GoodsType> {

    public ClassifyMainAdapter(Context context, ArrayList<GoodsType> list) {
        super(context, list);
    }

    @Override
    protected String getText(GoodsType item) {
        // Only the type's name is shown; a null name leaves the row blank.
        return item.getGoodTypeName();
    }
}
