/*
 * Reads the "CorpOrderList" array into Order elements. CorpOrderList99 reads the same key into
 * Order99, so which element fields get filled depends on the wrapper class passed to Gson.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CorpOrderList {
		@SerializedName("CorpOrderList")
	ArrayList<Order> CorpOrderList;

	public CorpOrderList(ArrayList<Order> corpOrderList) {
		super();
		CorpOrderList = corpOrderList;
	}

	public ArrayList<Order> getCorpOrderList() {
		return CorpOrderList;
	}

	public void setCorpOrderList(ArrayList<Order> corpOrderList) {
		CorpOrderList = corpOrderList;
	}
}
