/*
 * Gson bean for one account log entry, mapping the server's capitalized JSON keys onto fields that
 * are read only through getters.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One account log entry of an AccountLoglist.
 */
public class AccountLog {
    @SerializedName("Memo")
    String memo;
    @SerializedName("UpdateDt")
    String updateDt;
    /**
     * Money is kept as the server's text, not a number, so any sum or comparison must parse it
     * first.
     */
    @SerializedName("Money")
    String money;
    @SerializedName("Type")
    String type;

    public AccountLog(String memo, String updateDt, String money, String type) {
        this.memo = memo;
        this.updateDt = updateDt;
        this.money = money;
        this.type = type;
    }

    public String getMemo() {
        return memo;
    }

    public String getUpdateDt() {
        return updateDt;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }
}
