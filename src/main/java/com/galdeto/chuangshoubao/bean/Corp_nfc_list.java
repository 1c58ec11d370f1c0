package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "Corp_nfc_list" key holds the array of shops.
 */
public class Corp_nfc_list {
    /**
     * Null when the "Corp_nfc_list" key is missing from the reply.
     */
    @SerializedName("Corp_nfc_list")
    ArrayList<Shop> list;

    public Corp_nfc_list(ArrayList<Shop> list) {
        this.list = list;
    }

    public ArrayList<Shop> getList() {
        return list;
    }
}
