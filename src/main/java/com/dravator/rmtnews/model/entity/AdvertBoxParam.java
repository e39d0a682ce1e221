/*
 * Bundles two SuspendParam settings, one for the popup layer and one for the floating layer, each
 * with its own getter and setter.
 */
package com.dravator.rmtnews.model.entity;

/**
 * @ClassName AdvertBoxParam
 */
public class AdvertBoxParam {

	private SuspendParam PopupBox;// 弹出层配置

	private SuspendParam SuspendBox;// 浮动层配置

	public SuspendParam getSuspendBox() {
		return SuspendBox;
	}

	public void setSuspendBox(SuspendParam suspendBox) {
		SuspendBox = suspendBox;
	}

	public SuspendParam getPopupBox() {
		return PopupBox;
	}

	public void setPopupBox(SuspendParam popupBox) {
		PopupBox = popupBox;
	}

}
