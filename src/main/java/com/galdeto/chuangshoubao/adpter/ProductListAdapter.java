/*
 * Shows a product list, one Product per row, in the product_listview_item layout. onBindVHolder
 * loads the picture by URI and fixes its aspect ratio. It then fills in the name, price, rating
 * and label, plus a sales count whose number is tinted royal blue.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.Product;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ProductListAdapter extends BaseListAdapter<Product, ProductListAdapter.ViewHolder> {
    public ProductListAdapter(Context context, ArrayList<Product> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.product_listview_item;
    }

    @Override
    protected ViewHolder onCreateVHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVHolder(ViewHolder holder, Product data, int position) {
        // 已售120份
        SpannableStringBuilder builderSaleNum = new SpannableStringBuilder("已售" + data.getSaleNumber() + "份");
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources()
                .getColor(R.color.royalblue));
        // The span starts after the two-character prefix and covers exactly the sales number. For
        // "已售120份" it runs from 2 to 2 + 3 = 5, colouring only "120".
        builderSaleNum.setSpan(blueSpan, 2, data.getSaleNumber().length() + 2, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        //商品图片、名字、现价、评星、销售数量
        holder.product_pic.setImageURI(Uri.parse(data.getProductPic()));
        // The ratio is width over height, so an image 236 pixels wide is laid out 200 pixels high.
        holder.product_pic.setAspectRatio(1.18f);
        holder.productName.setText(data.getProductName());
        holder.xianJia.setText("￥" + data.getProductPrice());
        // The rating string is parsed as a float, so "4.5" sets a rating of 4.5.
        holder.ratingBar.setRating(Float.parseFloat(data.getZhishu()));
        // Passing the SpannableStringBuilder keeps the blue span, which a plain string would lose.
        holder.buyNum.setText(builderSaleNum);
        holder.productBiaoQian.setText(data.getProductLable());

    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.product_pic)
        SimpleDraweeView product_pic;
        @Bind(R.id.productName)
        TextView productName;
        @Bind(R.id.xianjia)
        TextView xianJia;
        @Bind(R.id.ratingBar)
        RatingBar ratingBar;
        @Bind(R.id.buyNum)
        TextView buyNum;
        @Bind(R.id.productbiaoQian)
        TextView productBiaoQian;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
