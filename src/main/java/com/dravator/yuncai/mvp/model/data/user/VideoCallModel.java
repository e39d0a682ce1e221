/*
 * Issues video-call requests to UserService: authenticating for a channel, pushing a call to
 * another user, and updating the call status. Each method first fills a parameter object from its
 * arguments and then returns the Observable of the service call without subscribing. Only
 * updateCallStatus reads the held Application, which onDestroy clears. The push takes the sender's
 * id from YUtils instead of from its arguments.
 */
package com.dravator.yuncai.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.contract.user.VideoCallContract;
import com.dravator.yuncai.mvp.model.api.UserService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.AuthenticateResult;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;
import com.dravator.yuncai.mvp.model.entity.user.params.CallPushParam;
import com.dravator.yuncai.mvp.model.entity.user.params.UpdateCallStatusParam;
import com.dravator.yuncai.mvp.model.entity.user.params.VideoCallParams;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class VideoCallModel extends BaseModel implements VideoCallContract.Model {
    private Gson mGson;
    private Application mApplication;


    @Inject
    public VideoCallModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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

    /**
     * Packs the user id and channel id into VideoCallParams. ChannelID is passed through exactly
     * as given, null or empty included.
     */
    @Override
    public Observable<AuthenticateResult> doAuthenticate(long userId, String ChannelID) {
        VideoCallParams params = new VideoCallParams();
        params.setUserId(userId);
        params.setChannelID(ChannelID);
        return mRepositoryManager.obtainRetrofitService(UserService.class).doAuthenticate(params);
    }

    /**
     * The sender is always the current user from YUtils.getUserId(), while the userId argument
     * names the receiver. callType is stored in the param's objtype field, and the channel id and
     * key are forwarded unchanged.
     */
    @Override
    public Observable<BaseResult> videoCallPush(long userId, String channelId, String channelKey, int callType) {
        CallPushParam param = new CallPushParam();
        param.setFormUserId(YUtils.getUserId());
        param.setToUserId(userId);
        param.setChannelId(channelId);
        param.setChannelKey(channelKey);
        param.setObjtype(callType);
        return mRepositoryManager.obtainRetrofitService(UserService.class).videoCallPush(param);
    }

    /**
     * Unlike the LoginModel version, this one also sets the channel id and the connected user ids
     * string. The status goes through the chained status setter, whose return value is ignored
     * here because the same object is mutated in place.
     */
    @Override
    public Observable<StatusResult> updateCallStatus(int status, String channelId, String connectionUserIds) {
        UpdateCallStatusParam updateCallStatusParam = new UpdateCallStatusParam(mApplication);
        updateCallStatusParam.status(status);
        updateCallStatusParam.setChannelId(channelId);
        updateCallStatusParam.setConnectionUserIds(connectionUserIds);
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateCallStatus(updateCallStatusParam);
    }


}
