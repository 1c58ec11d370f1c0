/*
 * Parses the "CorpOrderList" array as Order99 items, taking OrderId, BiaoTi, Price, IsFlag and
 * CreateDt. Any key an entry lacks leaves the matching Order99 field null.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CorpOrderList99 {
	@SerializedName("CorpOrderList")
	ArrayList<Order99> CorpOrderList99;

	public CorpOrderList99(ArrayList<Order99> corpOrderList99) {
		super();
		CorpOrderList99 = corpOrderList99;
	}

	public ArrayList<Order99> getCorpOrderList99() {
		return CorpOrderList99;
	}

	public void setCorpOrderList99(ArrayList<Order99> corpOrderList99) {
		CorpOrderList99 = corpOrderList99;
	}

}
