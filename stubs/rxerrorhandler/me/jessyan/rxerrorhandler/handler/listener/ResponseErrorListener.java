/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the
 * members this app calls.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Receives every error an {@link me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber} hands
 * to the shared handler.
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
