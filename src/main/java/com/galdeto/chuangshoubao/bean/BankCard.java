/*
 * Gson bean for one bound bank card, read-only after construction; the server's JSON keys differ
 * from the field names, so the SerializedName annotations, not the names, decide the mapping.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One bound bank card. "XingMing" is the card holder's name.
 */
public class BankCard {
    @SerializedName("BankCardId")
    String bankCardId;
    @SerializedName("BankName")
    String bankName;
    @SerializedName("BankImg")
    String bankImg;
    @SerializedName("CardNum")
    String cardNum;
    /**
     * The key XingMing fills name, the card holder's name, not the bank's name, which is bankName.
     */
    @SerializedName("XingMing")
    String name;

    public BankCard(String bankCardId, String bankName, String bankImg, String cardNum, String name) {
        this.bankCardId = bankCardId;
        this.bankName = bankName;
        this.bankImg = bankImg;
        this.cardNum = cardNum;
        this.name = name;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankImg() {
        return bankImg;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getName() {
        return name;
    }
}
