/*
 * Reads the array under "GoodsInfoGuiGe_nfc_details" into Guige entries; the class, field and key
 * all share that name. The constructor and setter store the given list by reference, so later
 * edits to that list show through the getter.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoodsInfoGuiGe_nfc_details {
	@SerializedName("GoodsInfoGuiGe_nfc_details")
	ArrayList<Guige> GoodsInfoGuiGe_nfc_details;

	public GoodsInfoGuiGe_nfc_details(
			ArrayList<Guige> goodsInfoGuiGe_nfc_details) {
		super();
		GoodsInfoGuiGe_nfc_details = goodsInfoGuiGe_nfc_details;
	}

	public ArrayList<Guige> getGoodsInfoGuiGe_nfc_details() {
		return GoodsInfoGuiGe_nfc_details;
	}

	public void setGoodsInfoGuiGe_nfc_details(
			ArrayList<Guige> goodsInfoGuiGe_nfc_details) {
		GoodsInfoGuiGe_nfc_details = goodsInfoGuiGe_nfc_details;
	}

}
