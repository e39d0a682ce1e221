/*
 * Shows one task's details and manages the grid of harvest items (photos and videos) attached to
 * that task. setData fills the header views from a TaskDetailData and rebuilds harvestDataList,
 * which the harvest adapter displays directly, so each change to that list is followed by
 * notifyDataSetChanged. New items come from the album, the camera or the material library through
 * onActivityResult. Local files are queued with UploadUtils and completed by the registered
 * UploadHarvestReceiver broadcasts, while library items are saved through the presenter and
 * settled in handleSaveHarvestData. Deletions go through confirmation dialogs and either drop an
 * item that is still queued or ask the presenter to delete it on the server, which is settled in
 * handleDeleteHarvestData. initWidget must run before setData, because it creates the list and
 * both adapters that setData fills.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.rmtnews.activity.WapDetailActivity;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.MapSkipUtil;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerTaskHarvestComponent;
import com.dravator.yuncai.di.module.work.TaskHarvestModule;
import com.dravator.yuncai.mvp.contract.work.TaskHarvestContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.news.NewsPhotoListEntity;
import com.dravator.yuncai.mvp.model.entity.news.RelateClueData;
import com.dravator.yuncai.mvp.model.entity.news.RelatePeopleData;
import com.dravator.yuncai.mvp.model.entity.work.AttachmentData;
import com.dravator.yuncai.mvp.model.entity.work.GeoConvertData;
import com.dravator.yuncai.mvp.model.entity.work.HarvestData;
import com.dravator.yuncai.mvp.model.entity.work.TaskDetailData;
import com.dravator.yuncai.mvp.presenter.work.TaskHarvestPresenter;
import com.dravator.yuncai.mvp.ui.material.activity.MaterialLibActivity;
import com.dravator.yuncai.mvp.ui.widget.TaskHistoryListView;
import com.dravator.yuncai.mvp.ui.widget.dialog.AddMaterialDialog;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.yuncai.mvp.ui.work.adapter.NewsPhotoListAdapter;
import com.dravator.yuncai.upload.UploadData;
import com.dravator.yuncai.upload.UploadReceiver;
import com.dravator.yuncai.upload.UploadUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 功    能：任务详情
 */

public class TaskDetailFragment extends HBaseFragment<TaskHarvestPresenter> implements TaskHarvestContract.View, View.OnClickListener {


    /**
     * Returns a fragment with no arguments. The task itself arrives later through setData, so the
     * views stay empty until that call.
     */
    public static TaskDetailFragment newInstance() {
        return new TaskDetailFragment();
    }

    @BindView(R.id.iv_task_type_icon)
    ImageView ivTypeIcon; //类型icon
    @BindView(R.id.tv_task_title)
    TextView tvTitle;
    @BindView(R.id.tv_task_id)
    TextView tvId; //任务编号
    @BindView(R.id.tv_task_remark)
    TextView tvRemark; //任务描述
    @BindView(R.id.tv_task_time)
    TextView tvTime; //任务时间
    @BindView(R.id.tv_task_place)
    TextView tvPlace;//任务地点
    @BindView(R.id.iv_task_location)
    ImageView ivTaskLocation; //定位
    @BindView(R.id.tv_task_relate_people)
    TextView tvRelatePeople;//关联人员
    @BindView(R.id.ll_relate_clue_container)
    LinearLayout llRelateClueContainer; //关联线索
    @BindView(R.id.tv_task_relate_clue)
    TextView tvRelateClue; //线索
    @BindView(R.id.ll_relate_topic_container)
    LinearLayout llRelateTopicContainer; //关联专题容器
    @BindView(R.id.tv_task_relate_topic)
    TextView tvRelateTopic; //专题
    @BindView(R.id.list_task_history)
    TaskHistoryListView historyList;//历史任务
    @BindView(R.id.rl_taskList_container)
    RelativeLayout rlTaskListContainer;
    @BindView(R.id.recyclerView)
    RecyclerView attachmentList;//附件
    @BindView(R.id.ll_attachment_container)
    LinearLayout llAttachmentContainer;
    @BindView(R.id.ll_harvest_container)
    LinearLayout llHarvestContainer;
    @BindView(R.id.recyclerView_harvest)
    RecyclerView harvestList; //成果采集
    @BindView(R.id.tv_add_remark)
    TextView tvAddRemark;


    /**
     * Shows the task's attachments. Each row is built in setData from one attachment, in the same
     * order, so an adapter position is also an index into detailData.getAttachments().
     */
    private NewsPhotoListAdapter mAttachmentAdapter;
    /**
     * Built over harvestDataList itself rather than a copy, so adding to or removing from that
     * list is what changes the grid once notifyDataSetChanged runs.
     */
    private NewsPhotoListAdapter mHarvestAdapter;

