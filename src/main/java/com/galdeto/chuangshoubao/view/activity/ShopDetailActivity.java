/*
 * Shows one shop's details. initView reads the coId and cropUid extras, starts an asynchronous
 * post of them with the stored Uid, then wires the three buttons; the reply's first ShopDetail
 * fills the views and is kept in shopDetail, which the pay button needs before it does anything.
 * The detail link opens WebViewActivity on a page address built from coId.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.Corp_nfc_info;
import com.galdeto.chuangshoubao.bean.ShopDetail;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

/**
 * 商家详情: one shop (extras coId, cropUid); 详情 opens the shop's web page, 买单 the pay screen.
 */
public class ShopDetailActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.shopPic)
    SimpleDraweeView shopPic;
    @Bind(R.id.shopName)
    TextView T_shopName;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.xiaoFei)
    TextView T_xiaoFei;
    @Bind(R.id.saleNum)
    TextView T_saleNum;
    @Bind(R.id.address)
    TextView T_address;
    @Bind(R.id.phone)
    TextView T_phone;
    @Bind(R.id.discription)
    TextView T_discription;
    @Bind(R.id.shopDetail)
    TextView T_shopDetail;
    @Bind(R.id.pay)
    TextView pay;

    /**
     * Shop ids from the launching intent; both are sent with the request and coId also ends the
     * detail page address.
     */
    private String coId;
    private String cropUid;
    /**
     * Stays null until a reply with at least one shop arrives, and stays null after a failed or
     * empty reply.
     */
    private ShopDetail shopDetail;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras are read before getShopDetail runs, because the request parameters are built
        // from these fields.
        coId = getIntent().getStringExtra("coId");
        cropUid = getIntent().getStringExtra("cropUid");
        getShopDetail();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        T_shopDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The address is the url_shopDetailPage string followed directly by coId, with no
                // separator added: for coId "12" it ends in "12". WebViewActivity gets it under
                // the key "shopDetail".
                intent.putExtra("shopDetail", getString(R.string.url_shopDetailPage) + coId);
                startActivity(intent);
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the reply has arrived, or after a failed or empty reply, does
                // nothing, since only onResponse sets shopDetail.
                if (shopDetail != null) {
                    Intent intent = new Intent(context, ShopPayActivity.class);
                    intent.putExtra("shopName", shopDetail.getShopName());
                    startActivity(intent);
                }
            }
        });
    }

    private void getShopDetail() {
        // Posts the stored Uid with CoId and CorpUid to url_getShopDetail; the result comes back
        // in the callback below.
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getShopDetail), new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("Uid", AppUtils.getUidByShare(context)),
                new OkHttpClientManager.Param("CoId", coId),
                new OkHttpClientManager.Param("CorpUid", cropUid)
        }, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is only printed: the views keep their layout contents and pay
                // stays inert.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                Corp_nfc_info corp_nfc_info = JsonUtil.fromJson(response, new TypeToken<Corp_nfc_info>() {
                });
                // Only the first shop in the reply is used; a null parse result or an empty list
                // leaves the screen unfilled.
                if (corp_nfc_info != null && corp_nfc_info.getShopDetail().size() != 0) {
                    shopDetail = corp_nfc_info.getShopDetail().get(0);
                    shopPic.setImageURI(Uri.parse(shopDetail.getUrlPic()));
                    T_shopName.setText(shopDetail.getShopName());
                    // The rating is set only when Chuangshou is non-empty; "4.5" becomes 4.5
                    // stars, and an empty value keeps the layout's default.
                    if (!TextUtils.isEmpty(shopDetail.getChuangshou()))
                        ratingBar.setRating(Float.parseFloat(shopDetail.getChuangshou()));
                    // Values are shown after fixed labels: xiaoFei "35" shows as "人均消费: ￥35", and
                    // saleNum 12 as "已有12人消费过".
                    T_xiaoFei.setText("人均消费: ￥" + shopDetail.getXiaoFei());
                    T_saleNum.setText("已有" + shopDetail.getSaleNum() + "人消费过");
                    T_address.setText("地址: " + shopDetail.getAddress());
                    T_phone.setText("电话: " + shopDetail.getPhone());
                    T_discription.setText(shopDetail.getDiscrip());
                }
            }
        });
    }
}
