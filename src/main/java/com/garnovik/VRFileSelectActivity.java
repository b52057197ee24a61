package com.garnovik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnovik.adapter.VRFileSelectAdapter;
import com.garnovik.utils.Util;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.HintUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 选择要上传的全景图：列出保存全景图的目录里的 JPEG（新的在前），已选的（"filePaths"）先勾上，
 * 点一行勾选或取消，确定后把所选文件的路径作为 "filePathList" 交回。
 */
public class VRFileSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView vrFileList;
    private TextView vrFileEmpty;
    private List<File> vrFiles;
    private VRFileSelectAdapter vrFileSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_file_select);
        vrFileList = findViewById(R.id.vrFileList);
        vrFileEmpty = findViewById(R.id.vrFileEmpty);
        findViewById(R.id.vrFileSelectBack).setOnClickListener(this);
        findViewById(R.id.vrFileSelectOk).setOnClickListener(this);
        vrFileList.setOnItemClickListener(this);

        vrFiles = getVRFiles();
        vrFileSelectAdapter = new VRFileSelectAdapter(this, vrFiles);
        ArrayList<CharSequence> selected = getIntent().getCharSequenceArrayListExtra("filePaths");
        if (selected != null) {
            for (int i = 0; i < vrFiles.size(); i++) {
                if (selected.contains(vrFiles.get(i).getPath())) {
                    vrFileSelectAdapter.getCheckedStauts().put(i, true);
                }
            }
        }
        vrFileList.setAdapter(vrFileSelectAdapter);
        vrFileEmpty.setVisibility(vrFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 保存全景图的目录里的 JPEG，按修改时间新的在前
     */
    private List<File> getVRFiles() {
        File[] files = Util.getVRDir().listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                    list.add(file);
                }
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<Integer, Boolean> checked = vrFileSelectAdapter.getCheckedStauts();
        checked.put(position, !Boolean.TRUE.equals(checked.get(position)));
        vrFileSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vrFileSelectBack:
                finish();
                break;
            case R.id.vrFileSelectOk:
                ArrayList<CharSequence> paths = new ArrayList<>();
                for (int i = 0; i < vrFiles.size(); i++) {
                    if (Boolean.TRUE.equals(vrFileSelectAdapter.getCheckedStauts().get(i))) {
                        paths.add(vrFiles.get(i).getPath());
                    }
                }
                if (paths.isEmpty()) {
                    HintUtils.showToast(this, "请选择全景图");
                    return;
                }
                setResult(RESULT_OK, new Intent().putCharSequenceArrayListExtra("filePathList", paths));
                finish();
                break;
        }
    }
}
