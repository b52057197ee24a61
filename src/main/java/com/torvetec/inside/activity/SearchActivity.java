/*
 * Search screen for estate names: typed text starts a background lookup, and its matches replace
 * the stored search history on screen. Picking a match, tapping a history entry or pressing the
 * keyboard's search key opens a listing screen chosen by the house-type label. Each text change
 * raises searchSeq and starts a thread that posts its reply to handler with that number, so the UI
 * thread can drop stale replies. An empty box shows the history that history() loads from
 * MySqlHistoryListDb, newest first. Voice input uses the iFlytek SDK: voiseDictat runs in onCreate
 * before setParam or showYuYin can run, and recognised text written into the box starts the same
 * lookup.
 */
package com.torvetec.inside.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseActivity;
import com.torvetec.inside.activity.property.PropertyActivity;
import com.torvetec.inside.activity.rent.RentalActivity;
import com.torvetec.inside.adapter.HistoryAdapter;
import com.torvetec.inside.adapter.SearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.map.PointSearchActivity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MySqlHistoryListDb;
import com.torvetec.inside.utils.voise.JsonParser;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: onClick dispatches by view id to the type selector, the clear button,
 * both mic views and the back link.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SearchActivity";
    private View house_style;
    private EditText mResultText;//search input
    public String strCityName;

    private TextView mBack;
    private ListView mResultList;
    private ListView search_history_list;
    private LinearLayout mImgHisBackGroup;
    private RelativeLayout mHisLayout;
    private ImageView mImgVoise;

    private RelativeLayout mImgClear;//    delete
    private LinearLayout ll_voise;

    private TextView mHouseType;
    private RelativeLayout mHouseTypeSelect;

    private TextView mOldHouse, tv_rental_house, tv_type_three;
    private LinearLayout mLine;
    private SearchAdapter searchAdapter;

    private PopupWindow popupWindow;

    private MySqlHistoryListDb mySqlHistoryListDb;
    /**
     * Indexed by house type: 0 for the 二手房 label, 1 for 出租房, and 2 for any other non-empty label;
     * an empty label opens nothing.
     */
    private Class toClass[] = {HouseActivity.class, RentalActivity.class, PropertyActivity.class};
    private List<String> historyList;

    /**
     * Passed to the recognizer as ENGINE_TYPE in setParam.
     */
    private static String mEngineType = "cloud";

    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;

    // dictation results keyed by sentence number, kept in arrival order
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Holds the dictation settings that setParam reads; it is set in voiseDictat, so setParam
     * needs onCreate to have run first.
     */
    private SharedPreferences mSharedPreferences;
    public static final String PREFER_NAME = "com.iflytek.setting";
    private int ret = 0;
    /**
     * Latest accepted lookup result; the result-list click listener reads this field at click
     * time, so it indexes the list the handler last installed.
     */
    public List<SearchLpResultBean> mLpName = new ArrayList<SearchLpResultBean>();
    private String[] message;
    /**
     * Message code for lookup replies; arg1 carries the sequence number and obj the result list.
     */
    private final int SERACH_RESULT = 1;
    private String mContentChange;
    private StringBuffer resultBuffer;
    /**
     * Counts text changes, including ones that clear the box, so clearing the box also invalidates
     * any lookup still running; read and written on the UI thread.
     */
    private int searchSeq;
    /**
     * Built while the activity is constructed, so it is bound to the main looper and handleMessage
     * runs on the UI thread, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the staleness check, so every reply, even a discarded one, hides the
            // loading indicator.
            hideLoading();
            switch (msg.what) {
                case SERACH_RESULT:
                    // Lookups run on separate threads and may finish out of order; only the
                    // result of the most recently started lookup replaces the list.
                    if (msg.arg1 != searchSeq) {
                        break;
                    }
                    // The cast matches the list the lookup thread posts as obj.
                    mLpName = (List<SearchLpResultBean>) msg.obj;
                    SearchAdapter adapter = new SearchAdapter(SearchActivity.this, mLpName);
                    // A reply means the box held text when the lookup started, so the clear button
                    // replaces the mic icon whether or not anything matched.
                    mImgVoise.setVisibility(View.GONE);
                    mImgClear.setVisibility(View.VISIBLE);
                    if (mLpName.size() > 0) {
                        mResultList.setAdapter(adapter);
                        mResultList.setVisibility(View.VISIBLE);
                        search_history_list.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                        mHisLayout.setVisibility(View.GONE);
                        mImgHisBackGroup.setVisibility(View.GONE);
                        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Ignores positions outside mLpName, so a tap cannot index past
                                // the current list.
                                if (position < mLpName.size()) {
                                    // setText runs the text watcher synchronously, so this starts
                                    // another lookup for the chosen name before the listing screen
                                    // opens.
                                    mResultText.setText(mLpName.get(position).getLpname());
                                    // Within this screen only taps on a lookup result are written
                                    // to the history database; the keyboard search and history
                                    // taps are not.
                                    mySqlHistoryListDb.insertHistory(mLpName.get(position).getLpname());
                                    mResultText.setSelection(mResultText.getText().toString().length());
                                    MySearchActivity.serachStr = mResultText.getText().toString();
                                    // An empty house-type label blocks navigation; otherwise the
                                    // label picks the toClass entry and the name goes out as the
                                    // lpname extra.
                                    if (!"".equals(mHouseType.getText().toString())) {
                                        if (mHouseType.getText().equals("二手房")) {
                                            Intent intent = new Intent(SearchActivity.this, toClass[0]);
                                            intent.putExtra("lpname", mResultText.getText().toString());
                                            startActivity(intent);
                                        } else if (mHouseType.getText().equals("出租房")) {
                                            Intent intent = new Intent(SearchActivity.this, toClass[1]);
                                            intent.putExtra("lpname", mResultText.getText().toString());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(SearchActivity.this, toClass[2]);
                                            intent.putExtra("lpname", mResultText.getText().toString());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // No matches: fall back to the history view, or to the empty-history
                        // picture when there is no history.
                        if (historyList.size() > 0) {
                            mResultList.setVisibility(View.GONE);
                            search_history_list.setVisibility(View.VISIBLE);
                            mLine.setVisibility(View.VISIBLE);
                            mHisLayout.setVisibility(View.VISIBLE);
                        } else if (historyList.size() == 0) {
                            mLine.setVisibility(View.GONE);
                            mResultList.setVisibility(View.GONE);
                            search_history_list.setVisibility(View.GONE);
                            mImgHisBackGroup.setVisibility(View.VISIBLE);
                            mHisLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search_activity);
        // Created before initView, because initView calls search(), which reads history from this
        // database at once.
        mySqlHistoryListDb = new MySqlHistoryListDb(this);
        initView();

        voiseDictat();
    }

    public void initView() {
        Intent intent = getIntent();
        // City passed by the caller; null when the extra is absent.
        strCityName = intent.getStringExtra("cityName");
        mImgVoise = (ImageView) findViewById(R.id.edit_img_voise);
        mImgClear = (RelativeLayout) findViewById(R.id.edit_img_delete);
        mResultText = (EditText) findViewById(R.id.edit_house_search);
        mBack = (TextView) findViewById(R.id.text_house_back);
        mHouseType = (TextView) findViewById(R.id.text_house_type);
        mHouseTypeSelect = (RelativeLayout) findViewById(R.id.edit_Click);
        mResultList = (ListView) findViewById(R.id.search_list);
        search_history_list = (ListView) findViewById(R.id.search_history_list);
        mImgHisBackGroup = (LinearLayout) findViewById(R.id.ll_history_pic);
        mHisLayout = (RelativeLayout) findViewById(R.id.rl_list2);
        mLine = (LinearLayout) findViewById(R.id.his_line);
        ll_voise = (LinearLayout) findViewById(R.id.ll_voise);

        mImgVoise.setOnClickListener(this);
        ll_voise.setOnClickListener(this);
        mImgClear.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mHouseTypeSelect.setOnClickListener(this);

        mResultText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed; other editor actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard();
                    // Blank or whitespace-only text opens nothing, but the action is still
                    // consumed.
                    if (StringUtils.isNotBlank(mResultText.getText().toString())) {
                        MySearchActivity.serachStr = mResultText.getText().toString();
                        if (!"".equals(mHouseType.getText().toString())) {
                            if (mHouseType.getText().equals("二手房")) {
                                Intent intent = new Intent(SearchActivity.this, toClass[0]);
                                intent.putExtra("lpname", mResultText.getText().toString());
                                startActivity(intent);
                            } else if (mHouseType.getText().equals("出租房")) {
                                Intent intent = new Intent(SearchActivity.this, toClass[1]);
                                intent.putExtra("lpname", mResultText.getText().toString());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SearchActivity.this, toClass[2]);
                                intent.putExtra("lpname", mResultText.getText().toString());
                                startActivity(intent);
                            }
                        }

                    }
                    return true;
                }
                return false;
            }
        });

        // Set before search(), which calls history() and replaces this list with the stored
        // entries.
        historyList = new ArrayList<String>();
        search();
    }

    /**
     * Loads the history once, then attaches the watcher that drives every lookup; calling this
     * again would add a second watcher and double the lookups.
     */
    public void search() {
        history();
        mResultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, blank or not, takes a new number; the thread captures seq and
                // query as finals, so a later edit cannot change what it searches for or how its
                // reply is matched.
                mContentChange = mResultText.getText().toString();
                final int seq = ++searchSeq;
                final String query = mContentChange;
                if (StringUtils.isNotBlank(mContentChange)) {
                    showLoading();
                    // The mic stays unclickable while the box holds text and becomes clickable
                    // again only in the blank branch below.
                    mImgVoise.setClickable(false);
                    // look up matching estate names off the UI thread
                    new Thread() {
                        @Override
                        public void run() {
                            // The zone filter applies only when the logged-in user has a non-blank
                            // zone id and FlavorUtils.isLimitZone() is true; otherwise an empty
                            // zone id is passed.
                            String zoneId = "";
                            if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
                                zoneId = DemoApplication.getUserLogin().getZoneId();
                            }
                            TourData tourData = new TourData();
                            List<SearchLpResultBean> result = tourData.getExceptLpNames(query, zoneId);
                            // obtainMessage packs seq into arg1 for the check in handleMessage.
                            // Example: typing a and then ab starts lookups 1 and 2; if lookup 1
                            // answers last, its list is dropped because searchSeq is 2.
                            handler.obtainMessage(SERACH_RESULT, seq, 0, result).sendToTarget();
                        }
                    }.start();
                } else {
                    mImgVoise.setClickable(true);
                    // Reloads from the database, so entries inserted since the last load appear.
                    history();
                    mImgVoise.setVisibility(View.VISIBLE);
                    mImgClear.setVisibility(View.GONE);
                    if (historyList.size() > 0) {
                        mResultList.setVisibility(View.GONE);
                        search_history_list.setVisibility(View.VISIBLE);
                        mImgHisBackGroup.setVisibility(View.GONE);
                        mLine.setVisibility(View.VISIBLE);
                        mHisLayout.setVisibility(View.VISIBLE);
                    } else if (historyList.size() == 0) {
                        mResultList.setVisibility(View.GONE);
                        search_history_list.setVisibility(View.VISIBLE);
                        mImgHisBackGroup.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.GONE);
                        mHisLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Applies the settings, starts a recognizer session and shows a new dialog whose results go
     * through getYuYinText; the dialog is a local one, not the mIatDialog field.
     */
    private void showYuYin() {
        setParam();
        mIat.startListening(null);
        RecognizerDialog mIatDialog = new RecognizerDialog(SearchActivity.this, mInitListener);
        mIatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // A null result leaves the box unchanged.
                if (recognizerResult == null) return;
                Logger.d("onResult: " + recognizerResult.getResultString());
                getYuYinText(recognizerResult.getResultString());
                // Writes whatever yuYinStr holds after parsing, so each later result in the same
                // session extends the text.
                mResultText.setText(yuYinStr);
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
        mIatDialog.show();
    }

    /**
     * Dictation text built up across the results of one voice session.
     */
    private String yuYinStr = "";

    // Collects the first candidate word ("cw"[0].w) of every "ws" entry of each result
    private void getYuYinText(String result) {
        // Every result of a voice session is appended, until onClick resets yuYinStr to "" before
        // the next dialog. Example:
        // {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} gives "abc".
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                JSONArray jsons = json.getJSONArray("ws");
                for (int i = 0; i < jsons.length(); i++) {
                    // Each entry is parsed again from its string form into its own JSONObject.
                    JSONObject j = new JSONObject(jsons.get(i).toString());
                    JSONArray js = j.getJSONArray("cw");
                    // Only the first candidate of each word is used; an empty cw array throws
                    // here, and the catch keeps the words appended before the entry that failed.
                    JSONObject j2 = new JSONObject(js.get(0).toString());
                    yuYinStr += j2.getString("w");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_Click:
                showHouseStyle(v);
                break;
            case R.id.edit_img_delete:
                // setText fires the watcher synchronously, which raises searchSeq and runs its
                // blank branch; the visibility changes below run after it and win where they
                // differ.
                mResultText.setText("");
                mImgVoise.setVisibility(View.VISIBLE);
                mImgClear.setVisibility(View.GONE);
                if (historyList.size() > 0) {
                    mResultList.setVisibility(View.GONE);
                    search_history_list.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                    mHisLayout.setVisibility(View.VISIBLE);
                } else if (historyList.size() == 0) {
                    mResultList.setVisibility(View.GONE);
                    search_history_list.setVisibility(View.GONE);
                    mImgHisBackGroup.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.GONE);
                    mHisLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_voise:
            case R.id.edit_img_voise:
                // Recording audio needs a runtime permission; the Boolean passed to accept tells
                // whether it was granted.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PointSearchActivity.searchRes = "";
                            // Reset only once permission is granted, so the new session's text
                            // starts empty instead of extending the last one.
                            yuYinStr = "";
                            showYuYin();
                        } else {
                            Toast.makeText(mContext, "请允许获取麦克风权限！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case R.id.text_house_back:
                // Closes the screen; onDestroy then cancels any dictation session.
                finish();
                break;
            default:
                break;
        }
    }

    public void history() {
        // The cast needs getHistory to return a LinkedHashMap; its iteration order is what the
        // reversal below turns around.
        LinkedHashMap<String, String> map = (LinkedHashMap<String, String>) mySqlHistoryListDb.getHistory();
        Iterator<String> keyIter = map.keySet().iterator();
        historyList = new ArrayList<String>();
        List<String> histList = new ArrayList<String>();
        while (keyIter.hasNext()) {
            String key = keyIter.next();
            histList.add(map.get(key));
        }
        // newest entries first
        for (int i = 0; i < histList.size(); i++) {
            // Example: stored a, b, c gives historyList c, b, a; at i = 0 the entry at index 2 is
            // taken.
            historyList.add(i, histList.get(histList.size() - 1 - i));
        }
        // With no stored history nothing here touches the views, so callers set the empty-history
        // layout themselves.
        if (historyList.size() > 0) {
            final HistoryAdapter adapter = new HistoryAdapter(SearchActivity.this, historyList);
            search_history_list.setAdapter(adapter);
            search_history_list.setVisibility(View.VISIBLE);
            mImgHisBackGroup.setVisibility(View.GONE);
            mHisLayout.setVisibility(View.VISIBLE);
            search_history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Reads the historyList field at click time, so it indexes the list from the
                    // latest history() call; setText also starts a lookup through the watcher.
                    mResultText.setText(historyList.get(position).toString());
                    mResultText.setSelection(mResultText.getText().length());
                    search_history_list.setVisibility(View.GONE);
                    MySearchActivity.serachStr = mResultText.getText().toString();
                    if (!"".equals(mHouseType.getText().toString())) {
                        if (mHouseType.getText().equals("二手房")) {
                            Intent intent = new Intent(SearchActivity.this, toClass[0]);
                            intent.putExtra("lpname", mResultText.getText().toString());
                            startActivity(intent);
                        } else if (mHouseType.getText().equals("出租房")) {
                            Intent intent = new Intent(SearchActivity.this, toClass[1]);
                            intent.putExtra("lpname", mResultText.getText().toString());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SearchActivity.this, toClass[2]);
                            intent.putExtra("lpname", mResultText.getText().toString());
                            startActivity(intent);
                        }
                    }
                }
            });

            // clear all search history
            mHisLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empties the in-memory list, refreshes the adapter and deletes the stored
                    // rows, then switches to the empty-history picture.
                    historyList.clear();
                    adapter.notifyDataSetChanged();
                    mySqlHistoryListDb.deleteHistory();
                    mImgHisBackGroup.setVisibility(View.VISIBLE);
                    mHisLayout.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
            });
        }
    }

    // Initialises the iFlytek speech SDK and recognizer
    private void voiseDictat() {
        // Must run before createRecognizer: the recognizer and the dialog need the SDK set up with
        // this app id.
        SpeechUtility.createUtility(this, "appid=" + ConnectUrl.xflyId);

        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

        // mInitListener reports an init failure of either object as a toast.
        mIatDialog = new RecognizerDialog(this, mInitListener);
        mSharedPreferences = getSharedPreferences(PREFER_NAME, MODE_PRIVATE);
    }

    // Popup for choosing the house type
    private void showHouseStyle(View v) {
        // Inflated again on each tap, so the option fields and popupWindow refer to the popup now
        // showing.
        View houseStyleView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.house_style, null);
        mOldHouse = (TextView) houseStyleView.findViewById(R.id.tv_old_house);
        tv_rental_house = (TextView) houseStyleView.findViewById(R.id.tv_rental_house);
        tv_type_three = (TextView) houseStyleView.findViewById(R.id.tv_type_three);
        popupWindow = new PopupWindow(houseStyleView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background set, so a touch outside the popup
        // dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.serch_xlbj));
        popupWindow.setOutsideTouchable(true);
        // Dropped below the type selector and shifted 23 pixels down.
        popupWindow.showAsDropDown(mHouseTypeSelect, 0, 23);
        mOldHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHouseType.setText("二手房");
                popupWindow.setOutsideTouchable(true);
                popupWindow.dismiss();
            }

        });

        tv_rental_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHouseType.setText("出租房");
                popupWindow.setOutsideTouchable(true);
                popupWindow.dismiss();
            }
        });
        // The third option is hidden, so only the first two labels can be picked here; its
        // listener stays attached.
        tv_type_three.setVisibility(View.GONE);
        tv_type_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHouseType.setText("求购房");
                popupWindow.setOutsideTouchable(true);
                popupWindow.dismiss();
            }

        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches dismiss the popup; false is returned in both cases, so the popup
                // still handles the event itself.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Sets the dictation parameters, partly taken from saved preferences.
     */
    public void setParam() {
        // Passing null for PARAMS clears earlier settings first, so nothing from a previous
        // session carries over.
        mIat.setParameter(SpeechConstant.PARAMS, null);

        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // Defaults to mandarin when unset. Example: en_us selects English with no accent; any
        // other value, the default included, selects zh_cn with that value as the accent.
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else {
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            mIat.setParameter(SpeechConstant.ACCENT, lag);
        }

        // These settings are read as strings from the preferences, and the literals here are used
        // when none is saved.
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "1"));

        // Audio of each session is written to this path on external storage.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");

        mIat.setParameter(SpeechConstant.ASR_DWA, mSharedPreferences.getString("iat_dwa_preference", "0"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed reach here; the keyboard is hidden only when some
        // view has focus, since otherwise there is no window token to pass.
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            m.hideSoftInputFromWindow(focus.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Only the session is cancelled: the recognizer is the SDK's single instance, which
        // FlyVoice keeps for the other screens, so it is not destroyed here.
        if (mIat != null) {
            mIat.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shared by the recognizer and the dialogs; any code other than SUCCESS is shown as a toast
     * with that code.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger.d("Ifly", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * Passes every result to printResult; isLast is ignored, so partial results are merged as they
     * arrive.
     */
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }
    };
    /**
     * Shows a toast when speech starts and ends, and merges each result through printResult.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {
            showTip("开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean islast) {
            Logger.d("Ifly", results.getResultString());
            printResult(results);
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Toast helper used by the speech callbacks.
     */
    private void showTip(final String str) {
        HintUtils.showToast(this, str);
    }

    // Joins all partial results and shows them without the trailing character
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        // optString gives an empty string when sn is missing; if parsing fails, sn stays null and
        // the text is stored under the null key, which LinkedHashMap allows.
        String sn = null;
        try {

            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces its earlier text but keeps its first position in the order.
        mIatResults.put(sn, text);

        // Rebuilt from every stored piece on each call. Example: pieces ab under sn 1 and c. under
        // sn 2 join to abc., which is shown as abc.
        resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Skipped when the joined text is empty, since the end index would then be -1.
        if (resultBuffer.length() > 0) {
            mResultText.setText(resultBuffer.toString().subSequence(0, resultBuffer.toString().length() - 1));
            // Moves the cursor to the end of the inserted text.
            mResultText.setSelection(mResultText.length());
        }
    }
}
