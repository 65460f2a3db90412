package com.lzy.imagepicker.bean;

// Stand-in for ImagePicker 0.6.x: one picked image, handed back in the result intent.

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public long size;
    public int width;
    public int height;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
