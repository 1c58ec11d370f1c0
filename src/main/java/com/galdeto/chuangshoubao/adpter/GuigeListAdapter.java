package com.galdeto.chuangshoubao.adpter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The product's specifications in the spec popup, one full name per row.
 */
public class GuigeListAdapter extends SingleChoiceAdapter<String> {

    public GuigeListAdapter(ArrayList<String> list, Context context) {
        // Takes the list before the context, the reverse of the other list adapters' constructors.
        super(context, list);
    }

    /**
     * Also redraws the rows: ProductDetailActivity selects a row without notifying the list.
     */
    @Override
    public void setSelectItem(int selectItem) {
        super.setSelectItem(selectItem);
        notifyDataSetChanged();
    }

    @Override
    protected String getText(String item) {
        // Each spec string is the row text as it is.
        return item;
    }
}
