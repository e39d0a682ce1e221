package com.dravator.rmtnews.util;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;

import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxUtils {

    private RxUtils() {
    }

    /**
     * Ends the stream (and disposes the request) when the view's Activity or Fragment is destroyed,
     * so no result reaches a dead view. A view that has no lifecycle is passed through unbound.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        return upstream -> {
            if (!(view instanceof LifecycleOwner)) {
                return upstream;
            }
            return upstream.takeUntil(onDestroy(((LifecycleOwner) view).getLifecycle()));
        };
    }

    /**
     * Emits once when the lifecycle reaches ON_DESTROY, or at once if it is already destroyed.
     */
    private static Observable<Lifecycle.Event> onDestroy(Lifecycle lifecycle) {
        return Observable.create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            GenericLifecycleObserver observer = new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.removeObserver(this);
                        emitter.onNext(event);
                    }
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> {
                // The lifecycle registry is main-thread state.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    lifecycle.removeObserver(observer);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> lifecycle.removeObserver(observer));
                }
            });
        });
    }
}
