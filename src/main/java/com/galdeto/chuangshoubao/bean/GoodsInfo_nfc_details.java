/*
 * Reads the array under "GoodsInfo_nfc_details" into ProductDetail entries, unlike Goods_nfc_list,
 * which reads Product entries. An empty JSON array gives an empty list, and a missing key gives
 * null.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoodsInfo_nfc_details {
	@SerializedName("GoodsInfo_nfc_details")
	ArrayList<ProductDetail> GoodsInfo_nfc_details;

	public GoodsInfo_nfc_details(
			ArrayList<ProductDetail> goodsInfo_nfc_details) {
		super();
		GoodsInfo_nfc_details = goodsInfo_nfc_details;
	}

	public ArrayList<ProductDetail> getGoodsInfo_nfc_details() {
		return GoodsInfo_nfc_details;
	}

	public void setGoodsInfo_nfc_details(
			ArrayList<ProductDetail> goodsInfo_nfc_details) {
		GoodsInfo_nfc_details = goodsInfo_nfc_details;
	}
}
