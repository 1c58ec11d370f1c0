package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeto.chuangshoubao.R;

import java.util.ArrayList;

/**
 * Shared shape of the filter and spec lists: one line of text per entry, the selected row on a
 * white background and the others on grey. The list may be null (a failed load), which shows no
 * rows. Nothing is selected until setSelectItem is called.
 */
abstract class SingleChoiceAdapter<T> extends BaseAdapter {
    private static final int SELECTED_COLOR = Color.parseColor("#FFFFFF");
    private static final int NORMAL_COLOR = Color.parseColor("#F2F2F2");

    protected Context context;
    protected ArrayList<T> list;
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem.
     */
    private int selectItem = -1;

    SingleChoiceAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }

    /** The text shown for one entry. */
    protected abstract String getText(T item);

    /**
     * Does not redraw; call notifyDataSetChanged afterwards to show the new selection.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.classify_text);
        text.setText(getText(list.get(position)));
        // Both colours are set on every call because a reused row keeps the colour of its last
        // position.
        convertView.setBackgroundColor(position == selectItem ? SELECTED_COLOR : NORMAL_COLOR);
        return convertView;
    }
}
