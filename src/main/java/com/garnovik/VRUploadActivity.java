/*
 * Lets the user pick local VR files, find one listing to attach them to, and upload them. A
 * listing is found in one of three ways: typed text with a suggestion dropdown, a listing id, or
 * voice recognition whose text is split into estate, building and room parts. Each search runs on
 * a background thread and posts its reply to mHandler tagged with a sequence number, so only the
 * newest reply is applied. An exact match with a single result becomes mSell, which the submit
 * button needs. File paths live in filePaths, which the grid adapter and the file picker share,
 * and they become File objects only at upload time.
 */
package com.garnovik;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnovik.adapter.UploadVRFileAdapter;
import com.garnovik.utils.UpLoadFile;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.VRUploadHouXuanListAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.entity.SellListBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.PhoneUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传vr文件
 */
public class VRUploadActivity extends BaseActivity implements View.OnClickListener,
        UploadVRFileAdapter.ItemClickListener, UploadVRFileAdapter.RemoveClickListener,
        TextView.OnEditorActionListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Request code for VRFileSelectActivity; onActivityResult handles only results that carry this
     * code.
     */
    public static int REQUESTCODE = 1;
    private String TAG = "VRUploadActivity";
    private String FILE_PATH = "";//主页添加文件的本地路径
    private String yuYinResult = "";//语音输入的结果
    /**
     * Filled by getSearchInfo, so its length is the number of space-separated words in the text,
     * not always 3; callers check for length 3 before doing a three-part search.
     */
    private String[] searchInfo = new String[3]; //搜索需要的数据，其中3个分别代表楼盘，栋号，房号
    private ArrayList<CharSequence> filePathResults;//文件目录
    /**
     * Page number sent with each search; every text change and the clear button reset it to 1, and
     * load-more in onScrollStateChanged raises it by one.
     */
    private int currentpage = 1;
    private List<File> fileList;//上传文件集合
    /**
     * Listing the upload is bound to; it is set only when an exact search returns exactly one
     * listing, and the clear button sets it back to null.
     */
    private Sell mSell;

    private List<String> filePaths;//选择的本地VR文件
    private RecyclerView uploadVRPhotoList;
    private Button uploadVRSubmit;//上传按钮
    private UploadVRFileAdapter uploadVRFileAdapter;
    private EditText searchHouseVR;//楼盘栋号房号输入框
    private ImageView searchHouseYuYin;//语音输入
    private EditText searchHouseVRById;//通过编号查询输入
    private ImageView searchHouseVRByIdIV;//通过编号搜索
    private CardView houXuanLouPan;
    private ListView houXuanHouseList;
    private VRUploadHouXuanListAdapter vrUploadHouXuanListAdapter;
    private SellListBean sellListBean;
    private List<Sell> sellList;
    private RelativeLayout uploadVRRL;
    private TextView vrPhotoIsCunzaiUpload;//当前房源VR标示存在
    private LinearLayout vrLoadMoreHouXuan;//下拉加载更多
    private ImageButton uploadVRBack;

    /**
     * Message what codes for search replies; arg1 of each such message carries the search sequence
     * number.
     */
    private final int SEARCH_RESULT = 0;
    private final int SEARCH_RESULT_TEXTWATCH = 1;
    private final int SEARCH_ONLOAD = 2;
    /**
     * Raised by every searchSell call; the handler drops any reply whose arg1 differs. For
     * example, typing two characters fires searches 1 and 2, and a late reply to 1 is ignored
     * because searchSeq is already 2.
     */
    private int searchSeq;//最近一次搜索的序号
    /**
     * List the dropdown adapter shows; onItemClick indexes into it, so it must stay the same list
     * the adapter was built on.
     */
    private List<Sell> houXuanList;//下拉列表显示的房源

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For the three search codes, stale replies are dropped, the bean is kept for its
            // total count (used by onScrollStateChanged), and msg.obj is replaced by its list so
            // the cases below can cast it to List<Sell>.
            if (msg.what == SEARCH_RESULT || msg.what == SEARCH_RESULT_TEXTWATCH || msg.what == SEARCH_ONLOAD) {
                if (msg.arg1 != searchSeq) {
                    return;
                }
                sellListBean = (SellListBean) msg.obj;
                msg.obj = sellListBean.getFyList();
            }
            switch (msg.what) {
                case SEARCH_RESULT:
                    // Exact search: decodes the results and binds the listing only when exactly
                    // one came back (see setEdittext).
                    sellList = decodeHouseList((List<Sell>) (msg.obj));
                    if (sellList != null) {
                        setEdittext(sellList);
                    }
                    break;
                case SEARCH_RESULT_TEXTWATCH:
                    // Text-watch search replaces sellList and rebuilds the dropdown on it.
                    sellList = decodeHouseList((List<Sell>) (msg.obj));
                    if (sellList != null) {
                        showHouXuanList(sellList);

                    }
                    break;
                case SEARCH_ONLOAD:
                    if (msg.obj != null) {
                        List<Sell> sellList1 = (List<Sell>) msg.obj;
                        // Load-more appends the decoded page to sellList, which the last
                        // text-watch reply also handed to the dropdown adapter, so notifying the
                        // adapter shows the new rows in place.
                        sellList.addAll(decodeHouseList(sellList1));
                        shouHouXuanLoad();
                    }
                    break;

                // Upload-status cases show a toast and close the bottom bar; the progress case
                // expects a Long[] of two values in msg.obj, which it passes to
                // showBottomProgessBar.
                case 65533://上传文件失败
                    HintUtils.showToast(VRUploadActivity.this, "上传失败");
                    PhoneUtils.closeBottomProgessBar();
                    break;

                case 65534://上传完成
                    HintUtils.showToast(VRUploadActivity.this, "上传完成");
                    PhoneUtils.closeBottomProgessBar();
                    break;
                case 65535://正在上传文件
                    Long[] fileNumInfo = (Long[]) msg.obj;
                    PhoneUtils.showBottomProgessBar(VRUploadActivity.this, fileNumInfo[0], fileNumInfo[1]);
                    //底部显示进度条
                    break;
            }
        }
    };

    /**
     * Runs after a page is appended: hides the loading footer and refreshes the dropdown.
     */
    private void shouHouXuanLoad() {
        vrLoadMoreHouXuan.setVisibility(View.GONE);
        vrUploadHouXuanListAdapter.notifyDataSetChanged();
    }

    /**
     * 解码房源的栋号、房号、单元号
     *
     * @param sellList2
     * @return
     */
    private List<Sell> decodeHouseList(List<Sell> sellList2) {
        // Decodes floornum, roomno and unitno of each listing in place, passing that listing's
        // houseId as the second argument; the same list object is returned.
        for (int i = 0; i < sellList2.size(); i++) {
            sellList2.get(i).setFloornum(WhiteUtils.decode(sellList2.get(i).getFloornum(), sellList2.get(i).getHouseId()));
            sellList2.get(i).setRoomno(WhiteUtils.decode(sellList2.get(i).getRoomno(), sellList2.get(i).getHouseId()));
            sellList2.get(i).setUnitno(WhiteUtils.decode(sellList2.get(i).getUnitno(), sellList2.get(i).getHouseId()));
        }
        return sellList2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置应用appid,请勿在'='与appid之间添加空格及空转义符
        SpeechUtility.createUtility(VRUploadActivity.this, "appid=" + ConnectUrl.xflyId);
        setContentView(R.layout.activity_vrupload);
        // Order matters: initData fills filePaths and initViews finds uploadVRPhotoList, and
        // setVRPhotoList needs both.
        initViews();
        initData();
        setVRPhotoList();
    }

    /**
     * 初始化部分控件
     */
    private void initViews() {
        searchHouseVR = findViewById(R.id.searchHouseVR);
        searchHouseYuYin = findViewById(R.id.searchHouseYuYin);
        searchHouseVRById = findViewById(R.id.searchHouseVRById);
        searchHouseVRByIdIV = findViewById(R.id.searchHouseVRByIdIV);
        uploadVRPhotoList = findViewById(R.id.uploadVRPhotoList);
        uploadVRSubmit = findViewById(R.id.uploadVRSubmit);
        uploadVRBack = findViewById(R.id.uploadVRBack);
        houXuanLouPan = findViewById(R.id.houXuanLouPan);
        houXuanHouseList = findViewById(R.id.houXuanHouseList);
        uploadVRRL = findViewById(R.id.uploadVRRL);
        vrPhotoIsCunzaiUpload = findViewById(R.id.vrPhotoIsCunzaiUpload);
        vrLoadMoreHouXuan = findViewById(R.id.vrLoadMoreHouXuan);

        // File grid shows three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        uploadVRPhotoList.setLayoutManager(gridLayoutManager);

        searchHouseVR.setOnEditorActionListener(this);
        searchHouseVRById.setOnEditorActionListener(this);
        searchHouseYuYin.setOnClickListener(this);
        searchHouseVRByIdIV.setOnClickListener(this);
        uploadVRSubmit.setOnClickListener(this);
        uploadVRBack.setOnClickListener(this);
        // Each watcher holds its own EditText so afterTextChanged can branch on which field
        // changed.
        searchHouseVR.addTextChangedListener(new SearchTextWatcher(searchHouseVR));
        searchHouseVRById.addTextChangedListener(new SearchTextWatcher(searchHouseVRById));
        houXuanHouseList.setOnItemClickListener(this);
        houXuanHouseList.setOnScrollListener(this);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        filePaths = new ArrayList<>();
        if (getIntent() != null) {
            // The optional "filePath" extra preselects one file; when it is absent the grid starts
            // with no files.
            FILE_PATH = getIntent().getStringExtra("filePath");
            if (FILE_PATH != null) {
                Logger.d("initData: " + FILE_PATH);
                filePaths.add(FILE_PATH);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸屏幕隐藏房源列表
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches that no child view consumed reach here; a press on empty space
                // hides the dropdown.
                houXuanLouPan.setVisibility(View.GONE);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置文件列表
     */
    private void setVRPhotoList() {
        // A new adapter is built on each call; onActivityResult calls this again after filePaths
        // is refilled.
        uploadVRFileAdapter = new UploadVRFileAdapter(this, filePaths);
        uploadVRPhotoList.setAdapter(uploadVRFileAdapter);
        uploadVRFileAdapter.setmItemClickListener(this);
        uploadVRFileAdapter.setmRemoveClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchHouseYuYin:
                //语音
                if (searchHouseVR.getText().length() == 0) {
                    yuYinResult = "";//语音输入的结果
                    startListener();
                } else {
                    searchHouseVR.setText("");
                    searchHouseVRById.setText("");
                    mSell = null;
                    setCurrentpage(1);
                }
                break;
            case R.id.uploadVRSubmit:
                //上传VR文件
                if (mSell == null) {
                    HintUtils.showToast(VRUploadActivity.this, "没有找到绑定房源，请检查数据是否正确");
                    return;
                }
                if ("1".equals(mSell.getIshavevr())) {
                    HintUtils.showToast(VRUploadActivity.this, "当前房源已经存在VR全景图了");
                    return;
                }
                // getFileList rebuilds and returns the same list object each call, so both calls
                // see the same files.
                if (getFileList().size() != 0) {
                    new UpLoadFile(VRUploadActivity.this).uploadVRFileImage(mHandler, getFileList(), mSell);
                } else {
                    Logger.d("onClick: 文件没发现");
                }
                break;
            case R.id.searchHouseVRByIdIV:
                Logger.d("onClick: 房源编号");
                // Id searches need at least two characters.
                if (searchHouseVRById.getText().toString().length() > 1) {
                    searchSell("", "", "", searchHouseVRById.getText().toString(), SEARCH_RESULT);
                }
                break;
            case R.id.uploadVRBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult: ");
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE) {
                Logger.d("onActivityResult: ");
                if (data != null) {
                    // The list from the picker replaces filePathResults; filePaths is cleared and
                    // refilled with the string form of each entry, then the grid adapter is
                    // rebuilt.
                    if (filePathResults == null) {
                        filePathResults = new ArrayList<>();
                    }
                    filePathResults = data.getCharSequenceArrayListExtra("filePathList");
                    filePaths.clear();
                    for (int i = 0; i < filePathResults.size(); i++) {
                        filePaths.add(filePathResults.get(i) + "");
                    }
                    setVRPhotoList();
                }
            }
        }
    }

    @Override
    public void itemClick(int i) {
        // A position equal to filePaths.size() is the slot after the last file; it opens the
        // picker with the current paths copied into a CharSequence list.
        if (i == filePaths.size()) {
            Intent intent = new Intent(this, VRFileSelectActivity.class);
            filePathResults = new ArrayList<>();
            if (filePaths != null) {
                for (String filePath : filePaths) {
                    filePathResults.add(filePath);
                }
            }
            intent.putCharSequenceArrayListExtra("filePaths", filePathResults);
            startActivityForResult(intent, REQUESTCODE);
        }

    }

    @Override
    public void onRemoveClick(int i) {
        Logger.d("onRemoveClick: " + i);
        // The slot after the last file is not a file, so only real positions are removed.
        if (i != filePaths.size()) {
            filePaths.remove(i);
            if (uploadVRFileAdapter != null) {
                uploadVRFileAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 语音识别初始化监听
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger.d("SpeechRecognizer init() code = " + code);
            if (code != 0) {
                Logger.d("onInit: 初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 打开识别框
     */
    private void startListener() {
        // 1.创建语音识别对象
        SpeechRecognizer mSpeechRecognizer = SpeechRecognizer.createRecognizer(DemoApplication.getContext(), null);
        //2.设置参数
        mSpeechRecognizer.setParameter("domain", "iat");
        //设置语言
        mSpeechRecognizer.setParameter("language", "zh_cn");
        //设置语言区域
        mSpeechRecognizer.setParameter("accent", "mandarin ");
        //设置语义版本
        mSpeechRecognizer.setParameter("nlp_version", "2.0");
        //设置多候选结果数
        mSpeechRecognizer.setParameter("asr_nbest", "3");
        //设置语音前端点
        mSpeechRecognizer.setParameter("vad_bos", "5000");
        //设置返回结果无标点
        mSpeechRecognizer.setParameter("asr_ptt", "false");
        mSpeechRecognizer.startListening(null);
        // 3.弹出对话框
        RecognizerDialog mIatDialog = new RecognizerDialog(VRUploadActivity.this, mInitListener);
        mIatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Each result chunk's words are appended to yuYinResult with a trailing space, so
                // a session builds up text such as "花园 三栋 201房 ", which getSearchInfo turns into
                // ["花园", "3", "201"].
                String text = getYuYinText(recognizerResult.getResultString());
                if (!text.equals("")) {
                    yuYinResult = yuYinResult + text + " ";
                    searchInfo = getSearchInfo(yuYinResult);
                    String info = "";
                    for (int i = 0; i < searchInfo.length; i++) {
                        // info is built only for the log line.
                        info = info + searchInfo[i] + "-" + i + " ";

                    }
                    Logger.d("onResult: " + info);
                    searchHouseVR.setText(yuYinResult);
                }

                // Also runs when the chunk was empty, using the parts from earlier chunks of this session.
                if (!yuYinResult.equals("") && searchInfo.length == 3) {
                    // Writes the normalized form, e.g. "花园 3栋 201"; with three words, the field's
                    // watcher clears the dropdown rather than searching, and the exact search
                    // below runs instead.
                    searchHouseVR.setText(searchInfo[0] + " " + searchInfo[1] + "栋 " + searchInfo[2]);
                    searchSell(searchInfo[0], searchInfo[1], searchInfo[2], "", SEARCH_RESULT);
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
        mIatDialog.show();

    }


    /**
     * 获取语音识别数据的中的文字
     *
     * @return
     */
    private String getYuYinText(String result) {
        // Reads the "ws" array and concatenates the "w" of the first entry of each "cw" array; on
        // a JSON error it returns whatever text was gathered so far, possibly "".
        String text = "";
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONObject(result).getJSONArray("ws");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray jsonArray1 = new JSONObject(jsonArray.get(i).toString()).getJSONArray("cw");
                text = text + new JSONObject(jsonArray1.get(0).toString()).getString("w");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text;

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; it runs the search for the field, hides
        // the keyboard and returns true to consume the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Logger.d("onEditorAction: 搜索");
            switch (textView.getId()) {
                case R.id.searchHouseVR:
                    Logger.d("onEditorAction: 楼盘栋号房号");
                    // Text must split into exactly three words before an exact search is made.
                    searchInfo = getSearchInfo(searchHouseVR.getText().toString());
                    if (searchInfo.length == 3) {
                        searchSell(searchInfo[0], searchInfo[1], searchInfo[2], "", SEARCH_RESULT);
                    }
                    break;
                case R.id.searchHouseVRById:
                    //输入编号
                    Logger.d("onEditorAction: 房源编号");
                    if (searchHouseVRById.getText().toString().length() > 1) {
                        searchSell("", "", "", searchHouseVRById.getText().toString(), SEARCH_RESULT);
                    }
                    break;
            }

            InputMethodManager inputMethodManager = (InputMethodManager) DemoApplication.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    /**
     * 获取File集合
     *
     * @return
     */
    public List<File> getFileList() {
        // One list is reused: it is cleared and rebuilt from filePaths on every call, without
        // checking that the files exist.
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        fileList.clear();
        if (filePaths != null) {
            for (String filePath : filePaths) {
                File file = new File(filePath);
                fileList.add(file);
            }
        }
        return fileList;
    }

    /**
     * 设置房源信息
     */
    private void setEdittext(List<Sell> sells) {
        // Zero or several matches leave mSell and both fields unchanged. The id field is set first
        // because its watcher clears searchHouseVR when the id is shorter than 11 characters;
        // setting searchHouseVR afterwards overwrites that clear.
        if (sells.size() == 1) {
            mSell = sells.get(0);
            searchHouseVRById.setText(mSell.getListingid());
            searchHouseVR.setText(mSell.getLpname() + " " + mSell.getFloornum() + "栋 " + mSell.getRoomno());

            if ("1".equals(mSell.getIshavevr())) {
                vrPhotoIsCunzaiUpload.setVisibility(View.VISIBLE);
            } else {
                vrPhotoIsCunzaiUpload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 把语音输入的信息处理好，除去不必要的文字
     *
     * @param yuYinResult
     * @return
     */
    public String[] getSearchInfo(String yuYinResult) {
        // Splits on single spaces and cuts each word at its first 栋, otherwise at 号, otherwise at
        // 房; then, when there are more than two words, a second word of 一 to 十 becomes 1 to 10.
        // Example: "花园 十栋 301号" gives ["花园", "10", "301"]; "十一" is left as it is.
        String[] result = yuYinResult.split(" ");
        for (int i = 0; i < result.length; i++) {
            if (result[i].contains("栋")) {
                result[i] = result[i].substring(0, result[i].indexOf("栋"));
            } else if (result[i].contains("号")) {
                result[i] = result[i].substring(0, result[i].indexOf("号"));
            } else if (result[i].contains("房")) {
                result[i] = result[i].substring(0, result[i].indexOf("房"));
            }
        }

        //把栋号换成阿拉伯数字
        if (result.length > 2) {
            if (result[1].equals("一")) {
                result[1] = "1";
            } else if (result[1].equals("二")) {
                result[1] = "2";
            } else if (result[1].equals("三")) {
                result[1] = "3";
            } else if (result[1].equals("四")) {
                result[1] = "4";
            } else if (result[1].equals("五")) {
                result[1] = "5";
            } else if (result[1].equals("六")) {
                result[1] = "6";
            } else if (result[1].equals("七")) {
                result[1] = "7";
            } else if (result[1].equals("八")) {
                result[1] = "8";
            } else if (result[1].equals("九")) {
                result[1] = "9";
            } else if (result[1].equals("十")) {
                result[1] = "10";
            }
        }
        return result;
    }

    /**
     * 根据楼盘名栋号房号查找到房源信息
     */
    public void searchSell(final String lpname, final String floornum, final String roomno, final String listingid, final int SEARCH_TYPE) {

        // The sequence number is taken on the calling thread before the worker starts, so the
        // reply is compared against the value at call time; the page number is read later, when
        // the worker runs.
        final int seq = ++searchSeq;
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Of the many parameters, only the first (estate text), the page and the last
                // three (listing id, building, room) are filled.
                final SellListBean bean = new GetDate(VRUploadActivity.this).getHouseOfVR(lpname, "", "", "", "", "",
                        "", "", "", "", "", "", "",
                        "", "", "", "", "", "",
                        "" + getCurrentpage(), "",
                        "", "", "", listingid, floornum, roomno);

                // A null bean posts nothing, so the handler receives no reply for this search.
                if (bean != null) {
                    mHandler.obtainMessage(SEARCH_TYPE, seq, 0, bean).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 显示下拉房源列表
     *
     * @param sellList
     */
    private void showHouXuanList(List<Sell> sellList) {
        // A null or empty list hides the dropdown; otherwise a new adapter is built, and
        // houXuanList keeps the same list for onItemClick.
        if (sellList != null && sellList.size() > 0) {
            houXuanLouPan.setVisibility(View.VISIBLE);
            vrUploadHouXuanListAdapter = new VRUploadHouXuanListAdapter(this, sellList);
            houXuanList = sellList;
            houXuanHouseList.setAdapter(vrUploadHouXuanListAdapter);

        } else {
            houXuanLouPan.setVisibility(View.GONE);
        }
    }

    /**
     * 选择房源进行上传
     *
     * @param adapterView
     * @param view
     * @param i
     * @param l
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        List<Sell> sellList = houXuanList;
        //"0"或空为没有VR，"1"为已有VR，其他为标识错误
        if (sellList.get(i).getIshavevr().equals("0") || sellList.get(i).getIshavevr().equals("")) {
            houXuanLouPan.setVisibility(View.GONE);
            uploadVRRL.setVisibility(View.VISIBLE);
            searchHouseVR.setText(sellList.get(i).getLpname() + " " + sellList.get(i).getFloornum()
                    + "栋 " + sellList.get(i).getRoomno());

            searchInfo = getSearchInfo(searchHouseVR.getText().toString());
            searchSell(searchInfo[0], searchInfo[1], searchInfo[2], "", SEARCH_RESULT);

        } else if (sellList.get(i).getIshavevr().equals("1")) {
            HintUtils.showToast(view.getContext(), "当前房源已经存在VR全景图了");
        } else {
            HintUtils.showToast(view.getContext(), "是否存在VR标示错误");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        //列表停止滚动且已到底部时加载下一页
        Logger.d("onScrollStateChanged: " + i);
        // False when the list cannot scroll further down, i.e. it is at the bottom.
        boolean canScrollVertically = ViewCompat.canScrollVertically(absListView, 1);

        // Loads only while more results exist than are held: with a total count of 25 and 10
        // loaded, stopping at the bottom requests page 2.
        if (sellListBean != null && sellList.size() > 0 && sellListBean.getTotalCount() > sellList.size()) {
            if (i == SCROLL_STATE_IDLE && !canScrollVertically) {
                setCurrentpage(getCurrentpage() + 1);
                if (searchInfo.length == 3) {
                    // Load-more sends the whole field text as the estate name, as the text-watch
                    // search did.
                    searchSell(searchHouseVR.getText().toString(), "", "", "", SEARCH_ONLOAD);
                    vrLoadMoreHouXuan.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        //第一个可见项，可见项数量，总项数
        Logger.d("onScroll: " + i + " " + i1 + " " + i2 + " ");
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    /**
     * Watches one field and starts a search or clears fields depending on which field it is bound
     * to.
     */
    public class SearchTextWatcher implements TextWatcher {
        private EditText mEditText;

        public SearchTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit restarts paging at page 1.
            setCurrentpage(1);
            switch (mEditText.getId()) {
                case R.id.searchHouseVR:
                    if (editable.length() > 0) {
                        searchHouseYuYin.setImageResource(R.drawable.ico_close);
                    } else {
                        searchHouseYuYin.setImageResource(R.drawable.ico_yuy);
                    }

                    String text = editable.toString();
                    String[] result = text.split(" ");
                    // Fewer than three words starts a suggestion search: "花园" or "花园 3栋" searches,
                    // while "花园 3栋 201" or an empty field clears the dropdown's adapter.
                    if (editable.length() > 0 && result.length < 3) {
                        searchSell(editable.toString(), "", "", "", SEARCH_RESULT_TEXTWATCH);
                    } else {
                        houXuanHouseList.setAdapter(null);
                    }

                    break;
                case R.id.searchHouseVRById:
                    // An id shorter than 11 characters clears the estate field, so editing the id
                    // drops the text left from an earlier match.
                    if (editable.length() < 11) {
                        searchHouseVR.setText("");
                    }
                    break;
            }


        }
    }
}
