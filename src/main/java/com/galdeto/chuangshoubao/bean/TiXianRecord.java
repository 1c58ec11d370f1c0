/*
 * Gson bean for one TiXian record with ten String fields. Values such as Money and CreateDt are
 * kept as raw text, so any number or date handling is left to the caller.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class TiXianRecord {
    @SerializedName("TiXianOrderId")
    String tiXianOrderId;
    @SerializedName("Money")
    String money;
    @SerializedName("BankName")
    String bankName;
    /**
     * The JSON key CardNum is stored in endNun and XingMing in name, so the accessors use the Java
     * names getEndNun and getName rather than the keys.
     */
    @SerializedName("CardNum")
    String endNun;
    @SerializedName("XingMing")
    String name;
    /**
     * AlipayNum, WeixinNum and the bank fields are separate keys; any key the response omits
     * leaves its field null, and this class does not check that any of them is set.
     */
    @SerializedName("AlipayNum")
    String alipayNum;
    @SerializedName("WeixinNum")
    String weixinNum;
    /**
     * IsFlag and Status are both kept as the raw Strings sent and are not interpreted here.
     */
    @SerializedName("IsFlag")
    String isFlag;
    @SerializedName("Status")
    String status;
    @SerializedName("CreateDt")
    String createDt;

    /**
     * Ten String arguments are stored in field order, so the compiler cannot catch swapped
     * neighbours such as isFlag and status.
     */
    public TiXianRecord(String tiXianOrderId, String money, String bankName, String endNun, String name, String alipayNum, String weixinNum, String isFlag, String status, String createDt) {
        this.tiXianOrderId = tiXianOrderId;
        this.money = money;
        this.bankName = bankName;
        this.endNun = endNun;
        this.name = name;
        this.alipayNum = alipayNum;
        this.weixinNum = weixinNum;
        this.isFlag = isFlag;
        this.status = status;
        this.createDt = createDt;
    }

    public String getTiXianOrderId() {
        return tiXianOrderId;
    }

    public void setTiXianOrderId(String tiXianOrderId) {
        this.tiXianOrderId = tiXianOrderId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getEndNun() {
        return endNun;
    }

    public void setEndNun(String endNun) {
        this.endNun = endNun;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlipayNum() {
        return alipayNum;
    }

    public void setAlipayNum(String alipayNum) {
        this.alipayNum = alipayNum;
    }

    public String getWeixinNum() {
        return weixinNum;
    }

    public void setWeixinNum(String weixinNum) {
        this.weixinNum = weixinNum;
    }

    public String getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }
}
