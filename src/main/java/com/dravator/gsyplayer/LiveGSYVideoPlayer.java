package com.dravator.gsyplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player: the standard GSY player whose start asks first when the video would
 * play over mobile data. Used for detail pages, live programmes, list rows and videos laid over
 * web articles.
 */
public class LiveGSYVideoPlayer extends StandardGSYVideoPlayer {

    public LiveGSYVideoPlayer(Context context) {
        super(context);
    }

    public LiveGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays at once on Wi-Fi (or with no network, where playing fails by itself). On any other
     * network a dialog asks first, and playback starts only when the user goes on.
     */
    public void startPlayLogicJudgeWifi() {
        Context context = getContext();
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null || activity.isFinishing()
                || NetworkUtils.isWifiConnected(context) || !NetworkUtils.isAvailable(context)) {
            startPlayLogic();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("当前为非WiFi网络，播放将消耗流量，是否继续播放？")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startPlayLogic();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A tap on the start button in an idle state goes through the same Wi-Fi check.
     */
    @Override
    protected void startButtonLogic() {
        startPlayLogicJudgeWifi();
    }
}
