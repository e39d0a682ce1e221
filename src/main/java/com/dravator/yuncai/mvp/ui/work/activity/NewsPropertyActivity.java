/*
 * Lets the user view or edit a news item's attributes and passes the edited NewsAttributeData back
 * as the activity result when the screen closes. The attributes cover author, issue time, source,
 * main and sub columns, related clue, topic and task, four on/off flags and pictures. The data
 * arrives in the launch bundle and fills the form through initAttributeData. For a non-zero news
 * id the form is filled again when the presenter calls handleNewsDetailData. Columns, relations
 * and pictures are chosen on other screens opened for result with request codes 10 to 13 and 188,
 * and their replies update working fields kept beside the views. finish calls setAttributeData to
 * copy the views and fields back. The issue-time dialog needs a day list built on a background
 * thread, and needShow carries a tap that arrives too early over to that thread.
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
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.app.utils.SimpleDate;
import com.dravator.yuncai.di.component.work.DaggerNewsPropertyComponent;
import com.dravator.yuncai.di.module.work.NewsPropertyModule;
import com.dravator.yuncai.mvp.contract.work.NewsPropertyContract;
import com.dravator.yuncai.mvp.model.entity.news.ColumnData;
import com.dravator.yuncai.mvp.model.entity.news.NewsAttributeData;
import com.dravator.yuncai.mvp.model.entity.news.NewsDetailData;
import com.dravator.yuncai.mvp.model.entity.news.NewsPhotoListEntity;
import com.dravator.yuncai.mvp.model.entity.news.RelateClueData;
import com.dravator.yuncai.mvp.model.entity.news.RelateTaskData;
import com.dravator.yuncai.mvp.model.entity.news.RelateTopicData;
import com.dravator.yuncai.mvp.model.entity.news.SubColumnData;
import com.dravator.yuncai.mvp.model.entity.work.TimePickerEntity;
import com.dravator.yuncai.mvp.presenter.work.NewsPropertyPresenter;
import com.dravator.yuncai.mvp.ui.widget.MyNestedScrollView;
import com.dravator.yuncai.mvp.ui.widget.SwitchButton;
import com.dravator.yuncai.mvp.ui.widget.TaskHistoryListView;
import com.dravator.yuncai.mvp.ui.widget.adapter.TimePickerAdapter;
import com.dravator.yuncai.mvp.ui.work.adapter.NewsPhotoListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The path string registers this screen with the router, and the column, relation and picture
 * screens it opens are likewise reached by path strings passed to PageSkip.
 */
@Route(path = "/work/NewsPropertyActivity")
public class NewsPropertyActivity extends HBaseTitleActivity<NewsPropertyPresenter> implements NewsPropertyContract.View, View.OnClickListener {

    /**
     * 来源字符限制
     */
    public static final int MAX_SOURCE = 10;

