/*
 * Gson bean pairing an id with a name, read from the keys SqId and SName; either field stays null
 * if its key is missing.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class ShangQuan {
    @SerializedName("SqId")
    String sqId;
    @SerializedName("SName")
    String sName;

    public ShangQuan(String sqId, String sName) {
        this.sqId = sqId;
        this.sName = sName;
    }

    public String getSqId() {
        return sqId;
    }

    public void setSqId(String sqId) {
        this.sqId = sqId;
    }

    /**
     * The accessor names follow the field sName, which gives getsName and setsName.
     */
    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
