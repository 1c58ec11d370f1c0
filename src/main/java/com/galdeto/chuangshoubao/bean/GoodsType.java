package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A goods type node. Its second level is a nested GoodsTypelist, so the types form a tree of any
 * depth.
 */
public class GoodsType {
	@SerializedName("GoodsTypeId")
	String goodTypeId;
	@SerializedName("GoodsTypeName")
	String getGoodTypeName;
	/**
	 * May be null when the JSON has no "GoodsSecondList" key, which marks a leaf.
	 */
	@SerializedName("GoodsSecondList")
	GoodsTypelist goodsSecondList;

	public GoodsType(String goodTypeId, String getGoodTypeName,
			GoodsTypelist goodsSecondList) {
		super();
		this.goodTypeId = goodTypeId;
		this.getGoodTypeName = getGoodTypeName;
		this.goodsSecondList = goodsSecondList;
	}

	public String getGoodTypeId() {
		return goodTypeId;
	}

	public void setGoodTypeId(String goodTypeId) {
		this.goodTypeId = goodTypeId;
	}

	public String getGoodTypeName() {
		return getGoodTypeName;
	}

	public void setGoodTypeName(String getGoodTypeName) {
		this.getGoodTypeName = getGoodTypeName;
	}

	public GoodsTypelist getGoodsSecondList() {
		return goodsSecondList;
	}

	public void setGoodsSecondList(GoodsTypelist goodsSecondList) {
		this.goodsSecondList = goodsSecondList;
	}

	

}
