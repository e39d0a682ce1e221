/*
 * Turns a finished upload into a material record, saves it through the model and reports the
 * outcome to the view. saveHarvest builds the entity with getMaterialDetail, stamps its creation
 * time and subscribes to the model's save call. Both the success path and the error path end in
 * the view's handleSaveHarvestData, and a null result marks a failure. getMaterialDetail reads
 * file attributes through the stored Application, which onDestroy clears together with the error
 * handler.
 */
package com.dravator.yuncai.upload;

import android.app.Application;

import com.luck.picture.lib.config.PictureMimeType;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.app.utils.FileAttributeUtil;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class UploadPresenter extends BasePresenter<UploadContract.Model, UploadContract.View> {

    /**
     * Passed to each ErrorHandleSubscriber that saveHarvest creates; set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Context for the FileAttributeUtil reads in getMaterialDetail.
     */
    private Application mApplication;

    @Inject
    public UploadPresenter(UploadContract.Model model, UploadContract.View rootView, RxErrorHandler errorHandler, Application application) {
        super(model, rootView);
        mErrorHandler = errorHandler;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mApplication = null;
    }

    /**
     * The network save is subscribed on the io scheduler and its results are delivered on the main
     * thread. RetryWithDelay(2, 1) resubscribes after a failed attempt, and onError runs only once
     * those retries are used up. The entity and localPath are captured, so the view gets them back
     * for either outcome.
     */
    public void saveHarvest(String netUrl, String localPath) {
        MaterialDetailEntity detailEntity = getMaterialDetail(netUrl, localPath);
        // The creation time is set in epoch milliseconds when the save is requested.
        detailEntity.setCreateTime(System.currentTimeMillis());
        mModel.saveHarvest(detailEntity)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResult<Long>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResult<Long> baseResult) {
                        mRootView.handleSaveHarvestData(baseResult, detailEntity, localPath);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A null result tells the view that saving failed; the Throwable itself is
                        // not passed on.
                        mRootView.handleSaveHarvestData(null, detailEntity, localPath);
                    }
                });
    }

    /**
     * Chooses the video or image branch from the MIME type derived from the local file. If the
     * attribute reader returns null, only the URL, the type code and the task fields are filled.
     * taskId and title come from UploadConfig, which UploadService sets on each start command.
     */
    private MaterialDetailEntity getMaterialDetail(String netUrl, String localPath) {
        MaterialDetailEntity detailEntity = new MaterialDetailEntity();
        if (PictureMimeType.isVideo(PictureMimeType.fileToType(new File(localPath)))) {
            FileAttributeUtil.VideoAttribute videoAttribute = FileAttributeUtil.getVideoAttribute(mApplication, localPath);
            if (videoAttribute != null) {
                detailEntity.setFormat(videoAttribute.getFormat());
                detailEntity.setMaterialsSize(String.valueOf(videoAttribute.getSize()));
                detailEntity.setVideoLength(String.valueOf(videoAttribute.getDuration()));
                detailEntity.setWide(videoAttribute.getWidth());
                detailEntity.setHigh(videoAttribute.getHeight());
                // Width and height are joined with an x, so 1920 and 1080 give "1920x1080".
                detailEntity.setResolution(videoAttribute.getWidth() + "x" + videoAttribute.getHeight());
                // Shifting right by 10 is integer division by 1024, so 2,048,000 becomes "2000".
                detailEntity.setKBps(String.valueOf(videoAttribute.getBitrate() >> 10));
            }
            detailEntity.setVideoUrl(netUrl);
            // Type code 2 is set in the video branch; the image branch below sets 1.
            detailEntity.setMaterialsType(2);
            detailEntity.setVideoEncoding("H264");
            detailEntity.setAudioEncoding("AAC");
        } else {
            FileAttributeUtil.PhotoAttribute photoAttr = FileAttributeUtil.getPhotoAttr(mApplication, localPath);
            if (photoAttr != null) {
                detailEntity.setFormat(photoAttr.getFormat());
                detailEntity.setMaterialsSize(String.valueOf(photoAttr.getSize()));
                detailEntity.setWide(photoAttr.getWidth());
                detailEntity.setHigh(photoAttr.getHeight());
                detailEntity.setResolution(photoAttr.getWidth() + "x" + photoAttr.getHeight());
            }
            detailEntity.setImgUrl(netUrl);
            detailEntity.setMaterialsType(1);
        }
        // Set in both branches. UploadService reports this value as the URL when saving the record
        // fails.
        detailEntity.setMaterialsFile(netUrl);
        detailEntity.setTaskId(UploadConfig.getTaskId());
        detailEntity.setTitle(UploadConfig.getTaskTitle());
        return detailEntity;
    }
}
