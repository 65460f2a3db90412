package com.youth.banner.loader;

// Stand-in for banner 1.4.x: makes the page view and loads one image into it.

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
