/*
 * Lets the user browse external storage from its root and, in select mode, pick a file whose path
 * is returned to the caller; when the video file type is requested it lists the videos known to
 * the media store instead. The current directory lives in filePath and the shown entries in
 * fileList, which backs a freshly built adapter on each load. onResume and onRefresh choose
 * between the directory listing and the video query from the launching intent. Item taps descend
 * into directories, and back moves up one level until the root, where the activity finishes.
 */
package com.torvetec.inside.activity.message;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.FileSelectAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.Logger;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FileSelectActivity extends BaseActivity implements View.OnClickListener ,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra key; item taps do anything only when its value equals TYPE_SELECT_FILE_FLAG.
     */
    public static String TYPE_FLAG = "type";
    public static String TYPE_SELECT_FILE_FLAG = "selectFile";
    /**
     * Intent extra key; "video" is the only value acted on, and any other non-blank value leaves
     * the list as it was.
     */
    public static String FILE_TYPE="FILE_TYPE";//当前文件选择类型

    private RelativeLayout fileSelectBack;
    private SwipeRefreshLayout fileSelectRefresh;
    private ListView fileListView;
    private FileSelectAdapter fileSelectAdapter;
    /**
     * Backs the adapter; setDatas clears and refills it in place, while the video query swaps in a
     * new list.
     */
    private List<File> fileList;
    private LinearLayout noFileTitle;

    private final String TAG = FileSelectActivity.class.getSimpleName();
    /**
     * Root of the browse tree: backUp finishes the activity instead of going above it.
     */
    private String filePathDefault = Environment.getExternalStorageDirectory() + "";
    private String filePath = Environment.getExternalStorageDirectory() + "";
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_select);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are read again on every resume, so returning to this screen reloads the list; the
        // directory branch reloads the current directory, not the root.
        if (getIntent()!=null){
            type = getIntent().getStringExtra(TYPE_FLAG);
        }
        String fileType=getIntent().getStringExtra(FILE_TYPE);
        if (StringUtils.isNotBlank(fileType)){
            this.setDatasOfFileType(fileType);
        }else{
            setDatas(getFilePath());
        }
    }

    /**
     * 按文件类型加载文件列表
     * @param fileType
     */
    private void setDatasOfFileType(String fileType){
        if ("video".equals(fileType)){
            showLoading("正在加载文件...");
            // Asks the media scanner to scan the storage root for the listed video types. Its
            // result is only logged, and the query thread below starts without waiting, so newly
            // found files may show only on a later load.
            MediaScannerConnection.scanFile(mContext,new String[]{filePathDefault},new String[]{"video/3gpp","video/vnd.uvvu.mp4","video/mp4","application/mp4"},new MediaScannerConnection.OnScanCompletedListener(){
                @Override
                public void onScanCompleted(String path, Uri uri)
                {
                    Logger.d("onScanCompleted: "+path);
                }
            });
            // The media store query runs off the UI thread; the adapter and empty-state view are
            // only touched inside runOnUiThread.
            new Thread(){
                @Override
                public void run() {
                    // 查询、视频文件
                    queryAllVideoFile(mContext);

                    if(mContext != null){
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                fileSelectAdapter = new FileSelectAdapter(mContext, fileList);
                                fileListView.setAdapter(fileSelectAdapter);
                                if (fileList.size() == 0) {
                                    noFileTitle.setVisibility(View.VISIBLE);
                                } else {
                                    noFileTitle.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }.start();
        }
    }

    // 查询所有的视频文件
    private void queryAllVideoFile(Context context) {
        if(context == null)return;

        // A fresh list is filled so that repeated loads do not duplicate rows.
        List<File> videoList = new ArrayList<File>();

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor  = null ;
        try {
            cursor= contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    null
            );
            if ( cursor != null ) {
                while ( cursor.moveToNext() ) {
                    // Only the DATA column, the file path, is kept; each row becomes a File
                    // whether or not it still exists on disk.
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String fileP = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    File file=new File(fileP);
                    videoList.add(file);
                }
            }
        } catch (Exception e ) {
            // On a query error the rows read so far are still used, since the assignment below
            // runs after the catch.
            e.printStackTrace();
        } finally {
            if ( cursor != null ) {
                cursor.close();
            }
        }
        // Written on the worker thread and read by the UI runnable that is posted after this call
        // returns.
        this.fileList = videoList;
    }

    private void initViews(){
        fileSelectBack = findViewById(R.id.fileSelectBack);
        fileSelectRefresh = findViewById(R.id.fileSelectRefresh);
        fileListView = findViewById(R.id.fileList);
        noFileTitle = findViewById(R.id.noFileTitle);

        fileSelectBack.setOnClickListener(this);
        fileSelectRefresh.setOnRefreshListener(this);
        fileListView.setOnItemClickListener(this);
    }

    private void setDatas(String paths){
        // Lists the direct children of paths in the order listFiles returns them, reusing fileList
        // so every holder of the list sees the new entries.
        if (fileList==null){
            fileList = new ArrayList<>();
        }else {
            fileList.clear();
        }

        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String name = pathname.getName();
                // Hides names starting with a dot; for example ".nomedia" and "DCIM" in one folder
                // leave only "DCIM".
                return !(name.charAt(0) + "").equals(".");
            }
        };

        File dir1 = new File(paths);
        File[] files = dir1.listFiles(fileFilter);
        // listFiles returns null for unreadable directories
        if (files != null) {
            for (File p : files) {
                fileList.add(p);
            }
        }

        // A new adapter is set on each load instead of notifying the old one.
        fileSelectAdapter = new FileSelectAdapter(mContext,fileList);
        fileListView.setAdapter(fileSelectAdapter);
        if (fileList.size()==0){
            noFileTitle.setVisibility(View.VISIBLE);
        }else {
            noFileTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fileSelectBack:
                backUp();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Same choice as onResume, but guarded against a missing intent.
        String fileType = getIntent() != null ? getIntent().getStringExtra(FILE_TYPE) : null;
        if (StringUtils.isNotBlank(fileType)){
            this.setDatasOfFileType(fileType);
        }else{
            setDatas(getFilePath());
        }
        // The refresh spinner is stopped right away; video loading shows its own loading indicator.
        fileSelectRefresh.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        backUp();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Outside select mode taps are ignored; the position i indexes fileList directly, matching
        // the adapter built from it.
        if (TYPE_SELECT_FILE_FLAG.equals(getType())){
            if (fileList.get(i).isDirectory()){
                setFilePath(fileList.get(i).getPath());
                setDatas(getFilePath());
            }else {
                // The launching intent is reused as the result, so its own extras go back along
                // with "result".
                Intent it = getIntent();
                if (it==null)it = new Intent();

                it.putExtra("result",fileList.get(i).getPath());
                setResult(Activity.RESULT_OK,it);
                finish();
            }
        }
    }

    /**
     * 目录向上
     */
    private void backUp(){
        // Plain string comparison with the root. For example, from root/DCIM/Camera the list
        // reloads root/DCIM and Camera's row is selected, so the user lands where they left.
        if (!getFilePath().equals(filePathDefault)){
            File file = new File(getFilePath());
            setFilePath(file.getParentFile().getPath());
            setDatas(getFilePath());

            // Stays 0, the top row, if the directory just left is not found in the new list.
            int position = 0;
            String name = file.getName();
            for (int i=0;i<fileList.size();i++){
                if (name.equals(fileList.get(i).getName())){
                    position = i;
                    break;
                }
            }

            Logger.d("backUp: "+position);
            fileListView.setSelection(position);
        }else {
            finish();
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
