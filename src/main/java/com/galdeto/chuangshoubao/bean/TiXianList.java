/*
 * Wraps the JSON array under TiXianList so that Gson builds a list of TiXianRecord items.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TiXianList {
    @SerializedName("TiXianList")
    ArrayList<TiXianRecord> tiXianList;

    public TiXianList(ArrayList<TiXianRecord> tiXianList) {
        this.tiXianList = tiXianList;
    }

    /**
     * Returns the list itself rather than a copy, and it is null when the key was missing.
     */
    public ArrayList<TiXianRecord> getTiXianList() {
        return tiXianList;
    }

    public void setTiXianList(ArrayList<TiXianRecord> tiXianList) {
        this.tiXianList = tiXianList;
    }
}
