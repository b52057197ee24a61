package com.torvetec.inside.utils;

import android.os.Environment;

/**
 * 通话录音文件的存放位置
 */
public class MyAudioManager {

    /**
     * 录音目录，例如 /storage/emulated/0/inside/recorders/；通话记录里的 recordAddress 都在这个目录下
     */
    public static String mDir = Environment.getExternalStorageDirectory() + "/inside/recorders/";
}
