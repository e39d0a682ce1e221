/*
 * Parameters for a news detail: content id and template, both strings, each null until its
 * chainable method is called.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class NewDetailParam extends DBaseCommParam {

	public NewDetailParam(Context context) {
		super();
	}

	private String contentId;

	private String template;

	public NewDetailParam contentId(String contentId) {
		this.contentId = contentId;
		return this;
	}
	public NewDetailParam template(String template) {
		this.template = template;
		return this;
	}
}
