/*
 * Lets the user write a news item or edit one again, with title and body in a hosted
 * NewsEditorFragment and attributes in attributeData. initBundle reads the caller's flags and
 * item, initData builds attributeData, the file uploader and the fragment, and the property page
 * replaces attributeData through onActivityResult. A send walks the image list one entry per
 * background thread, uploading local files and rewriting entries to their keys, then sendApprove
 * builds a NewsCreateParam on the UI thread for the presenter and handleSendApprove applies the
 * outcome. The bottom send button stays greyed until checkInput passes.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerNewsEditComponent;
import com.dravator.yuncai.di.module.work.NewsEditModule;
import com.dravator.yuncai.mvp.contract.work.NewsEditContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.news.NewsAttributeData;
import com.dravator.yuncai.mvp.model.entity.news.NewsDetailData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsCreateParam;
import com.dravator.yuncai.mvp.presenter.work.NewsEditPresenter;
import com.dravator.yuncai.mvp.ui.tools.KeyboardChangeListener;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.yuncai.mvp.ui.widget.dialog.UploadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import torvaren.xinhua.org.newseditor.NewsEditorFragment;
import torvaren.xinhua.org.newseditor.mediaFileUpload.OssFileUpload;

/**
 * Callers pass the display mode, edit-again flag, existing item and approve flag under the bundle
 * keys read in initBundle.
 */
@Route(path = "/work/NewsEditActivity")
@SuppressWarnings("ConstantConditions")
public class NewsEditActivity extends HBaseTitleActivity<NewsEditPresenter> implements NewsEditContract.View, View.OnClickListener, KeyboardChangeListener.KeyBoardListener, NewsEditorFragment.OnVisualEditorContentEmptyCallback {


    /**
     * Exit confirmation, built on the first left-button tap and reused afterwards; confirming
     * finishes the activity without saving anything.
     */
    private CommonDialog dialog;

