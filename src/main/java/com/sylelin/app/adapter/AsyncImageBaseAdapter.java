/*
 * Base for list adapters that load item images asynchronously through the ImageLoader singleton.
 * Subclasses inherit two display option sets. Both use the same placeholder drawable for loading,
 * an empty URI and failure, and both cache in memory and on disk. options has a zero corner radius
 * and roundOptions has radius 80. animateFirstListener fades an image in only the first time its
 * URI finishes loading.
 */
package com.sylelin.app.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quadelia.eshop.youfan.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 一个列表的adapter的基类
 * 带有异步加载功能的adapter
 */
public abstract class AsyncImageBaseAdapter extends BaseAdapter {

    /* 配置图片加载及显示选项（还有一些：displayer代表显示方式） */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_goods_image_240)
            .showImageForEmptyUri(R.drawable.default_goods_image_240)
            .showImageOnFail(R.drawable.default_goods_image_240)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true) /* 是否考虑JPEG图像EXIF参数（旋转，翻转） */
            .displayer(new RoundedBitmapDisplayer(0))
            .build();

    /**
     * Matches options except for the 80-pixel corner radius. Subclasses choose one of the two per
     * displayImage call.
     */
    protected DisplayImageOptions roundOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_goods_image_240)
            .showImageForEmptyUri(R.drawable.default_goods_image_240)
            .showImageOnFail(R.drawable.default_goods_image_240)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true) /* 是否考虑JPEG图像EXIF参数（旋转，翻转） */
            .displayer(new RoundedBitmapDisplayer(80)) /* 设置成圆角图片 */
            .build();

    /* 初始化ImageLoader */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * 图像加载监听类
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * This list is static, so every instance of this adapter's listener shares it. It only
         * grows, one entry per distinct URI, and contains is a linear scan over all URIs seen so
         * far. Once a URI has faded in, it appears with no animation everywhere for the rest of
         * the process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap gets no animation and its URI is not recorded, so a later successful
            // load of the same URI still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) { /* 第一次显示 */
                    // The 500 ms fade runs only on the first display, so rows that scroll back
                    // into view do not flicker.
                    FadeInBitmapDisplayer.animate(imageView, 500); /* 将图片透明度设置为0，然后显示出来，过程时间为500毫秒 */
                    displayedImages.add(imageUri); /* 将图片URI添加到列表中 */
                }
            }
        }
    }
}
