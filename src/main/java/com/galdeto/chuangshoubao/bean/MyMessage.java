/*
 * Gson bean for one system message, built from a reply's JSON object and only read afterwards.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One system message. IsFlag "1" means read.
 */
public class MyMessage {
    @SerializedName("SysMessageId")
    String messageId;
    @SerializedName("Content")
    String content;
    /**
     * CreateDt lands in date as the server's text; nothing parses it here.
     */
    @SerializedName("CreateDt")
    String date;
    /**
     * Kept as a String, so testing for read means comparing with the text "1", not a boolean.
     */
    @SerializedName("IsFlag")
    String isFlag;

    public MyMessage(String messageId, String content, String date, String isFlag) {
        this.messageId = messageId;
        this.content = content;
        this.date = date;
        this.isFlag = isFlag;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getIsFlag() {
        return isFlag;
    }
}
