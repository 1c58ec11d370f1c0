/*
 * Carries one comment record from JSON, mapping the server keys PlPic, TouXiang, NickName, Grade,
 * PlInfo and CreateDt onto Java fields with different names. Grade and CreateDt are kept as raw
 * Strings, so sorting by date or averaging grades means parsing them first.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class Comment {
	@SerializedName("PlPic")
	String	commentPic;
	@SerializedName("TouXiang")
	String urlHeadPic;
	@SerializedName("NickName")
	String nikeName;
	@SerializedName("Grade")
	String grade;
	/**
	 * The comment text is read from "PlInfo", not from a key that matches the field name. Renaming
	 * the field is harmless, but changing this annotation stops the text from being parsed.
	 */
	@SerializedName("PlInfo")
	String commetContent;
	@SerializedName("CreateDt")
	String date;

	
	
	public Comment(String commentPic, String urlHeadPic, String nikeName,
			String grade, String commetContent, String date) {
		super();
		this.commentPic = commentPic;
		this.urlHeadPic = urlHeadPic;
		this.nikeName = nikeName;
		this.grade = grade;
		this.commetContent = commetContent;
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUrlHeadPic() {
		return urlHeadPic;
	}

	public void setUrlHeadPic(String urlHeadPic) {
		this.urlHeadPic = urlHeadPic;
	}

	public String getNikeName() {
		return nikeName;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getCommetContent() {
		return commetContent;
	}

	public void setCommetContent(String commetContent) {
		this.commetContent = commetContent;
	}

	public String getCommentPic() {
		return commentPic;
	}

	public void setCommentPic(String commentPic) {
		this.commentPic = commentPic;
	}
}
