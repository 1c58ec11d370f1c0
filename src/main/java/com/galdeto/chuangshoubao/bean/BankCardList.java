package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "BankCardList" key holds the array of bank cards.
 */
public class BankCardList {
    /**
     * Null when the reply has no "BankCardList" key; an empty array gives an empty list.
     */
    @SerializedName("BankCardList")
    ArrayList<BankCard> bankCardList;

    public BankCardList(ArrayList<BankCard> bankCardList) {
        this.bankCardList = bankCardList;
    }

    public ArrayList<BankCard> getBankCardList() {
        return bankCardList;
    }
}
