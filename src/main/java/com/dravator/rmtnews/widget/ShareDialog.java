/*
 * Bottom-anchored dialog that lists share targets in a four-column grid, with a cancel button. The
 * constructor builds the window and views. initData must be called next: it stores the title,
 * text, URL and image, creates the shared BaseShareUtil and fills the grid. Tapping a target maps
 * its type constant to a SHARE_MEDIA value and passes the stored fields to BaseShareUtil, except
 * the copy entry, which puts the URL on the clipboard. Every tap then dismisses the dialog.
 */
package com.dravator.rmtnews.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.util.BaseShareUtil;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Tag values carried by each OperationBean so the click handler can tell the entries apart;
     * only their being distinct matters, not their order.
     */
    private static final int  MSN=5;
    private static final  int WEIXIN_SHARE = 1;
    private static final  int WEIXIN_CIRCLE_SHARE = 2;
    private static final int  TENCENT_QQ=3;
    private static final int  TENCENT_QZON=4;
    private static final int  SINA=7;
    private static final int  COPY=6;


    private RecyclerView recyclerView;
    private Button btnCancel;
    private List<OperationBean> operationBeanList = new ArrayList<>();
    private Context context;


    private String topic;//分享标题
    private String memo;//分享的文字
    private String shareUrl;//网页的url
    private String imgUrl;  //分享图片的地址

    /**
     * Static, so it is shared by every ShareDialog instance and replaced on each initData call;
     * share uses whichever helper was created last.
     */
    public static BaseShareUtil baseShareUtil;

    public ShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public ShareDialog(Context context) {
        this(context, R.style.user_default_dialog);
    }


    /**
     * Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog span the full
     * screen width at the bottom, with its height fitted to the content.
     */
    private void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.share_dialog_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        btnCancel = (Button) window.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

    }


    /**
     * context must be an Activity, because it is cast for BaseShareUtil. The list is cleared
     * first, so calling this again rebuilds the entries instead of adding duplicates.
     */
    public void initData(BaseShareUtil.IShareCallBack iShareCallBack,String topic,String memo,String shareUrl,String imgUrl){
        this.topic=topic;
        this.memo=memo;
        this.shareUrl=shareUrl;
        this.imgUrl=imgUrl;
        baseShareUtil=new BaseShareUtil((Activity) context, iShareCallBack);

        operationBeanList.clear();
        // Each of the three key checks gates a group of entries. When all pass there are seven
        // entries, which the four-column grid lays out as a row of four and a row of three.
        if (!TextUtils.isEmpty("YOUR_WEIXIN_APP_ID")) {
            operationBeanList.add(new OperationBean(context.getString(R.string.weixin), R.drawable.share_weixin, WEIXIN_SHARE));
            operationBeanList.add(new OperationBean(context.getString(R.string.weixin_cricle), R.drawable.share_circle, WEIXIN_CIRCLE_SHARE));
        }

        if (!TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            operationBeanList.add(new OperationBean(context.getString(R.string.tencent_qq), R.drawable.share_jw_qq, TENCENT_QQ));
            operationBeanList.add(new OperationBean(context.getString(R.string.tencent_qzone), R.drawable.share_qzone, TENCENT_QZON));

        }
        if (!TextUtils.isEmpty("YOUR_WEIBO_APP_KEY")) {
                operationBeanList.add(new OperationBean(context.getString(R.string.sina), R.drawable.share_sina, SINA));
        }
        operationBeanList.add(new OperationBean(context.getString(R.string.msn), R.drawable.share_msn, MSN));
        operationBeanList.add(new OperationBean(context.getString(R.string.copy), R.drawable.share_copy, COPY));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        GridViewAdapter gridViewAdapter = new GridViewAdapter(operationBeanList);
        recyclerView.setAdapter(gridViewAdapter);

    }


    @Override
    public void onClick(View v) {
        // Only the cancel button uses this listener; the grid entries have their own.
        switch (v.getId()) {

            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    public class GridViewAdapter extends BaseQuickAdapter<OperationBean, BaseViewHolder> {

        public GridViewAdapter(@Nullable List<OperationBean> data) {
            super(R.layout.item_grid_live_operation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OperationBean item) {
            TextView textView = (TextView) helper.getView(R.id.textView);
            if (null != item) {
                textView.setText(item.title);
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // first set from its minimum size; without this the icon would have zero size.
                Drawable drawable = context.getResources().getDrawable(item.iconResId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The MSN entry shares by SMS. The copy entry puts shareUrl on the
                        // clipboard and shows a toast instead of calling share. Whichever entry is
                        // tapped, the dialog is dismissed afterward.
                        if (item.type==WEIXIN_SHARE){
                           share(SHARE_MEDIA.WEIXIN);
                        }else if (item.type==SINA){
                           share(SHARE_MEDIA.SINA);
                        }else if (item.type==WEIXIN_CIRCLE_SHARE){
                           share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }else if (item.type==TENCENT_QQ){
                           share(SHARE_MEDIA.QQ);
                        }else if (item.type==TENCENT_QZON){
                           share(SHARE_MEDIA.QZONE);
                        }else if (item.type==MSN){
                           share(SHARE_MEDIA.SMS);
                        }else if (item.type==COPY){
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(shareUrl);
                            HToast.showShort("\u590d\u5236\u6210\u529f");
                        }
                        dismiss();
                    }
                });
            }

        }
    }


    /**
     * Reads the fields and the static helper that initData sets, so initData must have run first.
     */
    public void share(SHARE_MEDIA type){
        baseShareUtil.shareCustom(topic, memo, shareUrl, imgUrl, type);
    }

    /**
     * One grid entry: its label, the drawable resource shown above the label, and the type
     * constant that selects the action.
     */
    class OperationBean {

        public OperationBean(String title, int iconResId,int type) {
            this.title = title;
            this.iconResId = iconResId;
            this.type=type;
        }

        String title;
        int iconResId;
        int type;
    }

}
