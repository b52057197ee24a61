/*
 * Loads one property record, chosen by the "property_ID" intent extra, into an edit form and saves
 * the user's changes back through LpData.updLoupan. Each fetch runs on its own worker thread and
 * posts a message code to mHandler, which applies the result on the activity's thread. The record
 * comes first (INIT_DATA fills the views); the dictionary and school lists follow (INIT_ZD builds
 * the pickers); choosing a zone reloads the street list (INIT_STREET). properyBean is the shared
 * state: picker listeners and submit write into it, and it is the object sent for update. The map
 * button fetches the stored position before offering the two map screens.
 */
package com.torvetec.inside.activity.property;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.RegInput;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.LpData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.ItemBean;
import com.torvetec.inside.entity.LpMapBean;
import com.torvetec.inside.entity.ProperyBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SchoolData;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.view.RegEditText;

import java.util.List;

/**
 * Acts as the SelectListener for the floor type and build type pickers, and as the click listener
 * for the edit fields inside the three school inputs.
 */
public class ProperyEditActivity extends BaseActivity implements SelectTextView.SelectListener, RegEditText.OnCustomClickListener {
    @BindView(R.id.tvLpNo)
    TextView tvLpNo;
    @BindView(R.id.etLpName)
    EditText etLpName;
    @BindView(R.id.etLpAliasName)
    EditText etLpAliasName;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.selectTvZone)
    SelectTextView selectTvZone;
    @BindView(R.id.selectTvStreet)
    SelectTextView selectTvStreet;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.selectTvFloorType)
    SelectTextView selectTvFloorType;

    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etGongTan)
    EditText etGongTan;
    @BindView(R.id.etGreen)
    EditText etGreen;
    @BindView(R.id.etLouDong)
    EditText etLouDong;
    @BindView(R.id.etRooms)
    EditText etRooms;
    @BindView(R.id.selectTvChildSchool)
    RegInput selectTvChildSchool;
    @BindView(R.id.selectTvPrimarySchool)
    RegInput selectTvPrimarySchool;
    @BindView(R.id.selectTvHighSchool)
    RegInput selectTvHighSchool;


    @BindView(R.id.etDeveloper)
    EditText etDeveloper;
    @BindView(R.id.selectTvBuildType)
    SelectTextView selectTvBuildType;
    @BindView(R.id.etBuildYear)
    EditText etBuildYear;

    @BindView(R.id.etProperty)
    EditText etProperty;
    @BindView(R.id.etPropertyMoney)
    EditText etPropertyMoney;
    @BindView(R.id.etFloorAreaRatio)
    EditText etFloorAreaRatio;
    @BindView(R.id.etHouseYear)
    EditText etHouseYear;
    @BindView(R.id.etParkInfo)
    EditText etParkInfo;
    @BindView(R.id.etBus)
    EditText etBus;

    @BindView(R.id.btnMap)
    Button btnMap;

    /**
     * Assigned on a worker thread by initData. Picker listeners set its ids and names as choices
     * are made, and submit copies the text fields into it before sending it for update.
     */
    private ProperyBean properyBean;
    /**
     * The dictionary lists below are assigned on worker threads and read only on the handler
     * thread, after INIT_ZD, or after INIT_STREET for streets.
     */
    private List<ZdBean> zoneZdList;
    private List<ZdBean> streetZdList;
    private List<ZdBean> floorTypeZdList;

    private List<SchoolData> childSchoolZdList;
    private List<SchoolData> primarySchoolZdList;
    private List<SchoolData> highSchoolZdList;

    private List<ZdBean> buildTypeZdList;

    /**
     * Message codes: each worker thread posts exactly one, so mHandler can apply that thread's
     * result on the activity's thread.
     */
    private static final int INIT_DATA = 1;

    private static final int INIT_ZD = 2;
    private static final int INIT_STREET = 3;
    private static final int UPDATE = 4;
    private static final int GET_LP_POS = 5;

    /**
     * Read from the launching intent. It is used to load the record and its map position, and it
     * is forwarded to both map activities.
     */
    private String property_ID;

    private CustomPopWindow customPopWindow;
    /**
     * Refetched by getLpPos on every map button tap and read by the popup's click handlers; x and
     * y both 0 means the property has no position yet.
     */
    private LpMapBean lpMapBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setData and the other calls below use them. The labels given
        // to the school inputs are the same strings that onClick matches against the tapped view's
        // tag.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propery_details_edit);
        ButterKnife.bind(this);
        property_ID = getIntent().getStringExtra("property_ID");
        selectTvChildSchool.setData("幼儿园", "请选择幼儿园");
        selectTvPrimarySchool.setData("小学", "请选择小学");
        selectTvHighSchool.setData("中学", "请选择中学");

        selectTvChildSchool.setMaxLenth(35);
        selectTvPrimarySchool.setMaxLenth(35);
        selectTvHighSchool.setMaxLenth(35);

        selectTvChildSchool.setAllTextColor("#aaaaaa");
        selectTvPrimarySchool.setAllTextColor("#aaaaaa");
        selectTvHighSchool.setAllTextColor("#aaaaaa");


        // Called last, because the messages it posts lead to handler code that writes to the views
        // bound above.
        initData();
    }

    /**
     * Runs from mHandler on INIT_ZD, after every dictionary and school list has been assigned. For
     * each school level it builds one ItemBean per school and marks it selected when the saved
     * school name contains that school's name; for example, a saved "A小学,B小学" marks the options
     * named "A小学" and "B小学". initSelectData is called only after its list is complete.
     */
    public void initSelectView() {
        selectTvFloorType.setData(mContext, floorTypeZdList, true);
        selectTvZone.setData(mContext, zoneZdList, true);
        for (int i = 0; i < childSchoolZdList.size(); i++) {
            ItemBean itemBean = new ItemBean(childSchoolZdList.get(i).getSchoolId(), childSchoolZdList.get(i).getSchoolname());
            if (StringUtils.isNotEmpty(properyBean.getChildSchoolName())) {
                for (int j = 0; j < childSchoolZdList.size(); j++) {
                    if (properyBean.getChildSchoolName().contains(childSchoolZdList.get(i).getSchoolname())) {
                        itemBean.setSelected(true);
                        break;
                    }
                }
            }
            selectTvChildSchool.listMap.add(itemBean);

        }
        selectTvChildSchool.initSelectData();
        for (int i = 0; i < primarySchoolZdList.size(); i++) {
            ItemBean itemBean = new ItemBean(primarySchoolZdList.get(i).getSchoolId(), primarySchoolZdList.get(i).getSchoolname());
            if (StringUtils.isNotEmpty(properyBean.getPrimarySchoolName())) {
                for (int j = 0; j < primarySchoolZdList.size(); j++) {
                    if (properyBean.getPrimarySchoolName().contains(primarySchoolZdList.get(i).getSchoolname())) {
                        itemBean.setSelected(true);
                        break;
                    }
                }
            }

            selectTvPrimarySchool.listMap.add(itemBean);
        }
        selectTvPrimarySchool.initSelectData();

        for (int i = 0; i < highSchoolZdList.size(); i++) {
            ItemBean itemBean = new ItemBean(highSchoolZdList.get(i).getSchoolId(), highSchoolZdList.get(i).getSchoolname());
            if (StringUtils.isNotEmpty(properyBean.getHighSchoolName())) {
                for (int j = 0; j < highSchoolZdList.size(); j++) {
                    if (properyBean.getHighSchoolName().contains(highSchoolZdList.get(i).getSchoolname())) {
                        itemBean.setSelected(true);
                        break;
                    }
                }
            }
            selectTvHighSchool.listMap.add(itemBean);
        }

        selectTvHighSchool.initSelectData();
        // Floor type and build type share this activity's onTextSelect, which tells them apart by
        // view id; zone and street get their own listeners below.
        selectTvBuildType.setData(mContext, buildTypeZdList, true);
        selectTvFloorType.setOnSelectListener(this);
        selectTvChildSchool.getEditText().setOnCustomClickListener(this);
        selectTvPrimarySchool.getEditText().setOnCustomClickListener(this);
        selectTvHighSchool.getEditText().setOnCustomClickListener(this);
        selectTvBuildType.setOnSelectListener(this);
        // A new zone changes which streets are valid, so this listener resets the street and
        // requests the new zone's list.
        selectTvZone.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int selectViewId, int firstSelectIndex, String selectId, String selectName) {
                properyBean.setZoneId(selectId);
                properyBean.setZoneName(selectName);
                // Clears the street, in the picker and in the record, before the new zone's
                // streets arrive, so a street from the previous zone is neither left showing nor
                // saved with the new zone.
                properyBean.setStreetId("");
                properyBean.setStreetName("");
                selectTvStreet.clear();
                getStreet(selectId);
            }
        });
        selectTvStreet.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int selectViewId, int firstSelectIndex, String selectId, String selectName) {
                // Street choices go straight into the record; submit does not read the street
                // picker's text.
                properyBean.setStreetId(selectId);
                properyBean.setStreetName(selectName);
            }
        });

    }

    /**
     * A single worker thread does all the loading. INIT_DATA is posted as soon as the record
     * arrives, so the form fills before the slower dictionary lookups; INIT_ZD is posted only
     * after all six lists are assigned. The zone list is keyed by the logged-in user's default
     * city id.
     */
    private void initData() {
        new Thread() {
            @Override
            public void run() {
                properyBean = new GetDate(mContext).getProperyInfo(property_ID);
                mHandler.sendEmptyMessage(INIT_DATA);
                zoneZdList = ZdData.getInstance().getZdMiniValue("97099EE6CA3F43DCBB41F248A1E5E074", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
                floorTypeZdList = ZdData.getInstance().getZdMiniValue("11988D6E9FC14BBAA012E1691A4CD447");
                childSchoolZdList = new TourData().getSchoolInfo("1279C62419DD44E7B35A62595DF5E22D");
                primarySchoolZdList = new TourData().getSchoolInfo("4F16E95109234EA3A9023C4BE5FE43C9");
                highSchoolZdList = new TourData().getSchoolInfo("8979C62419DD44E7B35A62595DF5E22D");
                buildTypeZdList = ZdData.getInstance().getZdMiniValue("87866770729C42E0A1297D5D8BF3AA60");
                mHandler.sendEmptyMessage(INIT_ZD);
            }
        }.start();
    }

    /**
     * Called from showLpInfo for the saved zone and from the zone listener for a newly chosen
     * zone. Each call starts its own thread and replaces streetZdList before posting INIT_STREET.
     */
    private void getStreet(final String zoneId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // streets are looked up with the zone dictionary code, keyed by the parent zone
                streetZdList = ZdData.getInstance().getZdMiniValue("97099EE6CA3F43DCBB41F248A1E5E074", zoneId);
                mHandler.sendEmptyMessage(INIT_STREET);
            }
        }.start();
    }

    /**
     * Runs on INIT_DATA and does nothing when no record was returned. It writes each stored field
     * into its view, then loads the saved zone's streets so the street picker has options without
     * the user first choosing a zone.
     */
    private void showLpInfo() {
        if (properyBean != null) {
            tvLpNo.setText(properyBean.getLpno());
            etLpName.setText(properyBean.getLpname());
            etLpAliasName.setText(properyBean.getAlias());
            etPrice.setText(properyBean.getAveragePrice());
            selectTvZone.setText(properyBean.getZoneName());
            selectTvStreet.setText(properyBean.getStreetName());
            etAddress.setText(properyBean.getDetailedAddress());
            selectTvFloorType.setText(properyBean.getInfoName());

            etArea.setText(properyBean.getTotalArea());
            etGongTan.setText(properyBean.getPool());
            etGreen.setText(properyBean.getGreen());
            etLouDong.setText(properyBean.getTotalBuildings());
            etRooms.setText(properyBean.getTotalSet());

            selectTvChildSchool.setText(properyBean.getChildSchoolName());
            selectTvPrimarySchool.setText(properyBean.getPrimarySchoolName());
            selectTvHighSchool.setText(properyBean.getHighSchoolName());

            etDeveloper.setText(properyBean.getDevelopersName());
            selectTvBuildType.setText(properyBean.getBuildName());
            etBuildYear.setText(properyBean.getBuildingsDate());

            etProperty.setText(properyBean.getPropertyCompany());
            etPropertyMoney.setText(properyBean.getPropertyCharges());
            etFloorAreaRatio.setText(properyBean.getVolumerate());
            etHouseYear.setText(properyBean.getPropertyage());

            etParkInfo.setText(properyBean.getParkingsituation());
            etBus.setText(properyBean.getBus());


            // Skipped when no zone is saved, because there is no parent id to look streets up by.
            if (StringUtils.isNotEmpty(properyBean.getZoneId()))
                getStreet(properyBean.getZoneId());
        }
    }

    /**
     * One handler for the three buttons; back closes without saving anything.
     */
    @OnClick({R.id.btnBack, R.id.btnMap, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnMap:
                getLpPos();
                break;
            case R.id.btnOk:
                submit();
                break;

        }
    }

    /**
     * Fetches the position on every tap, so the popup always sees the latest saved coordinates;
     * the popup opens only once GET_LP_POS arrives.
     */
    private void getLpPos() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                lpMapBean = LpData.getInstance().getTituBylpId(property_ID);
                mHandler.obtainMessage(GET_LP_POS).sendToTarget();

            }
        }.start();
    }

    /**
     * Drops a two-option popup below the given view. The first option ("楼盘位置") always opens
     * ProperyMapActivity; the second ("楼栋标记") opens ProperyBuildMapActivity only when the property
     * already has coordinates. Both pass the fetched lpMapBean and the property id.
     */
    private void showSelectMap(View view) {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_riqing_select)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(view, 0, 0);

        TextView tvYw = (TextView) customPopWindow.find(R.id.tvYw);
        tvYw.setText("楼盘位置");
        TextView tvZn = (TextView) customPopWindow.find(R.id.tvZn);
        tvZn.setText("楼栋标记");

        tvYw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dismiss();
                Intent intent = new Intent(mContext, ProperyMapActivity.class);
                intent.putExtra("lpMapBean", lpMapBean);
                intent.putExtra("property_ID", property_ID);
                startActivity(intent);
            }
        });
        tvZn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dismiss();
                // Building marks need a property position first, so with coordinates (0, 0) a
                // toast asks the user to mark the property position, and no activity is started.
                if (lpMapBean.getX() == 0 && lpMapBean.getY() == 0)
                    showToast("该楼盘没有坐标，请先标记楼盘位置。");
                else {
                    Intent intent = new Intent(mContext, ProperyBuildMapActivity.class);
                    intent.putExtra("property_ID", property_ID);
                    intent.putExtra("lpMapBean", lpMapBean);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Stores both the id and the display name for the picker that fired; other view ids fall
     * through and change nothing.
     */
    @Override
    public void onTextSelect(int selectViewId, int firstSelectIndex, String selectId, String selectName) {
        switch (selectViewId) {
            case R.id.selectTvBuildType:
                properyBean.setBuildingtypeId(selectId);
                properyBean.setBuildName(selectName);
                break;
            case R.id.selectTvFloorType:
                properyBean.setInfoId(selectId);
                properyBean.setInfoName(selectName);
                break;
        }
    }

    /**
     * Copies every free-text field into the record. Zone, street, floor type and build type ids
     * were already set by the picker listeners, and the school ids are taken from each input's
     * selectIdStr. The loading indicator is shown before the worker thread starts and hidden only
     * when UPDATE is handled.
     */
    private void submit() {
        properyBean.setLpname(etLpName.getText().toString());
        properyBean.setAlias(etLpAliasName.getText().toString());
        properyBean.setAveragePrice(etPrice.getText().toString());
        properyBean.setDetailedAddress(etAddress.getText().toString());

        properyBean.setTotalArea(etArea.getText().toString());
        properyBean.setPool(etGongTan.getText().toString());
        properyBean.setGreen(etGreen.getText().toString());
        properyBean.setTotalBuildings(etLouDong.getText().toString());
        properyBean.setTotalSet(etRooms.getText().toString());

        properyBean.setDevelopersName(etDeveloper.getText().toString());
        // The build type name is taken from the picker's displayed text, while its id is set only
        // when the user picks a value in onTextSelect.
        properyBean.setBuildName(selectTvBuildType.getText().toString());
        properyBean.setBuildingsYear(etBuildYear.getText().toString());

        properyBean.setPropertyCompany(etProperty.getText().toString());
        properyBean.setPropertyCharges(etPropertyMoney.getText().toString());
        properyBean.setVolumerate(etFloorAreaRatio.getText().toString());
        properyBean.setPropertyage(etHouseYear.getText().toString());

        properyBean.setParkingsituation(etParkInfo.getText().toString());
        properyBean.setBus(etBus.getText().toString());

        properyBean.setChildSchoolId(selectTvChildSchool.selectIdStr);
        properyBean.setPrimarySchoolId(selectTvPrimarySchool.selectIdStr);
        properyBean.setHighSchoolId(selectTvHighSchool.selectIdStr);
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The ResultBean travels as the message's obj; the UPDATE case casts it back.
                ResultBean bean = LpData.getInstance().updLoupan(properyBean);
                mHandler.obtainMessage(UPDATE, bean).sendToTarget();

            }
        }.start();
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * that thread's looper. This makes every view update from the worker threads happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    showLpInfo();
                    break;
                case INIT_ZD:
                    initSelectView();
                    break;
                case INIT_STREET:
                    selectTvStreet.setData(mContext, streetZdList, true);
                    break;
                case UPDATE:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Status "1" counts as success: it reports RESULT_OK to the starting activity
                    // and closes. Any other status shows the returned message and keeps the form
                    // open with the entered values, so the user can submit again.
                    if ("1".equals(resultBean.getStatus())) {
                        showToast("修改成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast(resultBean.getMessage());
                    }

                    break;

                case GET_LP_POS:
                    showSelectMap(btnMap);
                    break;
            }
        }
    };

    /**
     * Called when the edit field inside a school input is tapped. The tag string picks which
     * input's selection popup to open.
     */
    @Override
    public void onClick(View view) {
        switch (String.valueOf(view.getTag())) {
            case "幼儿园":
                selectTvChildSchool.showPopWindow(5);
                break;
            case "小学":
                selectTvPrimarySchool.showPopWindow(5);
                break;
            case "中学":
                selectTvHighSchool.showPopWindow(5);
                break;
        }
    }
}
