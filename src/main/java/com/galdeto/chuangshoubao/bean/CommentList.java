package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "PingLunList" key holds the array of comments.
 */
public class CommentList {
    /**
     * Null when the "PingLunList" key is missing; an empty array gives an empty list.
     */
    @SerializedName("PingLunList")
    ArrayList<Comment> commentList;

    public CommentList(ArrayList<Comment> commentList) {
        this.commentList = commentList;
    }

    public ArrayList<Comment> getCommentList() {
        return commentList;
    }
}
