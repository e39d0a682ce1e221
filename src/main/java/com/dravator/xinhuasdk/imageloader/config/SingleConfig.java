/*
 * Fixed description of one image load. ConfigBuilder collects the source, placeholder, scale mode,
 * circle and GIF flags and an optional listener, and build freezes them together with the target
 * ImageView. into builds the config and passes it straight to the shared ImageLoader, which reads
 * it through these getters. The source is either a URL or a drawable resource; each load method
 * clears the other, so the last call wins.
 */
package com.dravator.xinhuasdk.imageloader.config;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

/**
 * 一次图片加载的配置, 由 {@link ImageLoader#with(Context)} 返回的 {@link ConfigBuilder} 链式生成,
 * {@link ConfigBuilder#into(ImageView)} 时开始加载.
 */
public class SingleConfig {
    /**
     * 按 ImageView 自身的 scaleType 显示
     */
    public static final int SCALE_NONE = 0;
    /**
     * 等比缩放并居中裁剪, 填满 ImageView
     */
    public static final int SCALE_CENTER_CROP = 1;
    /**
     * 等比缩放并居中, 完整显示
     */
    public static final int SCALE_FIT_CENTER = 2;

    private final Context context;
    private final String url;
    /**
     * A non-zero value means load this resource; ImageLoader checks it first and uses url only
     * when it is 0.
     */
    @DrawableRes
    private final int resId;
    private final int placeHolderResId;
    private final int scaleMode;
    private final boolean asCircle;
    private final boolean asGif;
    /**
     * Null when no listener was set; ImageLoader then attaches no Glide listener.
     */
    private final RequestListener listener;
    /**
     * If this is null, ImageLoader skips the load.
     */
    private final ImageView target;

    private SingleConfig(ConfigBuilder builder, ImageView target) {
        this.context = builder.context;
        this.url = builder.url;
        this.resId = builder.resId;
        this.placeHolderResId = builder.placeHolderResId;
        this.scaleMode = builder.scaleMode;
        this.asCircle = builder.asCircle;
        this.asGif = builder.asGif;
        this.listener = builder.listener;
        this.target = target;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public boolean isAsCircle() {
        return asCircle;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public RequestListener getListener() {
        return listener;
    }

    public ImageView getTarget() {
        return target;
    }

    /**
     * 加载结果, 在主线程回调
     */
    public interface RequestListener {
        void onSuccess();

        void onFail();
    }

    public static class ConfigBuilder {
        private final Context context;
        private String url;
        private int resId;
        private int placeHolderResId;
        /**
         * Ignored when asCircle is set, because ImageLoader then applies circleCrop instead.
         */
        private int scaleMode = SCALE_NONE;
        private boolean asCircle;
        private boolean asGif;
        private RequestListener listener;

        public ConfigBuilder(Context context) {
            this.context = context;
        }

        /**
         * 缩放方式: {@link #SCALE_NONE}, {@link #SCALE_CENTER_CROP}, {@link #SCALE_FIT_CENTER}
         */
        public ConfigBuilder scale(int scaleMode) {
            this.scaleMode = scaleMode;
            return this;
        }

        public ConfigBuilder load(String url) {
            this.url = url;
            // Resetting resId stops ImageLoader from preferring an earlier resource over this URL.
            this.resId = 0;
            return this;
        }

        public ConfigBuilder load(@DrawableRes int resId) {
            this.resId = resId;
            // Clears url so getUrl no longer reports the replaced source; ImageLoader would pick
            // the resource anyway, since it checks resId first.
            this.url = null;
            return this;
        }

        /**
         * 加载中和加载失败时显示的图片或颜色资源, 0 表示没有
         */
        public ConfigBuilder placeHolder(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        public ConfigBuilder asCircle() {
            // There is no call that turns this off again on the same builder.
            this.asCircle = true;
            return this;
        }

        public ConfigBuilder asGif() {
            this.asGif = true;
            return this;
        }

        public ConfigBuilder listener(RequestListener listener) {
            this.listener = listener;
            return this;
        }

        public SingleConfig build(ImageView target) {
            // The builder stays usable; each build copies its current values into a new config.
            return new SingleConfig(this, target);
        }

        public void into(ImageView target) {
            // Starts the load at once; nothing is returned, so results arrive only through the
            // listener.
            ImageLoader.getActualLoader().load(build(target));
        }
    }
}
