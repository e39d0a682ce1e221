/*
 * Fetches the approval list. getApprovalList sends the given ApprovalParams to WorkService through
 * the repository manager and returns an Observable typed to carry an ApproveMainEntity inside
 * BaseResult, leaving subscription to the caller. Gson and Application are set at construction and
 * cleared in onDestroy; the fetch does not use them.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.ApprovalContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.ApproveMainEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.ApprovalParams;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ApprovalModel extends BaseModel implements ApprovalContract.Model {
  private Gson mGson;
  private Application mApplication;

  @Inject
  public ApprovalModel(IRepositoryManager repositoryManager, Gson mgson, Application application) {
    super(repositoryManager);
    this.mGson = mgson;
    this.mApplication = application;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }

  /**
   * Paging or filtering is whatever ApprovalParams carries; this method forwards the object as is.
   */
  @Override
  public Observable<BaseResult<ApproveMainEntity>> getApprovalList(ApprovalParams params) {
    return mRepositoryManager.obtainRetrofitService(WorkService.class).getApprovalList(params);
  }
}
