/*
 * Lists house videos page by page, filtered by four search fields, and lets the user replace or
 * delete a row's video. Every network call runs on a throwaway worker thread and posts one message
 * to mHandler, which applies the result on the main thread. Replacing a video has an order to it.
 * A dialog callback sets selectVideoHouseBean first, then the picker returns a file. That file is
 * uploaded either through TXUGCPublish, using a signature fetched from the server, or through a
 * direct HTTP upload. Finally updFyVideo records the new video against the selected row, and both
 * the upload dialog and that record step read the same shared field.
 */
package com.torvetec.inside.activity.my.system.otherpermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.loopj.android.http.RequestParams;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.adapter.RegistLpSearchAdapter;
import com.torvetec.inside.adapter.VideoHouseAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.VideoHouseBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.easyphotos.GlideEngine;
import com.torvetec.inside.utils.videoupload.TXUGCPublish;
import com.torvetec.inside.utils.videoupload.TXUGCPublishTypeDef;
import com.torvetec.inside.view.CustomProgressView;
import com.torvetec.inside.view.XListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 视频管理
 */
public class VideoManagerActivity extends BaseFragmentActivity {

    /**
     * The four text fields are search filters that initData reads on its worker thread; every
     * bound view stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.etLpName)
    EditText etLpName;
    @BindView(R.id.etLdName)
    EditText etLdName;
    @BindView(R.id.etRoomNo)
    EditText etRoomNo;
    @BindView(R.id.etHouseNo)
    EditText etHouseNo;
    @BindView(R.id.btnClear)
    Button btnClear;
    /**
     * The result list supports pull-to-refresh and load-more, and both gestures lead back to
     * initData.
     */
    @BindView(R.id.listView)
    XListView listView;

    /**
     * These are message codes for mHandler; each worker thread posts exactly one of them, with its
     * result carried in obj.
     */
    private static final int INIT_DATA = 1;
    private static final int DEL_VIDEO = 2;
    private static final int INIT_LPNAME_WHAT = 3;
    private static final int ADD_VIDEO = 4;
    private static final int GET_SIGNATURE = 5;

    /**
     * The page number is 1-based and is sent to the server as a string. Refresh, search and clear
     * reset it to 1, load-more increments it, and the handler compares it against each response to
     * drop stale ones.
     */
    private int currentPage;

    //匹配小区下拉框显示
    private PopupWindow popupWindow;
    /**
     * This flag is true once a suggestion has been picked, which stops the text watcher from
     * starting new lookups; it returns to false when the text gets shorter than 2 characters.
     */
    private boolean isSure;
    /**
     * Holds the suggestion last picked from the popup.
     */
    private SearchLpResultBean selectedLp;

    /**
     * The adapter shows this list. Page 1 replaces the list object, later pages append to it, and
     * the row and child click handlers index into it.
     */
    private List<VideoHouseBean> videoHouseBeanList = new ArrayList<>();
    private VideoHouseAdapter videoHouseAdapter;

    /**
     * The row being modified or deleted. It must be set before selectVideo or delFyVideo, because
     * showVideoUpload and addFyVideo read it later.
     */
    private VideoHouseBean selectVideoHouseBean;

    /**
     * The upload dialog, its content view and its progress bar are rebuilt on each showVideoUpload
     * call and overwrite the earlier references.
     */
    private AlertDialog uploadVideoDialog;

    private View contentViewOfUploadVideo;

    private CustomProgressView videoUploadProgress;

