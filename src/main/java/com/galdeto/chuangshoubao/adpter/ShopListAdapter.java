/*
 * Renders shop rows for a BaseListAdapter. It names the shop_item layout and wraps each row view
 * in a ViewHolder whose @Bind ids match the generated binder. On each bind it writes one Shop's
 * picture, name, address, distance, sale count, cash-back total and rating into that holder. The
 * data list and the context reach it through the base-class constructor.
 */
package com.galdeto.chuangshoubao.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.Shop;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ShopListAdapter extends BaseListAdapter<Shop, ShopListAdapter.ViewHolder> {


    public ShopListAdapter(Context context, ArrayList<Shop> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.shop_item;
    }

    @Override
    protected ViewHolder onCreateVHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVHolder(ViewHolder holder, Shop data, int position) {
        SpannableStringBuilder builderSaleNum = new SpannableStringBuilder("已有" + data.getSaleNum() + "人消费过");
        SpannableStringBuilder builderFanXian = new SpannableStringBuilder("共返现" + data.getFanXian() + "元");
        // The colors are read from resources on every bind, so each row gets its own span objects.
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.royalblue));
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.my_orange));
        // The span starts at 2 to skip the two-character prefix "已有" and colors only the number.
        // For a sale count of "15" it covers indices 2 to 4. A null count prints as "null" in the
        // text, but length() throws.
        builderSaleNum.setSpan(blueSpan, 2, data.getSaleNum().length() + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This is the same pattern with the three-character prefix "共返现". A cash-back of "8.5"
        // colors indices 3 to 6.
        builderFanXian.setSpan(orangeSpan, 3, data.getFanXian().length() + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        holder.shopPic.setImageURI(Uri.parse(data.getShopPic()));
        // The height follows the width at a 1.33 ratio, the same as the product grid.
        holder.shopPic.setAspectRatio(1.33f);
        holder.shopName.setText(data.getShopName());
        holder.address.setText(data.getAddress());
        // The distance string gets " km" appended with no number formatting, so a null distance
        // shows "null km".
        holder.distance.setText(data.getDistance() + " km");
        holder.saleNum.setText(builderSaleNum);
        holder.fanXian.setText(builderFanXian);
        // An empty value shows no rating, so a recycled row does not keep the rating from its
        // last shop. A non-numeric value still throws.
        if (!TextUtils.isEmpty(data.getChuangshouNum()))
            holder.ratingBar.setRating(Float.parseFloat(data.getChuangshouNum()));
        else
            holder.ratingBar.setRating(0);
    }


    /**
     * Holds the row's seven views. The buyNum view shows the sale text, and the buyMoney view
     * shows the address.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.shop_pic)
        SimpleDraweeView shopPic;
        @Bind(R.id.shopName)
        TextView shopName;
        @Bind(R.id.buyNum)
        TextView saleNum;
        @Bind(R.id.buyMoney)
        TextView address;
        @Bind(R.id.distance)
        TextView distance;
        @Bind(R.id.ratingBar)
        RatingBar ratingBar;
        @Bind(R.id.fanXian)
        TextView fanXian;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
