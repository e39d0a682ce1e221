/*
 * Binds each announcement MessageData to one row layout. It shows the push content, release name
 * and push time exactly as stored, with no trimming or read marker.
 */
package com.dravator.yuncai.mvp.ui.message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;

/**
 * 公告title
 */
public class MessagePublicAdapter extends BaseQuickAdapter<MessageData, BaseViewHolder> {

    public MessagePublicAdapter() {
        super(R.layout.layout_item_message_public);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData item) {
        // The view with id tv_message_content receives the push content, which acts as the row's
        // title.
        TextView tvMessageTitle = helper.getView(R.id.tv_message_content);
        TextView tvMessageName = helper.getView(R.id.tv_message_name);
        TextView tvMessageTime = helper.getView(R.id.tv_message_time);

        tvMessageTitle.setText(item.getPushContent());
        tvMessageName.setText(item.getReleaseName());
        tvMessageTime.setText(item.getPushTime());
    }
}
