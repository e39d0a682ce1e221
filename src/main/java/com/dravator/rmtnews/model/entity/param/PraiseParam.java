/*
 * Parameters for a praise request: objType, operType and contentId, each set by a chainable
 * method.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class PraiseParam extends DBaseCommParam {
	
	/**
	 * Both int fields start at 0, outside the values 1 and 2 used by the TYPE_ and ACTION_
	 * constants, so an unset value can be told apart.
	 */
	private int objType = 0;
	
	private int operType = 0;
	
	private long contentId = 0L;

	public final static int TYPE_CONTENT = 1;
	public final static int TYPE_COMMENT = 2;
	
	public final static int  ACTION_UP = 1 ;
	public final static int  ACTION_DOWN = 2 ;
	
	public PraiseParam(Context context) {
		super();
	}

	public PraiseParam objType(int objType) {
		this.objType = objType;
		return this;
	}

	public PraiseParam operType(int operType) {
		this.operType = operType;
		return this;
	}

	public PraiseParam contentId(long contentId) {
		this.contentId = contentId;
		return this;
	}
	

	
}
