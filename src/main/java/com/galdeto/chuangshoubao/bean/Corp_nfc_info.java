/*
 * Maps the "Corp_nfc_info" key to a list of ShopDetail, so Gson expects a JSON array there. If the
 * key is absent, getShopDetail() returns null.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Corp_nfc_info {
	@SerializedName("Corp_nfc_info")
	ArrayList<ShopDetail> shopDetail;

	public Corp_nfc_info(ArrayList<ShopDetail> shopDetail) {
		super();
		this.shopDetail = shopDetail;
	}

	public ArrayList<ShopDetail> getShopDetail() {
		return shopDetail;
	}

	public void setShopDetail(ArrayList<ShopDetail> shopDetail) {
		this.shopDetail = shopDetail;
	}
}
