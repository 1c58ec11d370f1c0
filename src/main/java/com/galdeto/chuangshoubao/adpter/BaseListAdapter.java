package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * A list adapter over an ArrayList that the caller keeps and changes (then calls
 * notifyDataSetChanged). Subclasses give the row layout, make the holder for a row view and fill
 * it; rows are reused through the holder kept in the view's tag. A null list shows no rows.
 */
public abstract class BaseListAdapter<T, VH extends BaseListAdapter.ViewHolder> extends BaseAdapter {
    protected Context context;
    protected ArrayList<T> datas;

    public BaseListAdapter(Context context, ArrayList<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    protected abstract int getItemLayoutResId();

    protected abstract VH onCreateVHolder(View view);

    protected abstract void onBindVHolder(VH holder, T data, int position);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            // attachToRoot must stay false: the list adds the row itself, and AdapterView rejects
            // addView.
            convertView = LayoutInflater.from(context).inflate(getItemLayoutResId(), parent, false);
            holder = onCreateVHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row always comes from this adapter, so its tag is the holder set above.
            holder = (VH) convertView.getTag();
        }
        // Binding runs for new and reused rows alike, so every row field must be set each time.
        onBindVHolder(holder, datas.get(position), position);
        return convertView;
    }

    /**
     * Holds a row's views; its @Bind fields are filled from the row view by the subclass's
     * generated binder.
     */
    public static class ViewHolder {
        public ViewHolder(View itemView) {
            // Runs inside the subclass's super() call; a @Bind field given an initializer in the
            // subclass is reset after binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
