/*
 * Shows a seven-day program guide for a live channel: a day column centred on today and a list of
 * the chosen day's programs, with the current or tapped program highlighted. initWidget builds
 * both lists and the day labels and dates. The first load, a tap on a day and pull-to-refresh all
 * call getLiveDetail with currentDate, and handleLiveDetail fills the program list. indexId (the
 * selected day's position) and playIndexMap (day position to highlighted row) decide which row
 * stays highlighted across loads. Playback is handed to the hosting screen through ActvityBridge.
 */
package com.dravator.rmtnews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.adapter.ProgramsMenuAdapter;
import com.dravator.rmtnews.adapter.WeekMenuAdapter;
import com.dravator.rmtnews.contract.LiveDetailContract;
import com.dravator.rmtnews.di.component.DaggerLiveDetailComponent;
import com.dravator.rmtnews.di.module.LiveDetailModule;
import com.dravator.rmtnews.model.entity.LiveBean;
import com.dravator.rmtnews.model.entity.LiveDetailEntity;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.presenter.LiveDetailPresenter;
import com.dravator.rmtnews.util.DateUtil;
import com.dravator.rmtnews.widget.DetailCommentBar;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgramMenuFragment extends HBaseFragment<LiveDetailPresenter>  implements LiveDetailContract.View {


    private RecyclerView programsListMenu;

    private RecyclerView weekListMenu;

    private WeekMenuAdapter weekMenuAdapter;

    private ProgramsMenuAdapter programsMenuAdapter;

    /**
     * Parallel lists of seven entries: index i holds a day label and its date, and index 3 is
     * today.
     */
    private List<String> weeksList = new ArrayList<>();
    private  List<String> dateList = new ArrayList<>();

    private SimpleNews mSimpleNews;
    private long mSimpleNewsId;

    /**
     * Channel detail from the last load, passed to the host for playback.
     */
    private SimpleNews liveSimpleNews;

    private ActvityBridge actvityBridge;

    private DetailCommentBar detailCommentBar;

    private String today;
    private String currentDate;

    private RefreshLayout mRefreshLayout;

    /**
     * Position of the selected day in the week lists and the key into playIndexMap; it is 0 until
     * a day is tapped.
     */
    private int indexId;

    /**
     * Maps a day position to the highlighted program row, where -1 means no row.
     */
    Map<Integer,Integer> playIndexMap = new HashMap<>();

    /**
     * Set true when the tapped day comes after today (positions 4 to 6).
     */
    private boolean isFuture = false;
    /**
     * Lets only the first program marked as now playing claim the highlight after a reset.
     */
    private boolean hasPlay = false;



    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLiveDetailComponent.builder().appComponent(appComponent).liveDetailModule(new LiveDetailModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_program_menu;
    }

    public static ProgramMenuFragment newInstance(SimpleNews simpleNews) {
        Bundle bundle = new Bundle();
        // Stored under the key initBundle reads back.
        bundle.putParcelable("SimpleNewsData",simpleNews);
        ProgramMenuFragment fragment = new ProgramMenuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        // The parameter receives the argument bundle. If the news is missing, mSimpleNewsId stays
        // 0.
        if(savedInstanceState!=null){
            mSimpleNews = savedInstanceState.getParcelable("SimpleNewsData");
            if(mSimpleNews!=null)
                mSimpleNewsId = mSimpleNews.getId();
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        weekListMenu = findViewById(R.id.reMenu);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        programsListMenu = findViewById(R.id.template_news_home_rat_list);
        detailCommentBar = findViewById(R.id.detailCommentBar);
        // initWeekMenu sets today, currentDate and the date list that initData and day taps rely
        // on. initProgramsMenu needs mRefreshLayout, which is found above.
        initWeekMenu();
        initProgramsMenu();
        if (mSimpleNews != null) {
            // Set before the object is passed to the comment bar below.
            mSimpleNews.setCanComment(0);
        }
        detailCommentBar.setSimpleNews(mSimpleNews);
        detailCommentBar.show();
        detailCommentBar.showUpFontSize(false);
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // currentDate here is today, as set in initWeekMenu.
        mPresenter.getLiveDetail(mSimpleNewsId,currentDate);
    }



    private void initWeekMenu(){
        weekMenuAdapter = new WeekMenuAdapter();
        weekMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                weekMenuAdapter.setCurrentIndex(position);
                weekMenuAdapter.notifyDataSetChanged();
                // Positions 0 to 3 are the past three days and today; 4 to 6 are future days.
                if(position<=3){
                    isFuture = false;
                }else {
                    isFuture = true;
                }
                indexId = position;
                // The tapped day's highlight is reset to -1 and hasPlay is cleared, so the
                // reloaded list can highlight its now-playing program again.
                playIndexMap.put(position,-1);
                currentDate = dateList.get(position);
                hasPlay = false;
                mPresenter.getLiveDetail(mSimpleNewsId,currentDate);
            }
        });
        weekListMenu.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        weekListMenu.setAdapter(weekMenuAdapter);
        // today must be set before initWeek, because every date there is an offset from it.
        today = DateUtil.getDateTady("yyyy-MM-dd");
        currentDate = today;
        initWeek();
        weekMenuAdapter.replaceData(weeksList);
    }

    private void initProgramsMenu(){
        programsMenuAdapter = new ProgramsMenuAdapter();
        programsMenuAdapter.setOnItemClick(new ProgramsMenuAdapter.OnItemClick() {
            @Override
            public void ItemClick(int position, LiveBean item) {
                // Clearing the map drops highlights kept for other days, so only one day keeps a
                // tapped row. Only items with a video URL become highlighted and are played; other
                // taps still clear the map.
                playIndexMap.clear();
                if((item instanceof LiveBean) &&  !TextUtils.isEmpty(item.getVideoUrl())){
                    playIndexMap.put(indexId,position);
                    programsMenuAdapter.setPlayIndex(position);
                    programsMenuAdapter.notifyDataSetChanged();
                    if(actvityBridge!=null){
                        SimpleNews simpleNews1 = new SimpleNews();
                        simpleNews1.setTitle(item.getTitle());
                        simpleNews1.setVodUrl(item.getVideoUrl());
                        actvityBridge.autoPalyVideo(simpleNews1);
                    }
                }
            }
        });
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.live_menu_empty,null,false);
        // The empty view is shown when a day has no programs. Load-more is off because each day
        // loads in a single request.
        programsMenuAdapter.setEmptyView(emptyView);
        programsMenuAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh clears all highlights and lets the now-playing program claim the
                // highlight again.
                playIndexMap.clear();
                hasPlay = false;
                mPresenter.getLiveDetail(mSimpleNewsId,currentDate);
            }
        });
        programsListMenu.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        programsListMenu.setAdapter(programsMenuAdapter);
    }


    private void initWeek(){
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and getWeeks wraps the offsets.
        // Example: on a Tuesday (3), the labels come from 0, 1 and 2, giving 周六, 周日 and 周一, then
        // 今天, then 4, 5 and 6, giving 周三, 周四 and 周五.
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        weeksList.add(""+getWeeks(currentDay - 3));
        weeksList.add(""+getWeeks(currentDay - 2));
        weeksList.add(""+getWeeks(currentDay - 1));
        weeksList.add("今天");
        weeksList.add(""+getWeeks(currentDay + 1));
        weeksList.add(""+getWeeks(currentDay + 2));
        weeksList.add(""+getWeeks(currentDay + 3));
        // Dates use the same offsets as the labels above, so a day's label and date share an
        // index.
        dateList.add(DateUtil.getDateStr(today,-3));
        dateList.add(DateUtil.getDateStr(today,-2));
        dateList.add(DateUtil.getDateStr(today,-1));
        dateList.add(today);
        dateList.add(DateUtil.getDateStr(today,1));
        dateList.add(DateUtil.getDateStr(today,2));
        dateList.add(DateUtil.getDateStr(today,3));
    }


    @Override
    public void handleLiveDetail(LiveDetailEntity liveDetailEntity) {
         // The host is asked to play the channel's detail on every load, including day changes and
         // refreshes.
         liveSimpleNews = liveDetailEntity.getDetail();
         List<LiveBean> li = liveDetailEntity.getPlaybillList();
        if(actvityBridge!=null)
            actvityBridge.autoPalyVideo(liveSimpleNews);
        if((li!=null) && (li.size()>0)){
            for(LiveBean liveBean :li){
                // Only when hasPlay is false does a now-playing program record its row for the
                // selected day; later ones in the same load are skipped.
                if(liveBean.getIsNow() == 1){
                    int index = li.indexOf(liveBean);
                    if(!hasPlay){
                        hasPlay = true;
                        playIndexMap.put(indexId,index);
                        programsMenuAdapter.setPlayIndex(index);
                    }
                }
            }
            // After the rows are replaced, the highlight comes from the map. Example: after a day
            // tap the map holds -1 for that day; if row 5 is now playing, it becomes 5 and row 5
            // is highlighted. If no row is now playing, the -1 stays and nothing is highlighted.
            programsMenuAdapter.replaceData(li);
            if(playIndexMap.containsKey(indexId)){
                programsMenuAdapter.setPlayIndex(playIndexMap.get(indexId));
            }else {
                programsMenuAdapter.setPlayIndex(-1);
            }
        }else {
            // No programs: the list is emptied so the empty view appears.
            programsMenuAdapter.replaceData(new ArrayList<>());
        }
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        // A toast is shown only when the list has rows, using a fallback string when the message
        // is null. Otherwise the list is emptied to show the empty view.
        if(programsMenuAdapter.getItemCount() > 0){
            if (message != null) {
                HToast.showShort(message);
            } else {
                HToast.showShort(R.string.network_not_geili);
            }
        }else {
            programsMenuAdapter.replaceData(new ArrayList<>());
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }



    @Override
    public void showLoading() {

    }

    @Override
    public void setData(Object data) {

    }

    public ActvityBridge getActvityBridge() {
        return actvityBridge;
    }

    public void setActvityBridge(ActvityBridge actvityBridge) {
        this.actvityBridge = actvityBridge;
    }

    /**
     * Implemented by the host to play a program. While it is null, playback requests from this
     * fragment are skipped.
     */
    public interface ActvityBridge{
        void autoPalyVideo(SimpleNews simpleNews);
    }

    private String getWeeks(int week) {
        // Wraps the input once into 1..7. Example: -2 becomes 5, which gives 周四. Inputs below -6
        // or above 14 stay out of range and return an empty string.
        if (week <= 0)
            week = 7 + week;
        else if (week > 7)
            week = week - 7;
        switch (week) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
            default:
                return "";
        }

    }

}
