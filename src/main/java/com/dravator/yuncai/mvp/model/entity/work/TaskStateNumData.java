/*
 * Carries four separate task counts, for waiting, working, completed and closed tasks. Each
 * defaults to 0, and nothing here computes a total or checks the counts against a task list.
 */
package com.dravator.yuncai.mvp.model.entity.work;

public class TaskStateNumData {

    private int Waiting;
    private int Working;
    private int Completes;
    private int Close;

    public int getWaiting() {
        return Waiting;
    }

    public void setWaiting(int waiting) {
        Waiting = waiting;
    }

    public int getWorking() {
        return Working;
    }

    public void setWorking(int working) {
        Working = working;
    }

    public int getCompletes() {
        return Completes;
    }

    public void setCompletes(int completes) {
        Completes = completes;
    }

    public int getClose() {
        return Close;
    }

    public void setClose(int close) {
        Close = close;
    }
}
