/*
 * Wraps the default EventBus so callers register, unregister and post with a bare int code that
 * travels as a BaseEventBusBean.
 */
package com.altabex.hfcommunityC.utils;

import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装: 事件统一为 BaseEventBusBean(事件码), 见 base.EventCode.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so repeated register calls are
        // skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(int eventCode) {
        EventBus.getDefault().post(new BaseEventBusBean(eventCode));
    }
}
