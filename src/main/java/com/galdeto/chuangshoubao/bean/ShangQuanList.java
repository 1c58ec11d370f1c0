/*
 * Wraps the JSON array under the key ShangQuanList so that Gson turns each element into a
 * ShangQuan.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShangQuanList {
    @SerializedName("ShangQuanList")
    ArrayList<ShangQuan> shangQuanList;

    public ShangQuanList(ArrayList<ShangQuan> shangQuanList) {
        this.shangQuanList = shangQuanList;
    }

    /**
     * Returns the stored list itself, which is null when the key was absent.
     */
    public ArrayList<ShangQuan> getShangQuanList() {
        return shangQuanList;
    }

    public void setShangQuanList(ArrayList<ShangQuan> shangQuanList) {
        this.shangQuanList = shangQuanList;
    }
}
