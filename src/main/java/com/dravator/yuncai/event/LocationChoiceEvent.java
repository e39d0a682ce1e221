/*
 * Carries one map pick: the constructor sets the event type, coordinate and address text once, and
 * with no setters they stay as given.
 */
package com.dravator.yuncai.event;

import com.amap.api.services.core.LatLonPoint;

/**
 * 地图选点的结果: 选中的坐标(高德坐标)和地址
 */
public class LocationChoiceEvent {
    /**
     * 确认选择了一个地点
     */
    public static final int CHOICE_EVENT_TYPE_CONFIRM = 1;

    /**
     * CHOICE_EVENT_TYPE_CONFIRM (1) is the only type constant defined here; the constructor
     * accepts any int.
     */
    private int eventType;
    private LatLonPoint latLonPoint;
    private String locationInfo;

    public LocationChoiceEvent(int eventType, LatLonPoint latLonPoint, String locationInfo) {
        this.eventType = eventType;
        this.latLonPoint = latLonPoint;
        this.locationInfo = locationInfo;
    }

    public int getEventType() {
        return eventType;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getLocationInfo() {
        return locationInfo;
    }
}
