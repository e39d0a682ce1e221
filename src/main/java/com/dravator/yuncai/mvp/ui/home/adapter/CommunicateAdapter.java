/*
 * Shows a contact list with three row types: group title rows drawn as a horizontal breadcrumb,
 * company rows and admin rows. isPrincipal picks the admin layout and adds check boxes and admin
 * counts. Selection lives in the HashSet passed to setSelectedMap. choose toggles one item,
 * chooseAll adds or removes every item from index depNum onward, and the rebind then lets
 * bindAdmin tick the rows found in the set. The title row's check box changes nothing here and
 * only reports to OnSelectListener.
 */
package com.dravator.yuncai.mvp.ui.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.home.CompanyEntity;
import com.dravator.yuncai.mvp.model.entity.home.GroupEntity;
import com.dravator.yuncai.mvp.ui.tools.LogoUtil;
import com.dravator.yuncai.mvp.ui.work.adapter.CommunicateTitleAdapter;

import java.util.Arrays;
import java.util.HashSet;

public class CommunicateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnSelectListener onSelectListener;
    /**
     * The caller's own set: choose and chooseAll change it in place and must not run before
     * setSelectedMap.
     */
    private HashSet<MultiItemEntity> selectedMap;
    private boolean isSelectForTask = false;
    /**
     * Count of leading rows that chooseAll skips; the admin row at this index also gets the wide
     * divider.
     */
    private int depNum = 0;
    private boolean isPrincipal;
    int margin12 = 0;
    int margin6 = 0;

    public CommunicateAdapter(boolean isPrincipal) {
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

    public HashSet<MultiItemEntity> getSelectedMap() {
        return selectedMap;
    }

    public void setSelect(boolean select) {
        isSelectForTask = select;
    }

    public void setDepNum(int depNum) {
        this.depNum = depNum;
    }

    /**
     * Throws if setSelectedMap was never called, because the set is read without a null check.
     */
    public int getChoosedNum() {
        return selectedMap.size();
    }

    public void chooseAll(boolean isCheck) {
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            // Rows before depNum are never touched; e.g. with depNum 2 and 5 rows, only rows 2, 3
            // and 4 are added or removed.
            if (i >= depNum) {
                if (isCheck)
                    selectedMap.add(getItem(i));
                else
                    selectedMap.remove(getItem(i));
            }
        }
        // A full refresh, because any number of rows may have changed check state.
        notifyDataSetChanged();
    }

    public void choose(int pos, MultiItemEntity item) {
        if (selectedMap.contains(item))
            selectedMap.remove(item);
        else
            selectedMap.add(item);
        // Rebinds only row pos, so bindAdmin re-reads that item's membership in selectedMap.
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

    private void bindAdmin(BaseViewHolder helper, AdminEntity item) {

        int position = helper.getLayoutPosition();

        View viewBig = helper.getView(R.id.v_line_big);
        View viewSmall = helper.getView(R.id.v_line_small);
        // Only the row at index depNum gets the wide divider; every other admin row gets the thin
        // one.
        if (position == depNum) {
            viewBig.setVisibility(View.VISIBLE);
            viewSmall.setVisibility(View.GONE);
        } else {
            viewBig.setVisibility(View.GONE);
            viewSmall.setVisibility(View.VISIBLE);
        }
        if (isPrincipal) {
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvNullLogo = helper.getView(R.id.tvNullLogo);
            ImageView imgLogo = helper.getView(R.id.ivImg);
            tvName.setText(item.getAdminName());
            LogoUtil.setLogo(mContext, item.getAvatar(), item.getAdminName(), tvNullLogo, imgLogo);
            CheckBox checkBox = helper.getView(R.id.cbStatus);
            // The tick comes from set membership on every bind, so a recycled view never keeps an
            // old state.
            checkBox.setChecked(selectedMap.contains(item));
        } else {
            ((TextView) helper.getView(R.id.tvName)).setText(item.getAdminName());
            TextView tvNullLogo = helper.getView(R.id.tvNullLogo);
            ImageView imgLogo = helper.getView(R.id.ivImg);

            LogoUtil.setLogo(mContext, item.getAvatar(), item.getAdminName(), tvNullLogo, imgLogo);
        }


    }

    private void bindTitle(BaseViewHolder helper, final GroupEntity item) {
        RecyclerView rvTitle = helper.getView(R.id.rvTitle);
        // A new layout manager and title adapter on each bind, so a recycled row never keeps the
        // crumbs of the item it showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(linearLayoutManager);
        CommunicateTitleAdapter titleAdapter = new CommunicateTitleAdapter();
        rvTitle.setAdapter(titleAdapter);

        // An empty title shrinks the strip to a 10dp spacer with no crumbs; otherwise the strip is
        // 30dp high.
        if (TextUtils.isEmpty(item.getTitle())) {
            rvTitle.getLayoutParams().height = UiUtils.dip2px(mContext, 10);
            rvTitle.requestLayout();
        } else {
            rvTitle.getLayoutParams().height = UiUtils.dip2px(mContext, 30);
            rvTitle.requestLayout();
            String s = item.getTitle();
            // Each segment between '>' becomes one crumb; e.g. "A>B>C" gives three.
            String[] titles = s.split(">");
            titleAdapter.addData(Arrays.asList(titles));
        }

        View mLlChooseState = helper.getView(R.id.llChooseState);
        View view = helper.getView(R.id.line);

        CheckBox tbtnChooseState = helper.getView(R.id.cb_choose_state);
        // Replaced on each bind, so it reports the group item this row now holds, with the new
        // check state.
        tbtnChooseState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(item, isChecked);
                }
            }
        });

        // The choose bar shows only in selection mode and when at least one row lies at or past
        // depNum; its separator line shows only when depNum is above zero.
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
        if (item == null)
            return;
        int position = helper.getLayoutPosition();
        View view = helper.getView(R.id.v_line);
        // The company row at layout position 1 hides its divider; all others show it.
        if (position == 1)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // Principal mode appends the admin count in parentheses, e.g. a title X with 3 admins
        // reads X(3人).
        if (isPrincipal)
            tvTitle.setText(item.getTitle() + "(" + item.getAdminNum() + "人)");
        else
            tvTitle.setText(item.getTitle());

    }

    /**
     * Called from the title row's check box; with null, check changes go nowhere.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(MultiItemEntity data, boolean isChecked);
    }
}
