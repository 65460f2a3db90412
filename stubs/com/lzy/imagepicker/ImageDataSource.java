package com.lzy.imagepicker;

// Stand-in for ImagePicker 0.6.x (app fork's two-argument form): reads the device's images from
// MediaStore, newest first; the constructor starts a background scan, query() does it at once.

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDataSource {
    private static volatile List<ImageItem> lastScan;

    /** Scans the images under path (all images when null) in the background. */
    public ImageDataSource(Activity activity, String path) {
        final Context context = activity.getApplicationContext();
        new Thread(() -> lastScan = query(context, path), "ImageDataSource").start();
    }

    /** The result of the last background scan, or null. */
    public static List<ImageItem> getLastScan() {
        return lastScan;
    }

    public static List<ImageItem> query(Context context, String path) {
        List<ImageItem> items = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        String selection = null;
        String[] args = null;
        if (path != null) {
            selection = MediaStore.Images.Media.DATA + " like ?";
            args = new String[]{path + "%"};
        }
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return items;
            }
            while (cursor.moveToNext()) {
                String data = cursor.getString(0);
                if (data == null || !new File(data).exists()) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.path = data;
                item.size = cursor.getLong(1);
                item.width = cursor.getInt(2);
                item.height = cursor.getInt(3);
                items.add(item);
            }
        } catch (RuntimeException e) {
            // 没有读取权限或媒体库不可用时返回已读到的部分
        }
        lastScan = items;
        return items;
    }
}
