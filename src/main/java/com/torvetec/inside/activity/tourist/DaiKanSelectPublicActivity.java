/*
 * Screen for choosing guests and recording a viewing of one house with them, tagged with the fixed
 * PUBLICPOOL_GUID. onCreate reads the house details and the logged-in user, then fetches the guest
 * list on a background thread. Tapping an unchecked row first asks the server, on another thread,
 * whether the viewing conflicts. The OK button gets the device location and then submits every
 * checked guest. Each background thread reports only through mHandler messages, which run on the
 * main thread, and only mHandler assigns keYuanList or builds the adapter.
 */
package com.torvetec.inside.activity.tourist;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.waichu.MyToSeeUploadPictureActivity;
import com.torvetec.inside.adapter.DaiKanPublicAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.utils.LocationUtils;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @Description: 添加公盘带看 activity
 */
public class DaiKanSelectPublicActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate, which must run before initView uses this field.
     */
    @BindView(R.id.listView)
    ListView listView;

    /**
     * House details copied from the "houseDetail" bundle and passed unchanged to both server
     * calls.
     */
    private String lpname;
    private String lpid;
    private String floornum;
    private String roomno;
    private String houseId;
    private String tourType;
    private String userId;
    private String deptid;
    /**
     * Starts out empty. It is filled by the location callback just before that callback calls
     * addDaiKan, so a submission always carries the latest fix.
     */
    private String coordinate = ""; // 带看时需定位
    private boolean isNewed;

    /**
     * Stays null until the KEYUAN_INIT_WHAT message arrives. The adapter is built over this same
     * list.
     */
    private List<KeYuan> keYuanList;
    private DaiKanPublicAdapter daiKanPublicAdapter;

    private static final String PUBLICPOOL_GUID = "423520C4846F4707A66509E97A64BA10";

    /**
     * Message codes for mHandler. Each value is distinct, so the switch in handleMessage can tell
     * the messages apart.
     */
    private final int KEYUAN_INIT_WHAT = 0;
    private final int ADD_DAIKAN_WHAT = 3;
    private final int NO_SELECT_WHAT = 4;
    private final int UN_SUPPORT = 6; // 简易外出时只支持单选

    private final int CHECK_DAIKAN = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daikan_select_public);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        listView.setOnItemClickListener(this);

        // isNewed falls back to false when the bundle has no such key.
        Intent intent = getIntent();
        if (intent != null) {
            userId = DemoApplication.getUserLogin().getUserId();
            deptid = DemoApplication.getUserLogin().getDeptId();
            Bundle bundle = intent.getBundleExtra("houseDetail");
            lpname = bundle.getString("lpname");
            lpid = bundle.getString("lpid");
            floornum = bundle.getString("floornum");
            roomno = bundle.getString("roomno");
            houseId = bundle.getString("houseId");
            tourType = bundle.getString("tourType");
            isNewed = bundle.getBoolean("isNewed", false);
        }
    }

    private void initData() {
        // The list is fetched off the main thread and handed back as the obj of a KEYUAN_INIT_WHAT
        // message.
        new Thread() {
            @Override
            public void run() {
                // 得到游客列表
                TourData tourData = new TourData();
                // This local hides the field on purpose. The field is assigned only later, in the
                // handler on the main thread.
                List<KeYuan> keYuanList = tourData.getRecentCallPublicGuest(tourType);
                mHandler.obtainMessage(KEYUAN_INIT_WHAT, keYuanList).sendToTarget();
            }
        }.start();
    }

    // 添加带看
    private void addDaiKan() {
        new Thread() {
            @Override
            public void run() {
                // A tourType of "1" is sent as "s"; any other value, for example "0", is sent as
                // "r".
                String tourTypeStr = "r";
                if (tourType.equals("1")) {
                    tourTypeStr = "s";
                }

                JSONArray ja = new JSONArray();
                int count = 0;
                // If the list never loaded, the user sees the same prompt as when no guest is
                // selected.
                if (keYuanList == null) {
                    mHandler.obtainMessage(NO_SELECT_WHAT).sendToTarget();
                    return;
                }
                // Builds one JSON object per checked guest, holding the keys "guesphone" and
                // "guestId". Example: with three guests where the first and third are checked, ja
                // holds two objects and count is 2.
                for (int i = 0; i < keYuanList.size(); i++) {
                    if (keYuanList.get(i).isChecked()) {
                        JSONObject jo = new JSONObject();
                        jo.put("guesphone", keYuanList.get(i).getPhone());
                        jo.put("guestId", keYuanList.get(i).getGuestId());
                        ja.add(jo);
                        count++;
                    }
                }

                // 简易外出情况下只支持单选
                if (DemoApplication.getUserLogin().isEssyGoout() && count > 1) {
                    // This rejection happens before any request is made. With easy outing on and
                    // count 2, nothing is submitted.
                    mHandler.obtainMessage(UN_SUPPORT).sendToTarget();
                    return;
                }

                ResultBean result = null;
                // The count > 0 and count == 0 branches exclude each other, so exactly one message
                // is posted and it clears the loading indicator.
                if (count > 0) {
                    GetDate getDate = new GetDate(mContext);
                    result = getDate.addDaiKan(userId, lpname, lpid, floornum, roomno, houseId, tourTypeStr, isNewed, coordinate, PUBLICPOOL_GUID, ja);
                    mHandler.obtainMessage(ADD_DAIKAN_WHAT, result).sendToTarget();
                }

                if (count == 0) {
                    mHandler.obtainMessage(NO_SELECT_WHAT).sendToTarget();
                }
            }
        }.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Taps are ignored until the list has loaded and the adapter exists.
        if (daiKanPublicAdapter == null)
            return;
        // Unchecking takes effect at once. Checking waits for the server's answer, which arrives
        // as a CHECK_DAIKAN message.
        if (keYuanList.get(position).isChecked()) {
            daiKanPublicAdapter.setCheck(false, position);
        } else {
            //确认勾选判断行程是否冲突
            new Thread() {
                @Override
                public void run() {
                    GetDate getDate = new GetDate(mContext);
                    // Asks the server about this guest and house. The reply carries an int
                    // "status" and a "message".
                    JSONObject jsonObject = getDate.getUserDaiKanInfo(houseId, keYuanList.get(position).getGuestId(), PUBLICPOOL_GUID);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    // The position goes in arg1, the status in arg2 and the message text in obj.
                    mHandler.obtainMessage(CHECK_DAIKAN, position, status, message).sendToTarget();
                }
            }.start();
        }
    }

    // 自动获取定位
    private void startLocation() {
        // The loading indicator stays up until addDaiKan posts a message, because handleMessage
        // hides it first thing.
        showLoading();
        LocationUtils.getInstance().setOnLocationResultListener(new LocationUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(double latitude, double longitude, String address, String poiName) {
                // The coordinate is stored as "latitude,longitude". For example, 30.5 and 114.3
                // become "30.5,114.3".
                coordinate = latitude + "," + longitude;
                addDaiKan();
            }
        });
        LocationUtils.getInstance().startLocation(mContext);
    }

    /**
     * A Handler created with no Looper binds to the thread that creates it. Here that is the
     * activity's thread, so handleMessage can safely touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, including CHECK_DAIKAN, where no loading indicator was
            // shown.
            hideLoading();

            //拿到由分线程更新的UI数据
            switch (msg.what) {
                case KEYUAN_INIT_WHAT:
                    // This is the only place the field list is assigned, and the new adapter wraps
                    // that same list.
                    keYuanList = (List<KeYuan>) msg.obj;
                    daiKanPublicAdapter = new DaiKanPublicAdapter(mContext, keYuanList);
                    listView.setAdapter(daiKanPublicAdapter);
                    break;
                case ADD_DAIKAN_WHAT:
                    ResultBean result = (ResultBean) msg.obj;
                    // 如果是简易外出
                    if (DemoApplication.getUserLogin().isEssyGoout()) {
                        // In easy-outing mode the result object is taken to be the detail id
                        // string. That id is passed on to the picture-upload screen along with
                        // easygoout=true.
                        String detailId = (String) result.getObj();
                        Intent intent = new Intent(mContext, MyToSeeUploadPictureActivity.class);
                        intent.putExtra("outdetailid", detailId);
                        intent.putExtra("easygoout", true);
                        finish();
                        startActivity(intent);
                    } else { // 正常外出
                        HintUtils.showToast(mContext, result.getMessage());
                        finish();
                    }
                    break;
                case NO_SELECT_WHAT:
                    showToast("请选择一条记录进行带看");
                    break;
                case UN_SUPPORT:
                    showToast("简易外出带看只支持单选");
                    break;
                case CHECK_DAIKAN:
                    // How the server status is handled: 0 shows the message and leaves the row
                    // unchecked; 1 checks the row at once; 2 asks the user to confirm first. Any
                    // other status changes nothing.
                    final int pos = msg.arg1;
                    int status = msg.arg2;
                    final String message = (String) msg.obj;
                    if (status == 0) {
                        HintUtils.showDialog(mContext, "提示", message, "", null);
                        return;
                    }
                    if (status == 1) {
                        daiKanPublicAdapter.setCheck(true, pos);
                        return;
                    }
                    if (status == 2) {
                        HintUtils.showDialog(mContext, "确定", "取消", "提示", message, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { // 确定
                                daiKanPublicAdapter.setCheck(true, pos);
                                // The dialog is read from the clicked button's tag, so that tag
                                // must hold the AlertDialog.
                                AlertDialog dialogdk = (AlertDialog) v.getTag();
                                dialogdk.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { // 取消
                                // 还原勾选状态
                                daiKanPublicAdapter.setCheck(false, pos);
                                AlertDialog dialogdk = (AlertDialog) v.getTag();
                                dialogdk.dismiss();
                            }
                        }, false, null);
                    }
                    break;
            }
        }
    };

    /**
     * Back closes the screen. OK starts the location request, and the location callback then runs
     * addDaiKan.
     */
    @OnClick({R.id.btnBack, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnOk:
                startLocation();
                break;
        }
    }
}
