/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), which no registry serves: only
 * the members this app calls.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for runtime permissions on behalf of an activity (a plain {@link Activity} or a
 * FragmentActivity).
 */
public class RxPermissions {

    static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Emits one Boolean, true only when every permission is granted, then completes. Permissions
     * already granted are answered at once. The others are asked for through the platform while
     * the activity is running, and the answer comes from the platform's result; when the activity
     * can no longer ask, the answer is false.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = missingPermissions(permissions);
            if (missing.isEmpty()) {
                emit(emitter, true);
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !canAsk()) {
                emit(emitter, false);
                return;
            }
            final String[] toAsk = missing.toArray(new String[0]);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ask(toAsk, emitter, true);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> ask(toAsk, emitter, true));
            }
        });
    }

    private List<String> missingPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private boolean canAsk() {
        return !mActivity.isFinishing()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !mActivity.isDestroyed());
    }

    private void ask(String[] permissions, ObservableEmitter<Boolean> emitter, boolean retryLater) {
        if (emitter.isDisposed()) {
            return;
        }
        if (!canAsk()) {
            emit(emitter, false);
            return;
        }
        try {
            PermissionsFragment fragment = obtainFragment();
            fragment.ask(permissions, granted -> emit(emitter, granted));
        } catch (IllegalStateException e) {
            // The fragment manager is busy (for example inside a fragment transaction): ask again
            // once the main thread is free.
            if (retryLater) {
                new Handler(Looper.getMainLooper()).post(() -> ask(permissions, emitter, false));
            } else {
                emit(emitter, false);
            }
        }
    }

    private PermissionsFragment obtainFragment() {
        FragmentManager fragmentManager = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    private static void emit(ObservableEmitter<Boolean> emitter, boolean granted) {
        if (!emitter.isDisposed()) {
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