    /**
     * Last task passed to setData. It stays null until then; the location, clue and remark clicks
     * check for null, but the attachment click and the upload-service binding read it directly.
     */
    private TaskDetailData detailData;
    /**
     * Copied from detailData in setData. It is stamped onto library entities before saving them
     * and passed to the presenter when deleting harvests.
     */
    private long taskId; //任务ID
    /**
     * Upload settings read from YUtils.getInitData in initWidget and handed to
     * UploadUtils.bindService. All four stay null when no init data exists.
     */
    private String AccessId;
    private String AccessKey;
    private String UploadBucket;
    private String UploadRoot; //图片上传需要用到

    /**
     * Created lazily on the first location tap and reused after that, so the task coordinates and
     * any mGeoData are captured only when it is first built.
     */
    private MapSkipUtil mMapSkipUtil; //跳转地图

    /**
     * Passed to the album picker's maxSelectNum, which limits how many files one pick can add.
     */
    private static final int MAX_ONCE = 9; //每次最多选9张图片 进行上传
    /**
     * Non-null while this fragment holds a binding to the upload service. It is checked together
     * with UploadUtils.isServicing so that a second bind is not made, and it is cleared on the
     * finish broadcast and in onDestroy.
     */
    private UploadUtils.ServiceToken serviceToken;

    /**
     * Type-1 placeholder cell. setData keeps it at index 0 only when the task state is 4, and
     * tapping it opens materialDialog. New items are inserted at index 1 so that they land right
     * after it.
     */
    private HarvestData addHarvestData = new HarvestData(1,new LocalMedia(),-100L);

    /**
     * Backing list of the harvest adapter. Every entry is a HarvestData, which the handlers cast
     * back from NewsPhotoListEntity.
     */
    private ArrayList<NewsPhotoListEntity> harvestDataList;

    /**
     * Type-4 placeholder cell. Whenever the list holds 12 or more entries, it is placed at index
     * 11 so that it becomes the twelfth cell. Tapping it opens MaterialDeleteActivity with the
     * full list.
     */
    private HarvestData lookMoreHarvestData = new HarvestData(4,new LocalMedia(),-200L);

    private AddMaterialDialog materialDialog;
    private CommonDialog deleteDialog;

    /**
     * Converted coordinates from setGeoData. They are applied to the map helper only if they
     * arrive before its first creation.
     */
    private GeoConvertData mGeoData;

    private int delCount = 0;
    private int addCount = 0;

    /**
     * Running count of harvests. Successful uploads and saves increase it, and successful deletes
     * and the delete count returned from MaterialDeleteActivity decrease it. setData does not
     * reset it from the server list.
     */
    private int mCount = 0;

    /**
     * Exposes the running harvest count kept in mCount to callers outside the fragment.
     */
    public int getCount(){
        return mCount;
    }

    /**
     * A null argument is ignored, so earlier converted coordinates are kept.
     */
    public void setGeoData(GeoConvertData data) {
        if(data == null){
            return;
        }
        mGeoData = data;
        Timber.i("高德转百度坐标成功，lat，lng==" + data.getFirstPointLat() + "---" + data.getFirstPointLng());
    }

