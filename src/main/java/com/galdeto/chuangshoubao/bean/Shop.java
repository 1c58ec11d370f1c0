/*
 * Gson maps the listed JSON keys onto String fields, some under different Java names, such as Coid
 * into coid, CorpUid into cropUId and XiaoFei into Consume. Callers use the accessor names, while
 * the server's keys stay as annotated.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for one shop in a list.
 */
public class Shop {
    @SerializedName("CoName")
    String shopName;
    @SerializedName("Pic")
    String shopPic;
    /**
     * ChuangshouNum and Consume start with a capital letter, and the constructor and setters
     * assign them unqualified; this works because their parameters are lowercase.
     */
    @SerializedName("Chuangshou")
    String ChuangshouNum;
    @SerializedName("XiaoFei")
    String Consume;
    @SerializedName("SaleNum")
    String saleNum;
    /**
     * Distance arrives as a String, so sorting or arithmetic needs the caller to parse it first,
     * and a missing key leaves it null.
     */
    @SerializedName("Distance")
    String distance;
    @SerializedName("Coid")
    String coid;
    @SerializedName("CorpUid")
    String cropUId;
    @SerializedName("Address")
    String address;
    @SerializedName("FanXian")
    String fanXian;

    /**
     * All ten arguments are Strings taken in field order, so the compiler cannot catch two swapped
     * arguments such as saleNum and distance.
     */
    public Shop(String shopName, String shopPic, String chuangshouNum, String consume, String saleNum, String distance, String coId, String cropUId, String address, String fanXian) {
        this.shopName = shopName;
        this.shopPic = shopPic;
        ChuangshouNum = chuangshouNum;
        Consume = consume;
        this.saleNum = saleNum;
        this.distance = distance;
        coid = coId;
        this.cropUId = cropUId;
        this.address = address;
        this.fanXian = fanXian;
    }

    public String getFanXian() {
        return fanXian;
    }

    public void setFanXian(String fanXian) {
        this.fanXian = fanXian;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The accessor names follow the Java field cropUId, while the JSON key it is read from is
     * CorpUid.
     */
    public String getCropUId() {
        return cropUId;
    }

    public void setCropUId(String cropUId) {
        this.cropUId = cropUId;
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

    public String getShopPic() {
        return shopPic;
    }

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

    public String getChuangshouNum() {
        return ChuangshouNum;
    }

    public void setChuangshouNum(String chuangshouNum) {
        ChuangshouNum = chuangshouNum;
    }

    public String getConsume() {
        return Consume;
    }

    public void setConsume(String consume) {
        Consume = consume;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
