/*
 * Android screen that collects a new task's type, related topic and clue, deadline, executors,
 * place, remark and up to three images, then submits it through the presenter. Edits, dialog
 * choices, returned activity results (request codes 11, 12, 17 and 188) and event-bus events all
 * write shared fields and call updateBtnState, which enables the create button once the required
 * fields are filled. A create click uploads the image entries one at a time through OssUpload and
 * collects their attachment data. It then calls createTask, which builds a TaskCreateParam from
 * the fields. The presenter answers through handleCreateTaskData or handleError. The deadline day
 * list is built on a worker thread, and the needShow flag lets a click that arrives early open the
 * picker once the list is ready.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.rmtnews.activity.PhotoBrowActivity;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.FileAttributeUtil;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.app.utils.SimpleDate;
import com.dravator.yuncai.di.component.work.DaggerTaskCreateComponent;
import com.dravator.yuncai.di.module.work.TaskCreateModule;
import com.dravator.yuncai.event.LocationChoiceEvent;
import com.dravator.yuncai.mvp.contract.work.TaskCreateContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.news.NewsPhotoListEntity;
import com.dravator.yuncai.mvp.model.entity.news.RelateClueData;
import com.dravator.yuncai.mvp.model.entity.news.RelatePeopleData;
import com.dravator.yuncai.mvp.model.entity.work.AttachmentData;
import com.dravator.yuncai.mvp.model.entity.work.ClosePrincipalExitEvent;
import com.dravator.yuncai.mvp.model.entity.work.TimePickerEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskCreateParam;
import com.dravator.yuncai.mvp.presenter.work.TaskCreatePresenter;
import com.dravator.yuncai.mvp.ui.widget.adapter.TimePickerAdapter;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.yuncai.mvp.ui.widget.dialog.TaskTypeDialog;
import com.dravator.yuncai.mvp.ui.widget.dialog.UploadingDialog;
import com.dravator.yuncai.mvp.ui.work.adapter.NewsPhotoListAdapter;
import com.dravator.yuncai.upload.OssUpload;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 创建任务
 */
@Route(path = "/work/TaskCreateActivity")
public class TaskCreateActivity extends HBaseTitleActivity<TaskCreatePresenter> implements TaskCreateContract.View, View.OnClickListener {

    /**
     * Stays null unless initOssUpload found both an access id and key; uploadAccessory checks for
     * null before any upload.
     */
    private OssUpload ossUpload;
    /**
     * Copied from YUtils.getInitData() in initOssUpload; they stay null when no init data exists.
     */
    private String AccessId, AccessKey, UploadRoot, UploadBucket;
    /**
     * Built on the first create click and reused. It is dismissed in handleCreateTaskData,
     * handleError and onDestroy.
     */
    private UploadingDialog mProgressDialog;

    /**
     * Passed both to the photo adapter and to the picker's maxSelectNum, so the grid and the
     * gallery share the same three-image cap.
     */
    private static final int MAX_ACCESSORY = 3;
    /**
     * Enforced by the remark text watcher, which truncates longer input rather than rejecting it.
     */
    private static final int MAX_REMARK = 200;
    /**
     * Enforced the same way by the place text watcher.
     */
    private static final int MAX_PLACE = 100;

    @BindView(R.id.rl_task_type_container)
    RelativeLayout rlType;
    @BindView(R.id.rl_relate_topic_container)
    RelativeLayout rlRelateTopic;
    @BindView(R.id.rl_relate_clue_container)
    RelativeLayout rlRelateClue;
    @BindView(R.id.rl_dead_time_container)
    RelativeLayout rlDeadTime;
    @BindView(R.id.rl_execute_people_container)
    RelativeLayout rlExecutePeople;

    @BindView(R.id.tv_task_type)
    TextView tvType;
    @BindView(R.id.tv_relate_topic)
    TextView tvRelateTopic;
    @BindView(R.id.tv_relate_clue)
    TextView tvRelateClue;
    @BindView(R.id.tv_dead_time)
    TextView tvDeadTime;
    @BindView(R.id.tv_execute_people)
    TextView tvExecutePeople;

    @BindView(R.id.et_task_remark)
    EditText etRemark;
    @BindView(R.id.recyclerView)
    RecyclerView rvAccessoryList;
    @BindView(R.id.iv_relate_topic_rightIcon)
    ImageView ivRelateTopicRightIcon;

    @BindView(R.id.et_place_input)
    EditText etPlace;
    @BindView(R.id.iv_place_rightIcon)
    ImageView ivLocation;

    @BindView(R.id.btn_create)
    Button btnCreate;

