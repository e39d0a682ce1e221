/*
 * Binds SimpleNews rows into a RecyclerView list that has many layouts, one for each item type
 * number registered in the constructor, and convert sends each row to a matching init method that
 * fills in titles, times, tags and images. Some rows also respond to the user: the video row sets
 * up an inline player plus like and hate buttons, whose clicks go through the nested
 * OnLikeHateClick to a LikeHatePresenter built on first use. One row records a like locally and
 * posts it with praiseNews, and the load-more row passes a theme id and the next page number to
 * the registered listeners. The rows share a page counter per theme, the presenter and the play
 * tag given to every video player. Pixel widths are computed once in the constructor from the
 * screen width and reused on every bind.
 */
package com.dravator.rmtnews.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.RUtils;
import com.dravator.rmtnews.activity.BlockTopMoreListActivity;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.rmtnews.presenter.LikeHatePresenter;
import com.dravator.rmtnews.widget.AspectRatioImageView;
import com.dravator.rmtnews.widget.TagLinearView;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.xinhuasdk.widget.text.TagTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<SimpleNews, BaseViewHolder> {

    /**
     * Created on first use by doLike, doHate, cancelLikeNews or cancelHateNews, then reused for
     * every later like or hate call from any row.
     */
    protected LikeHatePresenter presenter;
    /**
     * The widths below are in pixels and fixed at construction, so a later change of screen width
     * shows up only in a newly built adapter.
     */
    protected float screenWidth;
    /**
     * Width of each image in the three-image row: the screen width minus the padding on both sides
     * and two 5dp gaps, divided by three.
     */
    protected float atlasWidth;
    /**
     * Full content width of video rows: the screen width minus listitem_padding on both sides.
     */
    protected float videoWidth;
    /**
     * Screen width minus the padding on one side only; it is the base for the image mosaic in
     * initT_ListItem_ImageNews_Ox.
     */
    protected float thirdWidth;
    /**
     * Read once from RMTNewsConfigure; zero leaves the border in the horse row as the layout draws
     * it.
     */
    protected int appColor;
    /**
     * The tag border is 1dp converted to pixels, and tagRadius is twice that; at a density of 3
     * that gives a 3px stroke and a 6px corner radius.
     */
    private int tagStrokeWidth;
    private int tagRadius;
    /**
     * Called only from MoreClick for plain load-more rows; while null, those clicks still advance
     * the page counter but request nothing.
     */
    private OnGetSubListDataListener onGetSubListDataListener;
    // 每个专题已加载到的页码
    private HashMap<Long, Integer> pageNoMap = new HashMap<>();
    private RecyclerView recommendList;
    /**
     * While null or empty, getListPalyTag falls back to the class simple name.
     */
    private String mListPlayTag;

    /**
     * Called after onGetSubListDataListener on each plain load-more click, with the same row
     * position.
     */
    private OnThemeLoadMoreClick mOnThemeLoadMoreClick;

    /**
     * Starts with no data; rows appear only after data is handed to the base adapter.
     */
    public NewsListAdapter(Context context) {
        super(null);
        screenWidth = UiUtils.getScreenWidth(context);
        // Worked example: on a 1080px screen with a 30px listitem_padding and 5dp equal to 15px,
        // atlasWidth is (1080 - 60 - 30) / 3 = 330px.
        atlasWidth = (float) ((screenWidth - context.getResources().getDimension(R.dimen.listitem_padding) * 2 - UiUtils.dip2px(context, 5) * 2) / 3.0);
        // With the same numbers, videoWidth is 1080 - 60 = 1020px and thirdWidth is 1080 - 30 =
        // 1050px.
        videoWidth = screenWidth - context.getResources().getDimension(R.dimen.listitem_padding) * 2;
        thirdWidth = screenWidth - context.getResources().getDimension(R.dimen.listitem_padding);
        tagStrokeWidth = DensityUtil.dp2px(1f);
        tagRadius = tagStrokeWidth * 2;
        appColor = RMTNewsConfigure.getAppColor();
        // Every layout is registered here, so the table is complete before the list creates any
        // row.
        addItemType();

    }

    /**
     * Maps each item type number to a layout. Types 4 and 7 share one layout, and the numbers 14,
     * 15 and 21 to 25 have no layout.
     */
    private void addItemType() {
        addItemType(0, R.layout.t_listitem_basenews_rat);
        addItemType(1, R.layout.t_listitem_basenews_ox);
        addItemType(2, R.layout.t_listitem_imagenews_rat);
        addItemType(3, R.layout.t_listitem_imagenews_ox);
        addItemType(4, R.layout.t_listitem_imagenews_tiget);
        addItemType(5, R.layout.t_listitem_videonews_rat);
        addItemType(6, R.layout.t_listitem_videonews_ox);
        addItemType(7, R.layout.t_listitem_imagenews_tiget);
        addItemType(8, R.layout.t_listitem_basenews_dragon);
        addItemType(9, R.layout.t_listitem_textnews_rat);
        addItemType(10, R.layout.t_listitem_textnews_ox);
        addItemType(11, R.layout.t_listitem_basenews_rabbit);
        addItemType(13, R.layout.t_listitem_basenews_horse);
        addItemType(12, R.layout.t_listitem_basenews_snake);
        addItemType(16, R.layout.t_listitem_topic_loadmore);
        addItemType(17, R.layout.t_listitem_double);

        addItemType(18, R.layout.t_listitem_basenews_detail);

        addItemType(19, R.layout.t_listitem_video_single);


        addItemType(20, R.layout.t_listitem_newslive_rat);
        addItemType(26, R.layout.t_listitem_basenews_rat_16_9);
        addItemType(27, R.layout.t_listitem_basenews_rabbit_16_9);
        addItemType(28, R.layout.t_listitem_advertise_j);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleNews item) {
        // The adapter position of the row minus the header rows, so it indexes the data list. Only
        // the load-more row uses it, capturing it in its MoreClick.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Every registered type has a case here, and types 4 and 7 go to the same binder. A type
        // without a case leaves its row unbound.
        switch (item.getItemType()) {
            case 0:
                initT_ListItem_BaseNews_Rat(helper, item);
                break;
            case 1:
                initT_ListItem_BaseNews_Ox(helper, item);
                break;
            case 2:
                initT_ListItem_ImageNews_Rat(helper, item);
                break;
            case 3:
                initT_ListItem_ImageNews_Ox(helper, item);
                break;
            case 4:
                initT_ListItem_ImageNews_Tiger(helper, item);
                break;
            case 5:
                initT_ListItem_VideoNews_Rat(helper, item);
                break;
            case 6:
                initT_ListItem_VideoNews_Ox(helper, item);
                break;
            case 7:
                initT_ListItem_ImageNews_Tiger(helper, item);
                break;
            case 8:
                initT_ListItem_BaseNews_Dragon(helper, item);
                break;
            case 9:
                initT_ListItem_Textnews_Rat(helper, item);
                break;
            case 10:
                initT_ListItem_Textnews_Ox(helper, item);
                break;
            case 11:
                initT_ListItem_BaseNews_Rabbit(helper, item);
                break;
            case 12:
                initT_ListItem_BaseNews_Snake(helper, item);
                break;
            case 13:
                initT_ListItem_BaseNews_Horse(helper, item);
                break;
            case 16:
                initT_ListItem_Topic_LoadMore(helper, item, position);
                break;
            case 17:
                initT_ListItem_BaseNews_Double(helper, item);
                break;
            case 18:
                initT_ListItem_BaseNews_Detail(helper, item);
                break;
            case 19:
                initT_ListItem_VideoSingel_Rat(helper, item);
                break;
            case 20:
                initT_ListItem_NewsLive_Rat(helper, item);
                break;
            case 26:
                initT_ListItem_BaseNews_Rat_16_9(helper, item);
                break;
            case 27:
                initT_ListItem_BaseNews_Rabbit_16_9(helper, item);
                break;
            case 28:
                initT_ListItem_Adertise_News_J(helper, item);
                break;
        }
    }

    /**
     * The ad row shows only the item image, loaded with scale(1).
     */
    private void initT_ListItem_Adertise_News_J(BaseViewHolder helper, SimpleNews item) {
        ImageView ivAdvertise = (ImageView) helper.getView(R.id.t_listitem_advertise_img);
        ImageLoader.with(mContext).load(item.getImgUrl()).scale(1).into(ivAdvertise);
    }

    /**
     * Binds the same way as initT_ListItem_BaseNews_Rat but against the rabbit view ids: title
     * coloured by read state, issue time, one image and an optional tag.
     */
    private void initT_ListItem_BaseNews_Rabbit_16_9(BaseViewHolder helper, SimpleNews item) {
        TextView tvTitle = (TextView) helper.getView(R.id.t_listitem_basenews_rabbit_title);
        tvTitle.setText(item.getTitle());
        // Titles of news that RUtils.hasReadNews reports as read use tab_text_normal, and others
        // use listitem_title_color. Both branches set a colour because a recycled holder keeps the
        // last one it was given.
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        helper.setText(R.id.t_listitem_basenews_rabbit_from, item.getIssueTime());
        ImageView ivMain = (ImageView) helper.getView(R.id.t_listitem_basenews_rabbit_image);
        // An empty URL skips the load and leaves the image view as it is.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
        TagTextView tvTag = helper.getView(R.id.t_listitem_basenews_rabbit_tag);
        // The tag view can be missing from the layout; null skips tag binding entirely.
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a tag
                // line up the same way.
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    // A missing tag colour defaults to opaque red and is written back into the
                    // item, so later binds of the same item find it set. Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse.
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                // Text and outline share the tag colour, with the stroke width and radius computed
                // in the constructor.
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Same binding as initT_ListItem_BaseNews_Rat and the same view ids; it differs only in the
     * layout registered for type 26.
     */
    private void initT_ListItem_BaseNews_Rat_16_9(BaseViewHolder helper, SimpleNews item) {
        TextView tvTitle = (TextView) helper.getView(R.id.t_listitem_basenews_rat_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        helper.setText(R.id.t_listitem_basenews_rat_from, item.getIssueTime());
        ImageView ivMain = (ImageView) helper.getView(R.id.t_listitem_basenews_rat_image);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
        TagTextView tvTag = helper.getView(R.id.t_listitem_basenews_rat_tag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Detail row: image at scale(1), title, issue time and tag. The memo view is set to GONE when
     * there is no memo, so the views below move up instead of leaving a blank line.
     */
    private void initT_ListItem_BaseNews_Detail(BaseViewHolder helper, SimpleNews item) {
        AspectRatioImageView ivDetail = (AspectRatioImageView) helper.getView(R.id.ivDetailImg);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).scale(1).load(item.getImgUrl()).into(ivDetail);
        }
        helper.setText(R.id.tvDetailTitle, item.getTitle());
        TextView tvDetailMeno = (TextView) helper.getView(R.id.tvDetailMeno);
        if (TextUtils.isEmpty(item.getMeno())) {
            tvDetailMeno.setVisibility(View.GONE);
        } else {
            tvDetailMeno.setVisibility(View.VISIBLE);
            tvDetailMeno.setText(item.getMeno());
        }

        helper.setText(R.id.tvDetailFrom, item.getIssueTime());

        TagTextView tvTag = helper.getView(R.id.tvDetailTag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fills two news entries in one row: the item itself and, when present, a second SimpleNews
     * carried in getItemData. Each half opens its own detail page through
     * RPageSkip.skipNewsDetailPage.
     */
    private void initT_ListItem_BaseNews_Double(BaseViewHolder helper, SimpleNews item) {
        helper.setText(R.id.tvTitleOne, item.getTitle());
        helper.setText(R.id.tvTimeOne, item.getIssueTime());
        helper.setText(R.id.tvTagOne, item.getTags());
        if (item.getItemData() != null) {
            // The cast requires itemData to hold a SimpleNews; any other type throws
            // ClassCastException.
            SimpleNews NewsTwo = (SimpleNews) item.getItemData();
            helper.setText(R.id.tvTitleTwo, NewsTwo.getTitle());
            helper.setText(R.id.tvTimeTwo, NewsTwo.getIssueTime());
            helper.setText(R.id.tvTagTwo, NewsTwo.getTags());
        }
        helper.getView(R.id.rlDoubleOne).setOnClickListener(v -> RPageSkip.skipNewsDetailPage(mContext, item));
        helper.getView(R.id.rlDoubleTwo).setOnClickListener(v -> {
            // The item data is read again at click time, so a tap on the second half does nothing
            // while there is no second entry.
            if (item.getItemData() == null) {
                return;
            } else {
                SimpleNews NewsTwo = (SimpleNews) item.getItemData();
                RPageSkip.skipNewsDetailPage(mContext, NewsTwo);
            }
        });
    }

    /**
     * Base single-image row: title coloured by read state, issue time, an image when a URL is
     * present, and an optional coloured tag.
     */
    private void initT_ListItem_BaseNews_Rat(BaseViewHolder helper, SimpleNews item) {
        TextView tvTitle = (TextView) helper.getView(R.id.t_listitem_basenews_rat_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        helper.setText(R.id.t_listitem_basenews_rat_from, item.getIssueTime());
        ImageView ivMain = (ImageView) helper.getView(R.id.t_listitem_basenews_rat_image);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
        TagTextView tvTag = helper.getView(R.id.t_listitem_basenews_rat_tag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Live row: title coloured by read state, memo and image, with no time or tag.
     */
    private void initT_ListItem_NewsLive_Rat(BaseViewHolder helper, SimpleNews item) {
        TextView tvTitle = (TextView) helper.getView(R.id.t_listitem_basenews_rat_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        TextView tvContent = (TextView) helper.getView(R.id.t_listitem_basenews_rat_memo);
        tvContent.setText(item.getMeno());
        // With no memo the title may take two lines; with a memo it is held to one.
        if (TextUtils.isEmpty(item.getMeno())) {
            tvTitle.setMaxLines(2);
        } else {
            tvTitle.setMaxLines(1);
        }

        ImageView ivMain = (ImageView) helper.getView(R.id.t_listitem_basenews_rat_image);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
    }

    /**
     * Same binding as initT_ListItem_BaseNews_Rabbit_16_9 against the same rabbit view ids.
     */
    private void initT_ListItem_BaseNews_Rabbit(final BaseViewHolder helper, SimpleNews item) {
        TextView tvTitle = (TextView) helper.getView(R.id.t_listitem_basenews_rabbit_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        helper.setText(R.id.t_listitem_basenews_rabbit_from, item.getIssueTime());
        ImageView ivMain = (ImageView) helper.getView(R.id.t_listitem_basenews_rabbit_image);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
        TagTextView tvTag = helper.getView(R.id.t_listitem_basenews_rabbit_tag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Snake row: title coloured by read state, optional memo, image, a like button that works
     * once, and a line showing the like count.
     */
    private void initT_ListItem_BaseNews_Snake(BaseViewHolder helper, final SimpleNews item) {
        TextView tvTitle = (TextView) helper.getView(R.id.t_listitem_basenews_snake_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        TextView tvMeno = (TextView) helper.getView(R.id.t_listitem_basenews_snake_meno);
        if (TextUtils.isEmpty(item.getMeno())) {
            tvMeno.setVisibility(View.GONE);
        } else {
            tvMeno.setVisibility(View.VISIBLE);
            tvMeno.setText(item.getMeno());
        }

        AspectRatioImageView ivMain = (AspectRatioImageView) helper.getView(R.id.t_listitem_basenews_snake_image);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
        ImageView ivSnakeUp = (ImageView) helper.getView(R.id.ivSnakeUp);

        // 本地未记录过点赞时才允许点赞
        long newsId = DataHelper.getLongSF(mContext, "newsId" + item.getId());
        // The code treats -1 as no stored like for this id: the button is live and shows the
        // unpressed icon. Once a like is stored, every later bind disables it and shows the
        // pressed icon.
        if (ivSnakeUp != null && newsId == -1) {
            // The unpressed icon and the handler are both set in this branch because a recycled
            // holder may still show the pressed state of another row.
            ivSnakeUp.setImageResource(R.drawable.list_item_snack_normal);
            ivSnakeUp.setOnClickListener(v -> {
                // Order matters: the like is stored first, so the rebind caused by
                // notifyItemChanged finds it and switches to the pressed icon with no handler.
                // Next the local count is raised, the row is rebound, and then the like is posted.
                // For example, 41 likes show as 42 before the request starts.
                DataHelper.setLongSF(mContext, "newsId" + item.getId(), item.getId());
                item.setLikes(item.getLikes() + 1);
                notifyItemChanged(helper.getLayoutPosition());
                praiseNews(item);
            });
        } else if (ivSnakeUp != null) {
            // Clearing the listener stops a recycled view from running a handler left from an
            // earlier row.
            ivSnakeUp.setOnClickListener(null);
            ivSnakeUp.setImageResource(R.drawable.list_item_snack_press);
        }

        long likes = item.getLikes();
        TextView tvNum = (TextView) helper.getView(R.id.t_listitem_basenews_snake_num);
        // The count is placed in an HTML string as bold red monospace text between fixed phrases;
        // 42 likes render the number 42 in red.
        tvNum.setText(Html.fromHtml("当前已有<b><font color= '#FF0000'><tt>" + likes + "</tt></font></b>人献出爱心"));
    }

    /**
     * Load-more row: the label depends on the display mode, and a new MoreClick holding this
     * holder and data position replaces any earlier listener. Rebinding also rewrites the label,
     * which ends the loading guard that MoreClick checks.
     */
    private void initT_ListItem_Topic_LoadMore(final BaseViewHolder helper, SimpleNews item, int position) {
        final TextView tvTitle = helper.getView(R.id.tvLoaderTitle);

        // The mode "xfg_block_loadmore_open" opens a separate list page on click; any other mode,
        // including null, loads the next page in place.
        if ("xfg_block_loadmore_open".equals(item.getDisplayMode())) {
            tvTitle.setText("点击打开更多");
        } else {
            tvTitle.setText("点击加载更多");
        }

        tvTitle.setOnClickListener(new MoreClick(helper, position));
    }

    /**
     * The dragon row is only an image, set to a 3:1 width-to-height ratio before it is loaded at
     * scale(1).
     */
    private void initT_ListItem_BaseNews_Dragon(BaseViewHolder helper, SimpleNews item) {
        AspectRatioImageView ivMain = helper.getView(R.id.t_listitem_basenews_dragon_image);
        ivMain.setWidthRatio(3);
        ivMain.setHeightRatio(1);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).scale(1).load(item.getImgUrl()).into(ivMain);
        }
    }

    /**
     * Text row with an optional memo: the title gets two lines without a memo and one line with
     * it, and the memo view is set to GONE when empty.
     */
    private void initT_ListItem_Textnews_Rat(BaseViewHolder helper, SimpleNews item) {
        helper.setText(R.id.t_listitem_textnews_rat_from, item.getIssueTime());
        TextView tvTitle = helper.getView(R.id.t_listitem_textnews_rat_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        TextView tvMeno = (TextView) helper.getView(R.id.t_listitem_textnews_rat_meno);
        if (TextUtils.isEmpty(item.getMeno())) {
            tvTitle.setMaxLines(2);
            tvMeno.setVisibility(View.GONE);
        } else {
            tvTitle.setMaxLines(1);
            tvMeno.setVisibility(View.VISIBLE);
            tvMeno.setText(item.getMeno());
        }
        TagTextView tvTag = helper.getView(R.id.t_listitem_textnews_rat_tag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Text ox row: issue time, title, optional tag, and a flag text taken from getIcon. Unlike
     * most rows, the title is not coloured by read state.
     */
    private void initT_ListItem_Textnews_Ox(BaseViewHolder helper, SimpleNews item) {
        helper.setText(R.id.t_listitem_textnews_ox_from, item.getIssueTime());
        TextView tvTitle = helper.getView(R.id.t_listitem_textnews_ox_title);
        tvTitle.setText(item.getTitle());
        TagTextView tvTag = helper.getView(R.id.t_listitem_textnews_ox_tag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
        TextView tvFlag = helper.getView(R.id.t_listitem_textnews_ox_flag);
        tvFlag.setText(item.getIcon());
        // Without an icon colour, the flag keeps its current text colour.
        if (!TextUtils.isEmpty(item.getIconColor())) {
            tvFlag.setTextColor(Color.parseColor(item.getIconColor()));
        }
    }

    /**
     * Horse row: title coloured by read state, image and a filled tag. When appColor is non-zero,
     * it also recolours the border of the view whose id is t_listitem_basenews_ox.
     */
    private void initT_ListItem_BaseNews_Horse(BaseViewHolder helper, SimpleNews item) {
        TextView tvTitle = helper.getView(R.id.t_listitem_basenews_horse_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        AspectRatioImageView ivMain = helper.getView(R.id.t_listitem_basenews_horse_image);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
        TagTextView tvTag = helper.getView(R.id.t_listitem_basenews_horse_tag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                // Unlike the other rows, this tag is filled with the tag colour and shows white
                // text, instead of coloured text with a coloured outline.
                tvTag.textColor(mContext.getResources().getColor(R.color.white)).solidColor(tagColor).radius(tagRadius)
                        .strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
        if (appColor != 0) {
            TagLinearView tvLinearView = (TagLinearView)helper.getView(R.id.t_listitem_basenews_ox);
            tvLinearView.strokeColor(appColor);
            tvLinearView.update();
        }
    }

    /**
     * Same fields as the rat row (title coloured by read state, issue time, image, optional tag),
     * read from the ox view ids.
     */
    private void initT_ListItem_BaseNews_Ox(BaseViewHolder helper, SimpleNews item) {
        TextView tvTitle = (TextView) helper.getView(R.id.t_listitem_basenews_ox_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        helper.setText(R.id.t_listitem_basenews_ox_from, item.getIssueTime());
        AspectRatioImageView ivMain = (AspectRatioImageView) helper.getView(R.id.t_listitem_basenews_ox_image);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
        TagTextView tvTag = helper.getView(R.id.t_listitem_basenews_ox_tag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Three-image row: each image's width is forced to atlasWidth, up to three URLs are loaded,
     * then the tag, issue time and title coloured by read state are set. It reads the tiger view
     * ids.
     */
    private void initT_ListItem_ImageNews_Rat(BaseViewHolder helper, SimpleNews item) {
        AspectRatioImageView iv1 = (AspectRatioImageView) helper.getView(R.id.t_listitem_imagenews_tiger_image1);
        AspectRatioImageView iv2 = (AspectRatioImageView) helper.getView(R.id.t_listitem_imagenews_tiger_image2);
        AspectRatioImageView iv3 = (AspectRatioImageView) helper.getView(R.id.t_listitem_imagenews_tiger_image3);

        // Setting the width on every bind keeps recycled views at atlasWidth; requestLayout
        // applies the changed layout params.
        iv1.getLayoutParams().width = (int) atlasWidth;
        iv1.requestLayout();
        iv2.getLayoutParams().width = (int) atlasWidth;
        iv2.requestLayout();
        iv3.getLayoutParams().width = (int) atlasWidth;
        iv3.requestLayout();

        // Each index is loaded only when the list is long enough and that URL is non-empty. A list
        // of two fills the first two images and leaves the third as it is.
        if (item.getImgUrls() != null) {
            if (item.getImgUrls().size() > 0 && !TextUtils.isEmpty(item.getImgUrls().get(0))) {
                ImageLoader.with(mContext).load(item.getImgUrls().get(0)).into(iv1);
            }
            if (item.getImgUrls().size() > 1 && !TextUtils.isEmpty(item.getImgUrls().get(1))) {
                ImageLoader.with(mContext).load(item.getImgUrls().get(1)).into(iv2);
            }
            if (item.getImgUrls().size() > 2 && !TextUtils.isEmpty(item.getImgUrls().get(2))) {
                ImageLoader.with(mContext).load(item.getImgUrls().get(2)).into(iv3);
            }
        }
        TagTextView tvTag = helper.getView(R.id.t_listitem_imagenews_tiger_tag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
        helper.setText(R.id.t_listitem_imagenews_tiger_from, item.getIssueTime());
        TextView tvTitle = helper.getView(R.id.t_listitem_imagenews_tiger_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
    }

    /**
     * Mosaic of one tall image beside two stacked ones, all sized from thirdWidth, plus the image
     * count and a title coloured by read state.
     */
    private void initT_ListItem_ImageNews_Ox(BaseViewHolder helper, SimpleNews item) {
        ImageView ivFrist = helper.getView(R.id.t_listitem_imagenews_ox_image1);
        ImageView ivSecond = helper.getView(R.id.t_listitem_imagenews_ox_image2);
        ImageView ivThird = helper.getView(R.id.t_listitem_imagenews_ox_image3);

        // Example with thirdWidth 1050: the first image is (int)(1785.0) / 3 = 595 wide and
        // (int)(595 * 1.2) = 714 high. The other two are each 1050 - 595 - 10 = 445 wide and 714 /
        // 2 = 357 high, so stacked they match the first image's height.
        ivFrist.getLayoutParams().width = (int) (thirdWidth * 1.7) / 3;
        ivFrist.getLayoutParams().height = (int) (ivFrist.getLayoutParams().width * 1.2);
        ivFrist.requestLayout();
        ivSecond.getLayoutParams().width = (int) (thirdWidth - ivFrist.getLayoutParams().width - 10);
        ivSecond.getLayoutParams().height = ivFrist.getLayoutParams().height / 2;
        ivSecond.requestLayout();
        ivThird.getLayoutParams().width = (int) (thirdWidth - ivFrist.getLayoutParams().width - 10);
        ivThird.getLayoutParams().height = ivFrist.getLayoutParams().height / 2;
        ivThird.requestLayout();

        if (item.getImgUrls() != null) {
            // Here only null URLs are skipped; an empty string is still passed to the loader.
            if (item.getImgUrls().size() > 0 && item.getImgUrls().get(0) != null) {
                ImageLoader.with(mContext).load(item.getImgUrls().get(0)).into(ivFrist);
            }
            if (item.getImgUrls().size() > 1 && item.getImgUrls().get(1) != null) {
                ImageLoader.with(mContext).load(item.getImgUrls().get(1)).into(ivSecond);
            }
            if (item.getImgUrls().size() > 2 && item.getImgUrls().get(2) != null) {
                ImageLoader.with(mContext).load(item.getImgUrls().get(2)).into(ivThird);
            }
        }

        // Appending "" turns the int count into text; passing the bare int to setText would select
        // the resource-id overload.
        helper.setText(R.id.t_listitem_imagenews_ox_imagecount, item.getImgCount() + "");

        TextView tvTitle = helper.getView(R.id.t_listitem_imagenews_ox_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }

    }

    /**
     * Used by types 4 and 7: image count, title coloured by read state and one main image. The
     * count and image use rat view ids inside the tiger layout.
     */
    private void initT_ListItem_ImageNews_Tiger(BaseViewHolder helper, SimpleNews item) {
        helper.setText(R.id.t_listitem_imagenews_rat_imagecount, Integer.toString(item.getImgCount()));
        TextView tvTitle = (TextView) helper.getView(R.id.t_listitem_imagenews_tiger_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }

        AspectRatioImageView ivMain = (AspectRatioImageView) helper.getView(R.id.t_listitem_imagenews_rat_image1);

        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
    }

    /**
     * Video row: builds an inline player with a cover and a start button, then sets the title and
     * the like and hate counts with their click handlers.
     */
    private void initT_ListItem_VideoNews_Rat(BaseViewHolder helper, SimpleNews item) {
        // A null or empty URL or title becomes "" before use.
        String vodUrl = TextUtils.isEmpty(item.getVodUrl()) ? "" : item.getVodUrl();
        String title = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();

        LiveGSYVideoPlayer videoPlayer = helper.getView(R.id.gsy_item_player);
        // Player setup is skipped while the player is playing, so a playing row that scrolls back
        // into view is not rebuilt. The title and the like and hate state below still refresh.
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            ViewGroup.LayoutParams paramsView = videoPlayer.getLayoutParams();
            paramsView.width = (int) videoWidth;
            // The player is videoWidth wide and half that high; a width of 1020 gives a height of
            // 510.
            paramsView.height = paramsView.width / 2;
            videoPlayer.requestLayout();

            // A fresh cover view is inflated on each setup and used as the thumbnail. Its start
            // button begins playback through startPlayLogicJudgeWifi.
            View cover = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_layout, null);
            ImageView ivCover = cover.findViewById(R.id.video_player_cover_image);
            ImageView ivStart = cover.findViewById(R.id.video_player_cover_start);
            ivStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoPlayer.startPlayLogicJudgeWifi();
                }
            });

            ImageLoader.with(mContext).scale(1).load(item.getImgUrl()).into(ivCover);
            GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            // Every player in this adapter gets the same tag from getListPalyTag and records this
            // row's layout position as its play position.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(vodUrl)
                    .setThumbImageView(cover)
                    .setSetUpLazy(true)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(getListPalyTag())
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(helper.getLayoutPosition())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            // When playback finishes, and likewise on a play error, the player
                            // leaves fullscreen if it is in it, and then GSYVideoManager releases
                            // all videos.
                            super.onAutoComplete(url, objects);
                            if (videoPlayer.isIfCurrentIsFullscreen()) {
                                videoPlayer.onBackFullscreen();
                            }
                            GSYVideoManager.releaseAllVideos();
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            if (videoPlayer.isIfCurrentIsFullscreen()) {
                                videoPlayer.onBackFullscreen();
                            }
                            GSYVideoManager.releaseAllVideos();
                        }
                    }).build(videoPlayer);

            videoPlayer.getBackButton().setVisibility(View.GONE);
        }

        TextView tvTitle = helper.getView(R.id.t_listitem_videonews_rat_title);
        tvTitle.setText(title);
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }

        // The like and hate flags come from RUtils by id and the counts from the item; the bean
        // holds all four for the click handlers.
        boolean isLike = RUtils.checkLiked(mContext, item.getId());
        boolean isHate = RUtils.checkHated(mContext, item.getId());
        long likeCount = item.getLikes();
        long hateCount = item.getHates();
        LikeHateBean likeHateBean = new LikeHateBean(item.getId(), isLike, isHate, likeCount, hateCount);

        TextView tvLikeCount = helper.getView(R.id.t_listitem_videonews_rat_up_count);
        ImageView ivLike = helper.getView(R.id.t_listitem_videonews_rat_up);
        tvLikeCount.setText(String.valueOf(likeCount));
        // Icon and count colour are set in both branches so a recycled row does not keep another
        // item's state.
        if (isLike) {
            tvLikeCount.setTextColor(mContext.getResources().getColor(R.color.tab_text_focus));
            ivLike.setImageResource(R.drawable.up_news_icon_focus);
        } else {
            tvLikeCount.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
            ivLike.setImageResource(R.drawable.up_news_icon_select);
        }

        TextView tvHateCount = helper.getView(R.id.t_listitem_videonews_rat_down_count);
        ImageView ivHate = helper.getView(R.id.t_listitem_videonews_rat_down);
        tvHateCount.setText(String.valueOf(hateCount));
        if (isHate) {
            tvHateCount.setTextColor(mContext.getResources().getColor(R.color.tab_text_focus));
            ivHate.setImageResource(R.drawable.down_news_icon_focus);
        } else {
            tvHateCount.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
            ivHate.setImageResource(R.drawable.down_news_icon_select);
        }

        // Both listeners share one LikeHateBean, so a like click sees the hate state left by a
        // hate click and the reverse; likeType true marks the like button.
        OnLikeHateClick likeClick = new OnLikeHateClick(tvLikeCount, ivLike, tvHateCount, ivHate, likeHateBean, true, item);
        OnLikeHateClick hateClick = new OnLikeHateClick(tvLikeCount, ivLike, tvHateCount, ivHate, likeHateBean, false, item);

        LinearLayout likeView = helper.getView(R.id.up_container);
        LinearLayout hateView = helper.getView(R.id.down_container);
        likeView.setOnClickListener(likeClick);
        hateView.setOnClickListener(hateClick);

    }

    /**
     * The single video row only shows content: title, optional memo and a cover image sized to
     * videoWidth by 0.5625 of it, e.g. 1020 by 573 after truncation. No player is set up here.
     */
    private void initT_ListItem_VideoSingel_Rat(BaseViewHolder helper, SimpleNews item) {
        TextView tvTitle = helper.getView(R.id.t_listitem_videonews_rat_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
        TextView tvContent = helper.getView(R.id.t_listitem_videonews_rat_meno);
        if (TextUtils.isEmpty(item.getMeno())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getMeno());
        }

        ImageView ivMain = helper.getView(R.id.t_listitem_videonews_img);
        ivMain.getLayoutParams().width = (int) videoWidth;
        ivMain.getLayoutParams().height = (int) (videoWidth * 0.5625);
        ivMain.requestLayout();
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
    }

    /**
     * Video ox row: issue time, image, optional tag and a title coloured by read state; no player
     * is set up.
     */
    private void initT_ListItem_VideoNews_Ox(BaseViewHolder helper, SimpleNews item) {
        helper.setText(R.id.t_listitem_videonews_ox_from, item.getIssueTime());
        ImageView ivMain = helper.getView(R.id.t_listitem_videonews_ox_image);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(mContext).load(item.getImgUrl()).into(ivMain);
        }
        TagTextView tvTag = helper.getView(R.id.t_listitem_videonews_ox_tag);
        if (tvTag != null) {
            if (TextUtils.isEmpty(item.getTags())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText(item.getTags());

                if (TextUtils.isEmpty(item.getTagsColor())) {
                    item.setTagsColor("#ffff0000");
                }

                int tagColor = Color.parseColor(item.getTagsColor());
                tvTag.textColor(tagColor).strokeColor(tagColor).radius(tagRadius).strokeWidth(tagStrokeWidth).update();

                tvTag.setVisibility(View.VISIBLE);
            }

        }
        TextView tvTitle = helper.getView(R.id.t_listitem_videonews_ox_title);
        tvTitle.setText(item.getTitle());
        if (RUtils.hasReadNews(mContext, item.getId())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.listitem_title_color));
        }
    }

    /**
     * Null turns the callback off; MoreClick checks for it on every click.
     */
    public void setOnThemeLoadMoreClick(OnThemeLoadMoreClick onThemeLoadMoreClick) {
        this.mOnThemeLoadMoreClick = onThemeLoadMoreClick;
    }

    /**
     * The presenter is built from mContext cast to Activity, so this adapter must be created with
     * an Activity context or the cast throws ClassCastException.
     */
    private void doLike(long id) {
        if (presenter == null) {
            presenter = new LikeHatePresenter((Activity) mContext);
        }
        presenter.likeNews(id);
    }

    /**
     * Shares the presenter with the other like and hate calls, built on first use in the same way.
     */
    private void doHate(long id) {
        if (presenter == null) {
            presenter = new LikeHatePresenter((Activity) mContext);
        }
        presenter.hateNews(id);
    }

    /**
     * Called when a liked item is tapped again on its like button.
     */
    private void cancelLikeNews(long id) {
        if (presenter == null) {
            presenter = new LikeHatePresenter((Activity) mContext);
        }
        presenter.cancelLikeNews(id);
    }

    /**
     * Called when a hated item is tapped again on its hate button.
     */
    private void cancelHateNews(long id) {
        if (presenter == null) {
            presenter = new LikeHatePresenter((Activity) mContext);
        }
        presenter.cancleHateNews(id);
    }

    /**
     * Null means plain load-more clicks request nothing, though the page counter still advances.
     */
    public void setOnGetSubListDataListener(OnGetSubListDataListener onGetSubListDataListener) {
        this.onGetSubListDataListener = onGetSubListDataListener;
    }

    /**
     * Posts a praise with the up action for one content id to the Praise path under the configured
     * base URL. The application context must be an App for the cast to succeed. The request is
     * subscribed on the io scheduler and retried through RetryWithDelay(2, 1). The result and
     * error handlers are empty, so the count already raised in the snake row stays as shown
     * whatever the response.
     */
    private void praiseNews(SimpleNews simpleNews) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Praise";
        ((App) mContext.getApplicationContext()).getAppComponent().repositoryManager()
                .obtainRetrofitService(NewsService.class)
                .likeHateNews(url, new PraiseParam(mContext).objType(PraiseParam.TYPE_CONTENT).contentId(simpleNews.getId()).operType(PraiseParam.ACTION_UP))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> { /*结束之后的操作*/ })
                .subscribe(new Consumer<DBaseResult>() {
                    @Override
                    public void accept(DBaseResult result) throws Exception { /*请求结果回调*/

                    }
                }, throwable -> {
                });
    }

    /**
     * Sets the default tag to the class simple name on first use and keeps it for later calls.
     */
    private String getListPalyTag() {
        if (TextUtils.isEmpty(mListPlayTag)) {
            mListPlayTag = getClass().getSimpleName();
        }
        return mListPlayTag;
    }

    /**
     * Affects only players set up after the call, since the tag is read when a video row is built.
     */
    public void setListPalyTag(String listPalyTag) {
        this.mListPlayTag = listPalyTag;
    }

    /**
     * Receives the data position of the load-more row that was tapped.
     */
    public interface OnThemeLoadMoreClick {
        void onThemeLoadMoreClick(int position);
    }

    /**
     * Click handler for the load-more row; it keeps the holder and the data position captured when
     * the row was bound.
     */
    public class MoreClick implements View.OnClickListener {
        private BaseViewHolder holder;
        private int position;

        MoreClick(BaseViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;

        }

        public BaseViewHolder getHolder() {
            return holder;
        }

        public void setHolder(BaseViewHolder holder) {
            this.holder = holder;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The label text doubles as the loading marker: while it reads "加载中..." further taps
            // are ignored.
            TextView tvLoaderTitle = holder.getView(R.id.tvLoaderTitle);
            // BaseQuickAdapter.getItem returns null for a position outside the data, which ends
            // the click here.
            SimpleNews item = getItem(position);
            if (item == null) {
                return;
            } else {
                if (TextUtils.equals(tvLoaderTitle.getText().toString(), "加载中...")) {
                    return;
                }

                // In open mode, BlockTopMoreListActivity starts with the theme id under
                // KEY_CONTENT_ID and the item title under KEY_CONTENT_TITLE, and the page counter
                // is left alone.
                if (!TextUtils.isEmpty(item.getDisplayMode()) && item.getDisplayMode().equals("xfg_block_loadmore_open")) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("KEY_CONTENT_ID", item.getThemeId());
                    bundle.putString("KEY_CONTENT_TITLE", item.getTitle());
                    RPageSkip.startActivity(mContext, BlockTopMoreListActivity.class, bundle);
                } else {
                    long themeId = item.getThemeId();

                    // Page counter per theme: the first click asks for page 2 and each later click
                    // for one page more, so three clicks on one theme request pages 2, 3 and 4.
                    if (pageNoMap.containsKey(themeId)) {
                        int pageNo = pageNoMap.get(themeId);
                        pageNoMap.put(themeId, pageNo + 1);
                    } else {
                        pageNoMap.put(themeId, 2);
                    }
                    // The label is set to loading before either callback runs, so a tap made
                    // during them returns early.
                    tvLoaderTitle.setText("加载中...");

                    // Both listeners are optional. The sub-list listener gets the theme id, the
                    // updated page number and the position, then the theme listener gets the
                    // position.
                    if (onGetSubListDataListener != null) {
                        onGetSubListDataListener.getSubListData(themeId
                                , pageNoMap.get(themeId), position);
                    }

                    if (mOnThemeLoadMoreClick != null) {
                        mOnThemeLoadMoreClick.onThemeLoadMoreClick(position);
                    }
                }
            }
        }
    }

    /**
     * Receives the theme id, the page number to fetch (2 or higher) and the data position of the
     * load-more row.
     */
    public interface OnGetSubListDataListener {
        void getSubListData(long themeId, int pageNo, int position);
    }

    /**
     * Click handler for the like or hate button of a video row. It updates the shared bean, the
     * item counts, the stored flags, the server and both buttons' looks in one pass.
     */
    public class OnLikeHateClick implements View.OnClickListener {
        TextView upText;
        ImageView upBtn;
        TextView downText;
        ImageView downBtn;
        LikeHateBean likeHateBean;
        boolean likeType; //true:赞成操作，false:反对操作
        SimpleNews simpleNews;

        OnLikeHateClick(TextView upText, ImageView upBtn
                , TextView downText, ImageView downBtn
                , LikeHateBean likeHateBean, boolean likeType, SimpleNews simpleNews) {
            this.upText = upText;
            this.upBtn = upBtn;
            this.downText = downText;
            this.downBtn = downBtn;
            this.likeHateBean = likeHateBean;
            this.likeType = likeType;
            this.simpleNews = simpleNews;
        }

        @Override
        public void onClick(View v) {
            // Works on local copies of the bean's values and writes the counts back after both
            // branches, so the two branches stay symmetric.
            boolean isLiked = likeHateBean.isLike();
            boolean isHated = likeHateBean.isHate();
            long newsId = likeHateBean.getNewsId();
            long likeCount = likeHateBean.getLikeCounts();
            long hateCount = likeHateBean.getHateCounts();
            if (likeType) {/*赞成操作*/

                // Example: with 10 likes, 3 hates and the item hated, a like tap makes 11 likes
                // and 2 hates, clears the hate flag and calls doLike.
                if (!isLiked) { /*还没有赞，那么可以进行赞成操作*/
                    likeCount += 1;
                    simpleNews.setLikes(likeCount);
                    if (isHated) { /*反对有效*/
                        hateCount -= 1;
                        simpleNews.setHates(hateCount);
                    }
                    // Liking always clears the hate flag in the bean, whatever its earlier value.
                    likeHateBean.setHate(false);
                    doLike(newsId);
                } else {
                    // A second tap on an active like takes one off and cancels it on the server.
                    likeCount -= 1;
                    simpleNews.setLikes(likeCount);
                    cancelLikeNews(newsId);
                }
                // The flag flips in both cases and is stored through RUtils.doNewsLiked, which the
                // next bind reads through RUtils.checkLiked.
                isLiked = !isLiked;
                likeHateBean.setLike(isLiked);
                RUtils.doNewsLiked(mContext, likeHateBean.getNewsId(), isLiked);
            } else {/*反对操作*/
                // Mirror of the like branch: a new hate adds one and takes one off the likes if
                // the item was liked; a repeated tap cancels the hate.
                if (!isHated) { /*还没有反对，那么可以进行反对操作*/
                    hateCount += 1;
                    simpleNews.setHates(hateCount);
                    if (isLiked) {
                        likeCount -= 1;
                        simpleNews.setLikes(likeCount);
                    }
                    likeHateBean.setLike(false);
                    doHate(newsId);
                } else {
                    hateCount -= 1;
                    simpleNews.setHates(hateCount);
                    cancelHateNews(newsId);
                }
                // The flipped flag is stored through RUtils.doNewsHate, which the next bind reads
                // through RUtils.checkHated.
                isHated = !isHated;
                likeHateBean.setHate(isHated);
                RUtils.doNewsHate(mContext, likeHateBean.getNewsId(), isHated);
            }
            // Writing both counts back keeps the bean in step with the item for the next click on
            // either button.
            likeHateBean.setHateCounts(hateCount);
            likeHateBean.setLikeCounts(likeCount);
            // Negative counts display as 0; a bean holding -1 likes shows "0".
            upText.setText(String.valueOf(likeHateBean.getLikeCounts() > 0 ? likeHateBean.getLikeCounts() : 0));
            downText.setText(String.valueOf(likeHateBean.getHateCounts() > 0 ? likeHateBean.getHateCounts() : 0));
            // Both buttons are redrawn, since one click can change the state of the other.
            setUiLike(likeHateBean.isLike());
            setUiHate(likeHateBean.isHate());
        }

        /**
         * Focus colour and icon for an active like, normal ones otherwise; the same resources are
         * used when the row is bound.
         */
        void setUiLike(boolean isLike) {
            if (isLike) {
                upText.setTextColor(mContext.getResources().getColor(R.color.tab_text_focus));
                upBtn.setImageResource(R.drawable.up_news_icon_focus);
            } else {
                upText.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
                upBtn.setImageResource(R.drawable.up_news_icon_select);
            }
        }

        /**
         * Same pattern as setUiLike, applied to the hate text and icon.
         */
        void setUiHate(boolean isHate) {
            if (isHate) {
                downText.setTextColor(mContext.getResources().getColor(R.color.tab_text_focus));
                downBtn.setImageResource(R.drawable.down_news_icon_focus);
            } else {
                downText.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
                downBtn.setImageResource(R.drawable.down_news_icon_select);
            }
        }
    }

    /**
     * Snapshot of one video row's like and hate flags and counts, built at bind time and changed
     * only by that row's two click handlers.
     */
    public class LikeHateBean {
        private long newsId;
        private boolean isLike;
        private boolean isHate;
        private long likeCounts;
        private long hateCounts;

        LikeHateBean(long newsId, boolean isLike, boolean isHate, long likeCounts, long hateCounts) {
            this.newsId = newsId;
            this.isLike = isLike;
            this.isHate = isHate;
            this.likeCounts = likeCounts;
            this.hateCounts = hateCounts;
        }

        public long getNewsId() {
            return newsId;
        }

        public void setNewsId(long newsId) {
            this.newsId = newsId;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public boolean isHate() {
            return isHate;
        }

        public void setHate(boolean hate) {
            isHate = hate;
        }

        public long getLikeCounts() {
            return likeCounts;
        }

        public void setLikeCounts(long likeCounts) {
            this.likeCounts = likeCounts;
        }

        public long getHateCounts() {
            return hateCounts;
        }

        public void setHateCounts(long hateCounts) {
            this.hateCounts = hateCounts;
        }
    }
}
