/*
 * Tracks one current Activity through the application's activity lifecycle callbacks: creating or
 * resuming an activity makes it current, and destroying the current one clears it. The constructor
 * registers the callbacks, so each instance adds its own listener to the application.
 */
package com.dravator.xinhuasdk.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录前台(最近恢复)的 Activity
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private Activity mCurrentActivity;

    public AppManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 当前的 Activity, 没有时为 null
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is still the current one; destroying a
        // background activity leaves the current one in place.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
