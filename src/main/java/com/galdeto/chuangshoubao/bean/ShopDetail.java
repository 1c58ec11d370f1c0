/*
 * Gson bean for one shop's detail, filled from eleven JSON keys into String fields. It reads the
 * same keys as Shop for Coid, CoName, Pic, Chuangshou, XiaoFei and SaleNum but maps some of them
 * to different Java names, such as Pic into urlPic.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class ShopDetail {
    @SerializedName("Coid")
    String coid;
    @SerializedName("CoName")
    String shopName;
    @SerializedName("Pic")
    String urlPic;
    /**
     * Gson matches this key exactly as written, lowercase and with one s, so a response sending
     * Address would leave this field null.
     */
    @SerializedName("addres")
    String address;
    @SerializedName("Phone")
    String phone;
    @SerializedName("Chuangshou")
    String chuangshou;
    @SerializedName("XiaoFei")
    String xiaoFei;
    @SerializedName("SaleNum")
    String saleNum;
    /**
     * This key has a capital C, DisCription, unlike ProductDetail's Discription, and because
     * Gson's match is case-sensitive the two beans read different keys.
     */
    @SerializedName("DisCription")
    String discrip;
    @SerializedName("BiaoQian")
    String biaoQian;
    /**
     * IsFlag is kept as the raw String sent; this class does not interpret it, so its meaning is
     * decided by whatever code reads getIsFlag.
     */
    @SerializedName("IsFlag")
    String isFlag;

    /**
     * Arguments map one to one onto the fields in declaration order with no defaults, so any
     * argument passed as null stays null.
     */
    public ShopDetail(String coid, String shopName, String urlPic, String address, String phone, String chuangshou, String xiaoFei, String saleNum, String discrip, String biaoQian, String isFlag) {
        this.coid = coid;
        this.shopName = shopName;
        this.urlPic = urlPic;
        this.address = address;
        this.phone = phone;
        this.chuangshou = chuangshou;
        this.xiaoFei = xiaoFei;
        this.saleNum = saleNum;
        this.discrip = discrip;
        this.biaoQian = biaoQian;
        this.isFlag = isFlag;
    }

    public String getCoid() {
        return coid;
    }

    public void setCoid(String coid) {
        this.coid = coid;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUrlPic() {
        return urlPic;
    }

    public void setUrlPic(String urlPic) {
        this.urlPic = urlPic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getChuangshou() {
        return chuangshou;
    }

    public void setChuangshou(String chuangshou) {
        this.chuangshou = chuangshou;
    }

    public String getXiaoFei() {
        return xiaoFei;
    }

    public void setXiaoFei(String xiaoFei) {
        this.xiaoFei = xiaoFei;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getDiscrip() {
        return discrip;
    }

    public void setDiscrip(String discrip) {
        this.discrip = discrip;
    }

    public String getBiaoQian() {
        return biaoQian;
    }

    public void setBiaoQian(String biaoQian) {
        this.biaoQian = biaoQian;
    }

    public String getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }
}
