/*
 * Pairs a summary of counts by state with a list of topic rows. Both start null until their
 * setters are called, and each setter stores the reference it is given. The nested count type
 * holds five int counters that have no link to the list's length.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import java.util.List;

public class TopicListNumEntity {
    private TasksNumData TopcNumData;

    public TasksNumData getTopcNumData() {
        return TopcNumData;
    }

    public void setTopcNumData(TasksNumData topcNumData) {
        TopcNumData = topcNumData;
    }

    public List<TopicListData> getTopicList() {
        return TopicList;
    }

    public void setTopicList(List<TopicListData> topicList) {
        TopicList = topicList;
    }

    /**
     * Declared after its accessors, which has no effect on behaviour. The list passed in is stored
     * as is, not copied.
     */
    private List<TopicListData> TopicList;

    /**
     * Static nested, so instances can be built without an outer TopicListNumEntity.
     */
    public static class TasksNumData {
        private int Close;
        private int Completes;
        private int WaitReceive;
        private int Waiting;
        private int Working;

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

        public int getWaitReceive() {
            return WaitReceive;
        }

        public void setWaitReceive(int waitReceive) {
            WaitReceive = waitReceive;
        }
    }


}
