/*
 * Supplies product rows for an Android list or grid. Each row is inflated from the product_item
 * layout, and its five child views are cached in a ViewHolder stored as the row's tag. getView
 * then refills those views from the product at the requested position. The adapter keeps a
 * reference to the list it was given, so getCount, getItem and getView all read whatever that list
 * holds at call time.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.Product;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ProductPicGridViewAdapter extends BaseAdapter {

    /**
     * Backing list for getCount, getItem and getView. It is kept by reference, not copied, and a
     * null list makes getCount throw.
     */
    ArrayList<Product> productList;
    Context context;

    public ProductPicGridViewAdapter(ArrayList<Product> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the product, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder as the tag, so findViewById runs only once for
        // each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_item, null);
            holder = new ViewHolder();
            holder.productPic = (SimpleDraweeView) convertView.findViewById(R.id.productPic);
            holder.biaoqianAndName = (TextView) convertView.findViewById(R.id.biaoqianAndName);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.commentNum = (TextView) convertView.findViewById(R.id.commentNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置标签和名称
        SpannableStringBuilder builderBiaoQian = new SpannableStringBuilder("【" + productList.get(position).getProductLable() + "】" + productList.get(position).getProductName());
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
        // The span runs from 0 to the label length plus 2 so it covers both brackets. For example,
        // label "新品" (length 2) colors indices 0 to 4, "【新品】", and leaves the name in the default
        // color. A null label prints as "null" in the text, but length() throws.
        builderBiaoQian.setSpan(blackSpan, 0, productList.get(position).getProductLable().length() + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置其它
        holder.productPic.setImageURI(Uri.parse(productList.get(position).getProductPic()));
        // The height follows the width at a 1.33 ratio, so a 400 px wide image is about 300 px
        // tall.
        holder.productPic.setAspectRatio(1.33f);
        holder.biaoqianAndName.setText(builderBiaoQian);
        holder.price.setText("￥" + productList.get(position).getProductPrice());
        // parseFloat throws on an empty or non-numeric zhishu.
        holder.ratingBar.setRating(Float.parseFloat(productList.get(position).getZhishu()));
        holder.commentNum.setText("评价:"+productList.get(position).getSaleNumber());

        return convertView;
    }


    /**
     * Caches one row's child views so each getView call only reads the tag instead of searching
     * the layout.
     */
    class ViewHolder {
        private SimpleDraweeView productPic;
        private TextView biaoqianAndName;
        private RatingBar ratingBar;
        private TextView price;
        private TextView commentNum;
    }
}
