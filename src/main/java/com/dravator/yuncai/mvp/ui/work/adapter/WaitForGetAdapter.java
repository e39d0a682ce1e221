/*
 * Binds each TopicListData into a row with its title, a clue/task/result count line and a get
 * button. A press on the button is forwarded to an optional IReceiveCallBack as the row's topic
 * id.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;

public class WaitForGetAdapter extends BaseQuickAdapter<TopicListData, BaseViewHolder> {
    private IReceiveCallBack receiveCallBack;

    public WaitForGetAdapter() {
        super(R.layout.wait_for_get_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicListData item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvRelateData = helper.getView(R.id.tvRelateData);
        View btnGet = helper.getView(R.id.btnGet);
        tvTitle.setText(item.getTitle());
        tvRelateData.setText(String.format(mContext.getResources().getString(R.string.topic_list_item_relate_data), item.getClueNum(), item.getTaskNum(), item.getResultsNum()));
        // A new listener is attached on every bind and captures this item, so a recycled button
        // reports the id of the item it now shows rather than the previous one.
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read at click time, so one set after binding still receives
                // clicks; with none set, a press does nothing.
                if (receiveCallBack != null) {
                    receiveCallBack.receiveTopic(item.getId());
                }
            }
        });
    }

    public void setReceiveCallBack(IReceiveCallBack receiveCallBack) {
        this.receiveCallBack = receiveCallBack;
    }

    /**
     * Implemented by the host to act on the topic id of the row whose button was pressed.
     */
    public interface IReceiveCallBack {
        void receiveTopic(long topicId);
    }
}
