/*
 * Gson bean for one area of a city: its id, area code, name and the nested ShangQuanList object
 * holding that area's business circles.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One area of a city with its business circles (ShangQuanList).
 */
public class Area {
    @SerializedName("Id")
    String id;
    @SerializedName("AreaCode")
    String areaCode;
    @SerializedName("Name")
    String name;
    /**
     * A nested object, not an array: Gson fills it from a JSON object under this key, and it stays
     * null when the key is absent.
     */
    @SerializedName("ShangQuanList")
    ShangQuanList shangQuanList;

    public Area(String id, String areaCode, String name, ShangQuanList shangQuanList) {
        this.id = id;
        this.areaCode = areaCode;
        this.name = name;
        this.shangQuanList = shangQuanList;
    }

    public String getId() {
        return id;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getName() {
        return name;
    }

    public ShangQuanList getShangQuanList() {
        return shangQuanList;
    }
}