    /**
     * The no-argument Handler is created during field initialisation, so it binds to the looper of
     * the thread constructing the activity, and every UI update driven by a worker result runs
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case INIT_DATA:

                    // The spinners stop even when the response turns out to be stale, so the list
                    // never stays stuck in a refreshing state.
                    hideLoading();
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    // arg1 holds the page captured when the request started. For example, if
                    // load-more sets the page to 3 and a refresh then sets it to 1, the late
                    // page-3 response has arg1 3, which is not 1, so it is dropped.
                    if (msg.arg1 != currentPage) {
                        break;
                    }

                    if (currentPage == 1) {
                        // Page 1 swaps in the new list and builds a fresh adapter around it. Later
                        // pages can append because addAll changes the same list object that
                        // adapter holds.
                        videoHouseBeanList = (List<VideoHouseBean>) msg.obj;

                        videoHouseAdapter = new VideoHouseAdapter(mContext, videoHouseBeanList);
                        videoHouseAdapter.setChildClickListener(onChildClickListener);
                        listView.setAdapter(videoHouseAdapter);
                    } else {
                        List<VideoHouseBean> videoHouseBeansNext = (List<VideoHouseBean>) msg.obj;

                        // An empty later page shows an end-of-list toast, and currentPage keeps
                        // its incremented value.
                        if (videoHouseBeansNext.size() > 0) {
                            videoHouseBeanList.addAll(videoHouseBeansNext);
                            videoHouseAdapter.notifyDataSetChanged();
                        } else {
                            showToast("没有更多了");
                        }
                    }
                    break;
                case INIT_LPNAME_WHAT:
                    // The popup is skipped when the activity is finishing, because showAsDropDown
                    // needs a live window.
                    if (!isFinishing()) {
                        List<SearchLpResultBean> mLpNames = (List<SearchLpResultBean>) msg.obj;
                        showSelectLpName(mLpNames);
                    }
                    break;

                case DEL_VIDEO:

                    // obj is the two-element array built by delFyVideo, holding the result and the
                    // deleted bean; a status of "1" means the delete succeeded.
                    Object[] delResult = (Object[]) msg.obj;
                    ResultBean resultBeanOfDel = (ResultBean) delResult[0];
                    if ("1".equals(resultBeanOfDel.getStatus())) {
                        // The row is removed by object rather than by position, so rows that
                        // shifted while the request ran do not change which row disappears.
                        videoHouseBeanList.remove(delResult[1]);
                        videoHouseAdapter.notifyDataSetChanged();
                        showToast("删除成功");
                    } else {
                        showToast(resultBeanOfDel.getMessage());
                    }
                    break;

                case ADD_VIDEO:

                    // This result comes from updFyVideo. Success closes the upload dialog; failure
                    // shows the server message in a dialog.
                    ResultBean resultBeanOfAdd = (ResultBean) msg.obj;
                    if ("1".equals(resultBeanOfAdd.getStatus())) {
                        showToast("视频上传修改成功");
                        closeVideoUpload();
                    } else {
                        HintUtils.showDialog(mContext, "提示", resultBeanOfAdd.getMessage(), "", null);
                    }
                    break;

                case GET_SIGNATURE:

                    // The signature may be null, and uploadVideoTXY reports that case itself.
                    String signature = (String) msg.obj;
                    uploadVideoTXY(signature);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_manager);
        ButterKnife.bind(this);

        currentPage = 1;

        initView();
        initData();
    }

    private void initView() {
        // One popup is reused for every suggestion list, and its content view is replaced each
        // time.
        popupWindow = new PopupWindow(mContext);

        TextUtil.setEditTextInhibitInputSpace(etLpName);
        TextUtil.setEditTextInhibitInputSpace(etLdName);
        TextUtil.setEditTextInhibitInputSpace(etRoomNo);
        TextUtil.setEditTextInhibitInputSpace(etHouseNo);

        etLpName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable txt) {
                final String txtChange = txt.toString();
                // Below 2 characters, the selection is cleared and any open popup is hidden. A
                // lookup still runs after that, because isSure is now false.
                if (txtChange.length() < 2) {
                    isSure = false;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // While isSure is false, every text change starts a lookup thread. Once a pick
                // sets it to true, further edits start none until the text drops below 2
                // characters.
                if (!isSure) {
                    new Thread() {
                        @Override
                        public void run() {
                            // A zone id is sent only when the logged-in user has one and the build
                            // flavor limits zones; otherwise it is the empty string.
                            String zoneId = "";
                            if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) &&
                                    FlavorUtils.isLimitZone()) {
                                zoneId = DemoApplication.getUserLogin().getZoneId();
                            }
                            // Each keystroke gets its own thread, so responses can arrive out of
                            // order, and the last one posted decides what the popup shows.
                            List<SearchLpResultBean> mLpNames = new TourData().getExceptLpNames(txtChange, zoneId);

                            mHandler.obtainMessage(INIT_LPNAME_WHAT, mLpNames).sendToTarget();
                        }
                    }.start();
                }
            }
        });

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, and that page's response rebuilds the adapter.
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page; its response is appended to the list or ends
                // with the end-of-list toast.
                currentPage++;
                initData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position is shifted down by one before indexing, so row position 1 maps
                // to list element 0.
                VideoHouseBean videoHouseBean = videoHouseBeanList.get(i - 1);


                // House type "s" opens the second-hand detail screen with the house number under
                // "listingid". Any other type opens the rental screen with the number under
                // "houseNo".
                if ("s".equals(videoHouseBean.getHouseType())) {
                    //二手房

                    Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                    intent.putExtra("HOUSEID", videoHouseBean.getHouseId());
                    intent.putExtra("listingid", videoHouseBean.getHouseNo());
                    startActivity(intent);

                } else {
                    //租赁
                    Intent intent = new Intent(mContext,
                            RentalDetailActivity.class);
                    intent.putExtra("HOUSEID", videoHouseBean.getHouseId());
                    intent.putExtra("houseNo", videoHouseBean.getHouseNo());

                    startActivity(intent);
                }
            }
        });

    }

    private void showSelectLpName(final List<SearchLpResultBean> mLpNames) {


        // Any popup already showing is closed first, and an empty suggestion list leaves it
        // closed.
        if (popupWindow != null && popupWindow.isShowing()) {

            popupWindow.dismiss();
        }
        if (mLpNames.size() > 0) {

            // The popup has a fixed size of 166 by 133 dp, converted to pixels for this device.
            popupWindow.setHeight(MyUtils.dip2px(mContext, 133));
            popupWindow.setWidth(MyUtils.dip2px(mContext, 166));

            View popupWindow_view = LayoutInflater.from(mContext)
                    .inflate(R.layout.lp_list, null);
            // 设置好布局
            popupWindow.setContentView(popupWindow_view);
            ListView mLvSystemItem = (ListView) popupWindow_view
                    .findViewById(R.id.lp_list);

            mLvSystemItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // isSure is set before setText, so the watcher that setText triggers does not
                    // start another lookup for the chosen name.
                    isSure = true;
                    selectedLp = mLpNames.get(i);
                    etLpName.setText(selectedLp.getLpname());
                    popupWindow.dismiss();
                }
            });
            mLvSystemItem.setAdapter(new RegistLpSearchAdapter(mContext, mLpNames, "lpName"));
            popupWindow.showAsDropDown(etLpName);
            // 允许点击外部区域
            popupWindow.setOutsideTouchable(true);
        }
    }

    private void initData() {
        showLoading();
        // The page is captured on the UI thread and sent back in arg1, so the handler can tell
        // which request a response belongs to even if currentPage has changed since.
        final int page = currentPage;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The filter text is read on the worker thread when it starts, not when the
                // request was queued.
                String lpName = etLpName.getText().toString();
                String ldName = etLdName.getText().toString();
                String roomNo = etRoomNo.getText().toString();
                String houseNo = etHouseNo.getText().toString();

                List<VideoHouseBean> videoHouseBeanList = FyzbData.getInstance().getFyVideoManageList(page + "",
                        lpName, ldName, roomNo, houseNo);

                mHandler.obtainMessage(INIT_DATA, page, 0, videoHouseBeanList).sendToTarget();
            }
        }.start();
    }

    @OnClick({R.id.btnBack, R.id.btnClear, R.id.btnSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnClear:
                hideSoftKeyboard();

                etLpName.setText("");
                etLdName.setText("");
                etRoomNo.setText("");
                etHouseNo.setText("");

                // Clear empties all four filters and reloads page 1 with no filters applied.
                currentPage = 1;
                initData();
                break;
            case R.id.btnSearch:
                hideSoftKeyboard();
                currentPage = 1;
                initData();
                break;
        }
    }

    /**
     * These callbacks get the adapter's own position and use it to index the list directly,
     * without the one-row shift used by the row click.
     */
    VideoHouseAdapter.OnChildClickListener onChildClickListener = new VideoHouseAdapter.OnChildClickListener() {
        @Override
        public void onModifyClick(View view, final int position) {
            // The hint shows the size bounds in megabytes, taken from the system config strings
            // that selectVideo later parses.
            String msg = "视频必须是H264的MP4格式,文件大小限制" + SysConfigUtils.getSysConfig().getVideoMinSize() + "M-"
                    + SysConfigUtils.getSysConfig().getVideoMaxSize() + "M之间";
            HintUtils.showDialog(mContext, "温馨提示", "", msg, new View.OnClickListener() {
                @Override
                public void onClick(View dialogButton) {
                    ((AlertDialog) dialogButton.getTag()).dismiss();

                    // The row is captured only after the user confirms, and selectVideo opens the
                    // picker, whose callback carries the upload forward.
                    selectVideoHouseBean = videoHouseBeanList.get(position);

                    selectVideo();
                }
            });
        }

        @Override
        public void onDelClick(View view, final int position) {
            // The row is chosen and deleted only when the confirm button is pressed; the cancel
            // action is null.
            HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "确定要删除此房源视频吗？",
                    "", new View.OnClickListener() {
                        @Override
                        public void onClick(View dialogButton) {
                            ((AlertDialog) dialogButton.getTag()).dismiss();

                            selectVideoHouseBean = videoHouseBeanList.get(position);
                            delFyVideo();
                        }
                    }, null, false, null);
        }
    };

    private void selectVideo() {
        // The megabyte strings from the config are parsed and converted to bytes, so "5" becomes 5
        // × 1024 × 1024 = 5,242,880. A non-numeric value makes Long.parseLong throw.
        long minSize = Long.parseLong(SysConfigUtils.getSysConfig().getVideoMinSize());
        minSize = minSize * 1024 * 1024;
        long max = Long.parseLong(SysConfigUtils.getSysConfig().getVideoMaxSize());
        max = max * 1024 * 1024;
        // The album is limited to videos within the byte bounds, and its result goes to callback.
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                .setMaxFileSize(max)
                .setMinFileSize(minSize)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .filter("video")
                .start(callback);
    }

    private void delFyVideo() {
        if (selectVideoHouseBean != null) {
            // The bean is copied into a final local, so a later change to selectVideoHouseBean
            // cannot affect this delete, and the same object is posted back for removal.
            final VideoHouseBean delBean = selectVideoHouseBean;
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    // The server deletes by house number, while the handler removes the matching
                    // bean from the list.
                    ResultBean resultBean = FyzbData.getInstance().delFyVideo(delBean.getHouseNo());

                    mHandler.obtainMessage(DEL_VIDEO, new Object[]{resultBean, delBean}).sendToTarget();
                }
            }.start();
        }
    }

    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // Only the first picked item is used.
            String file = photos.get(0).path;

            File videoFile = new File(file);
            Logger.d(videoFile.getAbsolutePath());

            try {
                // A FileNotFoundException is only printed, and no dialog or toast follows.
                uploadVideo(videoFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The GET_SIGNATURE message carries only the signature, so the file waits here between
     * uploadVideo and uploadVideoTXY.
     */
    private File videoFile = null;
    /**
     * The publisher is created on first use and then reused, so its listener is installed only
     * once.
     */
    private TXUGCPublish mVideoPublish = null;

    private void uploadVideo(File file) throws FileNotFoundException {

        this.videoFile = file;
        // A system config flag picks between the signature-based publish and the direct HTTP
        // upload.
        if (SysConfigUtils.getSysConfig().isVideoUploadTencent()) {
            getUploadSignature();
        } else {
            uploadVideoSelf(file);
        }
    }

    private void uploadVideoTXY(String signature) {
        Logger.d("uploadVideoTXY");
        // Either check ends the upload before any dialog opens.
        if (signature == null) {
            showToast("签名获取失败");
            return;
        }
        if (videoFile == null) {
            showToast("失败读取失败");
            return;
        }
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(mContext, "independence_android");
            mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                @Override
                public void onPublishProgress(long uploadBytes, long totalBytes) {
                    // The percentage uses integer maths: 50 of 200 bytes gives 25. Values above
                    // 100 are ignored.
                    final int percent = (int) (uploadBytes * 100 / totalBytes);
                    if (videoUploadProgress != null && percent <= 100) {
                        videoUploadProgress.setProgress(percent);
                    }
                }

                @Override
                public void onPublishComplete(final TXUGCPublishTypeDef.TXPublishResult result) {
                    // On success, the video URL and id are recorded with type "1". Failure details
                    // are shown through runOnUiThread, since the dialog has to be built on the UI
                    // thread.
                    if (result.retCode == 0) {
                        addFyVideo(result.videoURL, result.videoId, "1");
                    }
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.retCode != 0) {
                                String msg = "retCode:" + result.retCode + ","
                                        +"descMsg:" + result.descMsg;
                                HintUtils.showDialog(mContext, "错误", "", "视频上传失败!"+msg, null);
                            }
                        }
                    });
                }
            });
        }
        //产生params，发布视频
        showVideoUpload(mContext);

        TXUGCPublishTypeDef.TXPublishParam param = new  TXUGCPublishTypeDef.TXPublishParam();
        //signature 从点播后台获取
        param.signature = signature;
        //视频本地路径
        param.videoPath = videoFile.getPath();
        int result = mVideoPublish.publishVideo(param);
        // A non-zero return means publishing did not start, so the dialog is closed at once and
        // the code is shown.
        if(result!= 0) {
            Logger.d( "发布失败，错误码：" + result);
            closeVideoUpload();
            HintUtils.showDialog(mContext, "错误", "", "视频上传失败!retCode:" + result, null);
        }
        Logger.d("发布结果",result);
    }

    /**
     * Holds the server path returned by the last successful direct upload.
     */
    private String tmpVideoPath = "";

    private void getUploadSignature() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                String resultSignature = FyzbData.getInstance().getUploadSignature();

                // A null signature is passed on as it is, and uploadVideoTXY's null check reports
                // it.
                mHandler.obtainMessage(GET_SIGNATURE, resultSignature).sendToTarget();
            }
        }.start();
    }

    private void uploadVideoSelf(File file) throws FileNotFoundException {
        Logger.d("uploadVideoSelf");
        RequestParams params = new RequestParams();

        AsyncHttpClientUpLoadFileUtil fileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);
        fileUtil.setOnUpLoadVideoListener(new AsyncHttpClientUpLoadFileUtil.OnUpLoadVideoListener() {
            @Override
            public void uploadComplete(File reultFile, String response) {

                Logger.d("uploadComplete: "+response);
                // The response is parsed as JSON. Status "1" means the file was stored and "data"
                // holds its path, which is recorded with an empty file id and type.
                final JSONObject jsonObject = JSONObject.parseObject(response);


                if (jsonObject != null && "1".equals(jsonObject.getString("status"))) {
                    tmpVideoPath = jsonObject.getString("data");
                    addFyVideo(tmpVideoPath, "", "");
                }

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An error dialog appears only when parsing gave null or the status is
                        // "0"; any other status shows nothing.
                        if (jsonObject == null) {
                            HintUtils.showDialog(mContext, "错误", "", "视频上传失败!", null);
                        } else {
                            if ("0".equals(jsonObject.getString("status"))) {
                                HintUtils.showDialog(mContext, "错误", "", jsonObject.getString("message"), null);
                            }
                        }
                    }
                });
            }

            @Override
            public void uploadFail(final Throwable throwable, File reultFile) {
                Logger.d("uploadFail: ",throwable);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = throwable.getMessage();
                        HintUtils.showDialog(mContext, "错误", "", "视频上传失败!"+msg, null);
                    }
                });
            }

            @Override
            public void uploadProgress(int bytesWritten, int totalSize) {
                Logger.d("uploadProgress: "+bytesWritten+" "+totalSize);
                // The fraction is computed in floating point, so 512 of 1024 bytes gives 0.5,
                // which is shown as 50.
                double progress = bytesWritten * 1.0 / totalSize;
                Logger.d("uploadProgress: "+progress);
                if (videoUploadProgress != null && progress <= 1.0) {
                    videoUploadProgress.setProgress((int) (progress * 100));
                }
            }
        });
        fileUtil.uploadVideoFile(params, file);
        // On this path the dialog opens after the upload has started.
        showVideoUpload(mContext);
    }

    private void showVideoUpload(Activity context) {
        // Nothing is shown for a finishing activity, since a dialog cannot attach to it.
        if (context == null || context.isFinishing()) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        contentViewOfUploadVideo = LayoutInflater.from(context).inflate(R.layout.video_upload, null);
        ImageButton closeBtn = (ImageButton) contentViewOfUploadVideo.findViewById(R.id.closeOfVideoUpload);
        ImageView videoSnapShotIv = (ImageView) contentViewOfUploadVideo.findViewById(R.id.videoUploadIV);
        TextView lpNameText = (TextView) contentViewOfUploadVideo.findViewById(R.id.videoUploadLpName);
        videoUploadProgress = (CustomProgressView) contentViewOfUploadVideo.findViewById(R.id.videoUploadProgress);

        // This reads selectVideoHouseBean, which the modify callback sets before the picker opens.
        lpNameText.setText(selectVideoHouseBean.getLpname());

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog only dismisses it.
                closeVideoUpload();
            }
        });

        builder.setView(contentViewOfUploadVideo);
        uploadVideoDialog = builder.create();
        uploadVideoDialog.show();
    }

    private void addFyVideo(final String videoPath, final String fileId, final String videoType) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The new path, file id and type are stored against the selected row's video id,
                // and the result goes to the handler as ADD_VIDEO.
                ResultBean result = FyzbData.getInstance().updFyVideo(selectVideoHouseBean.getVideoId(), videoPath, fileId, videoType);
                mHandler.obtainMessage(ADD_VIDEO, result).sendToTarget();
            }
        }.start();
    }

    private void closeVideoUpload() {
        // This does nothing when no dialog exists or it is already hidden.
        if (uploadVideoDialog != null && uploadVideoDialog.isShowing()) {
            uploadVideoDialog.dismiss();
        }
    }
}
