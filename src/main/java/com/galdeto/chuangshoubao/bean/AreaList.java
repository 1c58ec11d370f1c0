package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "AreaList" key holds the array of areas.
 */
public class AreaList {
    /**
     * Null when the reply lacks the "AreaList" key; check before use.
     */
    @SerializedName("AreaList")
    ArrayList<Area> areaList;

    public AreaList(ArrayList<Area> areaList) {
        this.areaList = areaList;
    }

    public ArrayList<Area> getAreaList() {
        return areaList;
    }
}
