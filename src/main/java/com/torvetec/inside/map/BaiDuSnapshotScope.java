/*
 * Receives a finished map snapshot and saves the bitmap as a lossless PNG in a fixed screenshot
 * folder on the external card. It creates the folder first when it is missing.
 */
package com.torvetec.inside.map;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图回调
 */
public class BaiDuSnapshotScope implements BaiduMap.SnapshotReadyCallback {
    @Override
    public void onSnapshotReady(Bitmap bitmap) {

        File file = new File("/storage/sdcard1/Android/inside/screenshot/");
        if(!file.exists()){
            file.mkdirs();
        }
        // The current time in milliseconds in the name gives each snapshot its own file.
        file = new File("/storage/sdcard1/Android/inside/screenshot/screenshot"+System.currentTimeMillis()+".png");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closing in finally frees the stream even if compress or flush throws, and any
                // IOException is only printed.
                out.close();
            }
        }catch (IOException ie){
            ie.printStackTrace();
        }
    }
}
