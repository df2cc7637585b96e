// Stand-in for yzsbaseactivitylib (com.yzs.yzsbaseactivitylib, not served): BaseEventBusBean, an EventBus event carrying a code.
package com.yzs.yzsbaseactivitylib.entity;

public class BaseEventBusBean {

    private final int eventCode;

    public BaseEventBusBean(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
