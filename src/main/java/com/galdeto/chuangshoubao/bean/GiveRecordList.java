package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The JSON key "TaoCanOrderDanPinList" is decoded into GiveRecord items; the Java class name
 * differs from the key.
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
