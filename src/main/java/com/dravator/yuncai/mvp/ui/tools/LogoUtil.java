/*
 * Shows a round logo in an ImageView, and a text label in its place built from the last two
 * characters of the given text when there is no URL or the image fails to load. The shorter
 * overload only supplies a default error drawable to the longer one.
 */
package com.dravator.yuncai.mvp.ui.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.xinhuasdk.imageloader.config.SingleConfig;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.yuncai.R;

public class LogoUtil {

    public static void setLogo(Context context, String imageUrl,String txt, final TextView tvNullLogo, ImageView ivLogo){
        setLogo(context, imageUrl, txt, tvNullLogo, ivLogo, R.drawable.shape_message_header_bg);
    }

    public static void setLogo(Context context, String imageUrl, String txt, final TextView tvNullLogo, ImageView ivLogo, int loadError){
        // If either view is missing, nothing is shown and no load starts.
        if (tvNullLogo == null || ivLogo == null){
            return;
        }
        if (TextUtils.isEmpty(txt)){
            txt = "";
        }else if (txt.length() >= 2) {
            txt = txt.substring(txt.length() - 2, txt.length());
        }
        if (TextUtils.isEmpty(imageUrl)){
            ImageLoader.with(context).asCircle().load(loadError).into(ivLogo);
            tvNullLogo.setVisibility(View.VISIBLE);
            tvNullLogo.setText(txt);
        }else {
            // A copy is needed because txt is reassigned above, and the listener may only capture
            // an effectively final local.
            String finalTxt = txt;
            ImageLoader.with(context).placeHolder(loadError).asCircle().load(imageUrl).listener(new SingleConfig.RequestListener() {
                @Override
                public void onSuccess() {
                    // INVISIBLE hides the label but keeps its layout space, so the image does not
                    // shift.
                    tvNullLogo.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFail() {
                    tvNullLogo.setVisibility(View.VISIBLE);
                    tvNullLogo.setText(finalTxt);
                }
            }).into(ivLogo);
        }
    }
}
