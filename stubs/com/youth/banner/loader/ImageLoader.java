package com.youth.banner.loader;

// Stand-in for banner 1.4.x: an image loader whose pages are plain ImageViews.

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
