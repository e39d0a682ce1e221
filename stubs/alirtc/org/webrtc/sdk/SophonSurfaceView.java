/*
 * Stand-in for the AliRTC video-call SDK (com.alivc.rtc, org.webrtc.sdk), which no registry serves
 * and whose media service can't be had here: only the members this app calls.
 */
package org.webrtc.sdk;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface a local or remote video track is drawn on.
 */
public class SophonSurfaceView extends SurfaceView {

    public SophonSurfaceView(Context context) {
        super(context);
    }
}
