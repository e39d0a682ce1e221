/*
 * Parameters for a collection request on one content item, holding the item id and an operation
 * type string.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class CollectionParam extends DBaseCommParam {

	/**
	 * The short form fixes operType to "4"; the other constructor takes it from the caller, and
	 * setOperType can still change it later.
	 */
	public CollectionParam(Context context, long contentId) {
		super();
		this.contentId = contentId;
		operType = "4";
	}
	public CollectionParam(Context context, long contentId, String operType) {
		super();
		this.contentId = contentId;
		this.operType = operType;
	}

	private long contentId;
	
	private String operType;
	
	public long getContentId() {
		return contentId;
	}

	public void setContentId(long contentId) {
		this.contentId = contentId;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	
	
}
