package com.galdeto.chuangshoubao.adpter;

import android.content.Context;

import com.galdeto.chuangshoubao.bean.Area;

import java.util.ArrayList;

/**
 * Left column of the area filter: the areas of the current city.
 */
public class ClassifyMainAreaAdapter extends SingleChoiceAdapter<Area> {

    public ClassifyMainAreaAdapter(Context context, ArrayList<Area> list) {
        super(context, list);
    }

    @Override
    protected String getText(Area item) {
        // The area's name is the row text; getItem(position) gives the Area with its code.
        return item.getName();
    }
}
