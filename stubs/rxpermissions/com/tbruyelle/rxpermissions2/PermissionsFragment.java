/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), which no registry serves: only
 * the members this app calls.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Headless fragment that makes the platform permission requests for {@link RxPermissions}, one at
 * a time (the platform handles a single request at once), and hands each result back to the
 * waiting request.
 */
public class PermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    interface ResultListener {
        void onResult(boolean granted);
    }

    private static final class Ask {
        final String[] permissions;
        final ResultListener listener;

        Ask(String[] permissions, ResultListener listener) {
            this.permissions = permissions;
            this.listener = listener;
        }
    }

    private final Queue<Ask> mWaiting = new ArrayDeque<>();
    private Ask mCurrent;

    public PermissionsFragment() {
    }

    void ask(String[] permissions, ResultListener listener) {
        mWaiting.add(new Ask(permissions, listener));
        askNext();
    }

    private void askNext() {
        if (mCurrent != null || mWaiting.isEmpty()) {
            return;
        }
        mCurrent = mWaiting.poll();
        requestPermissions(mCurrent.permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mCurrent == null) {
            return;
        }
        Ask answered = mCurrent;
        mCurrent = null;
        // An interrupted request comes back with no results and counts as denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        answered.listener.onResult(granted);
        if (isAdded()) {
            askNext();
        }
    }
}
