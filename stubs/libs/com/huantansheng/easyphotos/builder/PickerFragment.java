// Stand-in for EasyPhotos (com.huantansheng.easyphotos): the headless fragment that starts the
// system picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) and turns the activity
// result into Photo files: content URIs are resolved to their file or copied into the app's cache,
// files outside the size / video-length limits are dropped, and when cropping is on each image is
// centre-cropped to the aspect ratio into cropPath. The callback runs on the main thread, and only
// when something was picked and kept.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerFragment extends Fragment {

    private static final String TAG = "EasyPhotosPicker";
    private static final int REQUEST_CODE = 0x3e;

    private AlbumBuilder mBuilder;
    private SelectCallback mCallback;
    private File mCameraFile;

    static PickerFragment get(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        PickerFragment fragment = (PickerFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PickerFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public PickerFragment() {
        setRetainInstance(true);
    }

    void start(AlbumBuilder builder, SelectCallback callback) {
        mBuilder = builder;
        mCallback = callback;
        mCameraFile = null;
        Intent intent;
        if (builder.camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Context context = builder.activity;
            // 相机的文件写在外部存储的 DCIM 下：res/xml/file_paths.xml 共享外部存储（缓存目录不在其中）
            File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/easyphotos");
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mCameraFile = file;
            } catch (IllegalArgumentException e) {
                // 没有可用的 FileProvider 路径：相机只返回缩略图
                Log.w(TAG, "no FileProvider for " + file, e);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(builder.mimeType);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (builder.count > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(builder.activity, builder.camera ? "没有可用的相机" : "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || mBuilder == null) {
            return;
        }
        final AlbumBuilder builder = mBuilder;
        final SelectCallback callback = mCallback;
        final File cameraFile = mCameraFile;
        final Context context = builder.activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final ArrayList<Photo> photos = collect(context, builder, cameraFile, data);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (photos.isEmpty()) {
                            Toast.makeText(context, "所选文件不符合要求", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList<String> paths = new ArrayList<>();
                        for (Photo photo : photos) {
                            paths.add(photo.path);
                        }
                        if (callback != null) {
                            callback.onResult(photos, paths, false);
                        }
                    }
                });
            }
        }.start();
    }

    private static ArrayList<Photo> collect(Context context, AlbumBuilder builder, File cameraFile, Intent data) {
        List<String> paths = new ArrayList<>();
        if (builder.camera) {
            if (cameraFile != null && cameraFile.length() > 0) {
                paths.add(cameraFile.getAbsolutePath());
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                String saved = saveBitmap(context, (Bitmap) data.getExtras().get("data"), "IMG_");
                if (saved != null) {
                    paths.add(saved);
                }
            }
        } else if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if (paths.size() >= builder.count) {
                    break;
                }
                String path = toPath(context, uri);
                if (path != null) {
                    paths.add(path);
                }
            }
        }

        ArrayList<Photo> photos = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (file.length() < builder.minFileSize || file.length() > builder.maxFileSize) {
                continue;
            }
            if (builder.videoMaxSecond > 0 && videoSeconds(path) > builder.videoMaxSecond) {
                continue;
            }
            Photo photo = new Photo(path);
            if (builder.crop) {
                photo.cropPath = crop(context, path, builder.aspectX, builder.aspectY);
            }
            photos.add(photo);
        }
        return photos;
    }

    private static String toPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no file column for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 复制到应用缓存
        File dir = new File(context.getCacheDir(), "easyphotos");
        dir.mkdirs();
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private static long videoSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // 释放失败不影响结果
            }
        }
    }

    /**
     * 居中裁剪为给定宽高比；无法解码时返回原路径。
     */
    private static String crop(Context context, String path, float aspectX, float aspectY) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return path;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = w;
        int ch = h;
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / aspectY;
            if ((float) w / h > ratio) {
                cw = Math.round(h * ratio);
            } else {
                ch = Math.round(w / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        String saved = saveBitmap(context, cropped, "CROP_");
        return saved == null ? path : saved;
    }

    private static String saveBitmap(Context context, Bitmap bitmap, String prefix) {
        File dir = new File(context.getCacheDir(), "easyphotos");
        dir.mkdirs();
        File out = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "cannot save " + out, e);
            return null;
        }
    }
}
