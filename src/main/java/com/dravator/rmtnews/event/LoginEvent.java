/*
 * Event value with one flag, isFromH5, that is set when the event is built and can be changed
 * through its setter.
 */
package com.dravator.rmtnews.event;

public class LoginEvent {

    private boolean isFromH5;

    public LoginEvent(boolean isFromH5) {
        this.isFromH5 = isFromH5;
    }

    public boolean isFromH5() {
        return isFromH5;
    }

    public void setFromH5(boolean fromH5) {
        isFromH5 = fromH5;
    }
}
