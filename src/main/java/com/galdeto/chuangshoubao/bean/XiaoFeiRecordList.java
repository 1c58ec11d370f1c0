/*
 * Holds one list filled by Gson and passes it in and out without copying.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "XiaoFeiList" key holds the array of ConsumeRecord items.
 */
public class XiaoFeiRecordList {
    /**
     * The field name XiaoFeiRecordList differs from the JSON key XiaoFeiList, and only the
     * annotation decides which key is read.
     */
    @SerializedName("XiaoFeiList")
    ArrayList<ConsumeRecord> XiaoFeiRecordList;

    public XiaoFeiRecordList(ArrayList<ConsumeRecord> xiaoFeiRecordList) {
        XiaoFeiRecordList = xiaoFeiRecordList;
    }

    public ArrayList<ConsumeRecord> getXiaoFeiRecordList() {
        return XiaoFeiRecordList;
    }

    public void setXiaoFeiRecordList(ArrayList<ConsumeRecord> xiaoFeiRecordList) {
        XiaoFeiRecordList = xiaoFeiRecordList;
    }
}
