/*
 * Records one scan entry as its content, a name and an operation result, with a full constructor,
 * an empty constructor and accessors.
 */
package com.brivomex.imaster.exhibit.entity;

public class UserScanRecord {

	private String content;

	/**
	 * This is a boxed Boolean, so it can be null as well as true or false; unboxing a null value
	 * throws NullPointerException.
	 */
	private Boolean optResult;

	private String name;


	public UserScanRecord(String content, Boolean optResult, String name) {
		super();
		this.content = content;
		this.optResult = optResult;
		this.name = name;
	}

	public UserScanRecord() {
		super();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Boolean getOptResult() {
		return optResult;
	}

	public void setOptResult(Boolean optResult) {
		this.optResult = optResult;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}



}
