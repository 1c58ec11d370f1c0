package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The JSON key "XiaoFeiList" fills this field, whose name differs from the key. Elements are
 * ConsumeRecord.
 */
public class XiaoFeiRecordList {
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