    /**
     * The deadline label is this format followed directly by formatHMIN, so the trailing space in
     * the pattern separates the weekday from the HH:mm part.
     */
    private SimpleDateFormat formatYMDE = new SimpleDateFormat("yyyy年MM月dd日 E ");
    private SimpleDateFormat formatHMIN = new SimpleDateFormat("HH:mm");

    // 任务创建参数 --> 任务类型
    private int taskType = 0;
    // 任务创建参数 --> 任务类型名称
    private String taskTypeName;
    // 任务创建参数 --> 关联选题
    private String taskRelateTopic;
    /**
     * Zero means no related topic; it is set from the launch bundle or from request code 11.
     */
    private long taskRelateTopicId;
    // 任务创建参数 --> 关联线索
    private String taskRelateClue;
    /**
     * Clue URL and id come back from the clue screen under request code 12. The id only decides
     * which label is shown, while the URL and title are what createTask sends.
     */
    private String taskRelateClueUrl;
    private long taskRelateClueId;
    // 任务创建参数 --> 截止日期
    private String taskDeadTimeStr;
    // 任务创建参数 --> 执行人员
    private String taskExecutePeople;

    /**
     * Set on the worker thread in initTimeListDialogData and truncated to midnight of today;
     * openTimeDialog passes it to the picker's setDate.
     */
    private Calendar currentDate;

    /**
     * The code treats the last entry as the add tile (type 1) added in initWidget and inserts
     * images (type 2) before it, so the image count is size minus one throughout.
     */
    private ArrayList<NewsPhotoListEntity> imgStr = new ArrayList<>();
    /**
     * Filled by successful uploads during one create attempt and cleared at the start of each
     * attempt.
     */
    private List<AttachmentData> attachmentDataList = new ArrayList<>();

    private NewsPhotoListAdapter accessoryListAdapter;

    private TaskTypeDialog taskTypeDialog;

    private CommonDialog dialog;
    private TimePickerView timePickerView;
    /**
     * Volatile because the worker thread in initTimeListDialogData writes it while the UI thread
     * reads and replaces it in the picker callbacks.
     */
    private volatile Date taskDeadTimeDate;
    /**
     * Published by the worker thread only after the whole list is filled, and read on the UI
     * thread for the day wheel.
     */
    private volatile ArrayList<TimePickerEntity> dayList;
    private TimePickerAdapter arrayWheelAdapter;

    /**
     * Selected executors. It is sent to the principal screen so that screen can show the current
     * choice, and it is replaced by that screen's result or by a ClosePrincipalExitEvent.
     */
    private HashSet<MultiItemEntity> selectAdminMap;

    /**
     * Set only by a confirmed LocationChoiceEvent; they remain 0.0 if the place is typed by hand
     * and are sent as is.
     */
    private double mLat;
    private double mLng;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component around this view and injects the activity's fields,
        // including the presenter that createTask uses.
        DaggerTaskCreateComponent
                .builder()
                .appComponent(appComponent)
                .taskCreateModule(new TaskCreateModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_task_create;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A caller that opens this screen for a known topic passes its id and title. initWidget
        // then locks the topic row to that topic.
        if (null != bundle) {
            taskRelateTopicId = bundle.getLong("KEY_TOPIC_ID");
            taskRelateTopic = bundle.getString("KEY_TOPIC_TITLE");
        }
        return super.initBundle(bundle);
    }

