/*
 * Shows one page of a drill-down contact list: group title rows carry a breadcrumb of the path,
 * followed by company and admin rows, and isPrincipal picks the admin layout plus check boxes and
 * counts. Selection is kept in the HashSet from setSelectedMap, toggled by choose and changed in
 * bulk by chooseAll for rows at or past depNum. A breadcrumb responds only when its index is below
 * the static CommunicateSubActivity.PAGE_COUNT. The click lowers that counter, returns the
 * selected set to the calling activity and finishes it.
 */
package com.dravator.yuncai.mvp.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.home.CompanyEntity;
import com.dravator.yuncai.mvp.model.entity.home.GroupEntity;
import com.dravator.yuncai.mvp.ui.home.activity.CommunicateSubActivity;
import com.dravator.yuncai.mvp.ui.tools.LogoUtil;
import com.dravator.yuncai.mvp.ui.work.adapter.CommunicateTitleAdapter;

import java.util.Arrays;
import java.util.HashSet;

public class CommunicateSubAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private CommunicateAdapter.OnSelectListener onSelectListener;
    /**
     * The caller's own set; choose and chooseAll need it set first, while getChoosedNum reports 0
     * while it is null.
     */
    private HashSet<MultiItemEntity> selectedMap;
    private boolean isSelectForTask = false;
    private int depNum = 0;
    private boolean isPrincipal;
    private int margin12 = 0;
    private int margin6 = 0;

    public CommunicateSubAdapter(boolean isPrincipal) {
        super(null);
        addItemType(GroupEntity.GROUP_TITLE_TYPE, R.layout.communicate_item_title);
        addItemType(CompanyEntity.COMPANY_TYPE, R.layout.communicate_item_layout);
        if (isPrincipal)
            addItemType(AdminEntity.ADMIN_TYPE, R.layout.principal_list_item_layout);
        else
            addItemType(AdminEntity.ADMIN_TYPE, R.layout.communicate_item_admin_layout);

        this.isPrincipal = isPrincipal;

    }

    public void setSelectedMap(HashSet<MultiItemEntity> selectedMap) {
        this.selectedMap = selectedMap;
    }

    public HashSet<MultiItemEntity> getSelectedMap(){
        return selectedMap;
    }

    public void setSelect(boolean select) {
        isSelectForTask = select;
    }

    public void setDepNum(int depNum) {
        this.depNum = depNum;
    }

    public int getChoosedNum() {
        if (selectedMap != null)
            return selectedMap.size();
        else
            return 0;
    }

    public void chooseAll(boolean isCheck) {
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            // Only rows from depNum on change; e.g. with depNum 1 and 4 rows, rows 1 to 3 are
            // added or removed.
            if (i>= depNum){
                if (isCheck)
                    selectedMap.add(getItem(i));
                else
                    selectedMap.remove(getItem(i));
            }
        }
        notifyDataSetChanged();
    }

    public void choose(int pos, MultiItemEntity item) {
        if (selectedMap.contains(item))
            selectedMap.remove(item);
        else
            selectedMap.add(item);
        // Rebinds only row pos so its check box reflects the updated set.
        notifyItemChanged(pos, pos);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == GroupEntity.GROUP_TITLE_TYPE) {
            bindTitle(helper, (GroupEntity) item);
        } else if (item.getItemType() == CompanyEntity.COMPANY_TYPE) {
            bindCommunicate(helper, (CompanyEntity) item);

        } else if (item.getItemType() == AdminEntity.ADMIN_TYPE) {
            bindAdmin(helper, (AdminEntity) item);
        }
    }

    private void bindTitle(BaseViewHolder helper, final GroupEntity item) {
        RecyclerView rvTitle = helper.getView(R.id.rvTitle);
        // Built fresh on each bind so a recycled row drops the crumbs of its previous item.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(linearLayoutManager);
        CommunicateTitleAdapter titleAdapter = new CommunicateTitleAdapter();
        rvTitle.setAdapter(titleAdapter);

        // An empty title gives a 10dp spacer with no crumbs and no click handling; a non-empty one
        // gives a 30dp strip.
        if (TextUtils.isEmpty(item.getTitle())) {
            rvTitle.getLayoutParams().height = UiUtils.dip2px(mContext, 10);
            rvTitle.requestLayout();
        } else {
            rvTitle.getLayoutParams().height = UiUtils.dip2px(mContext, 30);
            rvTitle.requestLayout();
            String s = item.getTitle();
            // One crumb per '>'-separated segment; e.g. "A>B>C" gives crumbs 0, 1 and 2.
            String[] titles = s.split(">");
            titleAdapter.addData(Arrays.asList(titles));
            // Scrolls to the last crumb so the end of the path stays in view when the strip is
            // wider than the screen.
            rvTitle.scrollToPosition(titleAdapter.getItemCount()-1);
            // Clicking an earlier breadcrumb closes this page and returns the selection
            titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Example: with PAGE_COUNT 2, crumbs 0 and 1 respond and crumb 2 or later does
                    // nothing.
                    if (position < CommunicateSubActivity.PAGE_COUNT) {
                        Intent intent = new Intent();
                        // The selected set travels as an extra, and the crumb index becomes the
                        // result code.
                        intent.putExtra("KEY_PRINCIPAL_SELECT_DATA", selectedMap);
                        // Lowered by one before the page finishes; because it is static, the new
                        // value governs every later crumb check.
                        --CommunicateSubActivity.PAGE_COUNT;
                        ((Activity)mContext).setResult(position, intent);
                        ((Activity)mContext).finish();
                    }
                }
            });
        }

        View mLlChooseState = helper.getView(R.id.llChooseState);
        View view = helper.getView(R.id.line);

        CheckBox tbtnChooseState = helper.getView(R.id.cb_choose_state);
        // Replaced on each bind; it reports this row's group item and the new state, and changes
        // no selection itself.
        tbtnChooseState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(item, isChecked);
                }
            }
        });

        // The choose bar shows only in selection mode with at least one row at or past depNum; its
        // separator appears only when depNum is above zero.
        if (isSelectForTask && getItemCount() > depNum) {
            mLlChooseState.setVisibility(View.VISIBLE);
            if (depNum > 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            mLlChooseState.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    private void bindCommunicate(BaseViewHolder helper, CompanyEntity item) {
        int position = helper.getLayoutPosition();
        View view = helper.getView(R.id.v_line);
        // The company row at layout position 1 hides its divider; every other one shows it.
        if (position == 1)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivImg = helper.getView(R.id.ivImg);
        // Principal mode adds the admin count in parentheses, e.g. X with 3 admins reads X(3人).
        if (isPrincipal)
            tvTitle.setText(item.getTitle() + "(" + item.getAdminNum() + "人)");
        else
            tvTitle.setText(item.getTitle());

    }

    private void bindAdmin(BaseViewHolder helper, AdminEntity item) {
        int position = helper.getLayoutPosition();

        View viewBig = helper.getView(R.id.v_line_big);
        View viewSmall = helper.getView(R.id.v_line_small);
        if (position == depNum) {
            // At index depNum the wide divider shows unless depNum is 1, in which case that row
            // shows no divider; other rows get the thin one.
            viewBig.setVisibility(depNum==1?View.GONE:View.VISIBLE);
            viewSmall.setVisibility(View.GONE);
        } else {
            viewBig.setVisibility(View.GONE);
            viewSmall.setVisibility(View.VISIBLE);
        }
        if (isPrincipal) {
            TextView tvName = helper.getView(R.id.tvName);
            ImageView imgLogo = helper.getView(R.id.ivImg);
            LogoUtil.setLogo(mContext, item.getAvatar(), item.getAdminName(), (TextView) helper.getView(R.id.tvNullLogo), imgLogo);
            tvName.setText(item.getAdminName());
            CheckBox checkBox = helper.getView(R.id.cbStatus);
            // Ticked from set membership on each bind, so recycled views carry no old state.
            checkBox.setChecked(selectedMap.contains(item));
        } else {
            ((TextView) helper.getView(R.id.tvName)).setText(item.getAdminName());

            LogoUtil.setLogo(mContext, item.getAvatar(), item.getAdminName(), (TextView) helper.getView(R.id.tvNullLogo), (ImageView) helper.getView(R.id.ivImg));
        }


    }

    /**
     * Takes CommunicateAdapter.OnSelectListener, the type stored in onSelectListener and called
     * from bindTitle.
     */
    public void setOnSelectListener(CommunicateAdapter.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
    public interface OnSelectListener {
        void onSelect(MultiItemEntity data, boolean isChecked);
    }
}