    @BindView(R.id.tv_property)
    TextView tvProperty;
    @BindView(R.id.tv_save_draft)
    TextView tvSaveDraft;
    @BindView(R.id.tv_send_approve)
    TextView tvSendApprove;
    @BindView(R.id.rl_bottom_menu)
    RelativeLayout rl_bottom_menu;
    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * Display mode code from the caller; initNewsPictureNum turns it into the exact image count
     * that checkInput requires.
     */
    private String displayMode;
    private NewsAttributeData attributeData;
    /**
     * Exact number of image entries the attributes must carry before the bottom send button
     * enables; 0 when no mode is given.
     */
    private int pictureNum;
    /**
     * Working copy of the image list during a send: entries are replaced by uploaded keys or
     * removed on upload failure, then copied into attributeData by sendApprove.
     */
    private List<String> uploadImgList = new ArrayList<>();
    /**
     * Local paths as loaded with the item or last returned by the property page. They are put back
     * into attributeData when a send gets a null result, so a retry uploads the same files again.
     */
    private List<String> localImgList = new ArrayList<>();
    private OssFileUpload fileUpload;
    private NewsCreateParam newsCreateParam;
    /**
     * True when reopening an existing item: the title bar carries cancel and a send or complete
     * button, the bottom send button is hidden, and the item's id goes into the request.
     */
    private boolean isEditAgain = false;
    private NewsDetailData newsDetailData;
    private UploadingDialog mProgressDialog;
    /**
     * Upload credentials and target taken from the app's init data; the editor fragment also
     * receives them, with empty strings for missing values.
     */
    private String AccessId;
    private String AccessKey;
    private String UploadRoot;
    private String UploadBucket;
    /**
     * Mirrors the editor fragment's emptiness callback; it starts true, so an untouched editor can
     * be left without a prompt and fails checkInput.
     */
    private boolean isNewsDataEmpty = true;
    /**
     * Only relabels the title bar's right button from send-for-approval to complete; the send path
     * behind it is the same.
     */
    private boolean isApprove = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerNewsEditComponent
                .builder()
                .appComponent(appComponent)
                .newsEditModule(new NewsEditModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle leaves the defaults: no display mode, a new item, no detail and not
        // approve. The detail parcel later supplies id, title, content and attributes.
        if (bundle != null) {
            displayMode = bundle.getString("KEY_NEWS_MODE");
            isEditAgain = bundle.getBoolean("KEY_NEWS_IS_EDIT_AGAIN", false);
            newsDetailData = bundle.getParcelable("KEY_NEWS_DETAIL");
            isApprove = bundle.getBoolean("KEY_NEWS_IS_APPROVE", false);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The base back handling is switched off and initTitleBar then installs its own left
        // button.
        setBackEnable(false);
        initTitleBar();
        // Edit-again mode sends from the title bar, so the bottom button is hidden; a new item
        // shows it greyed until checkInput passes.
        if (isEditAgain) {
            tvSendApprove.setVisibility(View.GONE);
        } else {
            tvSendApprove.setVisibility(View.VISIBLE);
            tvSendApprove.setEnabled(false);
            tvSendApprove.setTextColor(ContextCompat.getColor(this, R.color.main_btn_unClickable));
        }
        // Keyboard show and hide events drive onKeyboardChange, which swaps the bottom menu for
        // the editor's own edit bar.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
    }

    /**
     * Installs one of two title bar setups chosen by isEditAgain; both left buttons lead to the
     * same exit confirmation, but a new item skips it while the editor reports empty content.
     */
    private void initTitleBar() {
        mTitleBar.setTitle(R.string.news_edit);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        if (isEditAgain) {
            mTitleBar.setLeftBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
            mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
            mTitleBar.setLeftBtn(R.string.cancel, 0, view -> {
                if (dialog == null) {
                    dialog = new CommonDialog.Builder(this)
                            .setTitle("退出编辑")
                            .setContent("退出后已输入的内容将不被保存。确认退出吗？")
                            .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void onCancelClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirmClick() {
                                    finish();
                                }

                                @Override
                                public void onContentInput(String s) {

                                }
                            })
                            .build();
                }
                dialog.show();
            });
            // isApprove only changes the label; the click runs the same upload-then-send either
            // way.
            int titleRes = R.string.news_send_approve;
            if (isApprove) {
                titleRes = R.string.complete;
            }
            mTitleBar.setRightBtn(titleRes, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled until the send ends; handleSendApprove, or the missing-uploader
                    // branch of uploadPicture, turns it back on.
                    mTitleBar.setRightBtnTextEnabled(false);
                    if (mProgressDialog == null) {
                        mProgressDialog = new UploadingDialog.Builder(NewsEditActivity.this)
                                .setImageRes(R.drawable.ic_upload)
                                .setMessage("保存中")
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .build();
                    }
                    mProgressDialog.show();
                    // With images, the upload chain starts on a background thread at index 0 and
                    // calls sendApprove once it passes the last entry; without images the request
                    // is built at once.
                    if (attributeData != null && attributeData.getImgUrls() != null && !attributeData.getImgUrls().isEmpty()) {
                        uploadImgList.clear();
                        uploadImgList.addAll(attributeData.getImgUrls());
                        new Thread(() -> uploadPicture(0)).start();
                    } else {
                        sendApprove();
                    }
                }
            });
        } else {
            // For a new item the back arrow leaves directly while the editor is empty and asks for
            // confirmation otherwise.
            mTitleBar.setLeftBtn(null, R.drawable.ic_back, view -> {
                if (isNewsDataEmpty)
                    finish();
                else {
                    if (dialog == null) {
                        dialog = new CommonDialog.Builder(this)
                                .setTitle("退出编辑")
                                .setContent("退出后已输入的内容将不被保存。确认退出吗？")
                                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                    @Override
                                    public void onCancelClick() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirmClick() {
                                        finish();
                                    }

                                    @Override
                                    public void onContentInput(String s) {

                                    }
                                })
                                .build();
                    }
                    dialog.show();
                }
            });
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // An existing item brings its attributes; a new item, or one without attributes, gets a
        // fresh set, prefilled with the user name as author unless editing again.
        if (newsDetailData != null) {
            attributeData = newsDetailData.getAttributeData();
        }
        if (attributeData == null) {
            attributeData = new NewsAttributeData();
            if (!isEditAgain)
                attributeData.setAuthors(YUtils.getUserName(this));
        }
        if (attributeData.getImgUrls() != null)
            localImgList.addAll(attributeData.getImgUrls());
        initNewsPictureNum();
        InitData initDataBean = YUtils.getInitData();
        int userProjectId = YUtils.getUserProjectId(this);
        int appId = YUtils.getAppId(this);
        // Without init data the four values stay null, and then no uploader is created.
        if (initDataBean != null) {
            AccessId = initDataBean.getAccessId();
            AccessKey = initDataBean.getAccessKey();
            UploadRoot = initDataBean.getUploadRoot();
            UploadBucket = initDataBean.getUploadBucket();
        }

        // The uploader exists only when both access id and key are present; without it
        // uploadPicture stops at the first local image with an error toast.
        if (!TextUtils.isEmpty(AccessId) && !TextUtils.isEmpty(AccessKey)) {
            // UploadRoot is used as a format pattern, filled with the user's project id and then
            // the app id, before it becomes the upload root.
            if (!TextUtils.isEmpty(UploadRoot))
                UploadRoot = String.format(UploadRoot, userProjectId, appId);
            fileUpload = OssFileUpload.getInstance(this, AccessId, AccessKey, UploadBucket, UploadRoot);
        }

        // A fragment already attached under this tag is reused as it is; only a fresh one gets the
        // arguments and the emptiness callback.
        mFragment = findFragment(NewsEditorFragment.class.getName());
        if (mFragment == null) {
            mFragment = new NewsEditorFragment();
            Bundle bundle = new Bundle();
            bundle.putString("AccessId", TextUtils.isEmpty(AccessId) ? "" : AccessId);
            bundle.putString("AccessKey", TextUtils.isEmpty(AccessKey) ? "" : AccessKey);
            bundle.putString("ObjectKey", TextUtils.isEmpty(UploadRoot) ? "" : UploadRoot);
            bundle.putString("BucketName", TextUtils.isEmpty(UploadBucket) ? "" : UploadBucket);
            bundle.putInt("UserProjectId", userProjectId);
            bundle.putInt("UserAppId", appId);
            // Title and content come from the existing item; a new item starts with empty strings.
            if (newsDetailData != null) {
                bundle.putString("Title", newsDetailData.getTitle());
                bundle.putString("Content", newsDetailData.getContent());
            } else {
                bundle.putString("Title", "");
                bundle.putString("Content", "");
            }

            mFragment.setArguments(bundle);
            ((NewsEditorFragment) mFragment).setOnVisualEditorContentEmptyCallback(this);
            addFragment(R.id.newEditContain, mFragment, NewsEditorFragment.class.getName());
        }
    }

    /**
     * Maps the display mode to the required image count: DNWS003 and DNWS004 need 3, DNWS010 and
     * DNWS011 need 0, any other non-empty mode needs 1, and no mode needs 0. For example DNWS004
     * gives 3, so checkInput then wants exactly three image entries.
     */
    private void initNewsPictureNum() {
        if (TextUtils.isEmpty(displayMode)) {
            pictureNum = 0;
        } else {
            switch (displayMode) {
                case "DNWS003":
                    pictureNum = 3;
                    break;
                case "DNWS004":
                    pictureNum = 3;
                    break;
                case "DNWS010":
                    pictureNum = 0;
                    break;
                case "DNWS011":
                    pictureNum = 0;
                    break;
                default:
                    pictureNum = 1;
                    break;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_edit;
    }

    @OnClick({R.id.tv_property, R.id.tv_send_approve})
    @Override
    public void onClick(View v) {
        // Handles the two bottom-bar taps wired up through the view binding.
        switch (v.getId()) {
            case R.id.tv_property:
                // Sending is greyed while the property page is open; onActivityResult re-evaluates
                // it when that page returns under request code 14.
                tvSendApprove.setEnabled(false);
                Bundle bundle = new Bundle();
                // The page gets the current attributes and the required image count;
                // onActivityResult reads the edited attributes back under the same key.
                bundle.putParcelable("KEY_NEWS_ATTRIBUTE", attributeData);
                bundle.putInt("KEY_NEWS_ATTRIBUTE_PICTURE_NUM", pictureNum);
                PageSkip.startActivityForResult(NewsEditActivity.this, "/work/NewsPropertyActivity", bundle, 14);
                break;
            case R.id.tv_send_approve:
                // Same flow as the edit-again title button: disable, show the non-cancelable
                // progress dialog, then upload images or send directly.
                tvSendApprove.setEnabled(false);
                if (mProgressDialog == null) {
                    mProgressDialog = new UploadingDialog.Builder(NewsEditActivity.this)
                            .setImageRes(R.drawable.ic_upload)
                            .setMessage("上传中")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .build();
                }
                mProgressDialog.show();
                if (attributeData != null && attributeData.getImgUrls() != null && !attributeData.getImgUrls().isEmpty()) {
                    uploadImgList.clear();
                    uploadImgList.addAll(attributeData.getImgUrls());
                    new Thread(() -> uploadPicture(0)).start();
                } else {
                    sendApprove();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes only when author, issue time, source and modliarId are all set, the image list is
     * present with exactly pictureNum entries, and the editor holds content. A mode needing 0
     * images therefore still needs a non-null empty list; with pictureNum 3 and two images it
     * fails.
     */
    private boolean checkInput() {
        if (attributeData == null) {
            return false;
        }
        if (TextUtils.isEmpty(attributeData.getAuthors())) {
            return false;
        }
        if (attributeData.getIssueTime() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(attributeData.getSource())) {
            return false;
        }
        if (attributeData.getModliarId() == 0) {
            return false;
        }
        if (attributeData.getImgUrls() == null || attributeData.getImgUrls().size() != pictureNum) {
            return false;
        }
        return !isNewsDataEmpty;
    }

    /**
     * Reads title and body from the editor fragment and builds the create request; id 0 marks a
     * new item, while an edit-again send reuses the existing item's id. Every call path reaches
     * this on the UI thread, either from a click handler or through runOnUiThread.
     */
    private void sendApprove() {
        String title = getNewsEditTitle();
        String content = getNewsEditMainBody();
        newsCreateParam = new NewsCreateParam(this);
        if (isEditAgain && newsDetailData != null)
            newsCreateParam.setId(newsDetailData.getId());
        else
            newsCreateParam.setId(0);
        newsCreateParam.setTitle(title);
        newsCreateParam.setContent(content);
        newsCreateParam.setContentType(1);
        newsCreateParam.setDisplayMode(displayMode);
        // copy so that a later retry clearing uploadImgList does not empty the attribute's list
        attributeData.setImgUrls(new ArrayList<>(uploadImgList));
        newsCreateParam.setAttributeData(attributeData);
        mPresenter.sendApprove(newsCreateParam);
    }

    /**
     * 上传图片
     */
    private void uploadPicture(int index) {
        // Handles one entry, then starts a new thread for the next, so the list is walked in order
        // with one upload at a time; callers start at 0 only with a non-empty list. Empty entries
        // and network URLs are kept as they are, local files are uploaded, and a failed upload
        // drops its entry. Example: [network URL, a.jpg, b.jpg] where a succeeds and b fails ends
        // as [network URL, separator plus a's key] and is sent.
        String imgUrl = uploadImgList.get(index);
        if (TextUtils.isEmpty(imgUrl) || URLUtil.isNetworkUrl(imgUrl)) {
            if ((index + 1) == uploadImgList.size())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendApprove();
                    }
                });
            else {
                int nextIndex = index + 1;
                new Thread(() -> uploadPicture(nextIndex)).start();
            }
        } else {
            // Without an uploader the chain stops here: the dialog closes and both send buttons
            // are enabled again, with nothing sent.
            if (fileUpload == null) {
                runOnUiThread(() -> {
                    HToast.showShort("配置异常！");
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    tvSendApprove.setEnabled(true);
                    mTitleBar.setRightBtnTextEnabled(true);
                });
                return;
            }
            fileUpload.sendPictureFile(new OssFileUpload.SendCallback() {
                @Override
                public void onPre() {

                }

                @Override
                public void onSuccess(String s, String result) {
                    // Entries are replaced in place, so the indexes of the following entries stay
                    // valid.
                    uploadImgList.set(index, File.separator + result);
                    int nextIndex = index + 1;
                    if (nextIndex == uploadImgList.size()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendApprove();
                            }
                        });
                    } else {
                        new Thread(() -> uploadPicture(nextIndex)).start();
                    }
                }

                @Override
                public void onFailure(String message) {
                    uploadImgList.remove(index);
                    // the following image has moved down to the removed position
                    int nextIndex = index;
                    // When the failed entry was the last one, index now equals the new size and
                    // the shortened list is sent; if every image fails, an empty list is sent.
                    if (nextIndex >= uploadImgList.size()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendApprove();
                            }
                        });
                    } else {
                        new Thread(() -> uploadPicture(nextIndex)).start();
                    }
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            }, imgUrl);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message falls back to the network-error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the editor fragment first, whatever its request code.
        if (mFragment != null)
            mFragment.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 14 is the one the property page was started with in onClick; the
            // returned set replaces attributeData, and checkInput then sets the send button.
            case 14:
                //属性页返回
                attributeData = data.getParcelableExtra("KEY_NEWS_ATTRIBUTE");
                updateSendApproveBtnState(!checkInput());
                // localImgList follows the returned list only when one is present, and keeps the
                // previous paths otherwise.
                if (attributeData != null && attributeData.getImgUrls() != null) {
                    localImgList.clear();
                    localImgList.addAll(attributeData.getImgUrls());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // While the keyboard is up, the bottom menu is hidden and the editor's own edit bar is
        // shown; when it closes, the two swap back.
        if (mFragment != null)
            ((NewsEditorFragment) mFragment).setEditBarVisible(isShow);
        if (isShow)
            rl_bottom_menu.setVisibility(View.GONE);
        else
            rl_bottom_menu.setVisibility(View.VISIBLE);
    }

    @Override
    public void editorEmpty(boolean isEmpty) {
        // Called by the editor fragment; the flag feeds both checkInput and the back button's
        // choice between leaving and confirming.
        isNewsDataEmpty = isEmpty;
        updateSendApproveBtnState(!checkInput());
    }

    private void updateSendApproveBtnState(boolean enabled) {
        // A false argument makes the button clickable with the clickable colour and true greys it
        // out, which is why callers pass !checkInput().
        if (!enabled) {
            tvSendApprove.setEnabled(true);
            tvSendApprove.setTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
        } else {
            tvSendApprove.setEnabled(false);
            tvSendApprove.setTextColor(ContextCompat.getColor(this, R.color.main_btn_unClickable));
        }
    }

    @Override
    public void handleSendApprove(BaseResult baseResult) {
        // The progress dialog closes on every outcome.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        // A null result is a failed request: the toast wording follows the mode, the local image
        // paths are restored and both send buttons come back.
        if (baseResult == null) {
            HToast.showShort(isEditAgain ? "保存失败" : "上传失败");
            //恢复本地图片路径
            attributeData.setImgUrls(new ArrayList<>(localImgList));
            tvSendApprove.setEnabled(true);
            mTitleBar.setRightBtnTextEnabled(true);
            return;
        }
        HToast.showShort(baseResult.getMessage());
        // Success returns result code 1 to the caller and closes the screen; a non-null failure
        // only re-enables the buttons, leaving attributeData with the list that was sent.
        if (baseResult.isSuccess()) {
            setResult(1);
            finish();
        } else {
            tvSendApprove.setEnabled(true);
            mTitleBar.setRightBtnTextEnabled(true);
        }
    }

    /**
     * 获取标题
     */
    private String getNewsEditTitle() {
        // Empty string when no editor fragment is attached; the body getter below uses the same
        // fallback.
        String title = "";
        if (mFragment != null)
            title = ((NewsEditorFragment) mFragment).getNewsEditTitle();
        return title;
    }

    /**
     * 获取内容
     */
    private String getNewsEditMainBody() {
        String body = "";
        if (mFragment != null)
            body = ((NewsEditorFragment) mFragment).getNewsEditMainBody();
        return body;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here because a dialog still showing when the activity is destroyed leaks its
        // window.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
}
