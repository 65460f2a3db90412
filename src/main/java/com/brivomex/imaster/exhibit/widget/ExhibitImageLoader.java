package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.b_2;
import com.bumptech.glide.load.engine.h;
import com.brivomex.imaster.exhibit.R;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Glide-backed loader for the banner; every image shares one placeholder and error drawable.
 */
public class ExhibitImageLoader implements ImageLoaderInterface<ImageView> {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        b_2.b(context)
                .a(path)
                .a(h.a)
                .a(com.bumptech.glide.Priority.HIGH)
                .a(R.drawable.sy_mrbanner_img)
                .b(R.drawable.sy_mrbanner_img)
                .m()
                .a(imageView);

    }

    @Override
    public ImageView createImageView(Context context) {
        //自定义加载控件
        ImageView imagView = new ImageView(context);
        // CENTER_INSIDE scales down only, never up, so small images keep their size inside the
        // banner.
        imagView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imagView;

    }
}