    /**
     * Built on the first openTimeDialog call and reused afterwards; its custom layout holds the
     * confirm and cancel buttons and the day wheel.
     */
    private TimePickerView pvTime;
    /**
     * Set by the day-list thread to now, or to the issue time when that day is found in the list,
     * and passed to the picker as its starting date on each open.
     */
    private Calendar currentDate;
    private WheelView week;
    /**
     * Index of the day entry the week wheel starts on, computed by the day-list thread.
     */
    private int currentDayPosition;
    /**
     * Assigned only after the background thread has filled a local list, so readers see either
     * null or the complete list of day entries.
     */
    private volatile ArrayList<TimePickerEntity> dayList;
    private TimePickerAdapter arrayWheelAdapter;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_source)
    EditText etSource;
    @BindView(R.id.tv_column)
    TextView tvColumn;
    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;
    @BindView(R.id.sb_comment)
    SwitchButton sbComment;
    @BindView(R.id.sb_original)
    SwitchButton sbOriginal;
    @BindView(R.id.sb_special)
    SwitchButton sbSpecial;
    @BindView(R.id.sb_share)
    SwitchButton sbShare;
    @BindView(R.id.tv_relate_clue)
    TextView tvRelateClue;
    @BindView(R.id.tv_relate_task)
    TextView tvRelateTask;
    @BindView(R.id.tv_relate_topic)
    TextView tvRelateTopic;
    @BindView(R.id.recyclerView)
    RecyclerView photoList;
    @BindView(R.id.tv_sub_column)
    TextView tvSubColumn;
    @BindView(R.id.historyListView)
    TaskHistoryListView historyList;
    @BindView(R.id.tv_history_list)
    TextView tvHistory;
    private NewsPhotoListAdapter photoListAdapter;
    @BindView(R.id.rl_relate_clue_container)
    RelativeLayout rlRelateCLue;
    @BindView(R.id.rl_relate_topic_container)
    RelativeLayout rlRelateTopic;
    @BindView(R.id.rl_relate_task_container)
    RelativeLayout rlRelateTask;
    @BindView(R.id.tv_add_pic)
    TextView tvAddPic;
    @BindView(R.id.rl_column_container)
    RelativeLayout rlColumn;
    @BindView(R.id.rl_sub_column_container)
    RelativeLayout rlSubColumn;
    @BindView(R.id.rl_time_container)
    RelativeLayout rlTime;

    /**
     * The one attribute object of this screen: read to fill the form, replaced by
     * handleNewsDetailData, and overwritten field by field in setAttributeData before finish
     * returns it.
     */
    private NewsAttributeData attributeData;
    /**
     * Working copies of the relations and the main column. The result handlers update them and
     * setAttributeData copies them back, because the row views hold only titles.
     */
    private long clueId;
    private String clueTitle = "";
    private String clueUrl = "";
    private String topic;
    private long topicId;
    private String task;
    private long taskId;
    private String column;
    private long columnId;
    /**
     * Displayed issue-time text; setAttributeData writes issue time 0 when it is empty, otherwise
     * the millisecond value of taskDeadTimeDate.
     */
    private String time;
    /**
     * Joined with formatHMIN to make the time text: year, month and day with weekday and a
     * trailing space, then hour and minute in 24-hour form.
     */
    private SimpleDateFormat formatYMDE = new SimpleDateFormat("yyyy年MM月dd日 E ");
    private SimpleDateFormat formatHMIN = new SimpleDateFormat("HH:mm");
    /**
     * The chosen issue time. It is read and written on the main thread and on the day-list thread,
     * which may either change it in place or replace the reference.
     */
    private volatile Date taskDeadTimeDate = new Date();
    /**
     * Day last picked on the week wheel. It stays null until the wheel is scrolled, and then
     * onTimeSelect takes the day from taskDeadTimeDate instead.
     */
    private Date selectedDayDate;
    private long newsId;
    /**
     * Backing list of the photo grid. In edit mode its last entry is the placeholder added in
     * initPictureList, and photos are inserted before it at size() - 1.
     */
    private ArrayList<NewsPhotoListEntity> imgStr = new ArrayList<>();
    /**
     * Picture limit from the bundle, passed to the adapter and to the picker as its maximum. In
     * edit mode a value of 0 hides the photo section when no picture exists.
     */
    private int maxPicNum;
    /**
     * Current main and sub column choices. Both are sent to the column list screen and replaced
     * from its reply.
     */
    private ArrayList<ColumnData> mSelectedMainData = new ArrayList<>();
    private ArrayList<ColumnData> mSelectedSubData = new ArrayList<>();
    /**
     * initWidget hides the arrows of the author, clue, column, source, task, time and topic rows
     * in watch mode.
     */
    @BindView(R.id.iv_author_rightIcon)
    ImageView ivRightAuthor;
    @BindView(R.id.iv_relate_clue_rightIcon)
    ImageView ivRightClue;
    @BindView(R.id.iv_relate_topic_rightIcon)
    ImageView ivRightTopic;
    @BindView(R.id.iv_relate_task_rightIcon)
    ImageView ivRightTask;
    @BindView(R.id.iv_column_rightIcon)
    ImageView ivRightColumn;
    @BindView(R.id.iv_source_rightIcon)
    ImageView ivRightSrouce;
    @BindView(R.id.iv_time_rightIcon)
    ImageView ivRightTime;
    @BindView(R.id.iv_sub_column_rightIcon)
    ImageView ivRightSubColumn;
    /**
     * Read-only text views that take the place of the editable row views in watch mode.
     */
    @BindView(R.id.tv_relate_clue_right)
    TextView tvRelateClueWatch;
    @BindView(R.id.tv_relate_topic_right)
    TextView tvRelateTopicWatch;
    @BindView(R.id.tv_relate_task_right)
    TextView tvRelateTaskWatch;
    @BindView(R.id.tv_author_right)
    TextView tvAuthorWatch;
    @BindView(R.id.tv_source_right)
    TextView tvSourceWatch;
    @BindView(R.id.tv_time_right)
    TextView tvTimeWatch;
    @BindView(R.id.tv_column_right)
    TextView tvColumnWatch;
    @BindView(R.id.tv_sub_column_right)
    TextView tvSubColumnWatch;
    /**
     * In watch mode these show 是 for a flag value of 1 and 否 for any other value, in place of the
     * four switches.
     */
    @BindView(R.id.tv_original_remark)
    TextView tvRemarkOriginal;
    @BindView(R.id.tv_special_remark)
    TextView tvRemarkSpecial;
    @BindView(R.id.tv_share_remark)
    TextView tvRemarkShare;
    @BindView(R.id.tv_comment_remark)
    TextView tvRemarkComment;
    /**
     * View-only flag from the bundle. It decides the view swap in initWidget, whether the photo
     * grid gets an add placeholder, and whether a grid click opens the picker.
     */
    private boolean isWatch;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that receives this activity as the contract view,
        // then injects into this activity.
        DaggerNewsPropertyComponent
                .builder()
                .appComponent(appComponent)
                .newsPropertyModule(new NewsPropertyModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With a null bundle every field keeps its default, and attributeData stays null.
        if (null != bundle){
            attributeData = bundle.getParcelable("KEY_NEWS_ATTRIBUTE");
            newsId = bundle.getLong("KEY_NEWS_ID");
            // A missing picture count means 0, which in edit mode hides an empty photo section.
            maxPicNum = bundle.getInt("KEY_NEWS_ATTRIBUTE_PICTURE_NUM", 0);
            isWatch = bundle.getBoolean("KEY_NEWS_ATTRIBUTE_IS_WATCH", false);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();
        initPictureList();
        // Watch mode needs attributeData; without it the editable layout is left as it is.
        if (isWatch && null != attributeData) {
            // Disabling the field, making it unfocusable and dropping its key listener together
            // stop the source field from taking input. The field is also hidden below.
            etSource.setEnabled(false);
            etSource.setFocusable(false);
            etSource.setKeyListener(null);
            ivRightAuthor.setVisibility(View.GONE);
            ivRightClue.setVisibility(View.GONE);
            ivRightColumn.setVisibility(View.GONE);
            ivRightSrouce.setVisibility(View.GONE);
            ivRightTask.setVisibility(View.GONE);
            ivRightTime.setVisibility(View.GONE);
            ivRightTopic.setVisibility(View.GONE);
            sbComment.setVisibility(View.GONE);
            sbOriginal.setVisibility(View.GONE);
            sbSpecial.setVisibility(View.GONE);
            sbShare.setVisibility(View.GONE);
            tvRemarkComment.setVisibility(View.VISIBLE);
            tvRemarkOriginal.setVisibility(View.VISIBLE);
            tvRemarkSpecial.setVisibility(View.VISIBLE);
            tvRemarkShare.setVisibility(View.VISIBLE);
            // Only a flag value of 1 reads as 是; setAttributeData stores 1 for on and 2 for off.
            tvRemarkComment.setText(attributeData.getCanComment() == 1 ? "是" : "否");
            tvRemarkOriginal.setText(attributeData.getIsOriginal() == 1 ? "是" : "否");
            tvRemarkSpecial.setText(attributeData.getIsSpecial() == 1 ? "是" : "否");
            tvRemarkShare.setText(attributeData.getIsShare() == 1 ? "是" : "否");
            tvAuthor.setVisibility(View.GONE);
            tvAuthorWatch.setVisibility(View.VISIBLE);
            tvAuthorWatch.setText(attributeData.getAuthors());
            tvTime.setVisibility(View.GONE);
            tvTimeWatch.setVisibility(View.VISIBLE);
            // DateFormat.format accepts the millisecond number directly, and the two parts give
            // the same text as the edit-mode time row.
            tvTimeWatch.setText(formatYMDE.format(attributeData.getIssueTime()) + formatHMIN.format(attributeData.getIssueTime()));
            etSource.setVisibility(View.GONE);
            tvSourceWatch.setVisibility(View.VISIBLE);
            tvSourceWatch.setText(attributeData.getSource());
            tvColumn.setVisibility(View.GONE);
            tvColumnWatch.setVisibility(View.VISIBLE);
            tvColumnWatch.setText(attributeData.getModilarTitle());
            tvSubColumn.setVisibility(View.GONE);
            // Titles are joined with ';', and a line break goes before a title when the current
            // line plus that title and its ';' would pass 10 characters. For titles of 2, 4 and 2
            // characters: 0+1>8 is false and the width becomes 3. Then 3+1>6 is false and the
            // width becomes 8. Then 8+1>8 is true, so the third title starts a new line. A title
            // of ten or more characters gets a break in front even when it is first.
            if (null != attributeData.getViceModilars() && !attributeData.getViceModilars().isEmpty()) {
                tvSubColumnWatch.setVisibility(View.VISIBLE);
                int widthCount = 0;
                StringBuilder builder = new StringBuilder();
                for (SubColumnData data : attributeData.getViceModilars()) {
                    if (widthCount + 1 > 10 - data.getTitle().length()) {
                        widthCount = 0;
                        builder.append("\n");
                    }
                    builder.append(data.getTitle());
                    builder.append(";");
                    widthCount = widthCount + data.getTitle().length() + 1;
                }
                tvSubColumnWatch.setText(builder.toString());
            }else {
                // With no sub-columns the whole sub-column row is hidden.
                rlSubColumn.setVisibility(View.GONE);
            }
            tvRelateTask.setVisibility(View.GONE);
            tvRelateTaskWatch.setVisibility(View.VISIBLE);
            // Each relation row shows 无 when the relation is missing or its title is empty.
            if (null!= attributeData.getRelationTask() && !TextUtils.isEmpty(attributeData.getRelationTask().getTitle())) {
                tvRelateTaskWatch.setText(attributeData.getRelationTask().getTitle());
            }else {
                tvRelateTaskWatch.setText("无");
            }
            tvRelateTopic.setVisibility(View.GONE);
            tvRelateTopicWatch.setVisibility(View.VISIBLE);
            if (null!= attributeData.getRelationTopic() && !TextUtils.isEmpty(attributeData.getRelationTopic().getTitle())) {
                tvRelateTopicWatch.setText(attributeData.getRelationTopic().getTitle());
            }else {
                tvRelateTopicWatch.setText("无");
            }
            tvRelateClue.setVisibility(View.GONE);
            tvRelateClueWatch.setVisibility(View.VISIBLE);
            if (null!= attributeData.getRelationClues() && !TextUtils.isEmpty(attributeData.getRelationClues().getClueTitle())) {
                tvRelateClueWatch.setText(attributeData.getRelationClues().getClueTitle());
            }else {
                tvRelateClueWatch.setText("无");
            }
            // In watch mode the photo section heading changes from an add prompt to a list
            // heading.
            tvAddPic.setText(R.string.news_list_pic);
        }

        etSource.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change, including the setText it makes itself; that second pass
            // sees exactly MAX_SOURCE characters and stops. Example: pasting up to 14 characters
            // with the cursor at 14 cuts the text to the first 10 and moves the cursor to 10,
            // while a cursor at 4 stays at 4.
            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = etSource.getText();
                int len = editable.length();
                if (len > MAX_SOURCE) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MAX_SOURCE);
                    etSource.setText(newStr);
                    editable = etSource.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    HToast.showShort("来源最多10个字符");
                }
            }
        });
        scrollView.setWatch(isWatch);
    }

    /**
     * Sets up a four-column grid. In edit mode the placeholder is added before the adapter is
     * created with the backing list, the mode and the picture limit.
     */
    private void initPictureList() {
        photoList.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(this)
                        .sizeResId(R.dimen.size_14)
                        .colorResId(R.color.white)
                        .showLastDivider()
                        .build());
        photoList.setLayoutManager(new GridLayoutManager(this, 4));
        if (!isWatch) {
            // This placeholder stays last: photos are inserted before it, and a click on the last
            // position opens the picker.
            imgStr.add(new NewsPhotoListEntity(1, null));
        }
        photoListAdapter = new NewsPhotoListAdapter(this, imgStr, isWatch, maxPicNum);
        photoListAdapter.setOnDeleteListener(new NewsPhotoListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                photoListAdapter.notifyItemRemoved(position);
                imgStr.remove(position);
            }
        });
        photoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the last cell, the placeholder, opens the picker; in watch mode
                // no click does.
                if (!isWatch && position == (imgStr.size() - 1)) {
                    selectPictureFormAlbum();
                }
            }
        });
        photoList.setAdapter(photoListAdapter);
    }

    private void selectPictureFormAlbum() {
        ArrayList<LocalMedia> selectedList = new ArrayList<>();
        // Every entry except the trailing placeholder is passed as the preselection, so the
        // picker's result is the whole selection and not only new picks. The 188 case relies on
        // this. With only the placeholder present, size is 0 and the preselection is empty.
        int size = imgStr.size() - 1;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                selectedList.add(imgStr.get(i).getLocalMedia());
            }
        }

        // Request code 188 sends the result to the picture case of onActivityResult, and maxPicNum
        // limits the selection including the preselected images.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)//可多选
                .previewImage(true)//可预览
                .isCamera(true)
                .enableCrop(false)//是否裁剪
                .compress(true)// 是否压缩 true or false
                .compressMode(2)// 压缩模式
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1

                .isGif(true)// 是否显示gif图片
                .circleDimmedLayer(true)//是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .maxSelectNum(maxPicNum)// 最大图片选择数量 int
                .selectionMedia(selectedList)
                .forResult(188);
    }


    /**
     * The back button goes through finish, so leaving by it also writes the result.
     */
    private void initTitleBar() {
        mTitleBar.setTitle(R.string.property);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, view -> {
            finish();
        });
    }

    @Override
    public void finish() {
        // Each close through finish, including killMyself and the title-bar back button, first
        // copies the form into attributeData. It then returns the form under KEY_NEWS_ATTRIBUTE
        // with RESULT_CANCELED.
        setAttributeData();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_NEWS_ATTRIBUTE", attributeData);
        intent.putExtras(bundle);
        setResult(RESULT_CANCELED, intent);
        super.finish();
    }

    /**
     * Copies the views and working fields into attributeData. Each switch maps to 1 when checked
     * and 2 otherwise. The relation objects are rebuilt from the working fields, so a relation
     * cleared on its screen is written with id 0.
     */
    public void setAttributeData() {
        attributeData.setAuthors(tvAuthor.getText().toString());
        // time is set in initAttributeData, so 0 is written only if that never ran.
        long deadTime = TextUtils.isEmpty(time) ? 0 : taskDeadTimeDate.getTime();
        attributeData.setIssueTime(deadTime);
        attributeData.setSource(etSource.getText().toString().trim());
        attributeData.setModliarId(columnId);
        attributeData.setModilarTitle(column);
        attributeData.setSelectIdTopicId(topicId);
        attributeData.setWorkTaskId(taskId);
        attributeData.setCanComment(sbComment.isChecked() ? 1 : 2);
        attributeData.setIsOriginal(sbOriginal.isChecked() ? 1 : 2);
        attributeData.setIsSpecial(sbSpecial.isChecked() ? 1 : 2);
        attributeData.setIsShare(sbShare.isChecked() ? 1 : 2);
        RelateClueData clueData = new RelateClueData(clueTitle, clueUrl);
        attributeData.setRelationClues(clueData);
        RelateTaskData taskData = new RelateTaskData(taskId, task);
        attributeData.setRelationTask(taskData);
        RelateTopicData topicData = new RelateTopicData(topicId, topic);
        attributeData.setRelationTopic(topicData);
        // Only type 2 entries are written, each as its image URL. If the backing list still holds
        // entries but none are photos, an empty list is written.
        if (null != imgStr && !imgStr.isEmpty()) {
            List<String> photos = new ArrayList<>();
            for (NewsPhotoListEntity entity : imgStr) {
                if (entity.getType() == 2) {
                    photos.add(entity.getImageUrl());
                }
            }
            attributeData.setImgUrls(photos);
        }

        // An empty sub-column selection leaves the list already in attributeData unchanged.
        if (!mSelectedSubData.isEmpty()) {
            List<SubColumnData> dataList = new ArrayList<>();
            for (ColumnData data : mSelectedSubData) {
                dataList.add(new SubColumnData(data.getId(), data.getTitle()));
            }
            attributeData.setViceModilars(dataList);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A news id of 0 skips the detail request. Otherwise the form is filled from the bundle
        // first and filled again when handleNewsDetailData arrives.
        if (newsId != 0) {
            mPresenter.getNewsDetail(newsId);
        }
        initAttributeData();
        // Starts building the day list; the time dialog cannot open before it is done.
        initTimeListDialogData();
    }

    /**
     * Fills each editable view and working field from attributeData. It can run twice, from
     * initData and from handleNewsDetailData, so the sub selection is cleared here and the caller
     * removes the old photos.
     */
    private void initAttributeData() {
        tvAuthor.setText(attributeData.getAuthors());

        // With no issue time, now is used. The Date object is changed in place and not replaced.
        if (attributeData.getIssueTime() != 0) {
            taskDeadTimeDate.setTime(attributeData.getIssueTime());
        } else {
            taskDeadTimeDate.setTime(System.currentTimeMillis());
        }

        // The same text goes into time, which setAttributeData later checks for emptiness, and
        // into the row.
        time = formatYMDE.format(taskDeadTimeDate.getTime()) + formatHMIN.format(taskDeadTimeDate.getTime());
        tvTime.setText(time);
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_main));

        // The source and main column rows keep their layout text and color when the value is
        // empty.
        if (!TextUtils.isEmpty(attributeData.getSource())) {
            etSource.setText(attributeData.getSource());
            etSource.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        }
        if (!TextUtils.isEmpty(attributeData.getModilarTitle())) {
            tvColumn.setText(attributeData.getModilarTitle());
            tvColumn.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        }
        column = attributeData.getModilarTitle();
        columnId = attributeData.getModliarId();
        mSelectedSubData.clear();
        // The sub-column text uses the same 10-character line rule as watch mode.
        if (null != attributeData.getViceModilars() && !attributeData.getViceModilars().isEmpty()) {
            int widthCount = 0;
            StringBuilder builder = new StringBuilder();
            for (SubColumnData data : attributeData.getViceModilars()) {
                // The id and title are kept. The selection is passed to the column list to mark
                // the already chosen sub-columns, and written back on leaving.
                ColumnData selected = new ColumnData(data.getId());
                selected.setTitle(data.getTitle());
                mSelectedSubData.add(selected);
                if (widthCount + 1 > 10 - data.getTitle().length()) {
                    widthCount = 0;
                    builder.append("\n");
                }
                builder.append(data.getTitle());
                builder.append(";");
                widthCount = widthCount + data.getTitle().length() + 1;
            }
            tvSubColumn.setText(builder.toString());
        }

        // Only 1 turns a switch on; 2, 0 or any other value leaves it off.
        sbComment.setChecked(attributeData.getCanComment() == 1);
        sbOriginal.setChecked(attributeData.getIsOriginal() == 1);
        sbSpecial.setChecked(attributeData.getIsSpecial() == 1);
        sbShare.setChecked(attributeData.getIsShare() == 1);

        // A missing relation resets its working fields to an empty title and id 0, so a second
        // call keeps no values from the first data.
        if (null != attributeData.getRelationClues()) {
            RelateClueData clueData = attributeData.getRelationClues();
            clueTitle = clueData.getClueTitle();
            clueUrl = clueData.getClueUrl();
            if (!TextUtils.isEmpty(attributeData.getRelationClues().getClueTitle())) {
                tvRelateClue.setText(attributeData.getRelationClues().getClueTitle());
                tvRelateClue.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            }
        } else {
            clueTitle = "";
            clueUrl = "";
        }
        if (null != attributeData.getRelationTopic()) {
            RelateTopicData topicData = attributeData.getRelationTopic();
            topic = topicData.getTitle();
            topicId = topicData.getId();
            if (!TextUtils.isEmpty(attributeData.getRelationTopic().getTitle())) {
                tvRelateTopic.setText(attributeData.getRelationTopic().getTitle());
                tvRelateTopic.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            }
        } else {
            topic = "";
            topicId = 0;
        }
        if (null != attributeData.getRelationTask()) {
            RelateTaskData taskData = attributeData.getRelationTask();
            task = taskData.getTitle();
            taskId = taskData.getId();
            if (!TextUtils.isEmpty(attributeData.getRelationTask().getTitle())) {
                tvRelateTask.setText(attributeData.getRelationTask().getTitle());
                tvRelateTask.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            }
        } else {
            task = "";
            taskId = 0;
        }
        // Each URL becomes a type 2 entry whose media path is the URL. In edit mode it is inserted
        // before the placeholder; in watch mode it is appended, as there is no placeholder.
        if (null != attributeData.getImgUrls() && !attributeData.getImgUrls().isEmpty()) {
            NewsPhotoListEntity tempEntity;
            for (String url : attributeData.getImgUrls()) {
                tempEntity = new NewsPhotoListEntity();
                tempEntity.setType(2);
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                tempEntity.setLocalMedia(media);
                if (isWatch) {
                    imgStr.add(tempEntity);
                } else {
                    imgStr.add(imgStr.size() - 1, tempEntity);
                }

            }
            photoListAdapter.notifyDataSetChanged();
        } else {
            // With no pictures, watch mode hides the section, while edit mode hides it only when
            // the picture limit is 0.
            if (isWatch) {
                tvAddPic.setVisibility(View.GONE);
                photoList.setVisibility(View.GONE);
            } else {
                if (maxPicNum == 0) {
                    tvAddPic.setVisibility(View.GONE);
                    photoList.setVisibility(View.GONE);
                } else {
                    tvAddPic.setVisibility(View.VISIBLE);
                    photoList.setVisibility(View.VISIBLE);
                }
            }

        }
        // The history heading and list are shown only when content logs exist.
        if (null != attributeData.getContentLogs() && !attributeData.getContentLogs().isEmpty()) {
            tvHistory.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.VISIBLE);
            historyList.setData(attributeData.getContentLogs());
        } else {
            tvHistory.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
        }
    }

    private void initTimeListDialogData() {
        // Does nothing when the day list already exists. Otherwise it builds the list on a new
        // thread and, if a time-row tap arrived meanwhile, opens the dialog on the UI thread.
        if (dayList == null || dayList.size() == 0) {
            //重新设置当前时间
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // currentDate starts as now, and the day window reaches six months before and
                    // six months after it.
                    currentDate = Calendar.getInstance();
                    int currentYear = currentDate.get(Calendar.YEAR);
                    int currentMonth = currentDate.get(Calendar.MONTH);
                    int currentDay = SimpleDate.getDay(currentDate);
                    int currentHour = SimpleDate.getHour(currentDate);
                    int currentMinute = SimpleDate.getMinute(currentDate);
                    int currentSecond = SimpleDate.getSecond(currentDate);
                    currentDate.set(currentYear, currentMonth, currentDay, currentHour, currentMinute, currentSecond);
                    Calendar startCalendar = Calendar.getInstance();

                    //设置年月日 时分秒
                    startCalendar.set(currentYear, currentMonth - 6, currentDay, currentHour, currentMinute, currentSecond);
                    // With no issue time, replaces the shared date object with "now". A set issue
                    // time is kept as initAttributeData left it.
                    if (attributeData.getIssueTime() == 0)
                        taskDeadTimeDate = currentDate.getTime();
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.set(currentYear, currentMonth + 6, currentDay, currentHour, currentMinute, currentSecond);
                    SimpleDateFormat format = new SimpleDateFormat("MM月dd日 E");
                    // The absolute value from SimpleDate.getDayInterval gives the number of
                    // entries. With no issue time the wheel starts at dayInterval / 2 + 1, so a
                    // value of 366 gives position 184.
                    int dayInterval = Math.abs(SimpleDate.getDayInterval(startCalendar, endCalendar));
                    if (attributeData.getIssueTime() == 0)
                        currentDayPosition = dayInterval / 2 + 1;
                    ArrayList<TimePickerEntity> days = new ArrayList<>(dayInterval);
                    // Entry 0 is the start day, and each later entry moves one day on. Days are
                    // matched to the issue time by their month, day and weekday text, which has no
                    // year. The last match sets the wheel position, currentDate and
                    // taskDeadTimeDate. With no match, currentDayPosition keeps its earlier value.
                    for (int i = 0; i < dayInterval; i++) {
                        if (i != 0)
                            startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        Date dayListTime = startCalendar.getTime();
                        String dayListDate = format.format(dayListTime);
                        if (attributeData.getIssueTime() != 0) {
                            if (TextUtils.equals(dayListDate, format.format(new Date(attributeData.getIssueTime())))) {
                                currentDayPosition = i;
                                currentDate.setTimeInMillis(attributeData.getIssueTime());
                                taskDeadTimeDate.setTime(attributeData.getIssueTime());
                            }

                        }

                        days.add(i, new TimePickerEntity(dayListTime, dayListDate));

                    }
                    // Readers see the list only once it is complete. needShow is checked after
                    // that, and the dialog opens through runOnUiThread because it touches views.
                    dayList = days;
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


    @OnClick({R.id.rl_relate_clue_container, R.id.rl_relate_topic_container, R.id.rl_relate_task_container, R.id.rl_sub_column_container, R.id.rl_column_container, R.id.rl_time_container})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_time_container:
                // The dialog opens at once only when there are more than 300 day entries;
                // otherwise the tap is stored in needShow for the day-list thread.
                if (dayList != null && dayList.size() > 300) {
                    openTimeDialog();
                } else {
                    needShow = true;
                }

                break;
            case R.id.rl_sub_column_container:
                // Both column rows open the same list screen with request code 10. The boolean
                // chooses sub or main mode, and both current selections go along so the list can
                // mark them.
                Bundle bundleSub = new Bundle();
                bundleSub.putBoolean("KEY_COLUMN_IS_SUB_LIST", true);
                bundleSub.putParcelableArrayList("KEY_COLUMN_SUB_DATA", mSelectedSubData);
                bundleSub.putParcelableArrayList("KEY_COLUMN_MAIN_DATA", mSelectedMainData);
                PageSkip.startActivityForResult(this, "/work/ColumnListActivity", bundleSub, 10);
                break;
            case R.id.rl_column_container:
                Bundle bundleMain = new Bundle();
                bundleMain.putBoolean("KEY_COLUMN_IS_SUB_LIST", false);
                bundleMain.putParcelableArrayList("KEY_COLUMN_SUB_DATA", mSelectedSubData);
                bundleMain.putParcelableArrayList("KEY_COLUMN_MAIN_DATA", mSelectedMainData);
                PageSkip.startActivityForResult(this, "/work/ColumnListActivity", bundleMain, 10);
                break;
            case R.id.rl_relate_task_container:
                // Each relation row sends its current id and title and reads them back under the
                // same keys: task uses 13, clue 12 and topic 11.
                Bundle bundleTask = new Bundle();
                bundleTask.putLong("KEY_TASK_ID", taskId);
                bundleTask.putString("KEY_TASK_TITLE", task);
                PageSkip.startActivityForResult(this, "/work/RelevanceTaskActivity", bundleTask, 13);
                break;
            case R.id.rl_relate_clue_container:
                Bundle bundleClue = new Bundle();
                bundleClue.putLong("KEY_CLUE_ID", clueId);
                bundleClue.putString("KEY_CLUE_URL", clueUrl);
                bundleClue.putString("KEY_CLUE_TITLE", clueTitle);
                PageSkip.startActivityForResult(this, "/work/RelevanceClueActivity", bundleClue, 12);
                break;
            case R.id.rl_relate_topic_container:
                Bundle bundleTopic = new Bundle();
                bundleTopic.putLong("KEY_TOPIC_ID", topicId);
                bundleTopic.putString("KEY_TOPIC_TITLE", topic);
                PageSkip.startActivityForResult(this, "/work/RelevanceTopicActivity", bundleTopic, 11);
                break;
        }
    }

    /**
     * Written on the main thread by a time-row tap and read by the day-list thread, hence
     * volatile.
     */
    volatile boolean needShow = false;

    private void openTimeDialog() {

        // The dialog is built once. The day wheel adapter is made in customLayout from the dayList
        // present at that moment, and it is not rebuilt later.
        if (pvTime == null) {

            int colorCenter = ContextCompat.getColor(this, R.color.text_main);
            int colorOut = ContextCompat.getColor(this, R.color.text_hint);
            int divider = ContextCompat.getColor(this, R.color.text_hint);
            //时间选择器
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The date part comes from the day last chosen on the custom week wheel, or
                    // taskDeadTimeDate if none was. Only hour, minute and second are taken from the
                    // picker's own wheels.
                    // Reading year/month/day before ca.setTime(date) is what keeps the wheel's day
                    // from being overwritten.
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(null != selectedDayDate ? selectedDayDate : taskDeadTimeDate);
                    int year = ca.get(Calendar.YEAR);
                    int month = ca.get(Calendar.MONTH);
                    int day = SimpleDate.getDay(ca);
                    ca.setTime(date);
                    ca.set(year, month, day, SimpleDate.getHour(ca), SimpleDate.getMinute(ca), SimpleDate.getSecond(ca));
                    taskDeadTimeDate = ca.getTime();
                    time = formatYMDE.format(taskDeadTimeDate) + formatHMIN.format(taskDeadTimeDate);
                    tvTime.setText(time);
                    tvTime.setTextColor(ContextCompat.getColor(NewsPropertyActivity.this, R.color.text_main));
                }
            })
                    .setLayoutRes(R.layout.layout_dialog_time_picker, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvCommit = v.findViewById(R.id.tv_confirm);
                            TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            tvCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData() is what fires onTimeSelect. Cancel only
                                    // dismisses, so a scrolled day is not applied to
                                    // taskDeadTimeDate.
                                    pvTime.returnData();
                                    pvTime.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvTime.dismiss();
                                }
                            });
                            // The custom layout adds a separate wheel for the day, because the
                            // picker's own wheels show only hour and minute.
                            week = v.findViewById(R.id.week);
                            week.setCyclic(false);
                            arrayWheelAdapter = new TimePickerAdapter(dayList);
                            week.setAdapter(arrayWheelAdapter);
                            week.setTextColorCenter(colorCenter);
                            week.setTextColorOut(colorOut);
                            week.setTextSize(14);
                            week.setDividerColor(divider);
                            week.setLineSpacingMultiplier(2.5f);
                            week.setTextXOffset(50);
                            // The wheel starts on the entry the day-list thread chose. It is
                            // positioned only at build time, so later opens keep the last scrolled
                            // day.
                            week.setCurrentItem(currentDayPosition);
                            week.setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    TimePickerEntity entity = dayList.get(index);
                                    // Scrolling the day wheel only records the day. It is merged
                                    // with the hour and minute when onTimeSelect runs on
                                    // confirm.
                                    selectedDayDate = entity.getTime();
                                }
                            });

                        }
                    })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setLabel("", "", "", "", "", "")
                    .setDividerColor(divider)
                    .setTextColorCenter(colorCenter)
                    .setTextColorOut(colorOut)
                    .isCyclic(true)
                    .setDate(currentDate)
                    .setContentTextSize(14)
                    .setLineSpacingMultiplier(2.5f)
                    .setTextXOffset(0, 0, 0, -20, -50, 0)
                    .isDialog(true)
                    .build();

            // In dialog form the content container is stretched to full width at the bottom, and
            // the window slides in from the bottom.
            Dialog mDialog = pvTime.getDialog();
            if (mDialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
        }
        // Each open resets the hour and minute wheels from currentDate before showing.
        pvTime.setDate(currentDate);
        pvTime.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code alone; each case acts only on what data carries.
        switch (requestCode) {
            case 10:
                if (null != data) {
                    // The reply states which list it came from, and an empty or missing selection
                    // leaves the current choice unchanged.
                    boolean isSub = data.getBooleanExtra("KEY_COLUMN_IS_SUB_LIST", false);
                    if (isSub) {
                        ArrayList<ColumnData> selectedData = data.getParcelableArrayListExtra("KEY_COLUMN_SUB_DATA");
                        if (null != selectedData && !selectedData.isEmpty()) {
                            mSelectedSubData.clear();
                            mSelectedSubData.addAll(selectedData);
                            // The same 10-character line rule as initAttributeData builds the
                            // sub-column text.
                            int widthCount = 0;
                            StringBuilder builder = new StringBuilder();
                            for (ColumnData columnData : selectedData) {
                                if (widthCount + 1 > 10 - columnData.getTitle().length()) {
                                    widthCount = 0;
                                    builder.append("\n");
                                }
                                builder.append(columnData.getTitle());
                                builder.append(";");
                                widthCount = widthCount + columnData.getTitle().length() + 1;
                            }
                            tvSubColumn.setText(builder.toString());
                            tvSubColumn.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                        }
                    } else {
                        ArrayList<ColumnData> selectedData = data.getParcelableArrayListExtra("KEY_COLUMN_MAIN_DATA");
                        if (null != selectedData && !selectedData.isEmpty()) {
                            mSelectedMainData.clear();
                            mSelectedMainData.addAll(selectedData);
                            // Only the first selected entry becomes the main column.
                            column = selectedData.get(0).getTitle();
                            columnId = selectedData.get(0).getId();
                            tvColumn.setText(column);
                            tvColumn.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                        }
                    }
                }
                break;
            case 11:
                if (null != data) {
                    topic = data.getStringExtra("KEY_TOPIC_TITLE");
                    topicId = data.getLongExtra("KEY_TOPIC_ID", 0);
                    // Id 0 means the relation was cleared, and the row goes back to its choose
                    // hint in the hint color.
                    if (topicId == 0) {
                        tvRelateTopic.setText(R.string.task_relate_topic_choose);
                        tvRelateTopic.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                    } else {
                        tvRelateTopic.setText(topic);
                        tvRelateTopic.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                    }
                }
                break;
            case 12:
                if (null != data) {
                    clueUrl = data.getStringExtra("KEY_CLUE_URL");
                    clueTitle = data.getStringExtra("KEY_CLUE_TITLE");
                    clueId = data.getLongExtra("KEY_CLUE_ID", 0);
                    if (clueId == 0) {
                        tvRelateClue.setText(R.string.task_relate_clue_choose);
                        tvRelateClue.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                    } else {
                        tvRelateClue.setText(clueTitle);
                        tvRelateClue.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                    }
                }
                break;
            case 13:
                if (null != data) {
                    task = data.getStringExtra("KEY_TASK_TITLE");
                    taskId = data.getLongExtra("KEY_TASK_ID", 0);
                    if (taskId == 0) {
                        tvRelateTask.setText(R.string.news_relate_task_choose);
                        tvRelateTask.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                    } else {
                        tvRelateTask.setText(task);
                        tvRelateTask.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                    }
                }
                break;
            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                if (null != selectList && selectList.size() >= 1) {
                    // The picker was opened with the already shown photos preselected, and its
                    // result is the whole selection, so the shown photos are removed first and the
                    // full result is shown again.
                    if (imgStr.size() > 1) {
                        for (Iterator<NewsPhotoListEntity> it = imgStr.iterator(); it.hasNext(); ) {
                            if (it.next().getType() == 2) {
                                it.remove();
                            }
                        }
                    }
                    // Each picked media becomes a type 2 entry inserted before the placeholder, in
                    // the order the picker returned.
                    for (LocalMedia localMedia : selectList) {
                        NewsPhotoListEntity entity = new NewsPhotoListEntity();
                        entity.setType(2);
                        entity.setLocalMedia(localMedia);
                        imgStr.add(imgStr.size() - 1, entity);
                    }
                    photoListAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void handleNewsDetailData(NewsDetailData data) {
        // The attribute object from the loaded detail replaces the one from the bundle and is what
        // finish later returns.
        attributeData = data.getAttributeData();
        // The pictures shown from the bundle are shown again from the reloaded data, not twice.
        for (Iterator<NewsPhotoListEntity> it = imgStr.iterator(); it.hasNext(); ) {
            if (it.next().getType() == 2) {
                it.remove();
            }
        }
        initAttributeData();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message falls back to the network error string.
        HToast.showShort(null == message ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws for a null intent before handing it to UiUtils to start.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closing through finish also copies the form into attributeData and writes the result.
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_property;
    }

}
