/*
 * Describes one goods type by id and name, plus a nested GoodsTypelist under "GoodsSecondList".
 * That list in turn holds more GoodsType entries, so Gson can parse a tree of any depth.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class GoodsType {
	@SerializedName("GoodsTypeId")
	String goodTypeId;
	@SerializedName("GoodsTypeName")
	String goodTypeName;
	/**
	 * Because the field's type is the wrapper class, this key must hold an object such as
	 * {"GoodsTypelist":[...]}, not a bare array.
	 */
	@SerializedName("GoodsSecondList")
	GoodsTypelist goodsSecondList;

	public GoodsType(String goodTypeId, String goodTypeName,
			GoodsTypelist goodsSecondList) {
		super();
		this.goodTypeId = goodTypeId;
		this.goodTypeName = goodTypeName;
		this.goodsSecondList = goodsSecondList;
	}

	public String getGoodTypeId() {
		return goodTypeId;
	}

	public void setGoodTypeId(String goodTypeId) {
		this.goodTypeId = goodTypeId;
	}

	public String getGoodTypeName() {
		return goodTypeName;
	}

	public void setGoodTypeName(String goodTypeName) {
		this.goodTypeName = goodTypeName;
	}

	public GoodsTypelist getGoodsSecondList() {
		return goodsSecondList;
	}

	public void setGoodsSecondList(GoodsTypelist goodsSecondList) {
		this.goodsSecondList = goodsSecondList;
	}

	

}
