/*
 * Adapts Glide to the banner library's image loader interface. createImageView builds each page's
 * ImageView, and displayImage fills it from any path Glide accepts, using one shared drawable as
 * both placeholder and error image.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.exhibit.R;
import com.youth.banner.loader.ImageLoaderInterface;

public class ExhibitImageLoader implements ImageLoaderInterface<ImageView> {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // Caches on disk under DiskCacheStrategy.ALL, loads at high priority and skips Glide's
        // crossfade.
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(com.bumptech.glide.Priority.HIGH)
                .placeholder(R.drawable.sy_mrbanner_img)
                .error(R.drawable.sy_mrbanner_img)
                .dontAnimate()
                .into(imageView);

    }

    @Override
    public ImageView createImageView(Context context) {
        //自定义加载控件
        ImageView imagView = new ImageView(context);
        // CENTER_INSIDE scales large images down to fit but never enlarges small ones.
        imagView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imagView;

    }
}
