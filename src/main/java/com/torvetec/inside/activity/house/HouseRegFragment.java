/*
 * Runs a step-by-step check form for registering a house for sale or rent: the user picks a
 * building type, searches and picks an estate, then a building, an optional floor and unit, and a
 * room number. Each choice is written into the selected estate bean, which is then sent as the
 * query for the existing-listing check. Network and database calls run on plain threads and post
 * their results to a main-thread Handler keyed by the message constants. That Handler fills the
 * dropdown adapters and turns the check result into either a direct jump to the sale or rent
 * registration screen, or a set of change buttons. The houseType argument ("sell" or anything
 * else) decides which registration or detail screen each path opens.
 */
package com.torvetec.inside.activity.house;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.activity.rent.RentalRegActivity;
import com.torvetec.inside.activity.rent.RentalSyRegActivity;
import com.torvetec.inside.adapter.RegistLpSearchAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.CheckLpResultBean;
import com.torvetec.inside.entity.HomeOwnerBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.ZiDianEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.BizHouseUtil;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class HouseRegFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.btnChange1)
    Button btnChange1;
    @BindView(R.id.btnChange2)
    Button btnChange2;
    @BindView(R.id.btnChange3)
    Button btnChange3;

    private View view;

    /**
     * Building type id picked from the type popup; 0 means none picked, so the type is not copied
     * onto a newly chosen estate.
     */
    private int lxId = 0;

    private String roomno = "";
    private String ldid = "";
    private String unitno = "";
    private String dyid = "";
    private PopupWindow popupWindow;
    /**
     * Latest estate search result; the position clicked in the estate popup indexes into this
     * list.
     */
    private List<SearchLpResultBean> mLpInfo = new ArrayList<>();
    /**
     * Number of the latest estate search; each search carries its number in msg.arg1 so replies
     * from older searches are dropped.
     */
    private int lpSearchSeq;
    private ListView listView_lp;
    private RegistLpSearchAdapter adapter;
    /**
     * Tracks whether the estate popup is shown, so initLpList can dismiss it before rebuilding its
     * content.
     */
    private boolean popIsShow = false;
    /**
     * Suppresses the estate search in the name watcher; it becomes false again only when the name
     * is cut below two characters.
     */
    private boolean isSure = false;
    /**
     * Query bean for the check; every later choice (building, unit, floor, room, type) is written
     * into it, and it is sent to the registration screen as "house".
     */
    private SearchLpResultBean selectedLp;
    private SearchLpResultBean selectedLd;
    /**
     * True when the chosen estate has isprec "1"; then the building must match one from the
     * fetched list, as enforced by updateLdId.
     */
    private boolean isprec;
    private List<String> louCengList;
    private List<HomeOwnerBean> roomNoList;
    private List<String> roomNoList2;

    private PopupWindow selectWindows;
    private List<String> louXingList;
    private ZiDianEntity ziDianEntity;

    private String houseType = "sell";
    /**
     * Buildings of the chosen estate, filled from a background thread; used to turn the typed or
     * picked building number into its id.
     */
    private List<SearchLpResultBean> ldnum = new ArrayList<>();
    /**
     * Comma-joined states of the listings found by the last check, or empty; the change buttons
     * test it for the sale and rent state words.
     */
    private String statusStr = "";
    private List<String> statusList = new ArrayList<>();
    /**
     * Listings found by the last check, cleared before each result is read; the change and jump
     * methods scan it in order.
     */
    private List<CheckLpResultBean> checkLpResultList = new ArrayList<>();
    /**
     * Set from a background lookup after a building is picked; when true and the type id is "1",
     * checkHouse requires a unit.
     */
    private boolean isWriteUnit;
    /**
     * Set when the check result carries a non-blank buildingLayoutId; passed on to the
     * registration screen and reset by clear().
     */
    private boolean isBindJG;

    @BindView(R.id.inputLouCeng)
    AutoCompleteTextView inputLouCeng;
    @BindView(R.id.inputLouDong)
    AutoCompleteTextView inputLouDong;
    @BindView(R.id.inputLpName)
    AutoCompleteTextView inputLpName;
    @BindView(R.id.inputRoomNo)
    AutoCompleteTextView inputRoomNo;
    @BindView(R.id.unitSelect)
    TextView unitSelect;
    @BindView(R.id.louXingSelect)
    TextView louXingSelect;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.btnCheck)
    Button btnCheck;
    @BindView(R.id.editDes)
    EditText editDes;
    @BindView(R.id.llDes)
    LinearLayout llDes;
    @BindView(R.id.llLp)
    RelativeLayout llLp;
    @BindView(R.id.llDongHao)
    RelativeLayout llDongHao;
    @BindView(R.id.llLouCeng)
    RelativeLayout llLouCeng;
    @BindView(R.id.llRoomNo)
    RelativeLayout llRoomNo;
    @BindView(R.id.llUnit)
    RelativeLayout llUnit;
    @BindView(R.id.llChange)
    LinearLayout llChange;

    /**
     * Message codes for mHandler; each background thread posts exactly one of these.
     */
    private final int INIT_LPNAME_CHOICE = 1;
    private final int INIT_LDNUM_CHOICE = 2;
    private final int INIT_LOUCENG_CHOICE = 3;
    private final int INIT_ROOM_NUM_CHOICE = 4;
    private final int INIT_EXISTFY_CHOICE = 5;
    private final int IF_WRITE_UNIT = 6;
    private final int SHOW_UNIT_LIST = 7;
    private final int CHECK_HBOUSE = 8;


    /**
     * Created on the thread that builds the fragment, so every case runs on the UI thread and may
     * touch views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Messages can arrive after the fragment has lost its activity or view; they are
            // dropped so no view call fails.
            if (getActivity() == null || getView() == null) {
                return;
            }
            switch (msg.what) {
                case INIT_LPNAME_CHOICE:
                    // Example: typing "ab" then "abc" gives searches 1 and 2; if the reply to 1
                    // arrives after 2 has started, it is ignored.
                    if (msg.arg1 != lpSearchSeq) {
                        break;
                    }
                    mLpInfo = (List<SearchLpResultBean>) msg.obj;
                    initLpList();
                    break;
                case INIT_LDNUM_CHOICE:
                    List<SearchLpResultBean> ldList = (List<SearchLpResultBean>) msg.obj;
                    List<String> ldhList = new ArrayList<>();
                    for (int i = 0; i < ldList.size(); i++) {
                        ldhList.add(ldList.get(i).getLdnum());
                    }
                    ArrayAdapter ldhAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.ldh_item, ldhList);
                    inputLouDong.setAdapter(ldhAdapter);
                    break;
                case INIT_LOUCENG_CHOICE:
                    ArrayAdapter louCengAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.ldh_item, louCengList);
                    inputLouCeng.setAdapter(louCengAdapter);
                    break;
                case INIT_ROOM_NUM_CHOICE:
                    // The floor-list thread packs the room beans and their display names in the
                    // same order, so a dropdown position picks the matching bean.
                    Object[] rooms = (Object[]) msg.obj;
                    roomNoList = (List<HomeOwnerBean>) rooms[0];
                    roomNoList2 = (List<String>) rooms[1];
                    ArrayAdapter roomNumAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.ldh_item, roomNoList2);
                    inputRoomNo.setAdapter(roomNumAdapter);
                    break;
                case INIT_EXISTFY_CHOICE:
                    HintUtils.showToast(getActivity(), "该房源已经存在");
                    inputRoomNo.setText("");
                    break;
                case IF_WRITE_UNIT:
                    isWriteUnit = (boolean) msg.obj;
                    break;
                case SHOW_UNIT_LIST:
                    showDanYuanSelectPW();
                    break;
                // Reply to checkHouse; the loading indicator is hidden first so it closes whatever
                // the outcome.
                case CHECK_HBOUSE:
                    hideLoading();
                    checkLpResultList.clear();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // On status "1" the form is locked; on any other status a dialog shows the
                    // server message and the fields stay editable.
                    if ("1".equals(resultBean.getStatus())) {
                        setCheckEditable(false);
                        JSONObject jsonObject = JSONObject.fromObject(resultBean.getObj());
                        // Result "0" means nothing was found, so registration opens right away
                        // with had=false and no existing ids.
                        if ("0".equals(jsonObject.getString("result"))) {
                            tvResult.setText("检索通过");
                            if ("sell".equals(houseType)) {
                                changeHouseSell(false);
                            } else {
                                changeHouseRent(false);
                            }
                        } else if ("1".equals(jsonObject.getString("result"))) {
                            // Result "1" means listings exist: their states are collected and the
                            // change buttons are shown or hidden by them.
                            llChange.setVisibility(View.VISIBLE);
                            if(jsonObject.containsKey("buildingLayoutId") && StringUtils.isNotBlank(jsonObject.getString("buildingLayoutId"))){
                                isBindJG = true;//已绑定户型图
                                Logger.d("绑定精耕了");
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            statusList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                CheckLpResultBean cr = JSON.parseObject(jsonArray.get(i).toString(), CheckLpResultBean.class);
                                checkLpResultList.add(cr);
                                statusList.add(cr.getFyState());
                            }
                            statusStr = StringUtils.join(statusList.toArray(), ",");
                            // The sale button is hidden when any listing is already on sale, the
                            // rent button when any is already rented; button 3 is always hidden.
                            if (statusStr.contains("在售")) {
                                btnChange1.setVisibility(View.GONE);
                            } else {
                                btnChange1.setVisibility(View.VISIBLE);
                            }
                            if (statusStr.contains("在租")) {
                                btnChange2.setVisibility(View.GONE);
                            } else {
                                btnChange2.setVisibility(View.VISIBLE);
                            }
                            btnChange3.setVisibility(View.GONE);
                            tvResult.setText("检索有信息，当前状态：" + statusStr);
                        }
                    } else {
                        HintUtils.showDialog(getContext(), "温馨提示", resultBean.getMessage(), "", null);
                    }
                    break;
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pan mode keeps the focused input visible above the keyboard without resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The arguments must carry "houseType"; any value other than "sell" is treated as rent
        // throughout.
        houseType = getArguments().getString("houseType");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.house_reg_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Setting the name to empty also runs the name watcher, which resets isSure and closes the
        // estate popup.
        inputLpName.setText("");
        inputLouDong.setText("");
        inputRoomNo.setText("");
    }

    public void initView() {
        popupWindow = new PopupWindow(getActivity());

        //房号只能输入数字
        inputRoomNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The floor field opens its list only by click, through onViewClicked.
        inputLouCeng.setFocusableInTouchMode(false);

        // Type names shown in the type popup; ZiDianUtils maps a picked name back to its id.
        louXingList = ZiDianUtils.getInstance().getLouXingValue(getActivity());


        inputRoomNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Derives the floor from the room number by dropping its last two digits. Example:
                // "1203-2单元" gives "1203" after the split, then "12"; "905" gives "9". Non-digits
                // are removed, and Math.max keeps substring from going negative when the part
                // before "-" is shorter than two characters.
                String temp = inputRoomNo.getText().toString();
                if (temp.length() > 2) {
                    if (temp.contains("-")) {
                        temp = temp.split("-")[0];
                    }
                    temp = temp.substring(0, Math.max(0, temp.length() - 2));
                    Pattern p = Pattern.compile("[^0-9]");
                    Matcher m = p.matcher(temp);
                    if (selectedLp != null) {
                        selectedLp.setFloorNum(m.replaceAll("").trim());
                    }
                }
            }
        });
        inputRoomNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A room from the list that carries a unit also sets the unit on the query, so no
                // separate unit pick is needed.
                if (StringUtils.isNotBlank(roomNoList.get(position).getUnitno()) && selectedLp != null) {
                    selectedLp.setUnitId(roomNoList.get(position).getDyid());
                    selectedLp.setUnitName(roomNoList.get(position).getUnitno());
                }
            }
        });
        inputLpName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit closes the current estate popup; a fresh one is opened by the search
                // reply.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cutting the name below two characters is the only place isSure is cleared, so
                // after a pick no search runs until then.
                if (inputLpName.getText().toString().length() < 2) {
                    isSure = false;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }

                // isSure is set to true just before the chosen name is written into this field, so
                // writing the name does not start another search. Only the latest search's
                // result is shown.
                final int seq = ++lpSearchSeq;
                // A search still starts for short or empty text; initLpList shows a popup only
                // when the reply list is non-empty.
                if (!isSure) {
                    new Thread() {
                        public void run() {
                            String zoneId = "";
                            // The user's zone limits the search only when the zone is set and
                            // FlavorUtils.isLimitZone() is true; otherwise an empty zone is sent.
                            if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
                                zoneId = DemoApplication.getUserLogin().getZoneId();//权限控制
                            }
                            // The field text is read on the background thread when the search
                            // runs, not when it was queued.
                            List<SearchLpResultBean> lpResult = new TourData().getExceptLpNames(inputLpName.getText().toString(), zoneId);
                            mHandler.obtainMessage(INIT_LPNAME_CHOICE, seq, 0, lpResult).sendToTarget();
                        }
                    }.start();
                }
            }
        });

        inputLouDong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Matches the picked text against the fetched buildings and copies the first
                // match's id and number onto the query; the room number is cleared because it
                // belonged to the old building.
                if (selectedLp != null) {
                    for (int i = 0; i < ldnum.size(); i++) {
                        if (ldnum.get(i).getLdnum().equals(inputLouDong.getText().toString())) {
                            selectedLd = ldnum.get(i);
                            ldid = ldnum.get(i).getLdid();
                            selectedLp.setLdid(ldid);
                            selectedLp.setLdnum(ldnum.get(i).getLdnum());
                            inputRoomNo.setText("");
                            // A building with isSure "1" only allows picking a floor and then a
                            // room from lists: the unit row is hidden and the room field cannot be
                            // typed into.
                            if ("1".equals(selectedLd.getIsSure())) {
                                llLouCeng.setVisibility(View.VISIBLE);
                                llUnit.setVisibility(View.GONE);
                                inputRoomNo.setFocusableInTouchMode(false);
                                HintUtils.showToast(getContext(), "楼栋已锁,只能选择楼层");
                                hideSoftKeyboard(inputLouDong);

                                new Thread() {
                                    public void run() {
                                        super.run();
                                        louCengList = GetDate.getInstance(mContext).getTotalFloorNum(ldid);
                                        mHandler.obtainMessage(INIT_LOUCENG_CHOICE).sendToTarget();
                                    }
                                }.start();
                            } else {
                                llLouCeng.setVisibility(View.GONE);
                                llUnit.setVisibility(View.VISIBLE);
                                inputRoomNo.setFocusableInTouchMode(true);
                            }
                            break;
                        }
                    }
                }
                // Runs on every pick, even with no estate selected or no matching building; then
                // ldid is whatever it last held.
                new Thread() {
                    public void run() {
                        boolean isWrite = new FyData(getActivity()).getHouseUnitIfWrite(DemoApplication.getUserLogin().getConfig().getDefaultCityId(), ldid);
                        mHandler.obtainMessage(IF_WRITE_UNIT, isWrite).sendToTarget();
                    }
                }.start();
            }
        });

        inputLouCeng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The floor is taken by position from louCengList, the list that fed this
                // dropdown's adapter.
                String louceng = louCengList.get(position);

                new Thread() {
                    public void run() {
                        super.run();
                        List<HomeOwnerBean> rooms = GetDate.getInstance(mContext).getRoomNoList(ldid, louceng);
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < rooms.size(); i++) {
                            if (StringUtils.isNotBlank(rooms.get(i).getUnitno())) {
                                // Rooms with a unit show as "room-unit单元"; checkHouse and the room
                                // watcher split on "-" to get the bare room number back.
                                names.add(rooms.get(i).getRoomno() + "-" + rooms.get(i).getUnitno() + "单元");
                            } else {
                                names.add(rooms.get(i).getRoomno());
                            }
                        }
                        mHandler.obtainMessage(INIT_ROOM_NUM_CHOICE, new Object[]{rooms, names}).sendToTarget();
                    }
                }.start();
            }
        });
    }


    @OnClick({R.id.llBack, R.id.tvClear, R.id.louXingSelect, R.id.unitSelect, R.id.inputLouDong, R.id.inputLouCeng, R.id.inputRoomNo, R.id.btnCheck,
            R.id.btnChange1, R.id.btnChange2, R.id.btnChange3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCheck:  //开始检索
                hideSoftKeyboard(btnCheck);
                // Business building types skip the check and go straight to the business
                // registration screen with a description.
                if (BizHouseUtil.isBusinessHouse("" + lxId)) {
                    regSyHouse();
                } else {
                    checkHouse();
                }
                break;
            case R.id.btnChange1: //变在售
                // Any state containing the sale word opens the existing sale listing; otherwise
                // registration opens with the found ids.
                if (statusStr.contains("售")) {
                    jumpSellFenYong();
                } else {
                    changeHouseSell(true);
                }
                break;
            case R.id.btnChange2: //变在租
                if (statusStr.contains("租")) {
                    jumpRentFenYong();
                } else {
                    changeHouseRent(true);
                }
                break;
            case R.id.btnChange3: //变待贷
                changeHouseDaikuan();
                break;
            case R.id.louXingSelect:
                showLouXingPW();
                break;
            case R.id.unitSelect:  //选择所在单元
                getUnitInfo();
                break;
            case R.id.tvClear:
                clear();
                break;
            case R.id.llBack:
                getActivity().finish();
                break;
            case R.id.inputLouDong:
                if (!inputLouDong.isPopupShowing()) {
                    inputLouDong.showDropDown();
                }
                break;
            case R.id.inputLouCeng:
                // Floor and room lists are opened on click only for a building with isSure "1";
                // otherwise the room number is typed.
                if (selectedLd != null && "1".equals(selectedLd.getIsSure())) {
                    if (!inputLouCeng.isPopupShowing()) {
                        inputLouCeng.showDropDown();
                    }
                }
                break;
            case R.id.inputRoomNo:
                if (selectedLd != null && "1".equals(selectedLd.getIsSure())) {
                    if (!inputRoomNo.isPopupShowing()) {
                        inputRoomNo.showDropDown();
                    }
                }
                break;
        }

    }

    private void regSyHouse() {
        String houseDes = editDes.getText().toString();
        // An empty description stops here with a hint; the field is cleared only when a screen is
        // opened.
        if (StringUtils.isNotEmpty(houseDes)) {
            editDes.setText("");
            if ("sell".equals(houseType)) {
                //商业卖房
                Intent intent = new Intent(mContext, SellSyRegActivity.class);
                intent.putExtra("lxId", "" + lxId);
                intent.putExtra("houseDes", houseDes);
                startActivity(intent);
            } else {
                //商业租房
                Intent intent = new Intent(mContext, RentalSyRegActivity.class);
                intent.putExtra("lxId", "" + lxId);
                intent.putExtra("houseDes", houseDes);
                startActivity(intent);
            }
        } else {
            showToast("请输入房源描述");
        }
    }

    //在售查看房源
    private void jumpSellFenYong() {
        Intent intent;
        // Opens the first found listing whose type id is "s"; nothing opens if none has it.
        for (int i = 0; i < checkLpResultList.size(); i++) {
            if ("s".equals(checkLpResultList.get(i).getHouseTypeId())) {
                intent = new Intent(mContext, HouseDetailsActivity.class);
                intent.putExtra("HOUSEID", checkLpResultList.get(i).getHouseId());
                intent.putExtra("listingid", checkLpResultList.get(i).getHouseNo());
                startActivity(intent);
                break;
            }
        }
    }

    //在租查看房源
    private void jumpRentFenYong() {
        Intent intent;
        // Same as jumpSellFenYong for the first listing with type id "r", with the number passed
        // under "houseNo" instead of "listingid".
        for (int i = 0; i < checkLpResultList.size(); i++) {
            if ("r".equals(checkLpResultList.get(i).getHouseTypeId())) {
                intent = new Intent(mContext, RentalDetailActivity.class);
                intent.putExtra("HOUSEID", checkLpResultList.get(i).getHouseId());
                intent.putExtra("houseNo", checkLpResultList.get(i).getHouseNo());
                startActivity(intent);
                break;
            }
        }
    }

    private void checkHouse() {
        if (selectedLp == null) {
            HintUtils.showToast(getContext(), "请选择楼盘");
            return;
        } else {
            // Without a picked building the typed building number is sent as is; updateLdId may
            // still fill in the id below.
            if (StringUtils.isBlank(selectedLp.getLdid())) {
                selectedLp.setLdnum(inputLouDong.getText().toString());
            }
            String temp = inputRoomNo.getText().toString();
            if (StringUtils.isNotBlank(temp)) {
                temp = temp.split("-")[0];
            }
            selectedLp.setRoomNo(temp);
        }
        // Validation runs in this order and stops at the first failure: estate, type, building
        // (type "1" only), unit (type "1" and isWriteUnit), room, locked-building match.
        if (StringUtils.isBlank(selectedLp.getFloorTypeId())) {
            HintUtils.showToast(getContext(), "请选择楼型");
            return;
        } else {
            if ("1".equals(selectedLp.getFloorTypeId())) {
                if (StringUtils.isBlank(selectedLp.getLdid()) && StringUtils.isBlank(selectedLp.getLdnum())) {
                    HintUtils.showToast(getContext(), "请选择楼栋");
                    return;
                }
            }
        }

        if (StringUtils.isBlank(selectedLp.getUnitId()) && "1".equals(selectedLp.getFloorTypeId()) && isWriteUnit) {
            HintUtils.showToast(getContext(), "请选择单元");
            return;
        }

        if (StringUtils.isBlank(selectedLp.getRoomNo())) {
            HintUtils.showToast(getContext(), "请填写房号");
            return;
        }
        // Runs after the other checks, so a valid building typed by hand gets its id from the
        // fetched list before the query is sent.
        if (!updateLdId()) {
            HintUtils.showToast(getContext(), "已锁盘，没有找到你输入的楼栋");
            return;
        }
        showLoading();
        new Thread() {
            public void run() {
                super.run();
                // The check runs on a background thread; its ResultBean is read under
                // CHECK_HBOUSE.
                ResultBean resultBean = FyData.getInstance().getFangYuanInfoList(selectedLp);
                mHandler.obtainMessage(CHECK_HBOUSE, resultBean).sendToTarget();
            }
        }.start();

    }

    /**
     * Looks up the typed building number in ldnum and copies the first match onto the query. It
     * returns true when the estate is not locked or a match was found. Example: locked estate,
     * buildings "1" and "2", typed "3" gives false, so checkHouse stops.
     */
    private boolean updateLdId() {
        boolean ishave = false;
        String str = inputLouDong.getText().toString();
        for (int i = 0; i < ldnum.size(); i++) {
            if (ldnum.get(i).getLdnum().equals(str)) {
                ishave = true;
                if (selectedLp != null) {
                    selectedLp.setLdnum(ldnum.get(i).getLdnum());
                    selectedLp.setLdid(ldnum.get(i).getLdid());
                }
                break;
            }
        }
        return !isprec || ishave;
    }

    /**
     * With had=true, passes ids found by the check. The scan stops at the first on-sale listing
     * (its id) or the first 资料盘 listing (its estate id). Rented listings seen before the stop set
     * houseIdR, the last one winning. Example: [在租 A, 资料盘 B, 在售 C] gives houseIdR=A and
     * estateHouseId=B, with houseIdS empty.
     */
    private void changeHouseSell(boolean had) {
        Intent intent = new Intent(getContext(), SellRegActivity.class);
        if (had) {
            String houseIdS = "";
            String houseIdR = "";
            String estateHouseId = "";
            for (int i = 0; i < checkLpResultList.size(); i++) {
                if (checkLpResultList.get(i).getFyState().equals("在售")) {
                    houseIdS = checkLpResultList.get(i).getHouseId();
                    break;
                } else {
                    if (checkLpResultList.get(i).getFyState().equals("在租")) {
                        houseIdR = checkLpResultList.get(i).getHouseId();
                    }
                    if (checkLpResultList.get(i).getFyState().equals("资料盘")) {
                        estateHouseId = checkLpResultList.get(i).getEstateHouseId();
                        break;
                    }
                }
            }
            intent.putExtra("had", true);
            intent.putExtra("houseIdS", houseIdS);
            intent.putExtra("houseIdR", houseIdR);
            intent.putExtra("estateHouseId", estateHouseId);
            intent.putExtra("isBindJG", isBindJG);
        }
        intent.putExtra("house", selectedLp);
        startActivity(intent);
        // The form is reset right after launching, so returning to this screen starts a new check.
        clear();
    }

    /**
     * Same id scan and extras as changeHouseSell, but opens the rent registration screen.
     */
    private void changeHouseRent(boolean had) {
        Intent intent = new Intent(getContext(), RentalRegActivity.class);
        if (had) {
            String houseIdS = "";
            String houseIdR = "";
            String estateHouseId = "";
            for (int i = 0; i < checkLpResultList.size(); i++) {
                if (checkLpResultList.get(i).getFyState().equals("在售")) {
                    houseIdS = checkLpResultList.get(i).getHouseId();
                    break;
                } else {
                    if (checkLpResultList.get(i).getFyState().equals("在租")) {
                        houseIdR = checkLpResultList.get(i).getHouseId();
                    }
                    if (checkLpResultList.get(i).getFyState().equals("资料盘")) {
                        estateHouseId = checkLpResultList.get(i).getEstateHouseId();
                        break;
                    }
                }
            }
            intent.putExtra("had", true);
            intent.putExtra("houseIdS", houseIdS);
            intent.putExtra("houseIdR", houseIdR);
            intent.putExtra("estateHouseId", estateHouseId);
            intent.putExtra("isBindJG", isBindJG);
        }
        intent.putExtra("house", selectedLp);
        startActivity(intent);
        clear();
    }

    private void changeHouseDaikuan() {

    }

    /**
     * false locks every input and hides the check button while a result is shown; true also hides
     * the change buttons row.
     */
    private void setCheckEditable(boolean isEdit) {
        inputLpName.setEnabled(isEdit);
        btnCheck.setEnabled(isEdit);
        louXingSelect.setEnabled(isEdit);
        inputLouDong.setEnabled(isEdit);
        inputLouCeng.setEnabled(isEdit);
        inputRoomNo.setEnabled(isEdit);
        unitSelect.setEnabled(isEdit);
        if (isEdit) {
            btnCheck.setVisibility(View.VISIBLE);
            llChange.setVisibility(View.GONE);
        } else {
            btnCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the form to its start state: fields and ids are emptied, inputs re-enabled, and the
     * residential layout restored with the floor row hidden.
     */
    private void clear() {
        isBindJG = false;
        setCheckEditable(true);
        selectedLp = null;
        louXingSelect.setText("");
        unitSelect.setText("");
        tvResult.setText("");
        lxId = 0;
        initZhuZhai();
        ldid = "";
        roomno = "";
        unitno = "";
        dyid = "";
        statusStr = "";
        inputLpName.setText("");
        inputRoomNo.setText("");
        inputLouDong.setText("");
        inputLouCeng.setText("");
        inputLouDong.setFocusableInTouchMode(true);
        llLouCeng.setVisibility(View.GONE);
        llUnit.setVisibility(View.VISIBLE);
    }

    private void initLpList() {
        if (popIsShow) {
            popupWindow.dismiss();
            popIsShow = false;
        }
        // Each reply rebuilds the popup content; an empty reply only closes any popup that is
        // open.
        if (mLpInfo.size() > 0) {
            popupWindow.setHeight(MyUtils.dip2px(getActivity(), 133));
            popupWindow.setWidth(MyUtils.dip2px(getActivity(), 166));
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.lp_list, null);
            popupWindow.setContentView(view);
            listView_lp = (ListView) view.findViewById(R.id.lp_list);
            listView_lp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking an estate makes it the new query and drops the building, unit and
                    // floor chosen for the previous estate.
                    selectedLp = mLpInfo.get(position);
                    // Carries over a building type chosen before the estate, since the type popup
                    // writes only into an estate that already exists.
                    if (lxId > 0 && StringUtils.isNotBlank(louXingSelect.getText().toString())) {
                        selectedLp.setFloorTypeId(lxId + "");
                        selectedLp.setFloorTypeName(louXingSelect.getText().toString());
                    }
                    ldid = "";
                    unitno = "";
                    dyid = "";
                    unitSelect.setText("");
                    inputLouDong.setText("");
                    inputLouCeng.setText("");
                    llLouCeng.setVisibility(View.GONE);
                    llUnit.setVisibility(View.VISIBLE);

                    if (StringUtils.isNotBlank(roomno)) {
                        selectedLp.setRoomNo(roomno);
                    }
                    // Set before setText so the name watcher does not start a search for the
                    // picked name.
                    isSure = true;
                    inputLpName.setText(selectedLp.getLpname());
                    popupWindow.dismiss();

                    popIsShow = false;
                    isprec = "1".equals(selectedLp.getIsprec());
                    // On a locked estate the building field cannot be typed into, so a building
                    // must come from the fetched list.
                    inputLouDong.setFocusableInTouchMode(!isprec);
                    if (isprec) {
                        HintUtils.showToast(getContext(), "已锁盘,只能选择楼栋");
                        hideSoftKeyboard(inputLpName);
                    }
                    new Thread() {
                        public void run() {
                            // Stores the buildings in ldnum for updateLdId and the building pick,
                            // and passes the same list to the handler to build the dropdown.
                            ldnum = new GetDate(getActivity()).getLdListByLpId(selectedLp.getLpid());
                            mHandler.obtainMessage(INIT_LDNUM_CHOICE, ldnum).sendToTarget();
                        }
                    }.start();
                }
            });
            adapter = new RegistLpSearchAdapter(getActivity(), mLpInfo, "lpName");
            listView_lp.setAdapter(adapter);
            popupWindow.showAsDropDown(inputLpName);
            popIsShow = true;
        } else {
            if (popIsShow) {
                popupWindow.dismiss();
                popIsShow = false;
            }
        }
    }

    /**
     * Cached unit names; once filled, later clicks show the popup without another lookup.
     */
    private List<String> unitNameList = new ArrayList<>();

    //获取单元list
    private void getUnitInfo() {
        if (unitNameList.size() > 0) {
            showDanYuanSelectPW();
        } else {
            new Thread() {
                public void run() {
                    // Fixed dictionary id for the unit values; if the lookup returns null the list
                    // stays empty and nothing is shown.
                    String id = "56B348FB140572BBE053A501A8C06A89";
                    ziDianEntity = new ZdData().getZiDian(id);

                    if (ziDianEntity != null) {
                        unitNameList = ziDianEntity.getValueList();

                        mHandler.obtainMessage(SHOW_UNIT_LIST).sendToTarget();
                    }
                }
            }.start();
        }
    }

    private void showDanYuanSelectPW() {
        showSelectWindows(unitSelect, unitNameList, unitNameList, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dimissPW();
                // The clicked position indexes getData() of the same entry, so the id, value and
                // label come from the entry at that position.
                dyid = ziDianEntity.getData().get(position).getValueId();
                unitno = ziDianEntity.getData().get(position).getDvalue();
                if (selectedLp != null) {
                    selectedLp.setUnitId(dyid);
                    selectedLp.setUnitName(unitno);
                }
                unitSelect.setText(ziDianEntity.getData().get(position).getValuename());
            }
        });
    }

    private void showLouXingPW() {
        showSelectWindows(louXingSelect, louXingList, louXingList, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dimissPW();
                // The picked name is mapped back to its id; a business type switches to the
                // description-only layout.
                lxId = ZiDianUtils.getInstance().getLouXingId(louXingList.get(position));
                if (selectedLp != null) {
                    selectedLp.setFloorTypeId(lxId + "");
                    selectedLp.setFloorTypeName(louXingList.get(position));
                }
                louXingSelect.setText(louXingList.get(position));

                if (BizHouseUtil.isBusinessHouse("" + lxId)) {
                    initShangYe();
                } else {
                    initZhuZhai();
                }
            }
        });
    }

    /**
     * Residential layout: estate, building, room and unit rows shown; description and floor
     * hidden.
     */
    private void initZhuZhai() {
        llLp.setVisibility(View.VISIBLE);
        llDongHao.setVisibility(View.VISIBLE);
        llLouCeng.setVisibility(View.GONE);
        llRoomNo.setVisibility(View.VISIBLE);
        llUnit.setVisibility(View.VISIBLE);
        llDes.setVisibility(View.GONE);
        btnCheck.setText("开始检索");
    }

    /**
     * Business layout: only the description row is shown, and the check button becomes a register
     * button.
     */
    private void initShangYe() {
        llLp.setVisibility(View.GONE);
        llDongHao.setVisibility(View.GONE);
        llLouCeng.setVisibility(View.GONE);
        llRoomNo.setVisibility(View.GONE);
        llUnit.setVisibility(View.GONE);
        llDes.setVisibility(View.VISIBLE);
        btnCheck.setText("开始登记");
    }


    private void showSelectWindows(View v, final List<String> popList, final List<String> lMks, AdapterView.OnItemClickListener listener) {
        // No popup opens for a null or empty list.
        if (popList == null || popList.size() == 0) return;
        v.getWidth();
        selectWindows = new PopupWindow(getActivity());
        // More than five items fix the height at 200dp so the list scrolls; otherwise the window
        // uses its default height.
        if (popList.size() > 5) {
            selectWindows.setHeight(MyUtils.dip2px(getActivity(), 200));
        }
        selectWindows.setWidth(ScreenUtils.getScreenHeight() / 4);
        selectWindows.setTouchable(true);
        // A background is set so that touches outside the window close it.
        selectWindows.setBackgroundDrawable(new ColorDrawable(0));//设置背景色透明
        selectWindows.setOutsideTouchable(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_popupwindow_listview, null);
        ListView lvPopListView = (ListView) view.findViewById(R.id.popListView);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.textview_item, popList);
        lvPopListView.setAdapter(adapter);
        lvPopListView.setTag(lMks);
        lvPopListView.setOnItemClickListener(listener);

        selectWindows.setContentView(view);

        selectWindows.showAsDropDown(v);
    }


    /**
     * The field is cleared after dismiss, so each select popup is built anew by showSelectWindows.
     */
    private void dimissPW() {
        if (selectWindows != null && selectWindows.isShowing()) {
            selectWindows.dismiss();
            selectWindows = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