    /**
     * 初始化Widget
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBackEnable(false);

        // Both a nonzero id and a non-null title are needed to lock the row; otherwise the user
        // can pick a topic under request code 11.
        if (taskRelateTopicId != 0 && taskRelateTopic != null) {
            rlRelateTopic.setClickable(false);
            tvRelateTopic.setText(taskRelateTopic);
            tvRelateTopic.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        } else {
            rlRelateTopic.setClickable(true);
        }

        initTitleBar();

        // Keeps the remark at MAX_REMARK characters and refreshes the button state on every edit.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field again rather than using the callback argument, because setText
                // below replaces the content.
                Editable charSequence = etRemark.getText();
                // The setText call re-enters this watcher. That second pass sees exactly
                // MAX_REMARK characters, skips this branch and only updates the button, so there
                // is no loop.
                if (charSequence.length() > MAX_REMARK) {
                    // The cursor is saved before truncating. For example, pasting up to 250
                    // characters leaves the cursor at 250, which is clamped to 200 below.
                    int selectionStart = Selection.getSelectionEnd(charSequence);
                    // 新字符串
                    String newString = charSequence.toString().substring(0, MAX_REMARK);
                    etRemark.setText(newString);
                    charSequence = etRemark.getText();

                    int newLen = charSequence.length();
                    if (selectionStart > newLen) {
                        selectionStart = newLen;
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(charSequence, selectionStart);

                    HToast.showShort("任务描述最多" + MAX_REMARK + "个字符");
                }
                // Runs after every change, including truncation, because an emptied remark must
                // disable the create button.
                updateBtnState();
            }
        });

        // Same truncate-and-restore-cursor scheme as the remark watcher, with a limit of
        // MAX_PLACE. It also runs when a chosen location sets the text.
        etPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable charSequence = etPlace.getText();
                if (charSequence.length() > MAX_PLACE) {
                    int selectionStart = Selection.getSelectionEnd(charSequence);
                    // 新字符串
                    String newString = charSequence.toString().substring(0, MAX_PLACE);
                    etPlace.setText(newString);
                    charSequence = etPlace.getText();

                    int newLen = charSequence.length();
                    if (selectionStart > newLen) {
                        selectionStart = newLen;
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(charSequence, selectionStart);

                    HToast.showShort("地址最多" + MAX_PLACE + "个字符");
                }
                updateBtnState();
            }
        });

        // With nested scrolling disabled, the grid scrolls along with the surrounding page instead
        // of on its own.
        rvAccessoryList.setNestedScrollingEnabled(false);
        rvAccessoryList.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.size_14)
                .colorResId(R.color.white)
                .showLastDivider()
                .build());
        // Four columns, so three images plus the add tile fit in one row.
        rvAccessoryList.setLayoutManager(new GridLayoutManager(this, 4));
        // no more than three
        imgStr.add(new NewsPhotoListEntity(1, new LocalMedia()));
        // The adapter shares imgStr, so the later in-place list changes only need notify calls,
        // not a new adapter.
        accessoryListAdapter = new NewsPhotoListAdapter(this, imgStr, false, MAX_ACCESSORY);
        // Drops the tapped image from the shared list.
        accessoryListAdapter.setOnDeleteListener(new NewsPhotoListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                accessoryListAdapter.notifyItemRemoved(position);
                imgStr.remove(position);
            }
        });
        // Type 1 is the add tile and opens the picker; type 2 is an image and opens the photo
        // browser at that position.
        accessoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsPhotoListEntity newsPhotoListEntity = (NewsPhotoListEntity) adapter.getItem(position);
                if (newsPhotoListEntity != null) {
                    switch (newsPhotoListEntity.getType()) {
                        // 加号
                        case 1:
                            selectPictureFormAlbum();
                            break;
                        // 图片
                        case 2:
                            // The array is sized at size minus one to leave out the add tile; the
                            // grid position works as an index because images come before the tile.
                            String[] path = new String[imgStr.size() - 1];
                            for (int i = 0, count = imgStr.size() - 1; i < count; i++) {
                                path[i] = imgStr.get(i).getLocalMedia().getPath();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("KEY_IMAGE_TEXT_LIST", path);
                            bundle.putInt("KEY_IMAGE_INDEX", position);
                            bundle.putBoolean("KEY_SHOW_DOWNLOAD", false);
                            Intent intent = new Intent(TaskCreateActivity.this, PhotoBrowActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        rvAccessoryList.setAdapter(accessoryListAdapter);
    }

    /**
     * Opens the gallery preloaded with the current images, so the result under request code 188 is
     * the complete new selection and replaces the old one.
     */
    private void selectPictureFormAlbum() {
        ArrayList<LocalMedia> selected = new ArrayList<>();
        // Skips the trailing add tile; with no images, len is 0 and the preload list stays empty.
        int len = imgStr.size() - 1;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                selected.add(imgStr.get(i).getLocalMedia());
            }
        }
        // 进入相册
        PictureSelector.create(TaskCreateActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(2)// 鲁班压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(true)// 是否显示gif图片 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .scaleEnabled(true)
                .maxSelectNum(MAX_ACCESSORY)// 最大图片选择数量 int
                .selectionMedia(selected)//当前已选中的图片 List
                .forResult(188);// 设置作用域标识
    }

    /**
     * The back button asks for confirmation through a CommonDialog. Because initWidget calls
     * setBackEnable(false), that button is the visible way out.
     */
    private void initTitleBar() {
        mTitleBar.setTitle(R.string.task_create);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back, view -> {
            // Built on the first back tap and reused afterwards.
            if (dialog == null) {
                dialog = new CommonDialog.Builder(TaskCreateActivity.this)
                        .setTitle("退出编辑")
                        .setContent("退出后已输入的内容将不被保存。确认退出吗？")
                        .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirmClick() {
                                // Finishing here discards every entered field without saving.
                                finish();
                            }

                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onContentInput(String content) {
                            }
                        })
                        .build();
            }
            dialog.show();
        });
        mTitleBar.setLeftBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Creates the executor set before any click can pass it on, sets up the uploader and
        // starts building the deadline day list.
        super.initData(savedInstanceState);
        selectAdminMap = new HashSet<>();
        initOssUpload();
        initTimeListDialogData();
    }

    /**
     * Copies the upload credentials from the shared init data and creates the uploader only when
     * they are present.
     */
    private void initOssUpload() {
        InitData initData = YUtils.getInitData();
        if (initData != null) {
            AccessId = initData.getAccessId();
            AccessKey = initData.getAccessKey();
            UploadRoot = initData.getUploadRoot();
            UploadBucket = initData.getUploadBucket();
        }

        // Only the access id and key are checked; bucket and root are passed as found.
        if (!TextUtils.isEmpty(AccessId) && !TextUtils.isEmpty(AccessKey)) {
            ossUpload = OssUpload.getInstance(this);
            ossUpload.initYCOSS(AccessId, AccessKey, UploadBucket, UploadRoot);
        }
    }

    /**
     * Builds one picker entry per day, from today to about a year ahead, on a new thread. It does
     * nothing when a list already exists.
     */
    private void initTimeListDialogData() {
        if (dayList == null || dayList.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // currentDate is written here on the worker thread and is later read by
                    // openTimeDialog on the UI thread.
                    currentDate = Calendar.getInstance();
                    int year = currentDate.get(Calendar.YEAR);
                    int month = currentDate.get(Calendar.MONTH);
                    int day = SimpleDate.getDay(currentDate);
                    int hour = SimpleDate.getHour(currentDate);
                    int minute = SimpleDate.getMinute(currentDate);
                    int second = SimpleDate.getSecond(currentDate);

                    // Zeroes the time fields so currentDate is midnight today, which the picker's
                    // hour and minute wheels are then set to.
                    currentDate.set(year, month, day, 0, 0, 0);

                    Calendar start = Calendar.getInstance();
                    // Seeds the default deadline with a new Date for now; the loop moves it to
                    // tomorrow at i == 1.
                    taskDeadTimeDate = start.getTime();
                    start.set(year, month, day, hour, minute, second);

                    Calendar end = Calendar.getInstance();
                    // End is the same moment one year later, so the interval below is the number
                    // of days in the coming year.
                    end.set(year + 1, month, day, hour, minute, second);

                    SimpleDateFormat format = new SimpleDateFormat("MM月dd日 E");

                    // If getDayInterval returns 365, the list holds 365 entries: today at index 0
                    // and the following 364 days. abs() keeps the count positive whatever order
                    // the helper returns.
                    int dayInterval = Math.abs(SimpleDate.getDayInterval(start, end));
                    ArrayList<TimePickerEntity> list = new ArrayList<>(dayInterval);
                    for (int i = 0; i < dayInterval; i++) {
                        // Index 0 keeps today; each later index moves start forward one day, so
                        // entry i is i days ahead.
                        if (i != 0) {
                            start.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        // Entry 1 is tomorrow, which matches the wheel's default item 1, so the
                        // stored deadline date agrees with what the picker first shows.
                        if (i == 1) {
                            taskDeadTimeDate.setTime(start.getTimeInMillis());
                        }
                        Date time = start.getTime();

                        String dateStr = format.format(time);
                        TimePickerEntity entity = new TimePickerEntity(time, dateStr);
                        list.add(i, entity);
                    }
                    // Assigned only once the list is full, so the UI thread never sees a partly
                    // built list through this field.
                    dayList = list;
                    // needShow is set by a deadline click that came before the list was ready; the
                    // dialog is then opened on the UI thread.
                    if (needShow) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openTimeDialog();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @OnClick({R.id.rl_relate_topic_container, R.id.rl_relate_clue_container,
            R.id.rl_dead_time_container, R.id.rl_execute_people_container,
            R.id.rl_task_type_container, R.id.btn_create, R.id.iv_place_rightIcon})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_relate_topic_container:
                // Passes the current topic so the picker can show it as selected; the choice
                // returns under request code 11.
                Bundle relate_id_bundle = new Bundle();
                relate_id_bundle.putLong("KEY_TOPIC_ID", taskRelateTopicId);
                relate_id_bundle.putString("KEY_TOPIC_TITLE", taskRelateTopic);
                PageSkip.startActivityForResult(this,
                        "/work/RelevanceTopicActivity",
                        relate_id_bundle,
                        11
                );
                break;
            case R.id.rl_relate_clue_container:
                // Passes the current clue id, URL and title; the choice returns under request code
                // 12.
                Bundle clue_bundle = new Bundle();
                clue_bundle.putLong("KEY_CLUE_ID", taskRelateClueId);
                clue_bundle.putString("KEY_CLUE_URL", taskRelateClueUrl);
                clue_bundle.putString("KEY_CLUE_TITLE", taskRelateClue);
                PageSkip.startActivityForResult(this,
                        "/work/RelevanceClueActivity",
                        clue_bundle,
                        12
                );
                break;
            case R.id.rl_dead_time_container:
                // Opens the picker at once only when the day list holds more than 300 entries;
                // otherwise it sets needShow so the worker thread opens it after it finishes.
                if (dayList != null && dayList.size() > 300) {
                    openTimeDialog();
                } else {
                    needShow = true;
                }
                break;
            case R.id.rl_execute_people_container:
                // Starts the executor picker in selection mode with the current set; its result
                // returns under request code 17.
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_PRINCIPAL_SELECT_STATE", true);
                bundle.putSerializable("KEY_PRINCIPAL_SELECT_DATA", selectAdminMap);
                PageSkip.startActivityForResult(this,
                        "/work/PrincipalActivity",
                        bundle,
                        17);
                break;
            case R.id.rl_task_type_container:
                openTypeDialog();
                break;
            case R.id.btn_create:
                // Disabled before uploading so a second tap cannot start another submission;
                // handleError or a failed result enables it again.
                btnCreate.setEnabled(false);
                if (mProgressDialog == null) {
                    mProgressDialog = new UploadingDialog.Builder(this)
                            .setImageRes(R.drawable.ic_upload)
                            .setMessage("上传中")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .build();
                }
                mProgressDialog.show();
                // Clears attachments from an earlier failed attempt so they are not sent twice.
                attachmentDataList.clear();
                uploadAccessory(0);
                break;
            case R.id.iv_place_rightIcon:
                // Started without a result code; the chosen place comes back as a
                // LocationChoiceEvent handled by onEvent.
                PageSkip.startActivity(TaskCreateActivity.this, "/work/LocationChoiceActivity");
                break;
            default:
                break;
        }
    }

    /**
     * Handles one imgStr index per call and moves to the next index on a new thread, so uploads
     * run one after another. When index + 1 equals the size, it posts createTask to the UI thread.
     * With two images and the add tile, size is 3: indexes 0, 1 and 2 are visited, and createTask
     * runs after index 2.
     */
    private void uploadAccessory(final int index) {
        // An empty list goes straight to createTask on the calling thread.
        if (imgStr == null || imgStr.isEmpty()) {
            createTask();
            return;
        }
        // Uses the compressed file, since the picker is opened with compress(true). An entry whose
        // compress path is empty is skipped without an upload.
        String uploadPath = imgStr.get(index).getLocalMedia().getCompressPath();
        if (!TextUtils.isEmpty(uploadPath)) {
            // No uploader exists unless initOssUpload found both an access id and key. This path
            // may run on a worker thread, so the toast and the UI reset are posted.
            if (ossUpload == null) {
                // 关闭上传进度框并恢复按钮
                runOnUiThread(() -> {
                    HToast.showShort("配置异常！");
                    handleError();
                });
                return;
            }
            ossUpload.uploadFile(uploadPath, new OssUpload.UploadListener() {
                @Override
                public void onPre() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailure(String errorMsg) {
                    // A failed upload still moves on to the next index, so that image is left out
                    // of the attachments and the task is still created.
                    int i = index + 1;
                    if (i == imgStr.size()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createTask();
                            }
                        });
                    } else {
                        new Thread(() -> uploadAccessory(i)).start();
                    }
                }

                @Override
                public void onSuccess(String url, String localPath) {
                    // Reads format, size and dimensions from the local file; if it returns null,
                    // the uploaded URL is not added as an attachment.
                    FileAttributeUtil.PhotoAttribute attr = FileAttributeUtil.getPhotoAttr(TaskCreateActivity.this, localPath);
                    if (attr != null) {
                        attachmentDataList.add(new AttachmentData(url, attr.getFormat(), attr.getWidth(), attr.getHeight(), attr.getSize()));
                    }
                    int i = index + 1;
                    if (i == imgStr.size()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createTask();
                            }
                        });
                    } else {
                        new Thread(() -> uploadAccessory(i)).start();
                    }
                }
            });
        } else {
            // Skipped entries move on using the same last-index check as the upload callbacks.
            int i = index + 1;
            if (i == imgStr.size()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createTask();
                    }
                });
            } else {
                new Thread(() -> uploadAccessory(i)).start();
            }
        }
    }

    /**
     * Builds the request from the current field values and the uploaded attachment list, and hands
     * it to the presenter. The presenter's answer arrives through handleCreateTaskData or
     * handleError.
     */
    private void createTask() {
        TaskCreateParam param = new TaskCreateParam(TaskCreateActivity.this);
        // Id 0 is sent for a new task, and the chosen type's name is sent as the title.
        param.setId(0L);
        param.setTitle(taskTypeName);
        param.setRemark(etRemark.getText().toString().trim());
        // taskDeadTimeDate already holds tomorrow by default or the day and time picked in
        // openTimeDialog.
        param.setDeadline(taskDeadTimeDate.getTime());
        param.setTaskAddr(etPlace.getText().toString().trim());
        param.setLatitude(mLat);
        param.setLongitude(mLng);
        param.setSelectedTopicId(taskRelateTopicId);
        param.setTaskType(taskType);

        List<RelatePeopleData> relationPersons = new ArrayList<>();
        // Only AdminEntity members become relation persons; any other MultiItemEntity in the set
        // is ignored.
        for (MultiItemEntity entity : selectAdminMap) {
            if (entity instanceof AdminEntity) {
                AdminEntity data = (AdminEntity) entity;
                relationPersons.add(new RelatePeopleData(data.getId().longValue(), data.getAdminName()));
            }
        }
        param.setRelationPersons(relationPersons);
        // A clue entry is sent when either its title or its URL is non-empty; otherwise no clue
        // list is set.
        if (!TextUtils.isEmpty(taskRelateClue) || !TextUtils.isEmpty(taskRelateClueUrl)) {
            List<RelateClueData> relationClues = new ArrayList<>();
            relationClues.add(new RelateClueData(taskRelateClue, taskRelateClueUrl));
            param.setRelationClues(relationClues);
        }

        // The same list that the upload callbacks filled is passed on.
        param.setAttachments(attachmentDataList);
        mPresenter.createTask(param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, none of the cases can read data, so the method returns.
        if (data == null) {
            return;
        }
        List<LocalMedia> selectList;

        switch (requestCode) {
            case 17:
                Bundle bundle = data.getExtras();
                // Unchecked cast of the set returned by the principal screen; if the key is
                // missing the value is null, and onExitEvent handles null.
                selectAdminMap = (HashSet<MultiItemEntity>) bundle.getSerializable("KEY_PRINCIPAL_SELECT_DATA");
                // Calls the event handler directly so the executor label and button state update
                // just as they do for a bus event.
                onExitEvent(new ClosePrincipalExitEvent(selectAdminMap));
                // 继续读取该结果中的图片选择数据
            case 188:
                selectList = PictureSelector.obtainMultipleResult(data);
                // An empty or missing picker result returns early and keeps the current images.
                if (selectList == null || selectList.size() < 1) {
                    return;
                }
                // The picker is opened with the current selection preloaded, so it returns the
                // whole selection. The existing images are removed and replaced by the result.
                if (imgStr.size() > 1) {
                    // With three entries (two images and the tile), this clears indexes 0 and 1
                    // and leaves only the add tile.
                    imgStr.subList(0, imgStr.size() - 1).clear();
                }
                for (LocalMedia localMedia : selectList) {
                    NewsPhotoListEntity newsPhotoListEntity = new NewsPhotoListEntity();
                    newsPhotoListEntity.setType(2);
                    newsPhotoListEntity.setLocalMedia(localMedia);
                    // Inserting at size minus one each time keeps the picker's order and keeps the
                    // add tile last.
                    imgStr.add(imgStr.size() - 1, newsPhotoListEntity);
                }
                accessoryListAdapter.notifyDataSetChanged();
                break;
            case 11:
                // A topic id of 0 means the topic was cleared, so the hint text and color come
                // back.
                taskRelateTopic = data.getStringExtra("KEY_TOPIC_TITLE");
                taskRelateTopicId = data.getLongExtra("KEY_TOPIC_ID", 0);
                if (taskRelateTopicId == 0) {
                    tvRelateTopic.setText(R.string.task_relate_topic_choose);
                    tvRelateTopic.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                } else {
                    tvRelateTopic.setText(taskRelateTopic);
                    tvRelateTopic.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                }
                updateBtnState();
                break;
            case 12:
                // A clue id of 0 resets the label to the hint, but the returned title and URL are
                // stored whatever the id is.
                taskRelateClue = data.getStringExtra("KEY_CLUE_TITLE");
                taskRelateClueId = data.getLongExtra("KEY_CLUE_ID", 0);
                taskRelateClueUrl = data.getStringExtra("KEY_CLUE_URL");
                if (taskRelateClueId == 0) {
                    tvRelateClue.setText(R.string.task_relate_clue_choose);
                    tvRelateClue.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                } else {
                    tvRelateClue.setText(taskRelateClue);
                    tvRelateClue.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                }
                updateBtnState();
                break;
            default:
                break;
        }
    }

    /**
     * Written on the UI thread by a deadline click and read by the worker thread in
     * initTimeListDialogData, hence volatile.
     */
    volatile boolean needShow;

    /**
     * Builds the picker once. Its layout shows the day wheel fed by dayList next to the library's
     * hour and minute wheels. Later calls refresh the day wheel, reset the picker date and show
     * it.
     */
    private void openTimeDialog() {

        if (timePickerView == null) {
            int common = ContextCompat.getColor(this, R.color.text_main);
            int sub = ContextCompat.getColor(this, R.color.text_hint);
            int divider = ContextCompat.getColor(this, R.color.text_hint);

            // Time
            timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                // Combines the day held in taskDeadTimeDate (the wheel default or the last day
                // selected) with the hour, minute and second from the picker's date.
                @Override
                public void onTimeSelect(Date date, View v) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(taskDeadTimeDate);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = SimpleDate.getDay(calendar);

                    calendar.setTime(date);
                    int hour = SimpleDate.getHour(calendar);
                    int minute = SimpleDate.getMinute(calendar);
                    int second = SimpleDate.getSecond(calendar);

                    calendar.set(year, month, day, hour, minute, second);
                    taskDeadTimeDate = calendar.getTime();
                    long timeInMillis = taskDeadTimeDate.getTime();
                    long currentTimeMillis = System.currentTimeMillis();
                    // A past result, such as today with an hour already gone, is replaced by the
                    // value SimpleDate.getMinuteAdd returns for the current time and 1.
                    if (timeInMillis < currentTimeMillis) {
                        timeInMillis = SimpleDate.getMinuteAdd(currentTimeMillis, 1);
                    }
                    taskDeadTimeDate.setTime(timeInMillis);

                    // Setting this string is what makes the deadline count as filled in
                    // checkInputComplete.
                    taskDeadTimeStr = formatYMDE.format(taskDeadTimeDate) + formatHMIN.format(taskDeadTimeDate);

                    tvDeadTime.setText(taskDeadTimeStr);
                    tvDeadTime.setTextColor(ContextCompat.getColor(TaskCreateActivity.this, R.color.text_main));
                    updateBtnState();
                }
            })
                    .setLayoutRes(R.layout.layout_dialog_time_picker, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom confirm button calls returnData, which triggers
                            // onTimeSelect above before the dialog closes.
                            final TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                            TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timePickerView.returnData();
                                    timePickerView.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timePickerView.dismiss();
                                }
                            });

                            // The day wheel is not cyclic, so scrolling stops at today and at the
                            // last day in the list.
                            final WheelView week = v.findViewById(R.id.week);
                            week.setCyclic(false);
                            arrayWheelAdapter = new TimePickerAdapter(dayList);
                            week.setAdapter(arrayWheelAdapter);
                            week.setTextColorCenter(common);
                            week.setTextColorOut(sub);
                            week.setTextSize(14);
                            week.setDividerColor(divider);
                            week.setLineSpacingMultiplier(2.5f);
                            week.setTextXOffset(50);

                            // default value --> tomorrow
                            week.setCurrentItem(1);

                            // Picking a day stores that entry's Date; the time part is merged in
                            // only on confirm.
                            week.setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    TimePickerEntity timePickerEntity = dayList.get(index);
                                    taskDeadTimeDate = timePickerEntity.getTime();
                                }
                            });
                        }
                    })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setLabel("", "", "", "", "", "")
                    .setDividerColor(divider)
                    .isCyclic(true)
                    .setTextColorCenter(common)
                    .setTextColorOut(sub)
                    .setContentTextSize(14)
                    .setLineSpacingMultiplier(2.5f)
                    .setTextXOffset(0, 0, 0, -20, -50, 0)
                    .isDialog(true)
                    .build();

            // Places the dialog's content at the bottom at full width and gives its window a slide
            // animation.
            Dialog mDialog = timePickerView.getDialog();

            if (mDialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                timePickerView.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
        }

        // Refreshes the day wheel each time the picker opens.
        if (arrayWheelAdapter != null)
            arrayWheelAdapter.notifyDataSetChanged();

        // Resets the hour and minute wheels to currentDate, which is midnight today.
        timePickerView.setDate(currentDate);
        timePickerView.show();
    }

    /**
     * Creates the type dialog once. A selection stores the type code and its name, and createTask
     * sends the name as the title.
     */
    private void openTypeDialog() {
        if (taskTypeDialog == null) {
            taskTypeDialog = new TaskTypeDialog(TaskCreateActivity.this);
            taskTypeDialog.setOnSelectTypeListener(new TaskTypeDialog.OnSelectTypeListener() {
                @Override
                public void onSelectedType(int type, String typeName) {
                    taskType = type;
                    taskTypeName = typeName;
                    tvType.setText(typeName);
                    tvType.setTextColor(ContextCompat.getColor(TaskCreateActivity.this, R.color.text_main));
                    updateBtnState();
                }
            });
        }
        taskTypeDialog.show();
    }

