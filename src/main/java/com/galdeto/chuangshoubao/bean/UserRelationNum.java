/*
 * Six String values are read by Gson from six JSON keys and handed back unchanged through the
 * constructor and accessors.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson bean of counts and amounts at three levels.
 */
public class UserRelationNum {
    /**
     * The keys are spelled FristNum, SenNum and ThristNum, with the Money keys spelled the same
     * way. Gson matches them exactly, so changing these spellings would stop the fields from being
     * filled.
     */
    @SerializedName("FristNum")
    String fristNum;
    @SerializedName("SenNum")
    String senNum;
    @SerializedName("ThristNum")
    String thristNum;
    /**
     * The Money values are Strings, so summing the three levels means parsing each one first;
     * joining them with + would concatenate text instead of adding.
     */
    @SerializedName("FristMoney")
    String fristMoney;
    @SerializedName("SenMoney")
    String senMoney;
    @SerializedName("ThristMoney")
    String thristMoney;

    /**
     * Arguments follow the field order, with the three counts before the three amounts.
     */
    public UserRelationNum(String fristNum, String senNum, String thristNum, String fristMoney, String senMoney, String thristMoney) {
        this.fristNum = fristNum;
        this.senNum = senNum;
        this.thristNum = thristNum;
        this.fristMoney = fristMoney;
        this.senMoney = senMoney;
        this.thristMoney = thristMoney;
    }

    public String getFristNum() {
        return fristNum;
    }

    public void setFristNum(String fristNum) {
        this.fristNum = fristNum;
    }

    public String getSenNum() {
        return senNum;
    }

    public void setSenNum(String senNum) {
        this.senNum = senNum;
    }

    public String getThristNum() {
        return thristNum;
    }

    public void setThristNum(String thristNum) {
        this.thristNum = thristNum;
    }

    public String getFristMoney() {
        return fristMoney;
    }

    public void setFristMoney(String fristMoney) {
        this.fristMoney = fristMoney;
    }

    public String getSenMoney() {
        return senMoney;
    }

    public void setSenMoney(String senMoney) {
        this.senMoney = senMoney;
    }

    public String getThristMoney() {
        return thristMoney;
    }

    public void setThristMoney(String thristMoney) {
        this.thristMoney = thristMoney;
    }
}
