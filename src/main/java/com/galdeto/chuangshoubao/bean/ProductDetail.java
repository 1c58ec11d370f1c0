/*
 * Holds one product record that Gson reads from JSON. Every value, including SaleNumber and
 * MinPrice, is kept as a String exactly as sent, so any arithmetic needs the caller to parse it
 * first. Each @SerializedName string is the JSON key Gson matches, case-sensitively, and a key
 * absent from the JSON leaves its field null. The constructor and the get/set pairs only copy
 * values in and out, with no checks or conversion.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Java field names need not follow the JSON keys, because only the annotation strings decide which
 * key feeds which field; renaming a field is harmless, while editing an annotation changes what is
 * read.
 */
public class ProductDetail {
    @SerializedName("Gid")
    String gId;
    @SerializedName("GName")
    String productName;
    @SerializedName("BiaoQian")
    String biaoQian;
    @SerializedName("SaleNumber")
    String saleNumber;
    /**
     * The key is spelled Discription, and a response with any other spelling leaves this field
     * null.
     */
    @SerializedName("Discription")
    String discription;
    @SerializedName("PeiSongType")
    String peiSongType;
    @SerializedName("YunFei")
    String yunFei;
    @SerializedName("MinPrice")
    String minPrice;
    @SerializedName("Chuangshou")
    String chuangshou;
    @SerializedName("CorpUid")
    String corpUid;
    @SerializedName("CoName")
    String coName;
    /**
     * The five picture fields are independent slots with the keys PicBiaoT1 to PicBiaoT5, and
     * their Java names start with a capital, unlike the other fields.
     */
    @SerializedName("PicBiaoT1")
    String PicBiaoT1;
    @SerializedName("PicBiaoT2")
    String PicBiaoT2;
    @SerializedName("PicBiaoT3")
    String PicBiaoT3;
    @SerializedName("PicBiaoT4")
    String PicBiaoT4;
    @SerializedName("PicBiaoT5")
    String PicBiaoT5;

    /**
     * All sixteen arguments are Strings stored in field-declaration order, so two swapped
     * neighbours still compile and land in the wrong fields.
     */
    public ProductDetail(String gId, String productName, String biaoQian, String saleNumber, String discription, String peiSongType, String yunFei, String minPrice, String chuangshou, String corpUid, String coName, String PicBiaoT1, String PicBiaoT2, String PicBiaoT3, String PicBiaoT4, String PicBiaoT5) {
        this.gId = gId;
        this.productName = productName;
        this.biaoQian = biaoQian;
        this.saleNumber = saleNumber;
        this.discription = discription;
        this.peiSongType = peiSongType;
        this.yunFei = yunFei;
        this.minPrice = minPrice;
        this.chuangshou = chuangshou;
        this.corpUid = corpUid;
        this.coName = coName;
        this.PicBiaoT1 = PicBiaoT1;
        this.PicBiaoT2 = PicBiaoT2;
        this.PicBiaoT3 = PicBiaoT3;
        this.PicBiaoT4 = PicBiaoT4;
        this.PicBiaoT5 = PicBiaoT5;
    }

    /**
     * The getter name keeps the lowercase g of the field gId, giving getgId rather than getGId.
     */
    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBiaoQian() {
        return biaoQian;
    }

    public void setBiaoQian(String biaoQian) {
        this.biaoQian = biaoQian;
    }

    public String getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(String saleNumber) {
        this.saleNumber = saleNumber;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getPeiSongType() {
        return peiSongType;
    }

    public void setPeiSongType(String peiSongType) {
        this.peiSongType = peiSongType;
    }

    public String getYunFei() {
        return yunFei;
    }

    public void setYunFei(String yunFei) {
        this.yunFei = yunFei;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getChuangshou() {
        return chuangshou;
    }

    public void setChuangshou(String chuangshou) {
        this.chuangshou = chuangshou;
    }

    public String getCorpUid() {
        return corpUid;
    }

    public void setCorpUid(String corpUid) {
        this.corpUid = corpUid;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getPicBiaoT1() {
        return PicBiaoT1;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the
     * unqualified assignment writes the field PicBiaoT1.
     */
    public void setPicBiaoT1(String picBiaoT1) {
        PicBiaoT1 = picBiaoT1;
    }

    public String getPicBiaoT2() {
        return PicBiaoT2;
    }

    public void setPicBiaoT2(String picBiaoT2) {
        PicBiaoT2 = picBiaoT2;
    }

    public String getPicBiaoT3() {
        return PicBiaoT3;
    }

    public void setPicBiaoT3(String picBiaoT3) {
        PicBiaoT3 = picBiaoT3;
    }

    public String getPicBiaoT4() {
        return PicBiaoT4;
    }

    public void setPicBiaoT4(String picBiaoT4) {
        PicBiaoT4 = picBiaoT4;
    }

    public String getPicBiaoT5() {
        return PicBiaoT5;
    }

    public void setPicBiaoT5(String picBiaoT5) {
        PicBiaoT5 = picBiaoT5;
    }
}
