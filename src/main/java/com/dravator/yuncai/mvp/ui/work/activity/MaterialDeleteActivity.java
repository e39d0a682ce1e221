/*
 * Shows a four-column grid of task harvest materials passed in through the launching bundle, and
 * lets the user select some of them and delete them through the presenter. initBundle reads the
 * HarvestData list and the isWatch flag, and initData converts the usable entries into
 * MaterialDetailEntity items for the adapter. The adapter's select listener keeps selectList and
 * the title count in step, and the delete icon confirms through a dialog before calling
 * deleteHarvest. handleDeleteHarvestData then drops the deleted entries from the adapter and from
 * harvestDatas and adds to delCount, and finish returns both values to the caller with result code
 * 1.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.smtt.sdk.URLUtil;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerTaskHarvestComponent;
import com.dravator.yuncai.di.module.work.TaskHarvestModule;
import com.dravator.yuncai.mvp.contract.work.TaskHarvestContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.work.HarvestData;
import com.dravator.yuncai.mvp.presenter.work.TaskHarvestPresenter;
import com.dravator.yuncai.mvp.ui.material.adapter.MaterialLibAdapter;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:删除成果页面
 */
@Route(path = "/work/MaterialDeleteActivity")
public class MaterialDeleteActivity extends HBaseRecyclerViewActivity<TaskHarvestPresenter> implements TaskHarvestContract.View,View.OnClickListener{

