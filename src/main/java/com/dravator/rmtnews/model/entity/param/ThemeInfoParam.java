/*
 * Parameters for a theme page: a long contentId and an int PageNo, both 0 until their chainable
 * setters store a value.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class ThemeInfoParam extends DBaseCommParam {

	public ThemeInfoParam(Context context) {
		super();
	}
	
	private long contentId;
	
	private int PageNo ;
	
	public ThemeInfoParam contentId(long contentId) {
		this.contentId = contentId;
		return this;
	}

	public ThemeInfoParam PageNo(int pageNo) {
		PageNo = pageNo;
		return this;
	}

}
