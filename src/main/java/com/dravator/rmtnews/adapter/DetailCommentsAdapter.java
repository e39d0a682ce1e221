/*
 * Binds comment rows: avatar, nickname, time, text with a coloured prefix for replies, and a like
 * count whose icon shows whether the comment's id is in lovedSet. Tapping the count changes no
 * data here; it only posts a CommentLoveEvent on the default EventBus. Counts change through
 * updateLoveCount, and liked icons change only after setLovedSet and a rebind.
 */
package com.dravator.rmtnews.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RUtils;
import com.dravator.rmtnews.event.CommentLoveEvent;
import com.dravator.rmtnews.model.entity.CommentItemData;
import com.dravator.xinhuasdk.imageloader.config.GlideApp;

import java.util.HashSet;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class DetailCommentsAdapter extends BaseQuickAdapter<CommentItemData, BaseViewHolder> {
    /**
     * Time of the last posted like event, shared by all rows, so the 500 ms debounce applies to
     * the whole list and not to each row.
     */
    private long mLastClick = 0L;

    /**
     * Ids of comments shown as liked. setLovedSet may replace it, even with null.
     */
    private Set<Long> lovedSet = new HashSet<>();

    public DetailCommentsAdapter() {
        super(R.layout.list_item_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentItemData item) {
        ImageView userHeader = helper.getView(R.id.userHeader);
        TextView tvComent = helper.getView(R.id.tvComent);
        TextView tvNickName = helper.getView(R.id.tvNickName);
        TextView tvCommentTime = helper.getView(R.id.tvCommentTime);
        TextView tvCommentUp = helper.getView(R.id.tvCommentUp);


        tvCommentTime.setText(item.getCommentTime());
        tvNickName.setText(item.getUserName());

        // The liked flag is recomputed on every bind and overwrites the item's own value. A null
        // or empty set means not liked.
        item.setLiked(lovedSet != null && lovedSet.size() > 0 && lovedSet.contains(item.getId()));
        Drawable drawable;
        if (item.isLiked()) {
            drawable = mContext.getResources().getDrawable(R.drawable.comment_up_selected);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.comment_up_normal);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCommentUp.setCompoundDrawables(drawable, null, null, null);
        // Concatenating with "" passes a CharSequence rather than a number to setText.
        tvCommentUp.setText(item.getLikes() + "");
        tvCommentUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come within 500 ms of the last posted event. For example, a post
                // at 10000 ms and a tap at 10300 ms give 300 < 500, so nothing is sent.
                if ((System.currentTimeMillis() - mLastClick) < 500L) {
                    return;
                }
                CommentLoveEvent commentLoveEvent = new CommentLoveEvent();
                commentLoveEvent.setNewsId(item.getContentId());
                commentLoveEvent.setCommentId(item.getId());
                // Uses the liked state from bind time: 0 asks to unlike and 1 asks to like.
                commentLoveEvent.setIsLike(item.isLiked() ? 0 : 1);
                EventBus.getDefault().post(commentLoveEvent);
                mLastClick = System.currentTimeMillis();
            }
        });

        // A positive replyId marks a reply, which gets the "回复 name: " prefix.
        if (item.getReplyId() > 0) {
            String replyStr = "回复 " + item.getReplyUserName() + ": " + item.getCommentText();
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(replyStr);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#237cd9")); //需要修改的颜色
            // The span starts at 3, after the three characters of "回复 ", and covers the name plus
            // ": ". For the name "Tom", the end is 3 + 3 + 2 = 8, which colours "Tom: ".
            spannableStringBuilder2.setSpan(span2, 3, 3 + item.getReplyUserName().length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvComent.setText(spannableStringBuilder2);
        } else {
            tvComent.setText(item.getCommentText());
        }
        // Disk caching is off, and the RUtils signature becomes part of the cache key, so a new
        // signature value makes Glide load the avatar again.
        GlideApp.with(mContext).load(item.getUserHead())
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(RUtils.getUserHeadImageSignature(mContext)))
                .placeholder(R.drawable.usermine_head_default).into(userHeader);
    }

    public void setLovedSet(Set<Long> lovedSet) {
        this.lovedSet = lovedSet;
    }

    /**
     * Adds or removes one like on every item whose id matches, clamps the result at 0, then
     * redraws all rows. An id of 0 or a null list does nothing. For example, 0 likes with
     * isAddLove false gives -1, which is stored as 0.
     */
    public void updateLoveCount(boolean isAddLove, long id) {
        if (mData == null || id == 0L) {
            return;
        }
        for (CommentItemData commentItemData : mData) {
            if (id == commentItemData.getId()) {
                long likes = (commentItemData.getLikes() + (isAddLove ? 1 : -1));
                if (likes < 0) {
                    likes = 0L;
                }
                commentItemData.setLikes(likes);
            }
        }
        notifyDataSetChanged();
    }

}
