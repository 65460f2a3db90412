/*
 * Copies text to the system clipboard and confirms with a short toast.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.brivomex.imaster.exhibit.R;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {

    /**
     * 拷贝文字到剪贴板
     */
    public static void copyText(Context context, String textStr) {
        // Get an instance of the ClipboardManager to make the clip object
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip to the user; the content that gets copied is textStr.
        ClipData clip = ClipData.newPlainText("simple text copy", textStr);

        // getSystemService may return null, and in that case nothing is copied and no toast
        // appears.
        if(clipboard != null){
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, R.string.toast_copy_success, Toast.LENGTH_SHORT).show();
        }

    }

}
