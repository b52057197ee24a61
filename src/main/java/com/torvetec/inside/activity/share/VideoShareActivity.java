/*
 * Lists shared videos page by page, filtered by orientation, review status, type and a checkbox,
 * and lets the user play, delete, review, pick or upload them. Each server call through ZdData
 * runs on a new Thread and posts its result to mHandler, whose message what value decides how the
 * UI thread updates shareVideoBeanList and the adapter. Pull-to-refresh, load-more, the checkbox
 * and each filter popup reset or advance currentPage and then call initData. An upload runs as a
 * chain: album pick, title popup, zipVideo (which may re-encode into tmpPath with RxFFmpeg),
 * uploadVideo, then addVideoShare. Delete and review first store the touched row in
 * selectVideoBean, which the handler changes when the reply arrives.
 */
package com.torvetec.inside.activity.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.loopj.android.http.RequestParams;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.share.adapter.ShareVideoListAdapter;
import com.torvetec.inside.activity.share.entity.ShareVideoBean;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.component.VideoPlayerActivity;
import com.torvetec.inside.component.classifylist.ClassifyList;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.easyphotos.GlideEngine;
import com.torvetec.inside.view.XListView;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * Reads the intent extras "showType" and "selectVideo"; in pick mode, choosing a row returns its
 * path as the result extra "path" and finishes the activity.
 */
