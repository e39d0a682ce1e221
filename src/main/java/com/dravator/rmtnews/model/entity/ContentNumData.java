/*
 * Carries four independent int counters with plain getters and setters. Nothing checks or relates
 * them, so any total must be summed by the caller, and an unset count reads as 0.
 */
package com.dravator.rmtnews.model.entity;

/**
 * @ClassName ContentNumData
 */
public class ContentNumData {
	/**
	 * 我的内容数量
	 */
	private int MyContentNum;

	/**
	 * 单位内签发数量
	 */
	private int SignContentNum;
	/**
	 * 单位内产生未处理数量
	 */
	private int ProductContentNum;
	/**
	 * 单位内回退未处理数量
	 */
	private int BackContentNum;

	public int getMyContentNum() {
		return MyContentNum;
	}

	public void setMyContentNum(int myContentNum) {
		MyContentNum = myContentNum;
	}

	public int getSignContentNum() {
		return SignContentNum;
	}

	public void setSignContentNum(int signContentNum) {
		SignContentNum = signContentNum;
	}

	public int getProductContentNum() {
		return ProductContentNum;
	}

	public void setProductContentNum(int productContentNum) {
		ProductContentNum = productContentNum;
	}

	public int getBackContentNum() {
		return BackContentNum;
	}

	public void setBackContentNum(int backContentNum) {
		BackContentNum = backContentNum;
	}

}
