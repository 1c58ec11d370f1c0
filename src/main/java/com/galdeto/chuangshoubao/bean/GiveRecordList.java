/*
 * Lets Gson fill a list of GiveRecord from a reply. The field and accessor names follow the JSON
 * key rather than the class name, so getTaoCanOrderDanPinList returns the parsed items, or null if
 * the key is absent.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "TaoCanOrderDanPinList" key holds the package items given to the user.
 */
public class GiveRecordList {
	@SerializedName("TaoCanOrderDanPinList")
	ArrayList<GiveRecord> taoCanOrderDanPinList;

	public GiveRecordList(ArrayList<GiveRecord> taoCanOrderDanPinList) {
		super();
		this.taoCanOrderDanPinList = taoCanOrderDanPinList;
	}

	public ArrayList<GiveRecord> getTaoCanOrderDanPinList() {
		return taoCanOrderDanPinList;
	}

	public void setTaoCanOrderDanPinList(
			ArrayList<GiveRecord> taoCanOrderDanPinList) {
		this.taoCanOrderDanPinList = taoCanOrderDanPinList;
	}
}
