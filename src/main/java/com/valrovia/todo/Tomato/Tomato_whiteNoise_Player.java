/*
 * Holds one shared MediaPlayer for looping background sounds. play maps a noise type to a raw
 * resource, releases any previous player and creates a new one; start then loops it, and release
 * frees it and resets the type to 101.
 */
package com.valrovia.todo.Tomato;

import android.content.Context;
import android.media.MediaPlayer;

import com.valrovia.todo.R;

public class Tomato_whiteNoise_Player {
    public static Tomato_whiteNoise_Player instance;
    public MediaPlayer player;
    public int soundResId;
    public int noiseType;

    public Tomato_whiteNoise_Player(Context context, int resId) {
        // Resource 0 means no sound and leaves player null.
        if (resId != 0) {
            player = MediaPlayer.create(context, resId);
        }
    }

    public static Tomato_whiteNoise_Player getInstance(Context context) {
        if (instance == null) {
//            第一次调用默认初始化
            instance = new Tomato_whiteNoise_Player(context, 0);
            // Created without a player, so start does nothing until play is called.
            instance.noiseType = 0;
        }
        return instance;
    }

    public static Tomato_whiteNoise_Player play(Context context, int noiseType) {
        int resId = 0;
        // Types 102 to 109 pick a sound; 101 and any unknown type keep resId 0, meaning silence.
        switch (noiseType) {
            //        音乐的类型
            case 101:
                resId = 0;
                break;
            case 102:
                resId = R.raw.learn_forest;
                break;
            case 103:
                resId = R.raw.learn_hot_wind;
                break;
            case 104:
                resId = R.raw.learn_library;
                break;
            case 105:
                resId = R.raw.learn_pink_noise;
                break;
            case 106:
                resId = R.raw.learn_rain;
                break;
            case 107:
                resId = R.raw.learn_seashore;
                break;
            case 108:
                resId = R.raw.learn_white_noise;
                break;
            case 109:
                resId = R.raw.learn_coffee_cafe;
                break;
        }

        if (instance == null) {
            instance = new Tomato_whiteNoise_Player(context, resId);
        } else {
//            不是第一次则释放旧的player，再创建新的音频源
            instance.release();
            // release has set player to null, so a resId of 0 leaves the instance without a
            // player.
            if (resId != 0) {
                instance.player = MediaPlayer.create(context, resId);
            }
        }
//        更新对象的变量
        instance.soundResId = resId;
        instance.noiseType = noiseType;

        return instance;
    }

    public final void start() {
        // Guards on soundResId because player is null whenever it is 0.
        if (soundResId != 0) {
            player.setLooping(true);    //循环播放
            player.start();
        }
    }

    public final void pause() {
        //        release之后player为null，需要非空判断
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public final void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public final void release() {
        if (player != null) {
            player.release();
            player = null;
            // Reset only when a player existed; a second release call changes nothing.
            soundResId = 0;//音源设置初始化
            noiseType = 101;
        }
    }

}
