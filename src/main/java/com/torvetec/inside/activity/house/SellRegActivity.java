/*
 * Collects and submits a house-for-sale registration, keeping every entered value in one
 * RegSellBean that is filled step by step. onCreate picks a source: a re-registration from an
 * existing house record when changeState is set, or a building picked by search, optionally joined
 * by an existing sell, rent or other record. Network and dictionary loads run on plain threads and
 * post a message code to mHandler, which updates the widgets on the main thread. Selection
 * callbacks write into the bean as the user picks; checkNull then validates the form and copies
 * text fields in. clickSubmit checks the unit price against configured bounds, and submit sends
 * the bean and reports through REG_RESULT.
 */
package com.torvetec.inside.activity.house;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.RegistLouXingAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.LoginData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.OldHouseBean;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.RegSellBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.entity.ZiDianEntity;
import com.torvetec.inside.entity.ZlpBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.utils.BlackPhoneUtils;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class SellRegActivity extends BaseActivity implements SelectTextView.SelectListener {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.tvLpName)
    TextView tvLpName;
    @BindView(R.id.louXingSelect)
    TextView louXingSelect;
    @BindView(R.id.louXingSelect2)
    SelectTextView louXingSelect2;
    @BindView(R.id.tvLouDong)
    TextView tvLouDong;
    @BindView(R.id.tvRoomNo)
    TextView tvRoomNo;
    @BindView(R.id.unitSelect)
    TextView unitSelect;
    @BindView(R.id.tvZone)
    TextView tvZone;
    @BindView(R.id.elevatorSpinner)
    Spinner elevatorSpinner;
    @BindView(R.id.liftSpinner)
    Spinner liftSpinner;
    @BindView(R.id.roomSpinner)
    Spinner roomSpinner;
    @BindView(R.id.floorNumEdit)
    EditText floorNumEdit;
    @BindView(R.id.totalLayerEdit)
    EditText totalLayerEdit;
    @BindView(R.id.huXingSelect)
    SelectTextView huXingSelect;
    @BindView(R.id.hallSelect)
    SelectTextView hallSelect;
    @BindView(R.id.toiletSelect)
    SelectTextView toiletSelect;
    @BindView(R.id.kitchenSelect)
    SelectTextView kitchenSelect;
    @BindView(R.id.balconySelect)
    SelectTextView balconySelect;
    @BindView(R.id.areaEdit)
    EditText areaEdit;
    @BindView(R.id.areaEditInside)
    EditText areaEditInside;
    @BindView(R.id.totalPriceEdit)
    EditText totalPriceEdit;
    @BindView(R.id.mortgageEdit)
    EditText mortgageEdit;
    @BindView(R.id.houseLandSpinner)
    Spinner houseLandSpinner;
    @BindView(R.id.buildingYearEdit)
    EditText buildingYearEdit;
    @BindView(R.id.payTypeSpinner)
    Spinner payTypeSpinner;
    @BindView(R.id.jiaoyiquanshuEdit)
    EditText jiaoyiquanshuEdit;
    @BindView(R.id.copyrightSelect)
    SelectTextView copyrightSelect;
    @BindView(R.id.propertyTypeSelect)
    SelectTextView propertyTypeSelect;
    @BindView(R.id.decorationSelect)
    SelectTextView decorationSelect;
    @BindView(R.id.faceSelect)
    SelectTextView faceSelect;
    @BindView(R.id.parkingEdit)
    EditText parkingEdit;
    @BindView(R.id.fangbenYearEdit)
    EditText fangbenYearEdit;
    @BindView(R.id.houseowerEdit)
    EditText houseowerEdit;
    @BindView(R.id.houseowerPhoneMark)
    EditText houseowerPhoneMark;
    @BindView(R.id.houseowerPhoneEdit)
    EditText houseowerPhoneEdit;
    @BindView(R.id.houseowerPhoneMark2)
    EditText houseowerPhoneMark2;
    @BindView(R.id.houseowerPhoneEdit2)
    EditText houseowerPhoneEdit2;
    @BindView(R.id.remarksEdit)
    EditText remarksEdit;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvWcStar)
    TextView tvWcStar;
    private ZiDianEntity decorateZdEntity;
    private ZiDianEntity landZdEntity;
    private ZiDianEntity cxZdEntity;
    private ZiDianEntity payZdEntity;
    private ZlpBean zlpBean;
    private boolean hadHouse;
    private SellDetail sellDetail;
    private RentalDetail rentalDetail;
    private Context mContext;
    private List<String> numberList;
    private ArrayList<String> ifwithliftlist;
    /**
     * Filled by getFloorType2, with a "不选择" entry and an empty id added at index 0.
     */
    private List<ZdBean> floorTypeList2;// 楼型过滤低一级的自典
    private List<String> totalPriceTypeList;
    private List<String> landNatureList;
    /**
     * Unit price bounds from the server config, loaded by initData. If the config is missing they
     * stay 0, and any positive unit price then counts as out of range in clickSubmit.
     */
    private double maxPrice = 0;
    private double minPrice = 0;
    private List<String> iftwoyearsList;
    private SearchLpResultBean searchLpResultBean;
    /**
     * Set by selectLouxing. When above 0, checkNull writes it back into the bean's floor type id.
     */
    private int lxId;
    /**
     * Rebuilt by checkNull on each validation pass and then handed to the bean; clear() drops the
     * entries from an earlier attempt.
     */
    private List<PhoneBean> phoneBeanList = new ArrayList<>();

    /**
     * Message codes for mHandler. Each background thread posts exactly one of them once its data
     * is loaded.
     */
    private final int REG_RESULT = 1;
    private final int INIT_FLOOR_TYPE2 = 2;
    private final int INIT_ZIDIAN = 3;
    private final int INIT_SELL_HOUSE = 4;
    private final int INIT_RENT_HOUSE = 5;
    private final int INIT_ZLP_HOUSE = 6;
    private final int INIT_OLD_HOUSE = 7;
    private List<Map<String, String>> huxingList;
    private OldHouseBean oldHouseBean;
    /**
     * Read from the intent. When true, the form is prefilled from getOldHouseInfo and submit uses
     * the longer addFyChuShou call.
     */
    private boolean changeState;
    private String sellStatus2;
    /**
     * When true, prefill methods disable each field they fill, so values taken from an existing
     * record cannot be edited.
     */
    private boolean isBindJG;
    private RecordBean selectRecordBean;
    private RentalDetail registInfo;
    /**
     * Created while the activity is being built on the main thread, so messages from the worker
     * threads are handled on the UI thread. Every message first hides the loading indicator,
     * whatever its code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case REG_RESULT:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // A status of "1" means success. Any other status shows the server's message
                    // and leaves the form open, so the user can correct it and submit again.
                    if ("1".equals(resultBean.getStatus())) {
                        showSucc();
                    } else {
                        HintUtils.showDialog(mContext, "温馨提示", resultBean.getMessage(), "", null);
                    }
                    break;
                case INIT_FLOOR_TYPE2:
                    // The second-level floor type gets its own listener here instead of the
                    // activity's onTextSelect, and that listener stores only the id of the chosen
                    // entry.
                    louXingSelect2.setData(mContext, floorTypeList2, true);
                    louXingSelect2.setOnSelectListener(new SelectTextView.SelectListener() {
                        @Override
                        public void onTextSelect(int viewId, int position, String id, String text) {
                            regSellBean.setHousetypeId(id);
                        }
                    });
                    break;
                case INIT_ZIDIAN:
                    // The dictionary-backed widgets can only be set up after initData's thread has
                    // filled the ZiDianEntity fields, which is why this work waits for this
                    // message.
                    setSelectListener();
                    initSelectTextView();
                    initSpinner();
                    break;
                case INIT_SELL_HOUSE:
                    // The detail fields stay null if the fetch returned nothing, and then the form
                    // keeps only what the search result already filled in.
                    if (sellDetail != null) {
                        initSellInfo();
                    }
                    break;
                case INIT_RENT_HOUSE:
                    if (rentalDetail != null) {
                        initRentInfo();
                    }
                    break;
                case INIT_ZLP_HOUSE:
                    if (zlpBean != null) {
                        initZlpInfo();
                    }
                    break;
                case INIT_OLD_HOUSE:
                    // Unlike the other cases, a null record is handled inside showOldHouseInfo,
                    // which shows a dialog and closes the screen.
                    showOldHouseInfo();
                    break;
            }
        }
    };

    private void showSucc() {
        // The callback finishes the activity, so tapping the dialog after a successful
        // registration returns to the previous screen.
        HintUtils.showDialog(mContext, "温馨提示", "登记成功，等待审核！", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Collects every value sent to the server. Widgets write into it as selections change, and
     * checkNull copies the text fields in just before submit.
     */
    private RegSellBean regSellBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_reg);
        ButterKnife.bind(this);
        mContext = this;
        // Kitchen and balcony counts default to "0", so checkNull's room-layout check does not
        // need them to be picked.
        regSellBean = new RegSellBean();
        regSellBean.setKitchenNum("0");
        regSellBean.setBalconyNum("0");
        // Both phone fields are capped at the length allowed by MathUitls, which is the same rule
        // checkNull applies to typed numbers.
        TextUtil.setInputMaxLength(houseowerPhoneEdit, MathUitls.getMaxPhoneLength());
        TextUtil.setInputMaxLength(houseowerPhoneEdit2, MathUitls.getMaxPhoneLength());
        TextUtil.setEditTextInhibitInputNumber(houseowerPhoneMark);
        TextUtil.setEditTextInhibitInputNumber(houseowerPhoneMark2);
        // changeState chooses between the two start-up paths below. initView and initData run on
        // both paths afterwards.
        changeState = getIntent().getBooleanExtra("changeState", false);
        isBindJG = getIntent().getBooleanExtra("isBindJG", false);
        if (changeState) {
            getOldHouseInfo();
        } else {
            // The search result holds the building, unit and room ids. They go straight into the
            // bean, and the read-only labels show the matching names.
            searchLpResultBean = (SearchLpResultBean) getIntent().getSerializableExtra("house");
            if (searchLpResultBean != null) {
                regSellBean.setLpid(searchLpResultBean.getLpid());
                regSellBean.setLpname(searchLpResultBean.getLpname());
                regSellBean.setFloortypeId(searchLpResultBean.getFloorTypeId());
                regSellBean.setFloortypeName(searchLpResultBean.getFloorTypeName());
                regSellBean.setLdid(searchLpResultBean.getLdid());
                regSellBean.setFloornum(searchLpResultBean.getLdnum());
                regSellBean.setDyid(searchLpResultBean.getUnitId());
                regSellBean.setUnitno(searchLpResultBean.getUnitName());
                regSellBean.setRoomno(searchLpResultBean.getRoomNo());
                regSellBean.setLpaddress(searchLpResultBean.getDetailedAddress());
                regSellBean.setZoneId(searchLpResultBean.getZoneId());
                regSellBean.setStreetId(searchLpResultBean.getStreetId());
                regSellBean.setBuildingsYear(searchLpResultBean.getBuildingsYear());
                tvLpName.setText(searchLpResultBean.getLpname());
                louXingSelect.setText(searchLpResultBean.getFloorTypeName());
                tvLouDong.setText(searchLpResultBean.getLdnum());
                tvRoomNo.setText(searchLpResultBean.getRoomNo());
                unitSelect.setText(searchLpResultBean.getUnitName());
                tvZone.setText(searchLpResultBean.getZoneName());
                buildingYearEdit.setText(searchLpResultBean.getBuildingsYear());
                floorNumEdit.setText(searchLpResultBean.getFloorNum());
                // Floor types "4", "5" and "7" do not require a toilet count. The required star is
                // hidden and the count preset to "0", matching the exemption in checkNull.
                if ("4".equals(regSellBean.getFloortypeId()) || "5".equals(regSellBean.getFloortypeId()) || "7".equals(regSellBean.getFloortypeId())) {
                    tvWcStar.setVisibility(View.GONE);
                    regSellBean.setToiletNum("0");
                }
                // Called only once a floor type id is known, because the second-level list is
                // looked up under that type's parent.
                getFloorType2();
            }
            initHouse();
        }
        initView();
        initData();
    }

    private void getOldHouseInfo() {
        // Intent extras are read here on the main thread and kept in fields. targetHouseTypeId,
        // sellStatus2, registInfo and selectRecordBean are passed to addFyChuShou again in submit.
        final String houseNo = getIntent().getStringExtra("houseNo");
        targetHouseTypeId = getIntent().getStringExtra("targetHouseTypeId");
        sellStatus2 = getIntent().getStringExtra("sellStatus2");
        registInfo = (RentalDetail) getIntent().getSerializableExtra("registInfo");
        selectRecordBean = (RecordBean) getIntent().getSerializableExtra("selectRecordBean");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The fetch runs off the main thread. A null result is passed on to
                // showOldHouseInfo, where it is treated as the house already having a sale
                // registration.
                oldHouseBean = FyData.getInstance().getOldInfoToBusiness(houseNo, targetHouseTypeId);
                mHandler.obtainMessage(INIT_OLD_HOUSE).sendToTarget();
            }
        }.start();
    }

    private void showOldHouseInfo() {
        // Reached when the server returned no record. The dialog's button closes it and finishes
        // the activity, and nothing else on the form is filled.
        if (oldHouseBean == null) {
            HintUtils.showDialog(mContext, "温馨提示", "", "该房源已存在出售业务，无需重复登记", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AlertDialog) v.getTag()).dismiss();
                    finish();
                }
            });
            return;
        }
        // Floor, room and unit numbers arrive encoded and are decoded with the record's estate
        // house id before they are shown or copied into the bean.
        oldHouseBean.setFloornum(WhiteUtils.decode(oldHouseBean.getFloornum(), oldHouseBean.getEstateHouseId()));
        oldHouseBean.setRoomno(WhiteUtils.decode(oldHouseBean.getRoomno(), oldHouseBean.getEstateHouseId()));
        oldHouseBean.setUnitno(WhiteUtils.decode(oldHouseBean.getUnitno(), oldHouseBean.getEstateHouseId()));

        regSellBean.setLpid(oldHouseBean.getLpid());
        regSellBean.setLpname(oldHouseBean.getLpname());
        regSellBean.setFloortypeId(oldHouseBean.getFloortypeId());
        regSellBean.setFloortypeName(oldHouseBean.getFloortypeName());
        regSellBean.setLdid(oldHouseBean.getLdid());
        regSellBean.setFloornum(oldHouseBean.getFloornum());
        regSellBean.setDyid(oldHouseBean.getDyid());
        regSellBean.setUnitno(oldHouseBean.getUnitno());
        regSellBean.setRoomno(oldHouseBean.getRoomno());
        regSellBean.setLpaddress(oldHouseBean.getLpaddress());
        regSellBean.setZoneId(oldHouseBean.getZoneId());
        regSellBean.setStreetId(oldHouseBean.getStreetId());
        tvLpName.setText(oldHouseBean.getLpname());
        louXingSelect.setText(oldHouseBean.getFloortypeName());
        tvLouDong.setText(oldHouseBean.getFloornum());
        tvRoomNo.setText(oldHouseBean.getRoomno());
        unitSelect.setText(oldHouseBean.getUnitno());
        tvZone.setText(oldHouseBean.getZoneName());
        buildingYearEdit.setText(oldHouseBean.getBuildingsYearStr());
        // Each block below fills a widget only when the record has a non-blank value. Blank fields
        // stay editable and empty, ready for user input.
        if (StringUtils.isNotBlank(oldHouseBean.getCurrentfloor())) {
            floorNumEdit.setText(oldHouseBean.getCurrentfloor());
            if (isBindJG) {
                floorNumEdit.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(oldHouseBean.getTotallayer())) {
            totalLayerEdit.setText(oldHouseBean.getTotallayer());
            if (isBindJG) {
                totalLayerEdit.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(oldHouseBean.getHousetypeId())) {
            louXingSelect2.setText(oldHouseBean.getHousetypeName());
            regSellBean.setHousetypeId(oldHouseBean.getHousetypeId());
            if (isBindJG) {
                louXingSelect2.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(oldHouseBean.getRoomNum())) {
            huXingSelect.setText(oldHouseBean.getRoomNum());
            regSellBean.setRoomNum(oldHouseBean.getRoomNum());
            if (isBindJG) {
                huXingSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(oldHouseBean.getHallNum())) {
            hallSelect.setText(oldHouseBean.getHallNum());
            regSellBean.setHallNum(oldHouseBean.getHallNum());
            if (isBindJG) {
                hallSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(oldHouseBean.getToiletNum())) {
            toiletSelect.setText(oldHouseBean.getToiletNum());
            regSellBean.setToiletNum(oldHouseBean.getToiletNum());
            if (isBindJG) {
                toiletSelect.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(oldHouseBean.getKitchenNum())) {
            kitchenSelect.setText(oldHouseBean.getKitchenNum());
            regSellBean.setKitchenNum(oldHouseBean.getKitchenNum());
            if (isBindJG) {
                kitchenSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(oldHouseBean.getBalconyNum())) {
            balconySelect.setText(oldHouseBean.getBalconyNum());
            regSellBean.setBalconyNum(oldHouseBean.getBalconyNum());
            if (isBindJG) {
                balconySelect.setEnabled(false);
            }
        }

        // The total area only fills the text field here. It reaches the bean through checkNull
        // when the form is submitted.
        if (StringUtils.isNotBlank(oldHouseBean.getArea())) {
            areaEdit.setText(oldHouseBean.getArea());
            if (isBindJG) {
                areaEdit.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(oldHouseBean.getDecorateId())) {
            decorationSelect.setText(oldHouseBean.getDecorateName());
            regSellBean.setDecorateId(oldHouseBean.getDecorateId());
            if (isBindJG) {
                decorationSelect.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(oldHouseBean.getHomeownersName())) {
            houseowerEdit.setText(oldHouseBean.getHomeownersName());
        }

        // The direction id goes into the bean first, and faceSelect then shows the matching entry
        // by key instead of by position.
        if (StringUtils.isNotBlank(oldHouseBean.getDirectionId())) {
            regSellBean.setDirectionId(oldHouseBean.getDirectionId());
            faceSelect.setSelectedByKey(regSellBean.getDirectionId());
        }
        // Phones are filled last. getFloorType2 runs after that because the floor type id was only
        // set on this path a few lines above.
        setPhoneInfo(oldHouseBean.getPhoneNumber());
        getFloorType2();
    }


    private void setPhoneInfo(String phoneNumber) {
        // The stored value is decoded and kept whole in the bean, with up to two numbers joined by
        // a comma; only masked copies are shown.
        phoneNumber = JiaMiUtils.decode(phoneNumber);
        regSellBean.setPhoneNumber(phoneNumber);
        if (StringUtils.isNotBlank(phoneNumber)) {
            String[] split = phoneNumber.split(",");
            if (split.length > 0 && StringUtils.isNotBlank(split[0])) {
                // A prefilled number is shown masked and made non-focusable so it cannot be
                // edited. checkNull sees the masked text and uses the stored number instead.
                houseowerPhoneEdit.setText(MyUtils.getHideNumber(split[0], false));
                houseowerPhoneEdit.setFocusable(false);
            } else {
                houseowerPhoneEdit.setFocusable(true);
            }
            if (split.length > 1 && StringUtils.isNotBlank(split[1])) {
                houseowerPhoneEdit2.setText(MyUtils.getHideNumber(split[1], false));
                houseowerPhoneEdit2.setFocusable(false);
            } else {
                houseowerPhoneEdit2.setFocusable(true);
            }
        }
    }

    private void initHouse() {
        // Only runs when the caller marks the house as already known. Otherwise the form keeps
        // just what the search result gave.
        hadHouse = getIntent().getBooleanExtra("had", false);
        if (hadHouse) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String houseIdS = getIntent().getStringExtra("houseIdS");
                    String houseIdR = getIntent().getStringExtra("houseIdR");
                    String houseIdZ = getIntent().getStringExtra("estateHouseId");
                    // Only the first non-blank id is used, in the order sell, then rent, then
                    // estate house, and each choice posts its own message code.
                    if (StringUtils.isNotBlank(houseIdS)) {
                        GetDate getData = new GetDate(mContext);
                        sellDetail = getData.getCsDetail(houseIdS, "0");
                        mHandler.obtainMessage(INIT_SELL_HOUSE).sendToTarget();
                    } else if (StringUtils.isNotBlank(houseIdR)) {
                        GetDate getData = new GetDate(mContext);
                        rentalDetail = getData.getCzFyDetail(houseIdR, "0");
                        mHandler.obtainMessage(INIT_RENT_HOUSE).sendToTarget();
                    } else if (StringUtils.isNotBlank(houseIdZ)) {
                        zlpBean = FyData.getInstance().getZlpInfo(houseIdZ, "0");
                        mHandler.obtainMessage(INIT_ZLP_HOUSE).sendToTarget();
                    }
                }
            }.start();
        }
    }

    private void initView() {
        TextUtil.setEditTextInhibitInputSpeChatSpace(houseowerEdit);
        // Entry 0 is a placeholder, so positions 1 to 9 match the digits shown. clickSubmit builds
        // the lift/household value only when both spinners are past position 0.
        numberList = new ArrayList<String>();
        numberList.add("---");
        for (int i = 1; i < 10; i++) {
            numberList.add(i + "");
        }
        RegistLouXingAdapter adapter = new RegistLouXingAdapter(mContext, numberList);
        // The lift and room spinners share one adapter built on the same list.
        liftSpinner.setAdapter(adapter);
        roomSpinner.setAdapter(adapter);

        ifwithliftlist = new ArrayList<String>();
        // Position 0 is "有" and position 1 is "无"; setSelectListener maps them to "Y" and "N".
        ifwithliftlist.add("有");
        ifwithliftlist.add("无");
        RegistLouXingAdapter elevatorAdapter = new RegistLouXingAdapter(mContext, ifwithliftlist);
        elevatorSpinner.setAdapter(elevatorAdapter);

        // Both floor fields feed one watcher, which keeps the bean's current floor and the floor
        // type in step with whatever is typed.
        totalLayerEdit.addTextChangedListener(textWatcher);
        floorNumEdit.addTextChangedListener(textWatcher);

        jiaoyiquanshuEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                }
            }
        });
        // Both phone fields report to the same callback. Its onComplete may carry on a submit that
        // was put off while a phone field had focus.
        BlackPhoneUtils.checkBlackPhone(houseowerPhoneEdit, checkCallBack);
        BlackPhoneUtils.checkBlackPhone(houseowerPhoneEdit2, checkCallBack);
    }



    /**
     * Only for floor type ids up to 3, and only when both floor fields hold a number: the type is
     * recomputed from the total floor count. Up to 7 gives 1, 8 to 12 gives 2, above 12 gives 3.
     * For example, 18 floors gives 3. Nothing is done before a floor type is set.
     */
    private void selectLouxing() {
        // Only the total-layer text is tested for blank here. The current floor is tested further
        // down through its extracted digits.
        if (StringUtils.isNotBlank(totalLayerEdit.getText().toString())
                && StringUtils.isNotBlank(regSellBean.getFloortypeId())) {
            String layer = floorNumEdit.getText().toString();
            String floorStr = "";
            // Every run of digits and dots is joined together: "12F" gives "12" and "B2.5" gives
            // "2.5".
            Pattern p = Pattern.compile("[0-9\\.]+");
            Matcher m = p.matcher(layer);
            while (m.find()) {
                floorStr += m.group();
            }
            // lxId first takes the stored type, so types above 3 pass through unchanged. A type of
            // 5, for example, leaves lxId at 5 and checkNull writes 5 back.
            lxId = Integer.parseInt(regSellBean.getFloortypeId());
            if (!floorStr.equals("") && lxId <= 3) {
                int totalLayer = Integer.parseInt(totalLayerEdit.getText().toString());
                if (totalLayer <= 7) {
                    lxId = 1;// 低层
                } else if (totalLayer > 12) {
                    lxId = 3;// 高层
                } else {
                    lxId = 2;// 中层
                }
            }
        }

    }

    private void initData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Both bounds come from one config request and are read as doubles. If the request
                // returns null, the 0 defaults stay.
                JSONObject dic = LoginData.getInstance().getCnfproperty("sale.min.unitprice,sale.max.unitprice");
                if (dic != null) {
                    minPrice = dic.getDouble("sale.min.unitprice");
                    maxPrice = dic.getDouble("sale.max.unitprice");
                }
                // Four dictionaries are loaded one after another on the same thread. The
                // INIT_ZIDIAN message is posted only after all of them have returned.
                decorateZdEntity = ZdData.getInstance().getZiDian("A74AD356689A452B872700630BC8D43E");
                landZdEntity = ZdData.getInstance().getZiDian("7425662E318D7621E050A8C063012123");
                cxZdEntity = ZdData.getInstance().getZiDian("20EFBDF11BE14EDC8DE6E5F4F478C924");
                payZdEntity = ZdData.getInstance().getZiDian("C84C3536E2304A479F38862A752FECE3");
                mHandler.obtainMessage(INIT_ZIDIAN).sendToTarget();
            }
        }.start();
    }

    private void getFloorType2() {
        if (StringUtils.isNotBlank(regSellBean.getFloortypeId())) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The parent id of the current floor type selects which child entries the
                    // dictionary lookup returns.
                    String pid = ZdData.getInstance().getLouXingParentId(regSellBean.getFloortypeId());
                    floorTypeList2 = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", pid);
                    // The empty-id entry at the front lets the user leave the sub-type unset, but
                    // checkNull still rejects a blank sub-type id.
                    floorTypeList2.add(0, new ZdBean("不选择", ""));
                    mHandler.obtainMessage(INIT_FLOOR_TYPE2).sendToTarget();
                }
            }.start();
        }

    }

    private void initSpinner() {
        // Both spinners read the dictionaries loaded by initData, which is why this runs only from
        // the INIT_ZIDIAN message.
        showTotalPriceSpinner();
        showLandNatureSpinner();
    }

    private BlackPhoneUtils.CheckCallBack checkCallBack = new BlackPhoneUtils.CheckCallBack() {
        @Override
        public void onStart() {
            // Loading is shown while the phone check runs, and the isLoading guard in clickSubmit
            // then blocks a submit during that time.
            showLoading();
        }

        @Override
        public void onComplete(boolean isBlack) {
            hideLoading();
            // A submit deferred by onViewClicked resumes only if the number is not blacklisted.
            // The flag is reset either way, so a later check never starts a submit on its own.
            if (!isBlack && isClickSubmit) {
                clickSubmit();
            }
            isClickSubmit = false;
        }
    };

    private void showTotalPriceSpinner() {
        // The adapter shows the value list, and the selection listener maps a position to the same
        // index in the id list, so the two lists must stay parallel.
        totalPriceTypeList = payZdEntity.getValueList();
        RegistLouXingAdapter adapter = new RegistLouXingAdapter(mContext, totalPriceTypeList);
        payTypeSpinner.setAdapter(adapter);
        payTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                regSellBean.setFeeMethodId(payZdEntity.getIdList().get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects the entry "净得" when the dictionary has it, and otherwise the first entry.
        int pos = totalPriceTypeList.indexOf("净得");
        if (pos < 0) {
            pos = 0;
        }
        payTypeSpinner.setSelection(pos);
    }

    private void showLandNatureSpinner() {
        landNatureList = new ArrayList<String>();
        // A "---" placeholder is put at position 0, so list position n maps to id index n-1.
        // Position 3, for example, stores the id at index 2.
        landNatureList.add("---");
        landNatureList.addAll(landZdEntity.getValueList());
        RegistLouXingAdapter landNatureAdapter = new RegistLouXingAdapter(mContext, landNatureList);
        houseLandSpinner.setAdapter(landNatureAdapter);
        houseLandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder after a real entry leaves the id picked earlier in the
                // bean.
                if (position > 0)
                    regSellBean.setNatureLandId(landZdEntity.getIdList().get(position - 1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initSelectTextView() {
        iftwoyearsList = ZiDianUtils.getInstance().getIfFullTwoYear(this);
        copyrightSelect.setData(mContext, "---,公司,个人");
        propertyTypeSelect.setData(mContext, iftwoyearsList);
        decorationSelect.setData(mContext, decorateZdEntity.getValueList(), decorateZdEntity.getIdList());
        faceSelect.setData(mContext, cxZdEntity.getValueList(), cxZdEntity.getIdList());
        // A direction id may already have come from a prefill that ran before these widgets had
        // data, so the matching entry is selected again here.
        if (StringUtils.isNotBlank(regSellBean.getDirectionId())) {
            faceSelect.setSelectedByKey(regSellBean.getDirectionId());
        }
        List<String> fangList = new ArrayList<>();
        // Gives the eleven values 0 through 10, shared by all five room-count pickers.
        for (int k = 0; k <= 10; k++) {
            fangList.add(k + "");
        }
        huXingSelect.setData(mContext, fangList);
        hallSelect.setData(mContext, fangList);
        toiletSelect.setData(mContext, fangList);
        kitchenSelect.setData(mContext, fangList);
        balconySelect.setData(mContext, fangList);

        // The activity itself handles selections from these nine widgets in onTextSelect;
        // louXingSelect2 is handled separately in mHandler.
        copyrightSelect.setOnSelectListener(this);
        propertyTypeSelect.setOnSelectListener(this);
        decorationSelect.setOnSelectListener(this);
        faceSelect.setOnSelectListener(this);
        huXingSelect.setOnSelectListener(this);
        hallSelect.setOnSelectListener(this);
        toiletSelect.setOnSelectListener(this);
        kitchenSelect.setOnSelectListener(this);
        balconySelect.setOnSelectListener(this);
    }

    @Override
    public void onTextSelect(int viewId, int position, String key, String value) {
        // Each case writes one bean field. Count pickers store the shown text, decoration stores
        // the key, and direction looks up its id by position.
        switch (viewId) {
            case R.id.balconySelect:
                regSellBean.setBalconyNum(value);
                break;
            case R.id.copyrightSelect:
                regSellBean.setPropertyowned(value);
                break;
            case R.id.decorationSelect:
                regSellBean.setDecorateId(key);
                break;
            case R.id.faceSelect:
                regSellBean.setDirectionId(cxZdEntity.getIdList().get(position));
                break;
            case R.id.hallSelect:
                regSellBean.setHallNum(value);
                break;
            case R.id.huXingSelect:
                regSellBean.setRoomNum(value);
                break;
            case R.id.kitchenSelect:
                regSellBean.setKitchenNum(value);
                break;
            case R.id.propertyTypeSelect:
                // Position is mapped through twoyears instead of being used directly: position 3
                // stores "5" and position 4 stores "4".
                regSellBean.setIftwoyears(twoyears[position]);
                break;
            case R.id.toiletSelect:
                regSellBean.setToiletNum(value);
                break;
        }
    }

    /**
     * Codes for the property-type picker, indexed by list position. The order is not ascending, so
     * the codes must stay matched to the order of the picker's list.
     */
    private String[] twoyears = new String[]{"1", "2", "3", "5", "4"};

    /**
     * Prefills from an existing sale record. initRentInfo and initZlpInfo follow the same pattern,
     * each non-blank field filling its widget and, for picked values, the bean.
     */
    private void initSellInfo() {
        if (StringUtils.isNotBlank(sellDetail.getCurrentfloor())) {
            floorNumEdit.setText(sellDetail.getCurrentfloor());
            if (isBindJG) {
                floorNumEdit.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(sellDetail.getTotallayer())) {
            totalLayerEdit.setText(sellDetail.getTotallayer());
            if (isBindJG) {
                totalLayerEdit.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(sellDetail.getHousetypeId())) {
            louXingSelect2.setText(sellDetail.getHousetypeName());
            regSellBean.setHousetypeId(sellDetail.getHousetypeId());
            if (isBindJG) {
                louXingSelect2.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(sellDetail.getRoomNum())) {
            huXingSelect.setText(sellDetail.getRoomNum());
            regSellBean.setRoomNum(sellDetail.getRoomNum());
            if (isBindJG) {
                huXingSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(sellDetail.getHallNum())) {
            hallSelect.setText(sellDetail.getHallNum());
            regSellBean.setHallNum(sellDetail.getHallNum());
            if (isBindJG) {
                hallSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(sellDetail.getToiletNum())) {
            toiletSelect.setText(sellDetail.getToiletNum());
            regSellBean.setToiletNum(sellDetail.getToiletNum());
            if (isBindJG) {
                toiletSelect.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(sellDetail.getKitchenNum())) {
            kitchenSelect.setText(sellDetail.getKitchenNum());
            regSellBean.setKitchenNum(sellDetail.getKitchenNum());
            if (isBindJG) {
                kitchenSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(sellDetail.getBalconyNum())) {
            balconySelect.setText(sellDetail.getBalconyNum());
            regSellBean.setBalconyNum(sellDetail.getBalconyNum());
            if (isBindJG) {
                balconySelect.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(sellDetail.getArea())) {
            // The area is shown only. The bean gets it in checkNull, which reads the field again.
            areaEdit.setText(sellDetail.getArea());
            if (isBindJG) {
                areaEdit.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(sellDetail.getDecorateId())) {
            decorationSelect.setText(sellDetail.getDecorateName());
            regSellBean.setDecorateId(sellDetail.getDecorateId());
            if (isBindJG) {
                decorationSelect.setEnabled(false);
            }
        }

        // The owner's name is filled but never locked, even when isBindJG is set.
        if (StringUtils.isNotBlank(sellDetail.getHomeownersName())) {
            houseowerEdit.setText(sellDetail.getHomeownersName());
        }

        if (StringUtils.isNotBlank(sellDetail.getDirectionId())) {
            regSellBean.setDirectionId(sellDetail.getDirectionId());
            faceSelect.setSelectedByKey(regSellBean.getDirectionId());
        }
        // The sale record's phone getter is used here. The rent and zlp variants read
        // getHomeownersphone.
        setPhoneInfo(sellDetail.getPhoneNumber());
    }

    private void initRentInfo() {
        if (StringUtils.isNotBlank(rentalDetail.getCurrentfloor())) {
            floorNumEdit.setText(rentalDetail.getCurrentfloor());
            if (isBindJG) {
                floorNumEdit.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(rentalDetail.getTotallayer())) {
            totalLayerEdit.setText(rentalDetail.getTotallayer());
            if (isBindJG) {
                totalLayerEdit.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(rentalDetail.getHousetypeId())) {
            louXingSelect2.setText(rentalDetail.getHousetypeName());
            regSellBean.setHousetypeId(rentalDetail.getHousetypeId());
            if (isBindJG) {
                louXingSelect2.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(rentalDetail.getRoomNum())) {
            huXingSelect.setText(rentalDetail.getRoomNum());
            regSellBean.setRoomNum(rentalDetail.getRoomNum());
            if (isBindJG) {
                huXingSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(rentalDetail.getHallNum())) {
            hallSelect.setText(rentalDetail.getHallNum());
            regSellBean.setHallNum(rentalDetail.getHallNum());
            if (isBindJG) {
                hallSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(rentalDetail.getToiletNum())) {
            toiletSelect.setText(rentalDetail.getToiletNum());
            regSellBean.setToiletNum(rentalDetail.getToiletNum());
            if (isBindJG) {
                toiletSelect.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(rentalDetail.getKitchenNum())) {
            kitchenSelect.setText(rentalDetail.getKitchenNum());
            regSellBean.setKitchenNum(rentalDetail.getKitchenNum());
            if (isBindJG) {
                kitchenSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(rentalDetail.getBalconyNum())) {
            balconySelect.setText(rentalDetail.getBalconyNum());
            regSellBean.setBalconyNum(rentalDetail.getBalconyNum());
            if (isBindJG) {
                balconySelect.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(rentalDetail.getArea())) {
            areaEdit.setText(rentalDetail.getArea());
            if (isBindJG) {
                areaEdit.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(rentalDetail.getDecorateId())) {
            decorationSelect.setText(rentalDetail.getDecorateName());
            regSellBean.setDecorateId(rentalDetail.getDecorateId());
            if (isBindJG) {
                decorationSelect.setEnabled(false);
            }
        }

        // The rent record spells the name getter getHomeownersname, unlike getHomeownersName on
        // the sale and old-house records.
        if (StringUtils.isNotBlank(rentalDetail.getHomeownersname())) {
            houseowerEdit.setText(rentalDetail.getHomeownersname());
        }

        if (StringUtils.isNotBlank(rentalDetail.getDirectionId())) {
            regSellBean.setDirectionId(rentalDetail.getDirectionId());
            faceSelect.setSelectedByKey(regSellBean.getDirectionId());
        }
        setPhoneInfo(rentalDetail.getHomeownersphone());
    }

    private void initZlpInfo() {
        if (StringUtils.isNotBlank(zlpBean.getCurrentfloor())) {
            floorNumEdit.setText(zlpBean.getCurrentfloor());
            if (isBindJG) {
                floorNumEdit.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(zlpBean.getTotallayer())) {
            totalLayerEdit.setText(zlpBean.getTotallayer());
            if (isBindJG) {
                totalLayerEdit.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(zlpBean.getHousetypeId())) {
            louXingSelect2.setText(zlpBean.getHousetypeName());
            regSellBean.setHousetypeId(zlpBean.getHousetypeId());
            if (isBindJG) {
                louXingSelect2.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(zlpBean.getRoomNum())) {
            huXingSelect.setText(zlpBean.getRoomNum());
            regSellBean.setRoomNum(zlpBean.getRoomNum());
            if (isBindJG) {
                huXingSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(zlpBean.getHallNum())) {
            hallSelect.setText(zlpBean.getHallNum());
            regSellBean.setHallNum(zlpBean.getHallNum());
            if (isBindJG) {
                hallSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(zlpBean.getToiletNum())) {
            toiletSelect.setText(zlpBean.getToiletNum());
            regSellBean.setToiletNum(zlpBean.getToiletNum());
            if (isBindJG) {
                toiletSelect.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(zlpBean.getKitchenNum())) {
            kitchenSelect.setText(zlpBean.getKitchenNum());
            regSellBean.setKitchenNum(zlpBean.getKitchenNum());
            if (isBindJG) {
                kitchenSelect.setEnabled(false);
            }
        }
        if (StringUtils.isNotBlank(zlpBean.getBalconyNum())) {
            balconySelect.setText(zlpBean.getBalconyNum());
            regSellBean.setBalconyNum(zlpBean.getBalconyNum());
            if (isBindJG) {
                balconySelect.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(zlpBean.getArea())) {
            areaEdit.setText(zlpBean.getArea());
            if (isBindJG) {
                areaEdit.setEnabled(false);
            }
        }
        // Of the three prefill sources, only this one fills the inside area field.
        if (StringUtils.isNotBlank(zlpBean.getComprisingarea())) {
            areaEditInside.setText(zlpBean.getComprisingarea());
            if (isBindJG) {
                areaEditInside.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(zlpBean.getDecorateId())) {
            decorationSelect.setText(zlpBean.getDecorateName());
            regSellBean.setDecorateId(zlpBean.getDecorateId());
            if (isBindJG) {
                decorationSelect.setEnabled(false);
            }
        }

        if (StringUtils.isNotBlank(zlpBean.getHomeownersname())) {
            houseowerEdit.setText(zlpBean.getHomeownersname());
        }

        if (StringUtils.isNotBlank(zlpBean.getDirectionId())) {
            regSellBean.setDirectionId(zlpBean.getDirectionId());
            faceSelect.setSelectedByKey(regSellBean.getDirectionId());
        }
        setPhoneInfo(zlpBean.getHomeownersphone());
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The bean gets only the digits and dots from the floor text. checkNull later
            // overwrites it with the raw text before parsing it as an integer.
            String layer = floorNumEdit.getText().toString();
            String layerStr = "";
            Pattern p = Pattern.compile("[0-9\\.]+");
            Matcher m = p.matcher(layer);
            while (m.find()) {
                layerStr += m.group();
            }
            regSellBean.setCurrentfloor(layerStr);
            // The floor type is re-derived on every edit of either floor field, so the value
            // checkNull uses follows the latest total layer.
            selectLouxing();
        }
    };

    private void submit() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                // A re-registration passes the extras saved by getOldHouseInfo, an empty string
                // and the target type id. A new registration sends only the bean.
                if (changeState) {
                    ResultBean resultBean = GetDate.getInstance(mContext).addFyChuShou(regSellBean, true, registInfo, selectRecordBean, sellStatus2, "", targetHouseTypeId);
                    mHandler.obtainMessage(REG_RESULT, resultBean).sendToTarget();
                } else {
                    ResultBean resultBean = GetDate.getInstance(mContext).addFyChuShou(regSellBean);
                    mHandler.obtainMessage(REG_RESULT, resultBean).sendToTarget();
                }
            }
        }.start();
    }

    private String targetHouseTypeId;

    /**
     * Back closes the screen without saving anything; the finish button starts the submit flow.
     */
    @OnClick({R.id.llBack, R.id.btnFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btnFinish:
                // a focused phone field is checked against the blacklist on focus loss before submitting
                if (houseowerPhoneEdit.isFocused() || houseowerPhoneEdit2.isFocused()) {
                    // The submit is put off; checkCallBack.onComplete runs clickSubmit once the
                    // phone check reports a number that is not blacklisted.
                    isClickSubmit = true;
                    houseowerPhoneEdit.clearFocus();
                    houseowerPhoneEdit2.clearFocus();
                } else {
                    clickSubmit();
                }
                break;
        }
    }

    private void clickSubmit() {
        // The isLoading guard stops a second submit while a request or a phone check is still
        // running.
        if (checkNull() && !isLoading()) {
            if (!"".equals(buildingYearEdit.getText().toString())) {
                regSellBean.setBuildingsYear(buildingYearEdit.getText().toString());
            }
            regSellBean.setMortgageinfo(mortgageEdit.getText().toString());
            // Saved as "lifts,households", for example "2,4". It is left unset unless both
            // spinners have a real number picked.
            if (liftSpinner.getSelectedItemPosition() > 0 && roomSpinner.getSelectedItemPosition() > 0) {
                regSellBean.setLadderhouseprop(liftSpinner.getSelectedItem().toString() + "," + roomSpinner.getSelectedItem().toString());
            }
            regSellBean.setTradingownership(jiaoyiquanshuEdit.getText().toString());
            regSellBean.setParking(parkingEdit.getText().toString());
            // Total price is in units of ten thousand and area in square metres: 150 and 100 give
            // 150×10000/100 = 15000, which is then compared against the configured bounds.
            double unitPrice = (new Double(regSellBean.getTotalprice()) * 10000) / new Double(regSellBean.getArea());
            if (unitPrice < minPrice || unitPrice > maxPrice) {
                // Out-of-range prices are not refused: the dialog repeats price and area, and
                // confirming submits the same bean.
                HintUtils.showDialog(mContext, "确认", "取消", "温馨提示", "你确定发布总价为" + regSellBean.getTotalprice() + "万元，面积为" + regSellBean.getArea() + "平米的房源么？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit();
                        ((AlertDialog) v.getTag()).dismiss();
                    }
                }, null, false, null);
            } else {
                submit();
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. Values already
     * copied into the bean stay there when a later check fails.
     */
    private boolean checkNull() {
        if (lxId > 0) {
            regSellBean.setFloortypeId(lxId + "");
        }
        if (StringUtils.isBlank(regSellBean.getHousetypeId())) {
            showTip("请选择子楼型");
            return false;
        }
        if (floorNumEdit.getText().toString().equals("")) {
            showTip("请输入楼层");
            return false;
        } else {
            // The raw text replaces the digits-only value from the watcher, so input like "12F"
            // fails parseInt and asks for the floor again.
            regSellBean.setCurrentfloor(floorNumEdit.getText().toString());
            if (totalLayerEdit.getText().toString().equals("")) {
                showTip("请输入总楼层");
                return false;
            } else {
                int lc;
                try {
                    lc = Integer.parseInt(regSellBean.getCurrentfloor());
                } catch (NumberFormatException e) {
                    showTip("请输入楼层");
                    return false;
                }
                // A current floor above the total is rejected, for example 15 with a total of 12;
                // equal values pass.
                if (lc > Integer.parseInt(totalLayerEdit.getText().toString())) {
                    showTip("总层数不可小于楼层");
                    return false;
                } else {
                    regSellBean.setTotallayer(totalLayerEdit.getText().toString());
                }
            }
            // For floor types "4", "5" and "7" only rooms and halls are required; any other type
            // also needs a toilet count.
            if ("4".equals(regSellBean.getFloortypeId())
                    || "5".equals(regSellBean.getFloortypeId())
                    || "7".equals(regSellBean.getFloortypeId())) {
                if (StringUtils.isBlank(regSellBean.getRoomNum()) || StringUtils.isBlank(regSellBean.getHallNum())) {
                    showTip("请选择户型[室/厅]");
                    return false;
                }
            } else if (StringUtils.isBlank(regSellBean.getRoomNum()) || StringUtils.isBlank(regSellBean.getHallNum()) || StringUtils.isBlank(regSellBean.getToiletNum())) {
                showTip("请选择户型[室/厅/卫]");
                return false;
            }
            if (areaEdit.getText().toString().equals("")) {
                showTip("请输入总面积");
                return false;
            } else {
                regSellBean.setArea(areaEdit.getText().toString());
                if (StringUtils.isNotBlank(areaEditInside.getText().toString())) {
                    // The inside area may equal the total area but not exceed it. It is stored
                    // only when filled in.
                    if (new Double(regSellBean.getArea()) < new Double(areaEditInside.getText().toString())) {
                        showTip("套间面积不可大于总面积");
                        return false;
                    }
                    regSellBean.setComprisingarea(areaEditInside.getText().toString());
                }
            }
            if (StringUtils.isBlank(totalPriceEdit.getText().toString())) {
                showTip("请输入总价");
                return false;
            } else {
                regSellBean.setTotalprice(totalPriceEdit.getText().toString());
            }
            if (StringUtils.isBlank(regSellBean.getDecorateId())) {
                showTip("请选择装潢");
                return false;
            }
            if (StringUtils.isBlank(regSellBean.getIftwoyears())) {
                showTip("请选择房产类型");
                return false;
            }
            if (StringUtils.isBlank(regSellBean.getDirectionId())) {
                showTip("请选择朝向");
                return false;
            }
            if (StringUtils.isNotBlank(fangbenYearEdit.getText().toString())) {
                regSellBean.setRoomyears(fangbenYearEdit.getText().toString());
            }
            // A phone number is required only once an owner name is given. A blank name fails here
            // instead.
            if (StringUtils.isNotBlank(houseowerEdit.getText().toString())) {
                regSellBean.setHomeownersName(houseowerEdit.getText().toString());
                // A null stored number becomes empty, so split yields a single empty element and
                // indexing at 0 still works.
                if (StringUtils.isBlank(regSellBean.getPhoneNumber())) {
                    regSellBean.setPhoneNumber("");
                }
                // masked numbers keep the stored value, typed numbers are validated
                String[] phoneNums = regSellBean.getPhoneNumber().split(",");
                String pstr = "";
                String phone = houseowerPhoneEdit.getText().toString();
                String phone2 = houseowerPhoneEdit2.getText().toString();
                phoneBeanList.clear();
                // Text containing "*" is a masked prefilled number, so the stored original from
                // setPhoneInfo is used and its length is not checked again.
                if (phone.contains("*")) {
                    pstr = phoneNums[0];
                    PhoneBean phoneBean = new PhoneBean(JiaMiUtils.encode(phoneNums[0]), houseowerPhoneMark.getText().toString());
                    phoneBeanList.add(phoneBean);
                } else if (StringUtils.isNotBlank(phone)) {
                    PhoneBean phoneBean = new PhoneBean(JiaMiUtils.encode(phone), houseowerPhoneMark.getText().toString());
                    phoneBeanList.add(phoneBean);
                    pstr = phone;
                    // Only newly typed numbers get the length check, and the error dialog names
                    // which field was wrong.
                    if (!MathUitls.checkPhoneLength(pstr)) {
                        HintUtils.showDialog(mContext, "房主号码1填写错误," + MathUitls.getErrorPhoneTip());
                        return false;
                    }
                }
                if (phone2.contains("*")) {
                    // When the first field is empty, the joined value starts with a comma and the
                    // second number follows it.
                    pstr = pstr + "," + phoneNums[1];
                    PhoneBean phoneBean = new PhoneBean(JiaMiUtils.encode(phoneNums[1]), houseowerPhoneMark2.getText().toString());
                    phoneBeanList.add(phoneBean);
                } else if (StringUtils.isNotBlank(phone2)) {
                    pstr = pstr + "," + phone2;
                    PhoneBean phoneBean = new PhoneBean(JiaMiUtils.encode(phone2), houseowerPhoneMark2.getText().toString());
                    phoneBeanList.add(phoneBean);
                    if (!MathUitls.checkPhoneLength(phone2)) {
                        HintUtils.showDialog(mContext, "房主号码2填写错误," + MathUitls.getErrorPhoneTip());
                        return false;
                    }
                }
                // The bean gets both a comma-joined plain string and a list of encoded numbers,
                // each paired with its note field.
                regSellBean.setPhoneNumber(pstr);
                regSellBean.setPhoneBeanList(phoneBeanList);
                if (StringUtils.isBlank(regSellBean.getPhoneNumber())) {
                    showTip("请填写房主号码");
                    return false;
                }
                if (StringUtils.isNotBlank(remarksEdit.getText().toString())) {
                    regSellBean.setRemarks(remarksEdit.getText().toString());
                }
            } else {
                showTip("请填写房主姓名");
                return false;
            }
            return true;
        }
    }

    /**
     * Set when the finish button is pressed while a phone field has focus. checkCallBack reads it
     * and resets it.
     */
    private boolean isClickSubmit;

    private void setSelectListener() {
        elevatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matches the order of ifwithliftlist in initView: position 0 stores "Y" and
                // position 1 stores "N".
                if (position == 0) {
                    regSellBean.setIfwithlift("Y");
                } else if (position == 1) {
                    regSellBean.setIfwithlift("N");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows validation messages as a toast, whereas phone length errors in checkNull use a dialog.
     */
    private void showTip(String tip) {
        HintUtils.showToast(mContext, tip);
    }
}
