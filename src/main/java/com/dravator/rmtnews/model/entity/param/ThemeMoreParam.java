/*
 * Parameters for a further theme page, keyed by typeId plus pageNo; both start at 0 and are set
 * through chainable methods.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class ThemeMoreParam extends DBaseCommParam {

	public ThemeMoreParam(Context context) {
		super();
	}
	
	private long typeId;
	
	private int pageNo;
	
	public ThemeMoreParam typeId(long typeId) {
		this.typeId = typeId;
		return this;
	}

	public ThemeMoreParam pageNo(int pageNo) {
		this.pageNo = pageNo;
		return this;
	}

}