public class VideoShareActivity extends BaseFragmentActivity {
    @BindView(R.id.rlShow)
    RelativeLayout rlShow;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.tvShow)
    TextView tvShow;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    @BindView(R.id.rlSort)
    RelativeLayout rlSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.rlCheck)
    RelativeLayout rlCheck;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    private List<ShareVideoBean> shareVideoBeanList = new ArrayList<>();
    private ShareVideoListAdapter shareVideoListAdapter;
    /**
     * One-based page number: refresh, the checkbox and filter changes set it to 1, load-more
     * increments it, and WHAT_INIT replies are checked against it.
     */
    private int currentPage = 1;
    /**
     * Video type entries, reloaded from a worker thread on every initData call; they feed the type
     * filter and the selector in the review popup, and stay empty until the first load returns.
     */
    private List<ZdBean> zdBeanList = new ArrayList<>();

    // mHandler 消息类型
    private static final int WHAT_INIT = 1,
            WHAT_ADD = 2,//添加分享视频
            WHAT_VERIFY = 3,//审核分享
            WHAT_DEL = 4;//删除分享

    /**
     * Built with the no-argument constructor while the activity is created, so messages are
     * handled on the main looper and each case can touch views and the adapter directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_INIT:
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    hideLoading();
                    // A response for a page other than the current one is stale and dropped.
                    if (msg.arg1 != currentPage) {
                        break;
                    }
                    List<ShareVideoBean> list = (List<ShareVideoBean>) msg.obj;
                    // Page 1 replaces the rows and later pages append; for example, a refresh
                    // sends page 1, so its reply clears the old list before adding the new rows.
                    if (msg.arg1 == 1) {
                        shareVideoBeanList.clear();
                    }
                    shareVideoBeanList.addAll(list);
                    shareVideoListAdapter.notifyDataSetChanged();
                    break;
                case WHAT_ADD:
                    ResultBean addBean = (ResultBean) msg.obj;
                    // Only status "1" counts as success, here and in the other cases; any other
                    // value shows the server message instead.
                    if ("1".equals(addBean.getStatus())) {
                        showToast("上传成功，等待审核");
                    } else {
                        HintUtils.showDialog(mContext,
                                "分享视频添加失败", "", addBean.getMessage(), null);
                    }
                    break;
                case WHAT_VERIFY:
                    ResultBean resultVerifyBean = (ResultBean) msg.obj;
                    if ("1".equals(resultVerifyBean.getStatus())) {
                        // arg1 carries the status that verifyVideo sent ("1" pass, "2" fail),
                        // parsed to an int and written back to the row as a string.
                        selectVideoBean.setCheckStatus(String.valueOf(msg.arg1));
                        if (checkStatus != "") {
                            shareVideoBeanList.remove(selectVideoBean);
                        }
                        shareVideoListAdapter.notifyDataSetChanged();
                        showToast("操作成功");
                    } else {
                        showToast("操作失败:" + resultVerifyBean.getMessage());
                    }
                    break;
                case WHAT_DEL:
                    ResultBean resulDelBean = (ResultBean) msg.obj;
                    if ("1".equals(resulDelBean.getStatus())) {
                        // selectVideoBean was set when the delete was confirmed, so the removed
                        // row is the one whose shareId was deleted.
                        shareVideoBeanList.remove(selectVideoBean);
                        shareVideoListAdapter.notifyDataSetChanged();
                        showToast("删除成功");
                    } else {
                        showToast("删除失败:" + resulDelBean.getMessage());
                    }
                    break;
            }
        }
    };
    /**
     * "" means all orientations, "h" landscape and "v" portrait, matching the rlShow filter
     * values.
     */
    private String showType;//视频显示方式
    private boolean selectVideo;//是否是选择视频状态
    private String videoType;//分享视频类型
    private CustomPopWindow customPopWindow;
    private String title;//上传视频标题
    /**
     * Only the first selected item is used; the album is opened with a video filter, so it is a
     * video path.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            String path = photos.get(0).path;
            showWriteTitle(path);
        }
    };
    /**
     * Fixed output name, so each compression overwrites the same file; it is deleted at the start
     * of zipVideo and after a successful upload.
     */
    private String tmpDir = Environment.getExternalStorageDirectory() + "/inside/share";
    private String tmpPath = Environment.getExternalStorageDirectory() + "/inside/share/upload_tmp.mp4";
    /**
     * Set by zipVideo from the orientation it detects, then sent with the share in addVideoShare.
     */
    private String uploadShowType;
    private ClassifyList typeClassifyList;
    private List<Map<String, String>> typeMapList;
    private List<Map<String, String>> showMapList;
    /**
     * Review filter value: "" all, "0" unreviewed, "1" passed, "2" failed, as built for rlCheck.
     */
    private String checkStatus;
    private List<Map<String, String>> checkMapList;
    private CustomPopWindow verifyPopWindow;
    /**
     * Reset to "" each time the review popup opens, so a type chosen in an earlier review is not
     * carried over.
     */
    private String verifyVideoType;
    private ShareVideoBean selectVideoBean;
    private boolean hasCheckPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_share);
        ButterKnife.bind(this);
        // Holding this permission code decides, in initView, whether the list starts on unreviewed
        // videos and whether the review filter can be changed.
        if (PermitUtils.checkPermit("1071903")){
            hasCheckPermission = true;
        }
        initView();
        initData();
    }

    private void initView() {
        // When the caller passes an orientation, it is shown and locked by disabling rlShow;
        // otherwise "" keeps all orientations.
        showType = getIntent().getStringExtra("showType");
        if (StringUtils.isBlank(showType)) {
            showType = "";
        } else {
            if ("h".equals(showType)) {
                tvShow.setText("横屏");
            } else if ("v".equals(showType)) {
                tvShow.setText("竖屏");
            }
            rlShow.setEnabled(false);
        }
        selectVideo = getIntent().getBooleanExtra("selectVideo", false);
        if (selectVideo) {
            btnAdd.setVisibility(View.GONE);
        }
        // Reviewers outside pick mode start on unreviewed ("0") with the filter open; everyone
        // else is locked to approved ("1").
        if (!selectVideo && hasCheckPermission) {
            checkStatus = "0";
            tvCheck.setText("未审核");
        } else {
            rlCheck.setEnabled(false);
            checkStatus = "1";
            tvCheck.setText("审核通过");
        }
        // The adapter is created here, before initData runs in onCreate, because the WHAT_INIT
        // handler calls notifyDataSetChanged on it.
        showVideoList();

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;

                initData();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; its reply has arg1 above 1, so the handler appends it
                // instead of clearing.
                currentPage++;

                initData();
            }
        });

        // Toggling the box restarts from page 1; its checked state is read inside initData's
        // worker thread.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                currentPage = 1;
                initData();
            }
        });
    }

    private void initData() {
        showLoading();
        // The page is copied into a final local so the reply carries the page that was requested,
        // as arg1.
        final int page = currentPage;
        new Thread() {
            public void run() {
                super.run();
                zdBeanList = ZdData.getInstance().getZdMiniValue("video_share_type");
                // The page is fixed when initData is called; the filter values are read when the
                // thread runs.
                List<ShareVideoBean> shareVideoList = ZdData.getInstance().getVideoShareList(page, checkStatus, videoType, showType, checkBox.isChecked());
                mHandler.obtainMessage(WHAT_INIT, page, 0, shareVideoList).sendToTarget();
            }
        }.start();
    }

    private void showVideoList() {
        shareVideoListAdapter = new ShareVideoListAdapter(mContext, shareVideoBeanList, selectVideo);
        listView.setAdapter(shareVideoListAdapter);

        // Callbacks from the adapter rows; pos indexes shareVideoBeanList as it was when the row
        // was drawn.
        shareVideoListAdapter.setOnShareSelectListener(new ShareVideoListAdapter.OnShareSelectListener() {
            @Override
            public void onSelect(int pos, String path) {
                // The path goes back to the caller at once; the click-count request in addCount is
                // not waited for.
                setResult(RESULT_OK, new Intent().putExtra("path", path));
                addCount(shareVideoBeanList.get(pos).getShareId());
                finish();
            }

            @Override
            public void onDel(int pos, String shareId) {
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确认删除此视频?", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AlertDialog) v.getTag()).dismiss();
                        // Set only after the user confirms, and before delVideo starts, so
                        // WHAT_DEL removes this row.
                        selectVideoBean = shareVideoBeanList.get(pos);
                        delVideo(shareId);
                    }
                }, null, false, null);
            }

            @Override
            public void onVerify(int pos, String shareId) {
                // Stored before the popup opens, because the WHAT_VERIFY handler updates or
                // removes this row.
                selectVideoBean = shareVideoBeanList.get(pos);
                showVerifyWindow(shareId);
            }

            @Override
            public void onPlay(int pos, String url) {
                startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra("path", url));
            }
        });
    }

    /**
     * 添加点击量
     */
    private void addCount(String id) {
        // Fire-and-forget: the returned value is ignored and no message is posted.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ZdData.getInstance().incrementVideoShare(id);
            }
        }.start();
    }

    private void showVerifyWindow(String shareId) {
        verifyVideoType = "";
        // Centred, darkened popup holding the type selector, the reason field and the pass, reject
        // and close buttons.
        verifyPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.verify_pass_or_no)
                .enableBackgroundDark(true)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(listView, Gravity.CENTER, 0, 0);

        EditText edReason = (EditText) verifyPopWindow.find(R.id.edReason);

        SelectTextView selectTextView = (SelectTextView) verifyPopWindow.find(R.id.selectTv);
        // Fed with zdBeanList as it stands now; choosing an entry stores its value in
        // verifyVideoType.
        selectTextView.setData(mContext, zdBeanList, true);
        selectTextView.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int grouPosition, int childPosition, String value, String text) {
                verifyVideoType = value;
            }
        });

        verifyPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPopWindow.dismiss();
            }
        });

        verifyPopWindow.find(R.id.btnPass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing requires a type and sends an empty reason.
                if (StringUtils.isBlank(verifyVideoType)){
                    showToast("请选择视频类型");
                    return;
                }
                verifyPopWindow.dismiss();
                verifyVideo(shareId, "1", verifyVideoType, "");
            }
        });

        verifyPopWindow.find(R.id.btnNoPass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting requires a reason; the type is sent as chosen, which may still be "".
                if (StringUtils.isBlank(edReason.getText().toString())) {
                    showToast("不通过,请填写理由");
                    return;
                }
                verifyPopWindow.dismiss();
                verifyVideo(shareId, "2", verifyVideoType, edReason.getText().toString());
            }
        });
    }

    private void delVideo(String shareId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = ZdData.getInstance().delVideoShare(shareId);
                // obtainMessage(what, obj) leaves arg1 at 0; the delete handler only reads obj.
                mHandler.obtainMessage(WHAT_DEL, resultBean).sendToTarget();
            }
        }.start();
    }

    private void verifyVideo(String shareId, String status, String videoType, String reason) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = ZdData.getInstance().checkVideoShare(shareId, status, videoType, reason);
                // The status string ("1" or "2") is parsed so the handler can write it back to the
                // row.
                mHandler.obtainMessage(WHAT_VERIFY, Integer.parseInt(status), 0, resultBean).sendToTarget();
            }
        }.start();
    }

    @OnClick({R.id.btnBack, R.id.rlShow, R.id.rlType, R.id.btnAdd, R.id.rlSort, R.id.rlCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.rlShow:
                // Built once, lazily; each map holds one entry from value id to label, and the
                // "全部" entry with key "" clears the filter.
                if (showMapList == null) {
                    List<ZdBean> list = new ArrayList<>();
                    list.add(new ZdBean("全部", ""));
                    list.add(new ZdBean("横屏", "h"));
                    list.add(new ZdBean("竖屏", "v"));

                    showMapList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put(list.get(i).getValueId(), list.get(i).getValuename());
                        showMapList.add(map);
                    }
                }
                showFilterPopWindow(rlShow, showMapList);
                break;
            case R.id.rlCheck:
                if (checkMapList == null) {
                    List<ZdBean> list = new ArrayList<>();
                    list.add(new ZdBean("全部", ""));
                    list.add(new ZdBean("未审核", "0"));
                    list.add(new ZdBean("审核通过", "1"));
                    list.add(new ZdBean("审核不通过", "2"));

                    checkMapList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put(list.get(i).getValueId(), list.get(i).getValuename());
                        checkMapList.add(map);
                    }
                }
                showFilterPopWindow(rlCheck, checkMapList);
                break;
            case R.id.rlType:
                // The type filter list is built from zdBeanList and rebuilt while it holds only
                // the "全部" entry. An empty "全部" entry is put first, so choosing it clears
                // videoType.
                if (typeMapList == null || typeMapList.size() <= 1) {
                    typeMapList = new ArrayList<>();
                    Map<String, String> map0 = new HashMap<>();
                    map0.put("", "全部");
                    typeMapList.add(map0);
                    for (int i = 0; i < zdBeanList.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put(zdBeanList.get(i).getValueId(), zdBeanList.get(i).getValuename());
                        typeMapList.add(map);
                    }
                }
                showFilterPopWindow(rlType, typeMapList);
                break;
            case R.id.btnAdd:
                // Shows the 60-second MP4 rule first; only after the dialog's button is pressed
                // does the album open.
                HintUtils.showDialog(mContext, "温馨提示", "只允许上传60秒以内的MP4格式的视频", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((AlertDialog) v.getTag()).dismiss();
                                jumpSelectVideo();
                            }
                        });
                break;
        }
    }

    private void showFilterPopWindow(View parent, List<Map<String, String>> mapList) {
        // A new ClassifyList is made on every open and kept in the field so the click listener can
        // dismiss it; comparing parent with the three layouts decides which filter changes.
        typeClassifyList = new ClassifyList(parent);
        typeClassifyList.setData(mapList, new ClassifyList.OnClassifyItemListener() {
            @Override
            public void onMainItemClick(int mainItem, String classifyId, String orderId) {
                typeClassifyList.dismiss();
                if (parent == rlType) {
                    // classifyId is stored as the filter value and orderId is shown as the label.
                    videoType = classifyId;
                    tvType.setText(orderId);
                } else if (parent == rlCheck) {
                    checkStatus = classifyId;
                    tvCheck.setText(orderId);
                } else if (parent == rlShow) {
                    showType = classifyId;
                    tvShow.setText(orderId);
                }
                // Any filter change starts again from page 1, so the reply replaces the list.
                currentPage = 1;
                initData();
            }

            @Override
            public void onMoreItemClick(int mainItem, String classifyId, String orderId) {

            }
        });
        typeClassifyList.show();
    }

    /**
     * 上传视频功能
     */
    private void jumpSelectVideo() {
        // Limits the album to videos of at most 60 seconds, matching the hint shown before it.
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                .setVideoMaxSecond(60)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .filter("video")
                .start(callback);
    }

    /**
     * 选择视频后的操作，先输入视频的标题，然后（能压缩的先压缩）-上传，最后添加分享
     */
    private void showWriteTitle(String path) {
        // Popup size is 316 by 400 dp, converted to pixels.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.add_share_video)
                .size(MyUtils.dip2px(mContext, 316), MyUtils.dip2px(mContext, 400)) //显示大小
                .create()
                .showAtLocation(btnAdd, Gravity.CENTER, 0, 0);

        EditText gx_tv_context = (EditText) customPopWindow.find(R.id.gx_tv_context);
        // Binds voice input to the title field; the sound button opens it.
        FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);
        customPopWindow.find(R.id.close_btn).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });
        customPopWindow.find(R.id.add_complete).setOnClickListener(new View.OnClickListener() {//保存
            @Override
            public void onClick(View v) {
                // Kept in a field because addVideoShare reads it later on its worker thread.
                title = gx_tv_context.getText().toString();
                if (StringUtils.isBlank(title)) {
                    showToast("标题不能为空");
                } else {
                    customPopWindow.dismiss();
                    zipVideo(path);
                }
            }
        });
        customPopWindow.find(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlyVoice.getInstance(mContext).show();
            }
        });
    }

    /**
     * 压缩视频到480p
     */
    private void zipVideo(String path) {
        //删除已存在临时文件
        FileUtils.delete(tmpPath);

        // Stops before reading metadata if the picked path is not an existing file.
        if (!FileUtils.isFile(path)) {
            showToast("视频文件不存在");
            return;
        }
        //先把文件名有空格的，将空格去掉
        String fileName = FileUtils.getFileName(path);
        // Spaces are removed because the ffmpeg command is later split on spaces, and a space in
        // the path would break the input argument into pieces. Both the old and the new path are
        // passed to updateMedia, and path is pointed at the renamed file.
        if (fileName.contains(" ")) {
            FileUtils.rename(path, fileName.replaceAll(" ", ""));
            FileUtil.updateMedia(mContext, path);

            path = new File(new File(path).getParent(), fileName.replaceAll(" ", "")).getPath();
            FileUtil.updateMedia(mContext, path);
        }

        //1.创建文件夹目录，如果不存在才创建
        FileUtils.createOrExistsDir(tmpDir);

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        // Reads width, height and rotation, then releases the retriever before any compression
        // starts.
        retr.setDataSource(path);

        String widthStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            retr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing dimensions end the upload here with a toast.
        if (StringUtils.isEmpty(widthStr) || StringUtils.isEmpty(heightStr)) {
            showToast("无法读取视频尺寸");
            return;
        }
        // Rotated clips swap sides first; a 1920x1080 clip with rotation 90 is handled as
        // 1080x1920, so it is portrait.
        if ("90".equals(rotation) || "270".equals(rotation)) {
            String tmp = widthStr;
            widthStr = heightStr;
            heightStr = tmp;
        }

        int videoWidth = Integer.parseInt(widthStr);
        int videoHeight = Integer.parseInt(heightStr);

        int height;
        int width;
        String scale;
        // Equal width and height fall into the portrait branch.
        if (videoWidth > videoHeight) {
            //横向视频
            Logger.d("横向视频");
            uploadShowType = "h";
            // Landscape targets a height of 480. For 1920x1080 the width is 1920*480/1080 = 853
            // after integer division, odd, so 852 and scale "852:480". A clip already 480 high is
            // uploaded as it is.
            if ("480".equals(heightStr)) {//如果已经是480p的,就不压缩了
                uploadVideo(path);
                return;
            }
            height = 480;
            width = videoWidth * height / videoHeight;
            if (width % 2 != 0){
                width -= 1;
            }
            scale = width + ":" + height;
        } else {
            //竖向视频
            Logger.d("竖向视频");
            uploadShowType = "v";
            // Portrait targets a width of 448. For 1080x1920 the height is 1920*448/1080 = 796
            // after integer division, even, so scale "448:796". A clip already 448 wide is
            // uploaded as it is.
            if ("448".equals(widthStr)) {//如果已经是448p的,就不压缩了
                uploadVideo(path);
                return;
            }
            width = 448;
            height = videoHeight * width / videoWidth;
            if (height % 2 != 0){
                height -= 1;
            }
            scale = width + ":" + height;
        }
        // The scale filter writes the re-encoded file to tmpPath; the string is split into an
        // argument array for RxFFmpeg.
        String commend = "ffmpeg -i " + path + " -vf scale=" + scale + " " + tmpPath;

        String[] commendArray = commend.split(" ");

        showLoading("正在压缩视频");
        // Success uploads the compressed file; on cancel or error the loading hint is hidden and
        // nothing is uploaded.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commendArray)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        // Registers the new file with the media store before it is uploaded.
                        FileUtil.updateMedia(mContext, tmpPath);
                        hideLoading();
                        uploadVideo(tmpPath);
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        // progressTime is divided by 1,000,000 to log seconds.
                        Logger.d(progress + "已处理" + "progressTime=" + (int) progressTime / 1000000 + "秒");
                        showLoading("正在压缩视频(" + progress + "%)");
                    }

                    @Override
                    public void onCancel() {
                        hideLoading();
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        showToast("出错了：" + message);
                    }
                });
    }

    /**
     * 上传文件
     */
    private void uploadVideo(String tmpPath) {
        // The parameter may be the original file, when no compression was needed, or the
        // compressed tmpPath.
        showLoading("压缩完成，开始上传");
        File file = new File(tmpPath);

        // The remote name is a random UUID without dashes plus ".mp4", so repeated uploads do not
        // share a name.
        String remoteUrl = UUID.randomUUID().toString().replace("-", "") + ".mp4";

        RequestParams params = new RequestParams();
        AsyncHttpClientUpLoadFileUtil upLoadFileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);
        upLoadFileUtil.setOnUpLoadVideoListener(new AsyncHttpClientUpLoadFileUtil.OnUpLoadVideoListener() {
            @Override
            public void uploadComplete(File file, String url) {
                hideLoading();
                // Uses the field, not the shadowing parameter, so only the compressed temp file is
                // deleted and never the user's original video.
                FileUtils.delete(VideoShareActivity.this.tmpPath);
                Logger.d("uploadComplete: " + url);
                // Quotes are stripped from the returned URL before it is stored in the share.
                url = url.replaceAll("\"", "");
                addVideoShare(url);
            }

            @Override
            public void uploadFail(Throwable throwable, File file) {
                hideLoading();
                Logger.d("uploadFail: ", throwable);
                HintUtils.showDialog(mContext, "错误", "", "视频上传失败!" + throwable.getMessage(), null);
            }

            @Override
            public void uploadProgress(int progress, int max) {
                Logger.d("uploadProgress: " + progress + " " + max);
                // The percentage is rounded to two decimals; 512 of 2048 shows as "25.00%".
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                showLoading("压缩完成，正在上传（" + decimalFormat.format(progress * 100.00 / max) + "%）");
            }
        });
        try {
            upLoadFileUtil.uploadShareVideoFile(params, file, remoteUrl);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加分享视频
     */
    private void addVideoShare(String videoUrl) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Reads the title and uploadShowType fields set earlier in the chain; the reply
                // goes to WHAT_ADD.
                ResultBean resultBean = ZdData.getInstance().addVideoShare(videoUrl, title, uploadShowType);
                mHandler.obtainMessage(WHAT_ADD, resultBean).sendToTarget();
            }
        }.start();
    }
}