// ------------------------------------ check input complete then update button state --------------------------- //

    private boolean checkInputComplete() {
        // Required fields are a nonzero type, a remark, a confirmed deadline, a place and at least
        // one executor; topic, clue and images are optional. Text is checked untrimmed here, while
        // createTask trims it.
        if (taskType == 0) {
            return false;
        }
        if (TextUtils.isEmpty(etRemark.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(taskDeadTimeStr)) {
            return false;
        }
        if (TextUtils.isEmpty(etPlace.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(taskExecutePeople)) {
            return false;
        }
        return true;
    }

    /**
     * Sets the background and the enabled flag together, so the button's look always matches
     * whether it can be tapped.
     */
    private void updateBtnState() {
        if (checkInputComplete()) {
            btnCreate.setBackgroundResource(R.drawable.shape_btn_task_create_clickable);
            btnCreate.setEnabled(true);
        } else {
            btnCreate.setBackgroundResource(R.drawable.shape_btn_task_create_unclickable);
            btnCreate.setEnabled(false);
        }
    }

    /**
     * Shows the server message and closes the progress dialog. On success it returns result code 1
     * to the caller and finishes; otherwise the button can be tapped again.
     */
    @Override
    public void handleCreateTaskData(BaseResult result) {
        HToast.showShort(result.getMessage());
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        if (result.isSuccess()) {
            setResult(1);

            finish();
        } else {
            btnCreate.setEnabled(true);
        }

    }

    /**
     * Also called from uploadAccessory when there is no uploader, so it re-enables the button and
     * closes the progress dialog.
     */
    @Override
    public void handleError() {
        btnCreate.setEnabled(true);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The upload progress is shown through mProgressDialog instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Dismisses a dialog still showing so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread by the event bus and also called directly from
     * onActivityResult. It joins the names with ";" and then drops the last separator: names A and
     * B give "A;B;" and then "A;B".
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onExitEvent(ClosePrincipalExitEvent event) {
        StringBuilder builder = new StringBuilder();
        selectAdminMap = event.entityList;
        if (selectAdminMap != null) {
            for (MultiItemEntity dto : selectAdminMap) {
                if (dto instanceof AdminEntity) {
                    builder.append(((AdminEntity) dto).getAdminName()).append(";");
                }
            }
        }
        // No AdminEntity names, whether the set is null or empty, clears the executors and brings
        // the hint back.
        if (builder.length() == 0) {
            taskExecutePeople = null;
            tvExecutePeople.setText(R.string.task_execute_people_choose);
            tvExecutePeople.setTextColor(ContextCompat.getColor(TaskCreateActivity.this, R.color.text_hint));
            updateBtnState();
            return;
        }
        taskExecutePeople = builder.toString().substring(0, builder.length() - 1);
        tvExecutePeople.setText(taskExecutePeople);
        tvExecutePeople.setTextColor(ContextCompat.getColor(TaskCreateActivity.this, R.color.text_main));
        updateBtnState();
    }

    /**
     * Only confirm events change the place. Setting the text runs the place watcher, so a long
     * address is cut to MAX_PLACE and the button state updates.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(LocationChoiceEvent event) {
        if (event != null) {
            if (event.getEventType() == LocationChoiceEvent.CHOICE_EVENT_TYPE_CONFIRM) {
                mLat = event.getLatLonPoint().getLatitude();
                mLng = event.getLatLonPoint().getLongitude();
                String currentInfo = event.getLocationInfo();
                etPlace.setText(currentInfo);
                updateBtnState();
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Falls back to the network error string when a null message arrives despite the
        // annotation.
        if (null == message) {
            message = getString(R.string.net_error);
        }
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before handing it to UiUtils.startActivity.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
