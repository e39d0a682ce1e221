/*
 * Model for the message screen with one request. A MessageParam is handed to the UserService
 * push-list endpoint, and the result comes back as a BaseResult wrapping a list of MessageData.
 * Gson and Application are injected with the repository manager and set to null after the base
 * teardown in onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.home;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.home.MessageContract;
import com.dravator.yuncai.mvp.model.api.UserService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;
import com.dravator.yuncai.mvp.model.entity.message.param.MessageParam;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class MessageModel extends BaseModel implements MessageContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MessageModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResult<List<MessageData>>> getMessageListData(MessageParam param) {
        // The method and service names differ: getMessageListData forwards to getPushList. The
        // param is passed through unchanged, and subscribing is left to the caller.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getPushList(param);
    }
}
