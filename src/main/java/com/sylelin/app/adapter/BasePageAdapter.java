/*
 * Base for ViewPager adapters whose pages show images loaded through the ImageLoader singleton. It
 * provides options, with a zero corner radius, and roundOptions, with radius 100. Both use one
 * placeholder drawable for loading, an empty URI and failure, and both cache in memory and on
 * disk. animateFirstListener fades each URI in on its first completed load only. Its static record
 * is separate from the list adapter base class, so a URI already shown in a list still fades in on
 * its first page display.
 */
package com.sylelin.app.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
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

public abstract class BasePageAdapter extends PagerAdapter{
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
     * Differs from options only in the 100-pixel corner radius, which is larger than the 80 used
     * by the list adapter base.
     */
    protected DisplayImageOptions roundOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_goods_image_240)
            .showImageForEmptyUri(R.drawable.default_goods_image_240)
            .showImageOnFail(R.drawable.default_goods_image_240)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true) /* 是否考虑JPEG图像EXIF参数（旋转，翻转） */
            .displayer(new RoundedBitmapDisplayer(100)) /* 设置成圆角图片 */
            .build();

    /* 初始化ImageLoader */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * 图像加载监听类
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * This list is shared by all page adapters for the life of the process. Entries are never
         * removed, and lookups scan the whole list.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load passes a null bitmap. Its URI is not recorded, so the next successful
            // load still animates.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) { /* 第一次显示 */
                    FadeInBitmapDisplayer.animate(imageView, 500); /* 将图片透明度设置为0，然后显示出来，过程时间为500毫秒 */
                    displayedImages.add(imageUri); /* 将图片URI添加到列表中 */
                }
            }
        }
    }
}
