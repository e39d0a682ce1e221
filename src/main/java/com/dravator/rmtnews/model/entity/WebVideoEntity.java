/*
 * A WebWidgetEntity that adds a video URL and a stub image URL to the widget's size and position.
 */
package com.dravator.rmtnews.model.entity;

public class WebVideoEntity extends WebWidgetEntity {
	
	private String videoUrl;
	private String stubImgUrl;
	
	
	/**
	 * Passes width, height, left and top to the superclass, then stores both URLs; the no-argument
	 * form leaves the URLs null.
	 */
	public WebVideoEntity(String videoUrl, String stubImgUrl, int width,
			int height, int left, int top) {
		super(width, height, left, top);
		this.videoUrl = videoUrl;
		this.stubImgUrl = stubImgUrl;
	}
	public WebVideoEntity() {
		super();
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public String getStubImgUrl() {
		return stubImgUrl;
	}
	public void setStubImgUrl(String stubImgUrl) {
		this.stubImgUrl = stubImgUrl;
	}
	
	
}
