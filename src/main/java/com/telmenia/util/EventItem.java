/*
 * Event-bus payload; MainActivity and the test subscribe to it and read its three public fields
 * directly.
 */
package com.telmenia.util;

/**
 * 广告结果事件：事件名、结果码 (200 / 500) 与参数 posId##type##sdkId
 */
public class EventItem {

    public String event;
    public int code;
    public String params;

    public void setInfo(String event, int code, String params) {
        this.event = event;
        this.code = code;
        this.params = params;
    }
}
