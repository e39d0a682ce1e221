/*
 * Carries one int state, set in the constructor and read through getStates.
 */
package com.dravator.yuncai.event;

public class ApproveTopicDataEvent {

    private int States;

    public ApproveTopicDataEvent(int states) {
        States = states;

    }


    public int getStates() {
        return States;
    }

}
