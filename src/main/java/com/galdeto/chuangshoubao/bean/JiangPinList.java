/*
 * Wraps the "JiangPinList" array so Gson can turn it into JiangPin objects. The getter returns the
 * stored list itself, not a copy.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JiangPinList {
	@SerializedName("JiangPinList")
	ArrayList<JiangPin> JiangPinList;

	public JiangPinList(ArrayList<JiangPin> jiangPinList) {
		super();
		JiangPinList = jiangPinList;
	}

	public ArrayList<JiangPin> getJiangPinList() {
		return JiangPinList;
	}

	public void setJiangPinList(ArrayList<JiangPin> jiangPinList) {
		JiangPinList = jiangPinList;
	}

}
