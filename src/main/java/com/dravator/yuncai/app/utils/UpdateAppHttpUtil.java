/*
 * Implements the update library's HttpManager so that update checks and APK downloads go through
 * the app's own networking. async does not use its url argument: it calls
 * MainService.hasNewVersion, converts a successful result into an UpdateAppBean and reports any
 * other outcome through callBack.onError. download streams the file with RxDownload and forwards
 * its start, progress, errors and finished file to the library's FileCallback. Both methods
 * deliver their callbacks on the Android main thread.
 */
package com.dravator.yuncai.app.utils;

import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.mvp.model.api.MainService;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.CheckUpdateData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class UpdateAppHttpUtil implements HttpManager {
    @Override
    public void async(@NonNull String url, @NonNull final Callback callBack) {
        // The first subscribeOn, closest to the source, runs the request on the io scheduler, and
        // observeOn moves the results to the main thread. RetryWithDelay(2, 1) re-subscribes after
        // failures before an error can reach onError.
        YCApp.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(MainService.class)
                .hasNewVersion(new BaseParam(YCApp.getInstance()))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<BaseResult<CheckUpdateData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<CheckUpdateData> result) {
                        // An update bean is sent only when the result is successful and carries
                        // data; otherwise the server's message goes to onError.
                        if (result.isSuccess()) {
                            UpdateAppBean entity = new UpdateAppBean();
                            if (result.getData() != null) {
                                CheckUpdateData data = result.getData();
                                // The update flag is the inverse of isNoUpdate, which is evaluated
                                // against the application instance.
                                entity.setUpdate(!data.isNoUpdate(YCApp.getInstance()));
                                entity.setUpdateTitle("更新提示");
                                entity.setApkFileUrl(data.getUrlPackage());
                                entity.setUpdateLog(data.getUpdateContent());
                                // The server's force-update flag becomes the bean's constraint
                                // setting.
                                entity.setConstraint(data.isForceUpdate());
                                entity.setNewVersion(data.getVersion());
                                callBack.onResponse(entity);
                            } else {
                                callBack.onError(result.getMessage());
                            }
                        } else {
                            callBack.onError(result.getMessage());


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and other stream errors are reported with a null message,
                        // while server-side failures above pass the result's message.
                        callBack.onError(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // The library's argument order is url, fileName, path, the reverse of this method's path
        // and fileName.
        RxDownload.getInstance(YCApp.getInstance()).download(url, fileName, path)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        // Runs when the download subscription starts, before any progress event,
                        // so the callback can prepare its UI.
                        callback.onBefore();

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadStatus>() {
                    @Override
                    public void accept(DownloadStatus status) throws Exception {
                        // Progress is the downloaded fraction as a float: 512 of 2048 bytes gives
                        // 0.25. A total size of 0 makes the float division yield NaN or Infinity
                        // instead of throwing.
                        callback.onProgress(status.getDownloadSize() * 1f / status.getTotalSize(),status.getTotalSize());


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable.getMessage());

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the file is assumed to be at path plus the separator plus
                        // fileName, the same values that were passed to RxDownload.
                        callback.onResponse(new File(path + File.separator + fileName));
                    }
                });
    }
}
