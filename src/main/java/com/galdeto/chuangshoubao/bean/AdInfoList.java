/*
 * Lets Gson parse the object holding the ad array into AdInfo entries. getadList and setadList
 * pass the same list reference without copying, so changes made through either one are shared.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper for the "AdInfoList" array.
 */
public class AdInfoList {
	@SerializedName("AdInfoList")
	ArrayList<AdInfo> adList;

	public AdInfoList(ArrayList<AdInfo> adList) {
		super();
		this.adList = adList;
	}

	public ArrayList<AdInfo> getadList() {
		return adList;
	}

	public void setadList(ArrayList<AdInfo> adList) {
		this.adList = adList;
	}

}
