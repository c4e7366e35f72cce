package com.cynerix.performance.view.activity.event;

/**
 * Result of a WeChat SDK request, posted by the WeChat callback activities. type 3 is a payment;
 * errCode is the SDK's (0 success, -2 cancelled).
 */
public class WeiXinEvent {
    private int type;
    private int errCode;

    public WeiXinEvent(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
