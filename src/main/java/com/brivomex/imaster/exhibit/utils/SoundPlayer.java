/*
 * Plays short sounds from one static SoundPool that allows up to ten streams at once on the system
 * stream. getInstance queues the qrcode raw resource for loading into the pool. play expects a
 * SoundPool sound id, and after release the pool cannot play again.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.brivomex.imaster.exhibit.R;

public  class SoundPlayer {
    public static  SoundPool soundPool=new SoundPool(10, AudioManager.STREAM_SYSTEM,5);//主要控制声音
    public static SoundPlayer instance=null;
    public static SoundPlayer getInstance(Context context){
        if (instance==null){
            instance=new SoundPlayer();
        }
        soundPool.load(context, R.raw.qrcode,1);//加载音频资源
        return instance;
    }
    public static void play(int resid){
        // Plays at full left and right volume, lowest priority, no loop and normal rate.
        soundPool.play(resid, 1, 1, 0, 0, 1);
    }
    //释放资源
    public static void release(){
        soundPool.release();
    }
}
