/*
 * Reads the "Goods_nfc_list" array into Product entries, each filled from keys such as GId and
 * GName. The list is stored and returned by reference.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Goods_nfc_list {
	@SerializedName("Goods_nfc_list")
	ArrayList<Product> Goods_nfc_list;

	public Goods_nfc_list(ArrayList<Product> goods_nfc_list) {
		super();
		Goods_nfc_list = goods_nfc_list;
	}

	public ArrayList<Product> getGoods_nfc_list() {
		return Goods_nfc_list;
	}

	public void setGoods_nfc_list(ArrayList<Product> goods_nfc_list) {
		Goods_nfc_list = goods_nfc_list;
	}

}
