/*
 * A single shared instance does the loading: with starts a SingleConfig.ConfigBuilder, whose into
 * hands the finished config back to load. load picks a context, skips a missing target or a
 * finishing or destroyed activity, chooses a GIF or a drawable request, and apply turns the config
 * into Glide options before the request is started into the ImageView.
 */
package com.dravator.xinhuasdk.imageloader.loader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravator.xinhuasdk.imageloader.config.SingleConfig;

/**
 * 图片加载入口: {@code ImageLoader.with(context).load(url).placeHolder(res).asCircle().into(imageView)}.
 * 无需初始化, 用 Glide 加载.
 */
public class ImageLoader {
    private static final ImageLoader LOADER = new ImageLoader();

    public static SingleConfig.ConfigBuilder with(Context context) {
        return new SingleConfig.ConfigBuilder(context);
    }

    public static ImageLoader getActualLoader() {
        return LOADER;
    }

    public void load(SingleConfig config) {
        ImageView target = config.getTarget();
        if (target == null) {
            return;
        }
        // The config's context decides the lifecycle Glide binds the request to; without one, the
        // ImageView's own context is used.
        Context context = config.getContext() != null ? config.getContext() : target.getContext();
        if (isDestroyed(context)) {
            return;
        }
        RequestManager manager = Glide.with(context);
        // asGif asks Glide for a GifDrawable; every other load requests a general Drawable.
        if (config.isAsGif()) {
            apply(manager.asGif(), config).into(target);
        } else {
            apply(manager.asDrawable(), config).into(target);
        }
    }

    private <T extends Drawable> RequestBuilder<T> apply(RequestBuilder<T> builder, final SingleConfig config) {
        // A non-zero resId wins over url; with resId 0 and url null, Glide gets a null model and
        // reports a failed load.
        builder = config.getResId() != 0 ? builder.load(config.getResId()) : builder.load(config.getUrl());
        if (config.getPlaceHolderResId() != 0) {
            // The same resource is shown while loading and as the error image.
            builder = builder.placeholder(config.getPlaceHolderResId()).error(config.getPlaceHolderResId());
        }
        // Circle cropping takes precedence. A scale mode is applied only when asCircle is false,
        // and SCALE_NONE adds no transformation, so the ImageView's own scaleType applies.
        if (config.isAsCircle()) {
            builder = builder.circleCrop();
        } else if (config.getScaleMode() == SingleConfig.SCALE_CENTER_CROP) {
            builder = builder.centerCrop();
        } else if (config.getScaleMode() == SingleConfig.SCALE_FIT_CENTER) {
            builder = builder.fitCenter();
        }
        final SingleConfig.RequestListener listener = config.getListener();
        if (listener != null) {
            // Passes Glide's callbacks on to the simpler SingleConfig listener, which gets neither
            // the resource nor the exception.
            builder = builder.listener(new RequestListener<T>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target,
                                            boolean isFirstResource) {
                    listener.onFail();
                    // Returning false lets Glide go on with its default failure handling, here
                    // showing the error image.
                    return false;
                }

                @Override
                public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    listener.onSuccess();
                    // Returning false lets Glide still set the resource on the ImageView.
                    return false;
                }
            });
        }
        return builder;
    }

    /**
     * Glide 不允许为已销毁的 Activity 开始加载
     */
    private static boolean isDestroyed(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until it
        // reaches an Activity or a plain context. The application context is not an Activity, so
        // it is never treated as destroyed.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
