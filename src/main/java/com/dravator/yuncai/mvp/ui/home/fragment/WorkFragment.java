/*
 * Shows the work home screen: a two-column grid of menu entries below a header with three counters
 * (waiting, in progress, complete), and a toolbar that fades in as the app bar collapses. initData
 * fills the header and grid from the cached menu in YUtils.getWorkingMenu and asks the presenter
 * for a fresh menu only when that cache is null. Pull-to-refresh also asks the presenter, and its
 * answer comes back through handlerWorkMenu. Grid taps route by page code to other screens through
 * PageSkip, and header taps open the task list with a state of 0, 1 or 2. initData and
 * handlerWorkMenu write to header text views that initWidget creates, so they depend on initWidget
 * having run first.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.home.DaggerWorkComponent;
import com.dravator.yuncai.di.module.home.WorkModule;
import com.dravator.yuncai.mvp.contract.home.WorkContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.WorkEntity;
import com.dravator.yuncai.mvp.model.entity.home.WorkMenuEntity;
import com.dravator.yuncai.mvp.model.entity.user.WorkingMenu;
import com.dravator.yuncai.mvp.presenter.home.WorkPresenter;
import com.dravator.yuncai.mvp.ui.home.adapter.WorkAdapter;

public class WorkFragment extends HBaseRecyclerViewFragment<WorkPresenter> implements WorkContract.View, View.OnClickListener
{

    /**
     * Header counters, looked up by hand in initWidget because they live in the separately
     * inflated header layout rather than in the fragment's own layout.
     */
    TextView tvProceNum , tvClaimNum ,tvCompleteNum;
    View headView;

    @BindView(R.id.title_big)
    TextView mTitleBig;
    @BindView(R.id.title_small)
    TextView mTitleSmall;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Takes no arguments, so the fragment needs no bundle.
     */
    public static WorkFragment newInstance()
    {
        WorkFragment fragment = new WorkFragment();
        return fragment;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.fragment_work;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent)
    {
        // Joins the app-wide component with a module that holds this view, then injects
        // mPresenter; the presenter stays null until this has run.
        DaggerWorkComponent
                .builder()
                .appComponent(appComponent)
                .workModule(new WorkModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter()
    {
        return new WorkAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration()
    {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager()
    {
        return new GridLayoutManager(mContext,2);
    }

    @Override
    protected void setRecylerMode(RecyclerMode recylerMode)
    {
        // Ignores the mode passed in and always hands TOP to the base class.
        super.setRecylerMode(RecyclerMode.TOP);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Scroll range of the app bar, read on the first callback that sees a nonzero value
            // and reused after that. Example: with a range of 300, an offset of -150 gives alpha
            // 0.5 and a background alpha of (int)(0.5*255) = 127; at -300 the toolbar is fully
            // opaque white.
            int total = 0;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips offset callbacks that arrive before the base class has set up the list.
                if (mRecyclerView == null) {
                    return;
                }
                if (total == 0){
                    total = appBarLayout.getTotalScrollRange();
                }
                float alpha = Math.abs(verticalOffset*1.0f)/total;
                mToolbar.setAlpha(alpha);
                mToolbar.setBackgroundColor(Color.argb((int) (alpha*255),255,255,255));
            }
        });

        // Inflated with no parent; it becomes a list row only once it is added to the adapter
        // below.
        headView = LayoutInflater.from(mContext).inflate(R.layout.work_head_layout,null);
        tvClaimNum = headView.findViewById(R.id.tvClaimNum);
        tvCompleteNum = headView.findViewById(R.id.tvCompleteNum);
        tvProceNum = headView.findViewById(R.id.tvProceNum);
        RelativeLayout rlWaitingContainer = headView.findViewById(R.id.rl_waiting_container);
        RelativeLayout rlWorkingContainer = headView.findViewById(R.id.rl_working_container);
        RelativeLayout rlCompleteContainer = headView.findViewById(R.id.rl_complete_container);


        // All three containers share this fragment's onClick, which tells them apart by view id.
        rlWaitingContainer.setOnClickListener(this);
        rlWorkingContainer.setOnClickListener(this);
        rlCompleteContainer.setOnClickListener(this);

        // As an adapter header, it scrolls with the grid instead of staying fixed above it.
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        super.onRefresh(refreshlayout);
        // The reloaded menu arrives later in handlerWorkMenu.
        mPresenter.getWorkMenu();
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        // The empty-string prefix turns each count into text, so setText never reads it as a
        // resource id.
        WorkingMenu workMenu = YUtils.getWorkingMenu();
        if(workMenu!=null){
            tvClaimNum.setText("" + workMenu.getWaitingNum());
            tvProceNum.setText("" + workMenu.getWorkingNum());
            tvCompleteNum.setText("" + workMenu.getCompleteNum());
            // A cached menu without entries updates only the counters and leaves the grid as it
            // was.
            if(workMenu.getMenus()!=null)
                mAdapter.replaceData(workMenu.getMenus());
        }else{
            mPresenter.getWorkMenu();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Bundle bundle = new Bundle();
        // The type is header count plus position: with one header, the first grid item sends 1.
        // The state is always 0 from here.
        bundle.putInt("KEY_WORK_TYPE", adapter.getHeaderLayoutCount() + position);
        bundle.putInt("KEY_WORK_STATE",0);

        // getItem returns null for a position outside the data, which the null check below covers.
        WorkMenuEntity workMenuEntity = (WorkMenuEntity) mAdapter.getItem(position);

        if(workMenuEntity != null){
            // A page code that no case matches leaves the tap with no navigation.
            switch (workMenuEntity.getPageCode()){
                case "Topic":
                    PageSkip.startActivity(mContext, "/work/TopicActivity", bundle);
                    break;
                case "Content":
                    PageSkip.startActivity(mContext, "/work/NewsActivity", bundle);
                    break;
                case "ApproveManger":
                    PageSkip.startActivity(mContext, "/work/ApproveActivity", bundle);
                    break;
                case "Notice":
                    break;
                case "Task":
                    PageSkip.startActivity(mContext, "/work/TaskActivity", bundle);
                    break;
                case "WorkMaterial":
                    PageSkip.startActivity(mContext, "/material/MaterialLibActivity", bundle);
                    break;
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // isRefresh comes from the base class and picks which indicator to stop: the pull-down
        // refresh or the load-more footer.
        if(isRefresh){
            mRefreshLayout.finishRefresh();
        }else{
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        if(message==null)message = getString(R.string.net_error);
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent)
    {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showNoData(String message) {
        // An empty result shows its message and also stops the running indicator, so the spinner
        // does not hang.
        showMessage(message);
        hideLoading();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handlerWorkMenu(BaseResult<WorkEntity> workEntityBaseResult) {
        // A failed result, or a successful one with null data, leaves the header and grid
        // unchanged.
        if(workEntityBaseResult.isSuccess()){
            WorkEntity workEntity = workEntityBaseResult.getData();
            if(workEntity!= null){
                // Fills the same counters as initData, but from the server reply; the cached menu
                // read in initData is not updated here.
                tvProceNum.setText("" + workEntity.getWorkingNum());
                tvClaimNum.setText("" + workEntity.getWaitingNum());
                tvCompleteNum.setText("" + workEntity.getCompleteNum());
                if (workEntity.getMenus() != null)
                    mAdapter.replaceData(workEntity.getMenus());
            }
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        // Each header container opens the same task screen, told apart only by KEY_TASK_STATE: 0
        // for waiting, 1 for working, 2 for complete.
        switch (view.getId()){
            case R.id.rl_waiting_container:
                bundle = new Bundle();
                bundle.putInt("KEY_TASK_STATE",0);
                PageSkip.startActivity(mContext, "/work/TaskActivity",bundle);
                break;
            case R.id.rl_working_container:
                bundle = new Bundle();
                bundle.putInt("KEY_TASK_STATE",1);
                PageSkip.startActivity(mContext, "/work/TaskActivity",bundle);
                break;
            case R.id.rl_complete_container:
                bundle = new Bundle();
                bundle.putInt("KEY_TASK_STATE",2);
                PageSkip.startActivity(mContext, "/work/TaskActivity",bundle);
                break;
        }
    }
}
