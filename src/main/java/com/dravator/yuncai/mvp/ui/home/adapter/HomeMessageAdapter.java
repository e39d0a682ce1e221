/*
 * Binds each MessageData to one row: an unread dot, a type label, title, content and push time.
 * Read state is looked up through YUtils by push id at bind time. The adapter also acts as the
 * divider decoration's VisibilityProvider, so that no divider is drawn for the first row.
 */
package com.dravator.yuncai.mvp.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;

public class HomeMessageAdapter extends BaseQuickAdapter<MessageData, BaseViewHolder> implements FlexibleDividerDecoration.VisibilityProvider {


    public HomeMessageAdapter() {
        super(R.layout.layout_item_home_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData item) {
        View vReadFlag = helper.getView(R.id.v_read_flag);

        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvMessage = helper.getView(R.id.tv_message);
        TextView tvTime = helper.getView(R.id.tv_time);
        //未读状态
        if (YUtils.hasReadedMessage(mContext, item.getPushId())) {
            // INVISIBLE rather than GONE keeps the dot's space, so text lines up the same in read
            // and unread rows.
            vReadFlag.setVisibility(View.INVISIBLE);
        } else {
            vReadFlag.setVisibility(View.VISIBLE);
        }
        // Stays empty for any code outside the switch, such as 3, so such rows show no type label.
        String type = "";
        // Codes 1, 2, 4, 8 and 16 are each matched as a single value against their own string
        // resource.
        switch (item.getMessageType()) {
            case 1:
                type = mContext.getString(R.string.system);
                break;
            case 2:
                type = mContext.getString(R.string.action);
                break;
            case 8:
                type = mContext.getString(R.string.news);
                break;
            case 16:
                type = mContext.getString(R.string.topic);
                break;
            case 4:
                type = mContext.getString(R.string.task);
                break;
        }


        tvType.setText(type);
        tvTitle.setText(item.getTitle());
        tvMessage.setText(item.getPushContent());
        tvTime.setText(item.getPushTime());
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // True only for position 0; every later row keeps its divider.
        if (position == 0) return true;
        else return false;
    }
}
