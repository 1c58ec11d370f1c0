/*
 * Holds one list filled by Gson and hands it back by reference, with no copying or null checks.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "TaoCanOrderDanPinList" array is deserialized into MyOrderDetail items.
 */
public class TaoCanOrderDanPinList {
    @SerializedName("TaoCanOrderDanPinList")
    ArrayList<MyOrderDetail> taoCanOrderDanPinList;

    public TaoCanOrderDanPinList(ArrayList<MyOrderDetail> taoCanOrderDanPinList) {
        this.taoCanOrderDanPinList = taoCanOrderDanPinList;
    }

    /**
     * Returns the stored list object itself, which is null when the response lacked the key, so
     * callers check before iterating.
     */
    public ArrayList<MyOrderDetail> getTaoCanOrderDanPinList() {
        return taoCanOrderDanPinList;
    }

    public void setTaoCanOrderDanPinList(ArrayList<MyOrderDetail> taoCanOrderDanPinList) {
        this.taoCanOrderDanPinList = taoCanOrderDanPinList;
    }
}
