/*
 * Binds each ClueEntity to the single row layout registered as item type 0. Each row shows the
 * title, the getMeno text when present, the time and source, and an icon loaded with a
 * placeholder. A selection mode, turned on through showSelectBtn, shows a checkbox on every row
 * and checks only the row whose id equals the stored clueId. In that mode the title's right margin
 * shrinks to make room for the checkbox. Each call to showSelectBtn rebinds all visible rows, so
 * the checked state is worked out from the stored id and no row keeps its own flag.
 */
package com.dravator.yuncai.mvp.ui.clue.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;

public class ImportantAdapter extends BaseMultiItemQuickAdapter<ClueEntity, BaseViewHolder> {

    //是否展示选择框，默认不展示
    private boolean isShowSelectBtn = false;
    /**
     * This is 18dp converted to pixels once, using the application context, and it is reused for
     * the title's margins on every bind.
     */
    private int margin;
    /**
     * The default of -1 checks no row unless an entity really has id -1.
     */
    private long clueId = -1;

    public ImportantAdapter() {
        // The list starts with no data; rows arrive later through replaceData or addData, which
        // the fragment calls.
        super(null);
        addItemType(0, R.layout.list_item_important_layout);
        margin = UiUtils.dip2px(YCApp.getInstance(), 18);
    }

    public void showSelectBtn(boolean show, long clueId) {
        this.isShowSelectBtn = show;
        this.clueId = clueId;
        // A full refresh is needed because the row that was checked before must also be rebound
        // and unchecked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ClueEntity clueEntity) {
        bindImportant(holder, clueEntity);
    }

    private void bindImportant(BaseViewHolder holder, ClueEntity bean) {
        TextView tvNewstitle = holder.getView(R.id.tvNewstitle);
        TextView tvNewsComment = holder.getView(R.id.tvNewsComment);
        TextView tvNewsFrom = holder.getView(R.id.tvNewsFrom);
        TextView tvNewsTime = holder.getView(R.id.tvNewsTime);
        ImageView ivNewsIcon = holder.getView(R.id.ivNewsIcon);
        CheckBox ivCheckStatus = holder.getView(R.id.ivCheckStatus);
        tvNewstitle.setText(bean.getTitle());
        // A null or empty memo hides the view completely, so it takes no space in the row.
        if (TextUtils.isEmpty(bean.getMeno())) {
            tvNewsComment.setVisibility(View.GONE);
        } else {
            tvNewsComment.setVisibility(View.VISIBLE);
            tvNewsComment.setText(bean.getMeno());
        }
        tvNewsTime.setText(bean.getIssueTime());
        tvNewsFrom.setText(bean.getSource());
        ImageLoader.with(mContext)
                .load(bean.getIconImage())
                .placeHolder(R.drawable.ic_clue_list_default)
                .into(ivNewsIcon);
        // This cast assumes the title's parent is a RelativeLayout; the params object is changed
        // in place and then set back on the view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNewstitle.getLayoutParams();
        if (isShowSelectBtn) {
            // The checkbox is set both ways because holders are recycled, and a reused row would
            // otherwise keep a stale check.
            if (bean.getId() == clueId) {
                ivCheckStatus.setChecked(true);
            } else {
                ivCheckStatus.setChecked(false);
            }
            ivCheckStatus.setVisibility(View.VISIBLE);
            // The right margin drops to 3 raw pixels, not dp, to sit next to the visible checkbox.
            params.setMargins(margin, margin, 3, margin);
        } else {
            ivCheckStatus.setVisibility(View.GONE);
            params.setMargins(margin, margin, margin, margin);
        }
        try {
            tvNewstitle.setLayoutParams(params);
            System.out.println();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
}
