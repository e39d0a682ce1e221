/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the
 * members this app calls.
 */
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.ErrorHandlerFactory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * An {@link Observer} whose errors go to the shared {@link RxErrorHandler}'s listener. Subclasses
 * implement {@link #onNext}; one that overrides {@link #onError} and still wants the shared
 * handling calls {@code super.onError(t)}.
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {

    private final ErrorHandlerFactory mHandlerFactory;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mHandlerFactory = rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        mHandlerFactory.handleError(t);
    }
}