    /**
     * Builds the Dagger component with a module bound to this view, which injects mPresenter
     * before the presenter is used by the save and delete paths.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerTaskHarvestComponent
                .builder()
                .appComponent(appComponent)
                .taskHarvestModule(new TaskHarvestModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_detail;
    }

    /**
     * Prepares upload settings, the broadcast receiver, both grids and the add-material dialog.
     * harvestDataList and mHarvestAdapter are created here, so setData and onActivityResult depend
     * on this running first.
     */
    @Override
    protected void initWidget(Bundle rootView) {
        super.initWidget(rootView);

        // The placeholders are built again when the view is recreated after onDestroyView.
        if (addHarvestData == null) {
            addHarvestData = new HarvestData(1,new LocalMedia(),-100L);
        }
        if (lookMoreHarvestData == null) {
            lookMoreHarvestData = new HarvestData(4,new LocalMedia(),-200L);
        }

        // Gives the look-more placeholder a non-null MaterialDetailEntity, so code that reads
        // getHarvestData on it gets an entity.
        MaterialDetailEntity entity = new MaterialDetailEntity(-1L);
        lookMoreHarvestData.setHarvestData(entity);

        InitData initData = YUtils.getInitData();
        if (null != initData) {
            AccessId = initData.getAccessId();
            AccessKey = initData.getAccessKey();
            UploadRoot = initData.getUploadRoot();
            UploadBucket = initData.getUploadBucket();
        }

        // Registered here but unregistered only in onDestroy, so upload broadcasts keep updating
        // harvestDataList across view recreation.
        UploadReceiver.register(mContext,uploadHarvestReceiver);

        // Nested scrolling is turned off so that the four-column grid scrolls with its parent
        // rather than on its own.
        attachmentList.setNestedScrollingEnabled(false);
        attachmentList.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_14)
                .colorResId(R.color.white)
                .showLastDivider()
                .build());
        attachmentList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAttachmentAdapter = new NewsPhotoListAdapter(mContext, new ArrayList<>(), true, 3);
        mAttachmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the attachments directly by adapter position, which is valid because
                // setData builds one row per attachment in order.
                AttachmentData attachmentData = detailData.getAttachments().get(position);
                final Bundle bundle = new Bundle();
                bundle.putString("imgUrl", attachmentData.getFileUrl());
                PageSkip.startActivity(mContext, "/material/imageTapActivity", bundle);
            }
        });
        attachmentList.setAdapter(mAttachmentAdapter);

        harvestList.setNestedScrollingEnabled(false);
        harvestList.setLayoutManager(new GridLayoutManager(mContext,4));
        harvestList.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_14)
                .colorResId(R.color.white)
                .showLastDivider()
                .build());
        // A fresh list is made each time the view is built, and the harvest adapter below is bound
        // to this exact instance.
        harvestDataList = new ArrayList<>();

        mHarvestAdapter = new NewsPhotoListAdapter(mContext,harvestDataList,false,12);
        // Only image (type 2) and video (type 3) items can be deleted; the placeholders fall
        // through the switch untouched.
        mHarvestAdapter.setOnDeleteListener(new NewsPhotoListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {
                HarvestData harvestData = (HarvestData) mHarvestAdapter.getItem(pos);
                if(harvestData != null){
                    switch (harvestData.getType()){

                        case 2: //image
                        case 3: //video
                            // The file that the service is sending right now cannot be withdrawn,
                            // so only a toast is shown.
                            if(TextUtils.equals(harvestData.getFilePath(),UploadUtils.getCurrentUploadingFile())){
                                HToast.showShort("正在上传成果");
                            }else{
                                // A true result means the file was still waiting in the upload
                                // queue and has now been taken off. Because it never reached the
                                // server, confirming removes only the local item and makes no
                                // presenter call.
                                if (UploadUtils.cancel(harvestData.getFilePath())) {
                                    deleteDialog = new CommonDialog.Builder((Activity) mContext)
                                            .setTitle("确认删除该成果吗？")
                                            .setTxtConfirm("确认删除")
                                            .setConfirmTxtColor(ContextCompat.getColor(mContext,R.color.main_btn_clickable))
                                            .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                                @Override
                                                public void onConfirmClick() {
                                                    deleteDialog.dismiss();

                                                    harvestDataList.remove(harvestData);
                                                    mHarvestAdapter.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    deleteDialog.dismiss();
                                                    // The file was taken off the queue above, so it is queued again.
                                                    if(serviceToken == null && !UploadUtils.isServicing()){
                                                        serviceToken = UploadUtils.bindService(mContext,detailData.getId(),detailData.getTitle(), AccessId,
                                                                AccessKey, UploadBucket, UploadRoot);
                                                    }
                                                    List<String> paths = new ArrayList<>();
                                                    paths.add(harvestData.getFilePath());
                                                    startUpload(paths);
                                                }

                                                @Override
                                                public void onContentInput(String str) {

                                                }
                                            })
                                            .build();
                                    deleteDialog.show();
                                }else{
                                    // A file that is not queued is deleted on the server only if
                                    // it already has a harvest id. A zero id means its upload
                                    // result has not yet been recorded, so only the uploading
                                    // toast is shown.
                                    if(0 != harvestData.getHarvestId()){
                                        deleteDialog = new CommonDialog.Builder((Activity) mContext)
                                                .setTitle("确认删除该成果吗？")
                                                .setTxtConfirm("确认删除")
                                                .setConfirmTxtColor(ContextCompat.getColor(mContext,R.color.main_btn_clickable))
                                                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                                    @Override
                                                    public void onConfirmClick() {
                                                        deleteDialog.dismiss();
                                                        List<Long> harvestIds = new ArrayList<>();
                                                        harvestIds.add(harvestData.getHarvestId());
                                                        List<HarvestData> hlist = new ArrayList<>();
                                                        hlist.add(harvestData);

                                                        // The item is not removed here; it is removed in
                                                        // handleDeleteHarvestData once the presenter reports
                                                        // success.
                                                        mPresenter.deleteHarvest(taskId,harvestIds,hlist);
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                        deleteDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onContentInput(String str) {

                                                    }
                                                })
                                                .build();
                                        deleteDialog.show();
                                    }else{
                                        HToast.showShort("正在上传成果");
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        });
        mHarvestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Chooses what to open by item type: 1 opens the add dialog, 2 and 3 open the
                // detail screen, and 4 opens the full list.
                HarvestData harvestData = (HarvestData) adapter.getItem(position);
                if(harvestData == null){
                    return;
                }
                switch (harvestData.getType()){
                    case 1:
                        materialDialog.show();
                        break;
                    case 2:
                        // An image is not opened until its upload or save has produced harvest
                        // data with a non-zero harvest id; otherwise only a toast is shown.
                        if(harvestData.getHarvestData() == null || 0 == harvestData.getHarvestId() ){
                            HToast.showShort("正在上传成果");
                            return;
                        }
                        final Bundle bundlePhoto = new Bundle();
                        bundlePhoto.putParcelable("itemEntity", harvestData.getHarvestData());
                        bundlePhoto.putBoolean("isHarvest", true);
                        PageSkip.startActivity(mContext, "/material/imageInfoActivity", bundlePhoto);
                        break;
                    case 3:
                        if(harvestData.getHarvestData() == null || 0 == harvestData.getHarvestId()){
                            HToast.showShort("正在上传成果");
                            return;
                        }
                        if (harvestData.getHarvestData() != null) {
                            MaterialDetailEntity entity = harvestData.getHarvestData();
                            // The video detail screen is given the material file as its video URL
                            // before the entity is passed along.
                            entity.setVideoUrl(entity.getMaterialsFile());
                            final Bundle bundleVideo = new Bundle();
                            bundleVideo.putParcelable("itemEntity", entity);
                            bundleVideo.putBoolean("isHarvest", true);
                            PageSkip.startActivity(mContext, "/material/videoInfoActivity", bundleVideo);
                        }
                        break;
                    case 4:
                        //进MaterialDeleteActivity 界面
                        harvestDataList.remove(lookMoreHarvestData); //移除多余item
                        Bundle bundleLook = new Bundle();
                        bundleLook.putParcelableArrayList("KEY_TASK_HARVEST", harvestDataList);
                        bundleLook.putBoolean("KEY_TASK_HARVEST_IS_WATCH", mHarvestAdapter.isWatch());

                        // Request code 28 is handled in onActivityResult, which rebuilds the list
                        // from the returned extra.
                        PageSkip.startActivityForResult(getActivity(), "/work/MaterialDeleteActivity", bundleLook, 28);
                        break;
                }
            }
        });


        harvestList.setAdapter(mHarvestAdapter);

        // Created after the adapters but before any item can be tapped, because the type-1
        // placeholder click calls show on it.
        materialDialog = new AddMaterialDialog(mContext, R.style.addMaterialDialog);
        materialDialog.setOnItemClick(new MyOnDialogItemOnClickListener());
        materialDialog.setCancelable(true);

    }

    private UploadHarvestReceiver uploadHarvestReceiver = new UploadHarvestReceiver();

    /**
     * Reacts to the upload service's broadcasts by action string. It matches items by local file
     * path, because queued items have no server data until success arrives.
     */
    private class UploadHarvestReceiver extends UploadReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                // The start action needs no change to the list.
                case "com.dravator.upload.start":
                    break;
                // On success, it finds the first item whose local path equals the uploaded path,
                // attaches the returned entity with imgUrl copied from the material file, and
                // counts it in mCount. When nothing matches, the list is left as is but still
                // refreshed.
                case "com.dravator.upload.success":
                    UploadData uploadData1 = intent.getParcelableExtra("KEY_UPLOAD_DATA");
                    int type = uploadData1.getType();
                    String netUrl = uploadData1.getNetUrl();
                    String localPath = uploadData1.getLocalPath();

                    MaterialDetailEntity entity = uploadData1.getDetailEntity();

                    // index 0 holds the "add" item
                    for(int i=1,size=harvestDataList.size(); i<size ;i++){
                        HarvestData data = (HarvestData) harvestDataList.get(i);
                        if(TextUtils.equals(data.getFilePath(), localPath)){
                            String img = entity.getMaterialsFile();
                            entity.setImgUrl(img);
                            data.setHarvestData(entity);

                            mCount++;
                            break;
                        }
                    }
                    mHarvestAdapter.notifyDataSetChanged();
                    break;
                // On failure, it removes the first item with the failed local path and shows the
                // network error toast.
                case "com.dravator.upload.failure":
                    UploadData uploadData2 = intent.getParcelableExtra("KEY_UPLOAD_DATA");
                    String netUrl2 = uploadData2.getNetUrl();
                    String localPath2 = uploadData2.getLocalPath();
                    for(int i=1,size=harvestDataList.size(); i<size ;i++) {
                        HarvestData data = (HarvestData) harvestDataList.get(i);
                        if (TextUtils.equals(localPath2, data.getFilePath())) {
                            harvestDataList.remove(i);
                            break;
                        }
                    }
                    mHarvestAdapter.notifyDataSetChanged();
                    HToast.showShort(R.string.net_error);

                    break;
                // Once the queue has finished, it unbinds and clears the token, so the next pick
                // or re-queue binds a new service.
                case "com.dravator.upload.finish":
                    UploadUtils.unbindService(serviceToken);
                    serviceToken = null;
                    break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    /**
     * A null argument is ignored. Each text field is set only when its value is non-empty, so a
     * blank value leaves the view's previous text in place.
     */
    @Override
    public void setData(Object data) {
        if (data != null) {
            detailData = (TaskDetailData) data;
            taskId = detailData.getId();

            ImageLoader.with(mContext)
                    .load(detailData.getTaskIcon())
                    .into(ivTypeIcon);
            if (!TextUtils.isEmpty(detailData.getTaskKey())) {
                tvTitle.setText(detailData.getTaskKey());
            }
            if (!TextUtils.isEmpty(detailData.getFormId())) {
                tvId.setText(String.format(mContext.getString(R.string.task_form_id_container), detailData.getFormId()));
            }
            if (!TextUtils.isEmpty(detailData.getRemark())) {
                tvRemark.setText(detailData.getRemark());
            }
            if (!TextUtils.isEmpty(detailData.getDeadline())) {
                tvTime.setText(detailData.getDeadline());
            }
            if (!TextUtils.isEmpty(detailData.getTaskAddr())) {
                tvPlace.setText(detailData.getTaskAddr());
            }

            // Joins names with a full-width semicolon and then drops the trailing one. For
            // example, persons A and B give "A；B；", which is trimmed to "A；B".
            if (detailData.getRelationPersons().size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (RelatePeopleData person : detailData.getRelationPersons()) {
                    sb.append(person.getName()).append("；");
                }
                tvRelatePeople.setText(sb.toString().substring(0, sb.length() - 1));
            }

            // Only the first related clue is shown. Its container is hidden when that clue has
            // neither a title nor a URL, which matches the click handler's need for a URL.
            if (detailData.getRelationClues().size() > 0) {
                llRelateClueContainer.setVisibility(View.VISIBLE);
                RelateClueData clueData = detailData.getRelationClues().get(0);
                if (TextUtils.isEmpty(clueData.getClueTitle()) && TextUtils.isEmpty(clueData.getClueUrl())) {
                    llRelateClueContainer.setVisibility(View.GONE);
                } else {
                    tvRelateClue.setText(clueData.getClueTitle());
                }
            } else {
                llRelateClueContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(detailData.getSelectedTopicTitle())) {
                llRelateTopicContainer.setVisibility(View.VISIBLE);
                tvRelateTopic.setText(detailData.getSelectedTopicTitle());
            } else {
                llRelateTopicContainer.setVisibility(View.GONE);
            }
            if (detailData.getTaskLogs() != null && !detailData.getTaskLogs().isEmpty()) {
                rlTaskListContainer.setVisibility(View.VISIBLE);
                historyList.setData(detailData.getTaskLogs());
            } else {
                rlTaskListContainer.setVisibility(View.GONE);
            }
            if (detailData.getAttachments() != null && !detailData.getAttachments().isEmpty()) {
                llAttachmentContainer.setVisibility(View.VISIBLE);
                // Each attachment becomes an image row (type 2) whose media path is the remote
                // file URL.
                List<NewsPhotoListEntity> pictures = new ArrayList<>();
                for (AttachmentData attachmentData : detailData.getAttachments()) {
                    NewsPhotoListEntity entity = new NewsPhotoListEntity();
                    entity.setType(2);
                    LocalMedia media;
                    media = new LocalMedia();

                    media.setPath(attachmentData.getFileUrl());
                    entity.setLocalMedia(media);
                    pictures.add(entity);
                }
                mAttachmentAdapter.replaceData(pictures);
            } else {
                llAttachmentContainer.setVisibility(View.GONE);
            }


            // The list is rebuilt from scratch on every call; the placeholders are added back
            // below according to state and size.
            harvestDataList.clear();

            //显示成果列表
            if (detailData.getTaskHarvests() != null && !detailData.getTaskHarvests().isEmpty() ) {
                LocalMedia media;
                for (MaterialDetailEntity materialDetailEntity : detailData.getTaskHarvests()) {

                    HarvestData harvestData1 = new HarvestData();

                    media = new LocalMedia();
                    // Material type 1 maps to image item type 2, and any other material type maps
                    // to video item type 3. Both use the material file as the media path.
                    if (materialDetailEntity.getMaterialsType() == 1) { //图片
                        harvestData1.setType(2);
                        media.setPath(materialDetailEntity.getMaterialsFile());
                    } else {
                        harvestData1.setType(3);
                        media.setPath(materialDetailEntity.getMaterialsFile());
                    }

                    // imgUrl is filled from the material file, in the same way the receiver fills
                    // it for freshly uploaded entities.
                    materialDetailEntity.setImgUrl(materialDetailEntity.getMaterialsFile());

                    harvestData1.setLocalMedia(media);
                    harvestData1.setHarvestData(materialDetailEntity);

                    harvestDataList.add(harvestData1);
                }
            }

            // In any state other than 4, the adapter is put in watch mode, the add placeholder is
            // removed, and an empty harvest section is hidden. In state 4, watch mode is off only
            // for the creator or a related person, and the add placeholder is put at index 0.
            if (detailData.getStates() != 4) {
                mHarvestAdapter.setWatch(true);
                if (harvestDataList.isEmpty()) {
                    llHarvestContainer.setVisibility(View.GONE);
                }
                if (harvestDataList.contains(addHarvestData)) {
                    harvestDataList.remove(addHarvestData);
                }

            } else {
                long currId = YUtils.getUserId();
                if (currId == detailData.getCreateUser() || isRelationPerson(currId, detailData)) {
                    mHarvestAdapter.setWatch(false); //是发布者或可选人
                } else {
                    mHarvestAdapter.setWatch(true);
                }

                llHarvestContainer.setVisibility(View.VISIBLE);
                if(!harvestDataList.contains(addHarvestData)) {
                    harvestDataList.add(0, addHarvestData);
                }

            }

            // Reserves index 11 for look-more once there are 12 or more entries. For example, the
            // add cell plus 11 harvests makes 12 entries, so look-more is inserted at index 11 and
            // the last harvest shifts to index 12.
            if(harvestDataList.size() >= 12 ){
                if(harvestDataList.contains(lookMoreHarvestData)){
                    harvestDataList.remove(lookMoreHarvestData);
                }

                harvestDataList.add(11,lookMoreHarvestData );
            }

            mHarvestAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns false for user id 0, a null task, or a task with no related persons. Otherwise it
     * scans the persons for a matching id.
     */
    private boolean isRelationPerson(long currId, TaskDetailData data) {
        if (currId == 0) {
            return false;
        }
        if (data == null) {
            return false;
        }
        if (data.getRelationPersons() == null || data.getRelationPersons().isEmpty()) {
            return false;
        }
        for (RelatePeopleData person : data.getRelationPersons()) {
            if (currId == person.getId()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A null message falls back to the network error string, so the toast is never empty.
     */
    @Override
    public void showMessage(String message) {
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Dispatches on the clicked view's id. Each case returns early with a toast when its required
     * data is missing.
     */
    @OnClick({2131296654, 2131296717, 2131296716, 2131297297})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_task_location:
                // Map launching needs an address; the coordinates are passed along as they are.
                if (detailData == null || TextUtils.isEmpty(detailData.getTaskAddr())) {
                    HToast.showShort(R.string.tips_empty_addrs);
                    return;
                }
                if (mMapSkipUtil == null) {
                    mMapSkipUtil = new MapSkipUtil(mContext,
                            detailData.getLatitude(),
                            detailData.getLongitude(),
                            "",
                            detailData.getTaskAddr());
                    if(mGeoData != null){
                        mMapSkipUtil.setBdLatLng(mGeoData.getFirstPointLat(),mGeoData.getFirstPointLng());
                    }

                }
                // A false result means no map app could be launched, which is reported with a
                // toast.
                boolean result = mMapSkipUtil.launchMapApp();
                if (!result) {
                    HToast.showShort(R.string.tips_no_any_map_app);
                    return;
                }

                break;
            case R.id.ll_relate_clue_container:
                // The clue link needs the first related clue and a non-empty URL, and it is opened
                // through WapDetailActivity as a simple news item.
                if (detailData == null || detailData.getRelationClues() == null || detailData.getRelationClues().size() <= 0) {
                    HToast.showShort(R.string.tips_no_about_clue_data);
                    return;
                }
                RelateClueData clueData = detailData.getRelationClues().get(0);
                if (clueData == null || TextUtils.isEmpty(clueData.getClueUrl())) {
                    HToast.showShort(R.string.tips_clue_url_empty);
                    return;
                }
                WapDetailActivity.openWapLink(mContext, ClueEntity.getSimpleNews(0L, clueData.getClueTitle(), clueData.getClueUrl()));
                break;
            case R.id.tv_add_remark:
                if (detailData == null) {
                    return;
                }
                // The remark screen receives the task id under KEY_TASK_ID and is started for
                // result with request code 26.
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_TASK_ID", detailData.getId());
                PageSkip.startActivityForResult(getActivity(), "/material/addRemarkActivity", bundle, 26);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Return from MaterialDeleteActivity: mCount drops by the returned delete count (0 when
        // absent), the list is replaced by the returned items, and look-more is placed again if 12
        // or more remain.
        if(requestCode == 28){ //返回时需要更新数据

            mCount -= data.getIntExtra("KEY_TASK_DELETE_COUNT",0);

            harvestDataList.clear();
            harvestDataList.addAll(data.<HarvestData>getParcelableArrayListExtra("KEY_TASK_HARVEST"));


            if(harvestDataList.size() >= 12 ){
                if(harvestDataList.contains(lookMoreHarvestData)){
                    harvestDataList.remove(lookMoreHarvestData);
                }

                harvestDataList.add(11,lookMoreHarvestData );
            }
            mHarvestAdapter.notifyDataSetChanged();
        }

        // Result from the album or camera picker, since both use 188. An empty or missing
        // selection returns before the service is bound.
        if (requestCode == 188) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if(localMediaList == null || localMediaList.size() < 1 ){
                return;
            }
            // Binds the upload service only when this fragment holds no token and no service is
            // running, using the task id, the title and the stored upload settings.
            if(serviceToken == null && !UploadUtils.isServicing()){ //选择图片后才开启Service
                serviceToken = UploadUtils.bindService(mContext,detailData.getId(),detailData.getTitle(), AccessId,
                        AccessKey, UploadBucket, UploadRoot);
            }
            // Look-more is removed first so that its position can be recomputed after the new
            // items are inserted.
            if(harvestDataList.contains(lookMoreHarvestData)){
                harvestDataList.remove(lookMoreHarvestData);
            }
            List<String> filePaths = new ArrayList<>();
            for(LocalMedia localMedia : localMediaList){
                HarvestData item = new HarvestData();
                // Videos upload their original path. Images prefer the compressed path and fall
                // back to the original when compression produced none.
                if(PictureMimeType.isVideo(localMedia.getPictureType())){
                    filePaths.add(localMedia.getPath());
                    item.setType(3);
                }else{
                    if(TextUtils.isEmpty(localMedia.getCompressPath())){
                        filePaths.add(localMedia.getPath());
                    }else{
                        filePaths.add(localMedia.getCompressPath());
                    }
                    item.setType(2);
                }
                item.setLocalMedia(localMedia);

                // Each item is inserted at index 1, so a pick of a, b, c ends up as c, b, a after
                // the add cell, while filePaths keeps the pick order.
                harvestDataList.add(1,item);
            }

            // The list never holds look-more at this point, so it is added only by size, reserving
            // index 11 as in setData.
            if(harvestDataList.size() >= 12 ){
                harvestDataList.add(11,lookMoreHarvestData );
            }

            mHarvestAdapter.notifyDataSetChanged();
            // Starts the upload only after the items are in the list, so that the receiver's path
            // matching can find them.
            startUpload(filePaths);
        }
        // Result from the material library. Items already stored there are not uploaded; they are
        // saved as harvests one by one through the presenter.
        if (requestCode == MaterialLibActivity.MATERIAL_CODE && data != null) {
            ArrayList<MaterialDetailEntity> imgList = data.getParcelableArrayListExtra("imgList");
            ArrayList<MaterialDetailEntity> videoList = data.getParcelableArrayListExtra("videoList");

            if(harvestDataList.contains(lookMoreHarvestData)){
                harvestDataList.remove(lookMoreHarvestData);
            }

            //从 MaterialLibActivity 那边得到的图片数据
            if(imgList != null && !imgList.isEmpty()){
                for(MaterialDetailEntity entity : imgList){

                    // Resolution is built as width x height; for example, 1920 and 1080 give
                    // "1920x1080".
                    String resolution = entity.getWide() + "x" + entity.getHigh();
                    entity.setResolution(resolution);
                    entity.setMaterialsFile(entity.getImgUrl());
                    entity.setTaskId(taskId);

                    String mSize = entity.getMaterialsSize();
                    // An empty size is replaced by "0", so the saved entity always carries a size
                    // string.
                    mSize = TextUtils.isEmpty(mSize) ? "0" : mSize;
                    entity.setMaterialsSize(mSize);

                    HarvestData item = new HarvestData();
                    item.setType(2);

                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(entity.getImgUrl());
                    item.setLocalMedia(localMedia);
                    item.setHarvestData(entity);

                    // The item is shown before the save result arrives. handleSaveHarvestData
                    // later sets its id on success or removes it on failure.
                    harvestDataList.add(1,item);

                    mPresenter.saveHarvest(entity);
                }
            }

            //从 MaterialLibActivity 那边得到的视频数据
            if (videoList != null && !videoList.isEmpty()) {
                for(MaterialDetailEntity entity : videoList){

                    String resolution = entity.getWide() + "x" + entity.getHigh();
                    entity.setResolution(resolution);
                    entity.setMaterialsFile(entity.getVideoUrl());
                    entity.setTaskId(taskId);

                    String mSize = entity.getMaterialsSize();
                    mSize = TextUtils.isEmpty(mSize) ? "0" : mSize;
                    entity.setMaterialsSize(mSize);

                    HarvestData item = new HarvestData();
                    item.setType(3);

                    LocalMedia localMedia = new LocalMedia();
                    // The video cell shows the first-frame image when one exists, and otherwise
                    // the video URL.
                    localMedia.setPath(TextUtils.isEmpty(entity.getVideoFirstImgUrl()) ? entity.getVideoUrl() : entity.getVideoFirstImgUrl());
                    item.setLocalMedia(localMedia);
                    item.setHarvestData(entity);

                    harvestDataList.add(1,item);

                    mPresenter.saveHarvest(entity);
                }
            }

            // Same look-more placement as after a pick: index 11 once 12 or more entries are
            // present.
            if(harvestDataList.size() >= 12 ){
                harvestDataList.add(11,lookMoreHarvestData );
            }

            mHarvestAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Opens the gallery for all media types, with compression on and at most MAX_ONCE files. The
     * result arrives as request 188.
     */
    private void selectPictureFormAlbum(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .selectionMode(2)
                .previewImage(true)
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)
                .compress(true)// 是否压缩
                .compressMode(2)
                .withAspectRatio(1, 1)
                .isGif(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .scaleEnabled(true)
                .maxSelectNum(MAX_ONCE)
                .isAllSelection(true)
                .forResult(188);
    }

    /**
     * The camera shares request code 188 with the album, so one onActivityResult branch handles
     * both.
     */
    private void selectPictureFormCamera(){
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)// 是否压缩
                .isGif(true)
                .forResult(188);
    }

    /**
     * Posts the queue call on a Handler created on the calling thread and runs it one second
     * later. Paths already cancelled by then are still passed along.
     */
    private void startUpload(final List<String> filePaths) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UploadUtils.upload(filePaths);
            }
        }, 1000L);

    }

    /**
     * The placeholders are dropped with the view; initWidget creates them again before the next
     * setData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        addHarvestData = null;
        lookMoreHarvestData = null;
    }

    /**
     * Releases the upload binding and unregisters the receiver. This is where the registration
     * made in initWidget is undone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        UploadUtils.unbindService(serviceToken);
        serviceToken = null;

        UploadReceiver.unregister(mContext,uploadHarvestReceiver);
    }

    /**
     * Routes add-dialog choices. Album and camera results return as request 188.
     */
    class MyOnDialogItemOnClickListener implements AddMaterialDialog.OnDialogItemOnClickListener {

        @Override
        public void onItemClick(int position) {
            // Dialog positions: 0 album, 1 camera, 2 cancel, 3 existing material library, which
            // returns as request MaterialLibActivity.MATERIAL_CODE. The dialog is dismissed after
            // any choice.
            switch (position) {
                case AddMaterialDialog.OPERATION_TYPE_ALBUM:
                    selectPictureFormAlbum();
                    break;
                case AddMaterialDialog.OPERATION_TYPE_CAMEAR:
                    selectPictureFormCamera();
                    break;
                case AddMaterialDialog.OPERATION_TYPE_CANCLE:
                    if(materialDialog.isShowing()){
                        materialDialog.dismiss();
                    }
                    break;
                case AddMaterialDialog.OPERATION_TYPE_MATERIAL: //素材库中已有的图片
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isTaskAdd", true);
                    PageSkip.startActivityForResult((Activity) mContext, "/material/MaterialLibActivity", bundle, MaterialLibActivity.MATERIAL_CODE);
                    break;
            }
            materialDialog.dismiss();
        }
    }

    /**
     * On success, it removes the given items, places look-more again for the new size, and lowers
     * mCount by one, whatever the number of items passed. In both outcomes the server's message,
     * or a fallback when the result is null, is shown.
     */
    @Override
    public void handleDeleteHarvestData(BaseResult result, List<HarvestData> harvestDatas) {
        if (result != null && result.isSuccess()) {
            harvestDataList.removeAll(harvestDatas);
            if(harvestDataList.contains(lookMoreHarvestData)){
                harvestDataList.remove(lookMoreHarvestData);
            }
            if(harvestDataList.size() >= 12 ){
                harvestDataList.add(11,lookMoreHarvestData );
            }
            mHarvestAdapter.notifyDataSetChanged();

            mCount--;
        }
        showMessage(result == null ? "网络不可用" : result.getMessage());
    }

    /**
     * Matches the placed item through HarvestData equality with a wrapper around the returned
     * entity. On success, the entity receives the new id from the result data, which must be a
     * Long. On failure, the matching item is removed and the message is shown.
     */
    @Override
    public void handleSaveHarvestData(BaseResult result, MaterialDetailEntity entity) {
        if (result != null && result.isSuccess()) {

            mCount++;

            HarvestData data = new HarvestData(entity);
            if(harvestDataList.contains(data)){
                int i = harvestDataList.indexOf(data);
                HarvestData existing = (HarvestData) harvestDataList.get(i);
                entity.setId((Long) result.getData());
                harvestDataList.set(i,existing);
            }
        }else{
            HarvestData data = new HarvestData(entity);
            if(harvestDataList.contains(data)){
                harvestDataList.remove(data);
            }
            showMessage(result == null ? "网络不可用" : result.getMessage());
        }



        mHarvestAdapter.notifyDataSetChanged();
    }
}