    /**
     * When true, the right title button clears the current selection; when false, its first press
     * enters selection mode by showing the bottom delete bar and enabling selection in the
     * adapter. It is read from the bundle and set by that first press.
     */
    private boolean isWatch = false;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_delete_container)
    RelativeLayout rlBottomContainer;
    /**
     * Latest non-empty selection reported by the adapter. It is cleared after a successful delete
     * and read by the delete icon handler, which does nothing while it is null or empty.
     */
    private ArrayList<MaterialDetailEntity> selectList;
    private List<MaterialDetailEntity> materialDetailEntities = new ArrayList<>();
    private CommonDialog dialog;
    /**
     * Running total of items removed by successful deletes, returned to the caller in finish.
     */
    private int delCount = 0;
    /**
     * Entries received from the caller. Successful deletes remove from this list, and finish sends
     * back what is left, so the caller sees the reduced list.
     */
    private ArrayList<HarvestData> harvestDatas;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the task harvest component with this activity as the view and injects mPresenter,
        // which the delete dialog uses later.
        DaggerTaskHarvestComponent.builder().appComponent(appComponent).taskHarvestModule(new TaskHarvestModule(this)).build().inject(this);
    }

    @Override
    public void handleSaveHarvestData(BaseResult baseResult, MaterialDetailEntity materialDetailEntity) {

    }

    /**
     * Both removals match by equals: harvestDatas is matched against the HarvestData wrappers
     * built in onConfirmClick, and the adapter list is matched against the entities those wrappers
     * hold.
     */
    @Override
    public void handleDeleteHarvestData(BaseResult baseResult, List<HarvestData> harvestData) {
        if (baseResult != null && baseResult.isSuccess()){
            selectList.clear();
            ((MaterialLibAdapter)mAdapter).cancelAll();
            // For example, deleting 3 items after an earlier delete of 2 leaves delCount at 5.
            delCount+=harvestData.size();
            harvestDatas.removeAll(harvestData);
            for (HarvestData data : harvestData){
                mAdapter.getData().remove(data.getHarvestData());
            }
            mAdapter.notifyDataSetChanged();
            mTitleBar.setTitle(R.string.all_harvest);
            setRightBtnUnClickable();
        }
        // Shown for both success and failure. A failed request (null result) or a null message
        // falls back to the network error text in showMessage.
        showMessage(baseResult == null ? null : baseResult.getMessage());
    }
    @Override
    protected void setRecylerMode(RecyclerMode recylerMode) {
        // Ignores the mode passed in and always hands NONE to the base class.
        super.setRecylerMode(RecyclerMode.NONE);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this,4);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new MaterialLibAdapter(1);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle!=null){
            // initData iterates this list without a null check, so the bundle must carry it under
            // this key.
            harvestDatas = bundle.getParcelableArrayList("KEY_TASK_HARVEST");
            isWatch = bundle.getBoolean("KEY_TASK_HARVEST_IS_WATCH",false);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitleBarBackgroundRes(R.color.white);
        mTitleBar.setTitle(R.string.all_harvest);
        // Back goes through the overridden finish, so the result is set on this path too.
        mTitleBar.setLeftBtn(null,R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isWatch is true, this branch clears every selection and resets the title,
                // but it leaves isWatch true and the bottom bar visible.
                if (isWatch) {
                    ((MaterialLibAdapter)mAdapter).cancelAll();
                    mTitleBar.setTitle(R.string.all_harvest);
                    setRightBtnUnClickable();
                } else {
                    // First press in browse state: relabels the button, disables it until
                    // something is selected, and turns on selection in the adapter.
                    isWatch = true;
                    mTitleBar.setRightBtnOnlyText(R.string.cancel);
                    setRightBtnUnClickable();
                    rlBottomContainer.setVisibility(View.VISIBLE);
                    ((MaterialLibAdapter) mAdapter).setChangeStatusEnable(true);
                }
            }
        });
        // The initial button state follows the bundle flag: true disables the button and whitens
        // its text, while false shows the choose label with the bottom bar hidden.
        if (isWatch){
            setRightBtnUnClickable();
            mTitleBar.setRightBtnTextColor(Color.WHITE);
        }else {
            mTitleBar.setRightBtnOnlyText(R.string.choose);
            rlBottomContainer.setVisibility(View.GONE);
            setRightBtnClickable();
        }
        ((MaterialLibAdapter)mAdapter).setOnSelectListener(new MaterialLibAdapter.OnSelectListener() {
            @Override
            public void onSelect(ArrayList<MaterialDetailEntity> selectList, int type) {
                // An empty selection disables the right button, shows the inactive delete image
                // and restores the plain title. The field selectList is only overwritten by
                // non-empty lists.
                if (selectList.isEmpty()){
                    setRightBtnUnClickable();
                    mTitleBar.setTitle(R.string.all_harvest);
                }else{
                    setRightBtnClickable();
                    MaterialDeleteActivity.this.selectList = selectList;
                    // The title shows the count; selecting 3 items formats harvest_selected with
                    // 3.
                    mTitleBar.setTitle(String.format(getString(R.string.harvest_selected),selectList.size()));
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialDetailEntity entity = (MaterialDetailEntity) adapter.getItem(position);
                if (entity!=null){
                    Bundle bundle = null;
                    // Type 1 opens the image info page and type 2 the video info page, each with
                    // the entity and isHarvest set to true. Any other type does nothing on tap.
                    switch (entity.getMaterialsType()){
                        case 1:
                            bundle = new Bundle();
                            bundle.putParcelable("itemEntity",entity);
                            bundle.putBoolean("isHarvest",true);
                            PageSkip.startActivity(MaterialDeleteActivity.this,"/material/imageInfoActivity",bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putParcelable("itemEntity",entity);
                            bundle.putBoolean("isHarvest",true);
                            PageSkip.startActivity(MaterialDeleteActivity.this,"/material/videoInfoActivity",bundle);
                            break;
                    }
                }
            }
        });
    }

    private void updateState() {
        if (isWatch){
            mTitleBar.setRightBtnOnlyText(R.string.choose);
            rlBottomContainer.setVisibility(View.GONE);
            setRightBtnClickable();
        }else{
            mTitleBar.setRightBtnOnlyText(R.string.cancel);
            setRightBtnUnClickable();
            rlBottomContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the right title text and switches the delete icon to its active image.
     * setRightBtnUnClickable below does the reverse, so the two always change together.
     */
    private void setRightBtnClickable() {
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
        mTitleBar.setRightBtnTextEnabled(true);
        ivDelete.setImageResource(R.drawable.ic_delete2_clickable);
    }

    private void setRightBtnUnClickable(){
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_unClickable));
        mTitleBar.setRightBtnTextEnabled(false);
        ivDelete.setImageResource(R.drawable.ic_delete2_unclickable);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only entries with a non-null harvest item and a harvestId of 0 or more are displayed.
        // Skipped entries stay in harvestDatas and are still returned by finish.
        for (HarvestData data : harvestDatas){
            if (data.getHarvestData()!=null && data.getHarvestId()>=0){
            MaterialDetailEntity item = data.getHarvestData();
            if (!TextUtils.isEmpty(item.getMaterialsFile())){
                // A non-empty materialsFile that is neither an http nor an https URL is treated as
                // a local file, and the entry's filePath becomes the display source. Type 1 sets
                // the image URL and every other type the video URL; for example, type 2 with a
                // non-URL file gets videoUrl set to filePath.
                if (!URLUtil.isHttpUrl(item.getMaterialsFile()) && !URLUtil.isHttpsUrl(item.getMaterialsFile()))
                {
                    if (item.getMaterialsType()==1){
                        item.setImgUrl(data.getFilePath());
                    }else{
                        item.setVideoUrl(data.getFilePath());
                    }
                }
            }
            materialDetailEntities.add(item);
            }

        }
        mAdapter.replaceData(materialDetailEntities);
        mEmptyLayout.setErrorType(4);
    }

    @Override
    public void showMessage(@NonNull String message) {
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before starting the activity.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_material_delete;
    }

    @OnClick({R.id.iv_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_delete:{
                // Without a selection the icon does nothing, even though it stays clickable.
                if (selectList == null || selectList.isEmpty())
                    return;
                // The dialog title formats harvest_delete_num with the number of selected items.
                dialog = new CommonDialog.Builder(this)
                        .setTitle(String.format(getString(R.string.harvest_delete_num),selectList.size()))
                        .setContent("确认将这些图片从成果中删除吗？")
                        .setTxtConfirm("确认删除")
                        .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirmClick() {
                                dialog.dismiss();
                                // Builds two lists in parallel: ids for the request, and
                                // HarvestData wrappers that come back in handleDeleteHarvestData
                                // for local removal.
                                List<Long> ids = new ArrayList<>();
                                List<HarvestData> datas = new ArrayList<>();
                                // Stays 0 only if the loop finds no first element. For example, a
                                // selection with task ids 7 then 9 sends 7 for all ids.
                                long taskId =0;
                                for (MaterialDetailEntity detailEntity: selectList) {
                                    HarvestData data = new HarvestData();
                                    data.setHarvestData(detailEntity);
                                    datas.add(data);
                                    ids.add(detailEntity.getId());
                                    if (selectList.indexOf(detailEntity)==0){
                                        //根据第一个元素的任务id来删除
                                        taskId = detailEntity.getTaskId();
                                    }
                                }
                                // The outcome arrives in handleDeleteHarvestData.
                                mPresenter.deleteHarvest(taskId,ids,datas);
                            }

                            @Override
                            public void onContentInput(String content) {

                            }
                        }).build();
                dialog.show();
            }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void finish() {
        // Every exit reports result code 1, including back and killMyself, with delCount 0 and the
        // unchanged list if nothing was deleted.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TASK_DELETE_COUNT",delCount);
        bundle.putParcelableArrayList("KEY_TASK_HARVEST",harvestDatas);
        intent.putExtras(bundle);
        setResult(1,intent);
        super.finish();
    }
}
