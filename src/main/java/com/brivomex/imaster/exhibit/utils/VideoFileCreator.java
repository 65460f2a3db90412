/*
 * Builds, but does not create, a timestamped .mp4 file path in a subfolder of the public DCIM
 * directory. Returns null after a toast when external storage is not mounted. The folder is
 * created if missing.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoFileCreator {

    public static File createVideoFile(Context context) {
        File videoStorageDir = null;

        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Toast.makeText(context, "请检查SDCard！", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            videoStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MyCameraApp");
            if (!videoStorageDir.exists()) {
                // The mkdirs result is not checked, so the returned path may point into a folder
                // that does not exist.
                videoStorageDir.mkdirs();
            }
        }

        // create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Names have one-second resolution, so two calls within the same second return the same
        // path.
        File videoFile = new File(videoStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        return videoFile;
    }
}
