/*
 * Keeps the state of a "more filters" panel for a house listing search, mostly in public static
 * fields, so that choices outlive the panel and any new instance can restore them. init binds a
 * given view, fills widgets from those statics and installs listeners that write the user's picks
 * back into them. Slow data (decoration options, property sub-types, schools, the staff of a
 * chosen store) is fetched on background threads and posted by message code to a Handler, which
 * then fills the widgets. setSubmitOnClick copies text fields and checkboxes into the statics
 * before calling the caller's listener, clearSearchOptions resets statics and widgets together,
 * and checkSelectMore reports whether any filter is set. init must run before setSubmitOnClick,
 * showVrSearch or clearSearchOptions, because those use the views it looks up.
 */
package com.torvetec.inside.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.component.MultiCheckView;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.FenYongGsBean;
import com.torvetec.inside.entity.MapHouseListSelect;
import com.torvetec.inside.entity.MapHouseResInput;
import com.torvetec.inside.entity.SchoolData;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.map.MapSelectHouse;
import com.torvetec.inside.myutils.FyGsManager;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.flowlayout.FlowAdapter;
import com.torvetec.inside.utils.flowlayout.FlowBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 更多查询条件的控制类，维护更多查询条件对象
 * */
public class MyMoreSelect implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request code for the store picker started from deptSelect. onActivityResult only acts on
     * this code, so the host Activity has to forward its own result callback here.
     */
    public static final int STORE_CODE = 1001;
    /**
     * Message code posted once a store's staff list is loaded. It differs from the INIT_* codes 1
     * to 5 so that the handler can tell the cases apart.
     */
    private final static int GET_USER = 6;
    /**
     * Staff of the chosen store. getUserList replaces it on a worker thread and showUserView reads
     * it after the GET_USER message.
     */
    private List<UserEntity> userBeanList = new ArrayList<>();
    /**
     * Dropdown lists for kindergarten, primary and high school. Each starts with a placeholder
     * whose key is empty. They are built once and kept static, so later panels reuse them without
     * fetching again.
     */
    public static List<ZdBean> yeyList, xxList, gzList;
    /**
     * what codes for the handler, one for each background load.
     */
    private static final int INIT_ZHUANGHUANG_WHAT = 1, INIT_YEY_SCHOOL = 2, INIT_XX_SCHOOL = 3,
            INIT_GZ_SCHOOL = 4, INIT_FLOOR_TYPE2 = 5;
    /**
     * Sub-types shown in floorTypeMultiCheck2. It first holds the children of parent type "1" and
     * is rebuilt in place whenever the parent type selection changes.
     */
    public static List<ZdBean> floorTypeList2;
    /**
     * Every loaded sub-type across the six parent types. Each entry's code is set to its parent
     * type id, and the parent listener matches on that code.
     */
    private static List<ZdBean> floorTypeAllList2;
    /**
     * Uses the no-argument constructor, so it is bound to the Looper of the thread that creates
     * this object. Worker threads post here so that all widget updates happen on that thread.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == INIT_ZHUANGHUANG_WHAT) {
                // Each row is a map, and only the first value its iterator yields becomes the tag
                // label. An empty map gives a FlowBean with a null label.
                List<Map<String, String>> listdata = (List<Map<String, String>>) msg.obj;
                List<FlowBean> aList = new ArrayList<>();
                for (int i = 0; i < listdata.size(); i++) {
                    Map<String, String> map = listdata.get(i);
                    Iterator<String> iJstr = map.values().iterator();
                    String flowStr = null;
                    if (iJstr.hasNext()) {
                        flowStr = iJstr.next();
                    }
                    aList.add(new FlowBean(flowStr));

                }
                zhFlowAdapter = new FlowAdapter(mcontext, aList, 75);
                zhFlowLayout.setAdapter(zhFlowAdapter);
                // zhuanghTag holds the selected tag positions joined by commas. For example, "0,2"
                // becomes the set {0, 2}, which preselects the first and third decoration tags.
                if (StringUtils.isNotBlank(zhuanghTag)) {
                    String[] arr = zhuanghTag.split(",");
                    Set<Integer> set = new HashSet<>();
                    for (int j = 0; j < arr.length; j++) {
                        set.add(Integer.parseInt(arr[j]));
                    }
                    zhFlowAdapter.setSelectedList(set);
                }

                // Writes the selection back as positions. Selecting tags 1 and 3 stores "1,3", and
                // an empty selection stores "".
                zhFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        List<String> strs = new ArrayList<>();
                        for (int index : selectPosSet) {
                            strs.add("" + index);
                        }
                        zhuanghTag = StringUtils.join(strs, ",");
                    }
                });

            } else if (msg.what == INIT_YEY_SCHOOL) {
                // Each school message is sent right after its own fetch, so the three dropdowns
                // can fill at different times. A null result leaves that dropdown empty.
                if (MyMoreSelect.ySchoolInfo != null) {
                    // 初始化幼儿园
                    showChildSchool();
                }

            } else if (msg.what == INIT_XX_SCHOOL) {

                if (mSchoolInfo != null) {
                    // 初始化小学
                    showPrimarySchool();
                }

            } else if (msg.what == INIT_GZ_SCHOOL) {

                if (gSchoolInfo != null) {
                    // 初始化中学
                    showHighSchool();
                }

            } else if (msg.what == INIT_FLOOR_TYPE2) {
                // The selection is restored only after setData, because setSelectByZdIds picks
                // among entries that must already be loaded.
                floorTypeMultiCheck2.setData(floorTypeList2);
                floorTypeMultiCheck2.setOnMultiCheckChangedListener(new MultiCheckView.OnMultiCheckChangedListener() {
                    @Override
                    public void onChanged() {
                        floorTypeId2 = floorTypeMultiCheck2.getSelectIds();
                    }
                });
                if (StringUtils.isNotBlank(floorTypeId2)) {
                    floorTypeMultiCheck2.setSelectByZdIds(floorTypeId2);
                }
            } else if (msg.what == GET_USER) {

                showUserView();
            }
        }
    };
    /**
     * Adapters for the four tag groups. zhFlowAdapter stays null until the decoration data
     * arrives, which is why clearSearchOptions checks each one for null.
     */
    private FlowAdapter zhFlowAdapter, checkStatusFlowAdapter, statusFlowAdapter, yearFlowAdapter;
    private TagFlowLayout zhFlowLayout;
    private Activity mcontext;
    private MultiCheckView floorTypeMultiCheck, floorTypeMultiCheck2;
    /**
     * The label arrays are fixed here. The selected position in each group is what gets stored in
     * the matching static tag field.
     */
    private String[] checkStatusArr = {"审核通过", "未审核", "审核未过", "全部"};
    private String[] sellStatusArr = {"在售", "他售", "停售", "我售", "重盘", "限售", "无效", "全部"};
    private String[] rentStatusArr = {"在租", "他租", "停租", "我租", "无效", "全部"};
    private String[] yearArr = {"85-90年", "90-95年", "95-00年", "00-05年", "05-10年", "10-15年", "15年以后"};
    /**
     * Paired with floorTypeArr by index: id at position i belongs to the label at position i, and
     * the multi check receives both arrays together.
     */
    private String[] floorTypeIdArr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"};
    private String[] floorTypeArr = {"多层", "小高层", "高层", "门面", "商铺", "别墅", "写字楼", "公寓", "车库", "厂房", "仓库", "土地", "储藏室"};
    private TagFlowLayout checkStatusFlowLayout, statusFlowLayout, yearFlowLayout;

    /**
     * Positions within the tag groups. yearTag and paixuTag use -1 for no choice. statusTg and
     * checkStatusTg default to 0, the first tag, and checkSelectMore counts only values above 0 as
     * a set filter.
     */
    public static int paixuTag = -1, yearTag = -1, statusTg = 0, checkStatusTg = 0;
    /**
     * fyType here is the static one that clearSearchOptions resets. init's parameter of the same
     * name hides it, and init never reads this field.
     */
    public static String zhuanghTag = "", fyType = "", shareStep = "", shareStepName = "";

    public static String deptId;// 部门ID
    public static String deptName;// 部门名称
    public static String personId;// 人员Id
    public static String personName;// 人员名称
    private CheckBox cbFanXuan;
    private CheckBox cb3D, cbVR, cbTaoWu, cbParking;
    // 状态
    public static String isParking = "";
    public static String isVR = "";
    public static String is3D = "";
    public static String isTaoWu = "";
    /**
     * When true, setSubmitOnClick writes the inverted value for each ticked checkbox ("0" instead
     * of "1", "3-0" instead of "3-1").
     */
    public static boolean isFanXuan;

    private EditText ed1, ed2, ed0, etRemark;
    private EditText ed_house_floorno, ed_house_roomno;
    /**
     * Raw text from the input fields, saved on submit and written back into the fields by the next
     * init.
     */
    public static String houseno = "", louceng1 = "", louceng2 = "", remark = "", floornum = "", roomno = "";
    private MapSelectHouse mapSelectHouse;
    public static String floorTypeId = "", floorTypeId2 = "";
    /**
     * Result of the last checkSelectMore call. clearSearchOptions sets it to false.
     */
    public static boolean hasValue;
    private LinearLayout lly_0;
    private View view;
    private TextView deptSelect;
    private SelectTextView primarySelect;
    private SelectTextView highSelect;
    private SelectTextView childSelect;
    private SelectTextView personSelect;
    private SelectTextView fyStepSelect;
    public static String createuserId = "";
    //我的聚焦
    private CheckBox cbLookSelf;
    public static boolean isLookSelf;

    //学校
    public static String selectGzId = "", selectXxId = "", selectYeyId = "";
    public static List<SchoolData> ySchoolInfo;
    public static List<SchoolData> mSchoolInfo;
    public static List<SchoolData> gSchoolInfo;
    /**
     * Only stores the Activity. Views are not available until init is called.
     */
    public MyMoreSelect(Activity context) {
        super();
        this.mcontext = context;

    }

    /**
     * The map screen whose overlays and labels clearSearchOptions resets. Without it, clearing
     * only touches this panel.
     */
    public void setMSH(MapSelectHouse mapSelectHouse) {
        this.mapSelectHouse = mapSelectHouse;
    }

    /**
     * The three select views must be looked up before initDeptView, which sets their text and
     * listeners. fyType selects sell ("s"), rent ("r") or map ("map") mode.
     */
    public void init(View view, String fyType) {
        this.view = view;
        deptSelect = (TextView) view.findViewById(R.id.deptSelect);
        childSelect = (SelectTextView) view.findViewById(R.id.childSelect);
        primarySelect = (SelectTextView) view.findViewById(R.id.primarySelect);
        highSelect = (SelectTextView) view.findViewById(R.id.highSelect);
        personSelect = (SelectTextView) view.findViewById(R.id.personSelect);
        fyStepSelect = (SelectTextView) view.findViewById(R.id.fyStepSelect);
        initDeptView();
        floorTypeMultiCheck = (MultiCheckView) view.findViewById(R.id.floorTypeMultiCheck);
        floorTypeMultiCheck2 = (MultiCheckView) view.findViewById(R.id.floorTypeMultiCheck2);
        floorTypeMultiCheck.setData(floorTypeIdArr, floorTypeArr);
        if (StringUtils.isNotBlank(floorTypeId)) {
            floorTypeMultiCheck.setSelectByIds(floorTypeId, 1);
        }
        // Changing the parent types clears any sub-type choice and rebuilds the sub-type list. For
        // example, floorTypeId "1,3" maps each id to its parent code through ZdData and adds every
        // entry of floorTypeAllList2 with that code. The indexOf check keeps out duplicates.
        floorTypeMultiCheck.setOnMultiCheckChangedListener(new MultiCheckView.OnMultiCheckChangedListener() {
            @Override
            public void onChanged() {
                floorTypeId = floorTypeMultiCheck.getSelectIds();
                //清空子物业类型数据
                floorTypeMultiCheck2.clearSelect();
                floorTypeId2 = "";
                // The list is cleared and refilled in place, so the same object that was handed to
                // floorTypeMultiCheck2 stays in use.
                floorTypeList2.clear();
                String[] floorArr = floorTypeId.split(",");
                for (int i = 0; i < floorArr.length; i++) {
                    for (int j = 0; j < floorTypeAllList2.size(); j++) {
                        if (ZdData.getInstance().getLouXingParentId(floorArr[i]).equals(floorTypeAllList2.get(j).getCode()) && floorTypeList2.indexOf(floorTypeAllList2.get(j)) == -1) {
                            floorTypeList2.add(floorTypeAllList2.get(j));
                        }
                    }
                }
                // Old child views are removed before setData, so no stale sub-types stay on
                // screen.
                floorTypeMultiCheck2.clearChild();
                floorTypeMultiCheck2.setData(floorTypeList2);
            }
        });
        // Called after floorTypeMultiCheck2 is found, because the INIT_FLOOR_TYPE2 message fills
        // that view.
        getFloorType2();
        zhFlowLayout = (TagFlowLayout) view.findViewById(R.id.zhFlowLayout);
        checkStatusFlowLayout = (TagFlowLayout) view.findViewById(R.id.checkStatusFlowLayout);
        List<FlowBean> aList = new ArrayList<FlowBean>();
        for (int i = 0; i < checkStatusArr.length; i++) {
            aList.add(new FlowBean(checkStatusArr[i]));
        }
        checkStatusFlowAdapter = new FlowAdapter(mcontext, aList, 75);
        checkStatusFlowLayout.setAdapter(checkStatusFlowAdapter);
        // Restores the saved review status. With the default 0, the first tag is preselected.
        if (checkStatusTg >= 0) {
            checkStatusFlowAdapter.setSelectedList(new int[]{checkStatusTg});
        }
        checkStatusFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first element of the selected set is kept. An empty set, as when a tag
                // is tapped off, leaves the previous value in place.
                List<Integer> os = new ArrayList<Integer>(selectPosSet);
                if (os.size() > 0) {
                    checkStatusTg = os.get(0);
                    Logger.d(os.get(0) + " ");
                }

            }
        });

        statusFlowLayout = (TagFlowLayout) view.findViewById(R.id.statusFlowLayout);
        aList = new ArrayList<FlowBean>();

        // Sub-categories for fyStepSelect come from the sell or rent list depending on mode. Any
        // fyType other than "s" or "r" leaves both lists empty.
        List<ZdBean> aListFygs = new ArrayList<>();
        if ("s".equals(fyType)) {
            List<FenYongGsBean> fenYongGsBeanList = FyGsManager.getInstance().getSellFygsList();
            for (int i = 0; i < fenYongGsBeanList.size(); i++) {
                // Label comes from the operation name and key from the parent number. That key is
                // what fyStepSelect later reports as shareStep.
                aListFygs.add(new ZdBean(fenYongGsBeanList.get(i).getOperationName(), fenYongGsBeanList.get(i).getParentNo()));
            }
            for (int i = 0; i < sellStatusArr.length; i++) {
                aList.add(new FlowBean(sellStatusArr[i]));
            }
        } else if ("r".equals(fyType)) {
            List<FenYongGsBean> fenYongGsBeanList = FyGsManager.getInstance().getRentFygsList();
            for (int i = 0; i < fenYongGsBeanList.size(); i++) {
                aListFygs.add(new ZdBean(fenYongGsBeanList.get(i).getOperationName(), fenYongGsBeanList.get(i).getParentNo()));
            }
            for (int i = 0; i < rentStatusArr.length; i++) {
                aList.add(new FlowBean(rentStatusArr[i]));
            }
        } else if ("map".equals(fyType)) {
            //地图找房条件筛选
            view.findViewById(R.id.moreSlectLL).setVisibility(View.GONE);
            view.findViewById(R.id.lly_0).setVisibility(View.GONE);
            view.findViewById(R.id.llCheck).setVisibility(View.GONE);
            view.findViewById(R.id.lly1).setVisibility(View.GONE);
            view.findViewById(R.id.checkStatusFlowLayout).setVisibility(View.GONE);
            view.findViewById(R.id.statusFlowLayout).setVisibility(View.GONE);
            view.findViewById(R.id.yearFlowLayout).setVisibility(View.GONE);
            view.findViewById(R.id.lly9).setVisibility(View.GONE);
            view.findViewById(R.id.llFy).setVisibility(View.GONE);
            view.findViewById(R.id.llFy2).setVisibility(View.GONE);
            view.findViewById(R.id.llFloorType).setVisibility(View.GONE);
            view.findViewById(R.id.llFloorType2).setVisibility(View.GONE);
            view.findViewById(R.id.floorTypeMultiCheck).setVisibility(View.GONE);
            view.findViewById(R.id.floorTypeMultiCheck2).setVisibility(View.GONE);
        }

        // Set for every mode. In map mode, or with an unknown fyType, the list is empty.
        fyStepSelect.setData(mcontext, aListFygs, true);
        statusFlowAdapter = new FlowAdapter(mcontext, aList, 75);
        statusFlowLayout.setAdapter(statusFlowAdapter);
        // The same saved position is applied whether the tags are sell or rent statuses, since
        // only the index is stored.
        if (statusTg >= 0) {
            statusFlowAdapter.setSelectedList(new int[]{statusTg});
        }

        statusFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                List<Integer> os = new ArrayList<Integer>(selectPosSet);
                if (os.size() > 0) {
                    statusTg = os.get(0);
                    Logger.d(os.get(0) + " ");
                }

            }
        });

        yearFlowLayout = (TagFlowLayout) view.findViewById(R.id.yearFlowLayout);
        aList = new ArrayList<FlowBean>();
        for (int i = 0; i < yearArr.length; i++) {
            aList.add(new FlowBean(yearArr[i]));
        }
        yearFlowAdapter = new FlowAdapter(mcontext, aList, 75);
        yearFlowLayout.setAdapter(yearFlowAdapter);
        // -1 means no construction period, so nothing is preselected.
        if (yearTag >= 0) {
            yearFlowAdapter.setSelectedList(new int[]{yearTag});
        }

        yearFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                List<Integer> os = new ArrayList<Integer>(selectPosSet);
                if (os.size() > 0) {
                    yearTag = os.get(0);
                    Logger.d(os.get(0) + " ");
                }

            }
        });
        // Clearing resets both the static fields and the widgets on screen.
        RelativeLayout conditionClear = (RelativeLayout) view.findViewById(R.id.condition_clear);
        conditionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除所有筛选条件
                clearSearchOptions();
            }
        });

        // Loads the school lists on first use, or fills the dropdowns straight from the cached
        // lists.
        getSchool();

        ed0 = (EditText) view.findViewById(R.id.ed_house_no);
        ed1 = (EditText) view.findViewById(R.id.ed_louceng1);
        ed2 = (EditText) view.findViewById(R.id.ed_louceng2);
        etRemark = (EditText) view.findViewById(R.id.etRemark);
        // vr 相关的列表项默认隐藏
        cb3D = (CheckBox) view.findViewById(R.id.cb3D);
        cbParking = (CheckBox) view.findViewById(R.id.cbParking);
        cbVR = (CheckBox) view.findViewById(R.id.cbVR);
        cbTaoWu = (CheckBox) view.findViewById(R.id.cbTaoWu);
        cbFanXuan = (CheckBox) view.findViewById(R.id.cbFanXuan);
        cbLookSelf = (CheckBox) view.findViewById(R.id.cbLookSelf);
        // Parking, VR and 3D stay hidden until showVrSearch is called.
        cbParking.setVisibility(View.GONE);
        cbVR.setVisibility(View.GONE);
        cb3D.setVisibility(View.GONE);
        // Any non-blank value ticks the box, so both "3-1" and the inverted "3-0" restore as
        // checked.
        cbTaoWu.setChecked(StringUtils.isNotBlank(isTaoWu));
        // The listener is attached after setChecked, so restoring the saved state does not show
        // the toast.
        cbFanXuan.setChecked(isFanXuan ? true : false);
        cbFanXuan.setOnCheckedChangeListener(this);
        cbLookSelf.setChecked(isLookSelf ? true : false);
        lly_0 = (LinearLayout) view.findViewById(R.id.lly_0);
        ed_house_floorno = (EditText) view.findViewById(R.id.ed_house_floorno);
        ed_house_roomno = (EditText) view.findViewById(R.id.ed_house_roomno);
        // Fields are filled only when a value was saved. The statics start as "" and are never
        // null unless set elsewhere.
        if (!houseno.equals("")) {
            ed0.setText(houseno);
        }
        if (!louceng1.equals("")) {
            ed1.setText(louceng1);
        }
        if (!louceng2.equals("")) {
            ed2.setText(louceng2);
        }
        if (!remark.equals("")) {
            etRemark.setText(remark);
        }
        if (StringUtils.isNotBlank(floornum)) {
            ed_house_floorno.setText(floornum);
        }
        if (StringUtils.isNotBlank(roomno)) {
            ed_house_roomno.setText(roomno);
        }
        // ConnectUrl.isVip decides whether the VIP section is shown.
        if (ConnectUrl.isVip) {
            //vip入口
            view.findViewById(R.id.llVip).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.llVip).setVisibility(View.GONE);
        }
        // Decoration options come from the local GetDate helper off the main thread, and the
        // result goes to the handler as msg.obj.
        new Thread() {
            @Override
            public void run() {
                GetDate gd = new GetDate(mcontext);

                List<Map<String, String>> listdata = null;
                listdata = gd.getZHUANGID("");

                handler.obtainMessage(INIT_ZHUANGHUANG_WHAT, listdata)

                        .sendToTarget();
            }
        }.start();
    }

    /**
     * Must be called after init, since it uses the view and fields looked up there.
     */
    public void setSubmitOnClick(final View.OnClickListener onClickListener) {
        view.findViewById(R.id.more_detamin_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Widget values are copied into the statics before the caller's listener runs, so
                // the listener reads the new filters.
                floornum = ed_house_floorno.getText().toString();
                roomno = ed_house_roomno.getText().toString();

                houseno = ed0.getText().toString();
                louceng1 = ed1.getText().toString();
                louceng2 = ed2.getText().toString();
                remark = etRemark.getText().toString();

                isFanXuan = cbFanXuan.isChecked();
                isLookSelf = cbLookSelf.isChecked();
                // Encoding example: a ticked parking box gives "1", or "0" when inverse is on; an
                // unticked box gives "". Tao wu uses "3-1" and "3-0" in the same way.
                isParking = cbParking.isChecked() ? (isFanXuan ? "0" : "1") : "";
                isVR = cbVR.isChecked() ? (isFanXuan ? "0" : "1") : "";
                is3D = cb3D.isChecked() ? (isFanXuan ? "0" : "1") : "";
                isTaoWu = cbTaoWu.isChecked() ? (isFanXuan ? "3-0" : "3-1") : "";
                onClickListener.onClick(v);
            }
        });
    }

    /**
     * Restores labels for a saved store, person and sub-category. The person listener set here
     * stores only the id, and showUserView replaces it once a staff list is loaded.
     */
    private void initDeptView() {
        if (StringUtils.isNotBlank(deptId)) {
            deptSelect.setText(deptName);
        }
        if (StringUtils.isNotBlank(personId)) {
            personSelect.setText(personName);
        }
        if (StringUtils.isNotBlank(shareStepName)) {
            fyStepSelect.setText(shareStepName);
        }
        deptSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择门店
                Intent intent = new Intent(mcontext, OrgSelectActivity.class);
                // The result is delivered to the host Activity, not to this class, so it must call
                // onActivityResult below.
                mcontext.startActivityForResult(intent, STORE_CODE);
            }
        });
        personSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int pos, int code, String key, String value) {
                personId = key;
            }
        });
        fyStepSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int pos, int code, String key, String value) {
                shareStep = key;
                shareStepName = value;
            }
        });
    }

    /**
     * Ignores cancelled results, other request codes and a missing Intent. A new store clears the
     * chosen person and loads that store's staff.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == STORE_CODE && data != null) {
            String orgId = data.getStringExtra("orgId");
            String orgName = data.getStringExtra("orgName");
            personId = "";
            if (StringUtils.isNotBlank(orgName)) {
                deptSelect.setText(orgName);
            } else {
                // A blank name brings back the placeholder label, but deptId is still set to
                // whatever orgId came back.
                deptSelect.setText("请选择门店");
            }
            personSelect.setText("请选择员工");
            userBeanList.clear();
            deptId = orgId;
            deptName = orgName;
            getUserList(deptId);
        }
    }

    /**
     * Fetches on a worker thread. The parameter hides the static deptId, though both hold the same
     * value when called from onActivityResult.
     */
    private void getUserList(final String deptId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                //获取门店下面员工
                userBeanList = OrgUtil.getUserList(deptId);
                handler.sendEmptyMessage(GET_USER);
            }
        }.start();
    }

    //在门店员工有值的情况下显示员工列表
    private void showUserView() {
        // Ids and names are joined by commas and stay parallel by index, so the nth name belongs
        // to the nth id. For example, users (a, Li) and (b, Wang) give "a,b" and "Li,Wang".
        List<String> userIds = new ArrayList<>();
        List<String> userNames = new ArrayList<>();
        for (int i = 0; i < userBeanList.size(); i++) {
            userIds.add(userBeanList.get(i).getUserId());
            userNames.add(userBeanList.get(i).getName());
        }
        personSelect.setData(mcontext, StringUtils.join(userIds, ","), StringUtils.join(userNames, ","));
        // Replaces the listener from initDeptView so that the name is stored too and can be shown
        // again by a later initDeptView.
        personSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int pos, int code, String key, String value) {
                personId = key;
                personName = value;
            }
        });
    }

    /**
     * Shows the VR-related checkboxes and ticks each one whose saved value is non-blank. It needs
     * init to have run first.
     */
    public void showVrSearch() {
        // 显示vr 的列表项
        cbParking.setVisibility(View.VISIBLE);
        cbVR.setVisibility(View.VISIBLE);
        cb3D.setVisibility(View.VISIBLE);
        cbParking.setChecked(StringUtils.isNotBlank(isParking));
        cbVR.setChecked(StringUtils.isNotBlank(isVR));
        cb3D.setChecked(StringUtils.isNotBlank(is3D));
    }


    /**
     * Exposes the section that the map mode hides, so the caller can change it.
     */
    public LinearLayout getLly_0() {
        return lly_0;
    }


    /**
     * Resets every static filter to its default and clears the widgets. It needs init to have run,
     * since it touches the views without null checks.
     */
    public void clearSearchOptions() {
        //清除所有筛选条件
        paixuTag = -1;
        shareStep = "";
        shareStepName = "";
        houseno = "";//房号
        louceng1 = "";//楼层1
        louceng2 = "";//楼层2
        remark = "";//房源描述
        zhuanghTag = "";//装修
        floornum = "";//楼栋号
        roomno = "";//房间号

        yearTag = -1;//建筑年代
        statusTg = 0;//状态
        checkStatusTg = 0;//审核状态
        fyType = "";//房源类型
        floorTypeId = "";//物业
        floorTypeId2 = "";//物业细分
        isTaoWu = "";
        isParking = "";//车位有无
        isVR = "";//VR有无
        is3D = "";
        isFanXuan = false;//是否反选
        isLookSelf = false;

        deptId = "";// 部门ID
        personId = "";
        deptName = "";// 部门名称
        personName = "";
        selectYeyId = "";
        selectGzId = "";
        selectXxId = "";
        // setChecked(false) on a ticked inverse box fires onCheckedChanged, so clearing can show
        // the inverse toast.
        cb3D.setChecked(false);
        cbParking.setChecked(false);
        cbVR.setChecked(false);
        cbTaoWu.setChecked(false);
        cbFanXuan.setChecked(false);
        cbLookSelf.setChecked(false);

        hasValue = false;
        ed0.setText("");
        ed1.setText("");
        ed2.setText("");
        etRemark.setText("");
        ed_house_roomno.setText("");
        ed_house_floorno.setText("");


        floorTypeMultiCheck.clearSelect();
        floorTypeMultiCheck2.clearSelect();

        deptSelect.setText("请选择门店");
        personSelect.clear();
        fyStepSelect.clear();

        childSelect.clear();
        primarySelect.clear();
        highSelect.clear();
        // Redraws each tag group that has been created.
        if (zhFlowAdapter != null) {
            zhFlowAdapter.notifyDataChanged();
        }
        if (checkStatusFlowAdapter != null) {
            checkStatusFlowAdapter.notifyDataChanged();
        }
        if (statusFlowAdapter != null) {
            statusFlowAdapter.notifyDataChanged();
        }
        if (yearFlowAdapter != null) {
            yearFlowAdapter.notifyDataChanged();
        }


        // Also resets the map screen: removes overlays, redraws the zones, closes its popup and
        // puts the three filter labels back to their defaults.
        if (mapSelectHouse != null) {
            //清除地图找房的条件
            mapSelectHouse.mBaiduMap.clear();//清空覆盖物
            mapSelectHouse.drawableZone();//画区域
            mapSelectHouse.popupWindow.dismiss();
            mapSelectHouse.mapHouseInput = new MapHouseResInput();
            mapSelectHouse.tourist_tv_area.setText("区域");
            mapSelectHouse.map_tourist_tv_price.setText("价格");
            mapSelectHouse.map_tourist_tv_hosueStyle.setText("户型");
            mapSelectHouse.mapHouseListSelect = new MapHouseListSelect();
        }
    }

    /**
     * Static, and it reads only static fields, so it can be used without an instance. The first
     * non-blank text field or set tag makes it true. For example, louceng1 = "3" alone gives true,
     * while all defaults with statusTg 0 give false.
     */
    public static boolean checkSelectMore(){
        if (StringUtils.isNotBlank(houseno)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(floornum)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(roomno)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(selectYeyId)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(selectXxId)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(selectGzId)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(louceng1)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(louceng2)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(remark)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(zhuanghTag)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(shareStepName)) {
            hasValue = true;
        } else if (yearTag >= 0) {
            hasValue = true;
        } else if (checkStatusTg > 0) {
            hasValue = true;
        } else if (statusTg > 0) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(isParking)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(isVR)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(isTaoWu)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(is3D)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(floorTypeId)) {
            hasValue = true;
        } else if (StringUtils.isNotBlank(floorTypeId2)) {
            hasValue = true;
        } else {
            hasValue = false;
        }
        return hasValue;
    }

    /**
     * 获取子物业类型数据
     */
    private void getFloorType2() {
        // Only the first call loads from ZdData. Later calls reuse the static lists and just post
        // the message that binds them.
        if (floorTypeList2 == null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    floorTypeList2 = new ArrayList<>();
                    floorTypeAllList2 = new ArrayList<>();
                    List<ZdBean> floorTypeList2_1 = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", "1");
                    List<ZdBean> floorTypeList2_2 = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", "2");
                    List<ZdBean> floorTypeList2_3 = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", "3");
                    List<ZdBean> floorTypeList2_9 = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", "9");
                    List<ZdBean> floorTypeList2_10 = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", "10");
                    List<ZdBean> floorTypeList2_12 = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", "12");
                    // Tag each child with its parent type id so that the parent selection listener
                    // can pick the children of the chosen types.
                    for (int i = 0; i < floorTypeList2_1.size(); i++) {
                        floorTypeList2_1.get(i).setCode("1");
                    }
                    for (int i = 0; i < floorTypeList2_2.size(); i++) {
                        floorTypeList2_2.get(i).setCode("2");
                    }
                    for (int i = 0; i < floorTypeList2_3.size(); i++) {
                        floorTypeList2_3.get(i).setCode("3");
                    }
                    for (int i = 0; i < floorTypeList2_9.size(); i++) {
                        floorTypeList2_9.get(i).setCode("9");
                    }
                    for (int i = 0; i < floorTypeList2_10.size(); i++) {
                        floorTypeList2_10.get(i).setCode("10");
                    }
                    for (int i = 0; i < floorTypeList2_12.size(); i++) {
                        floorTypeList2_12.get(i).setCode("12");
                    }
                    // The first list shown holds only the children of type "1", while the full
                    // list keeps all six groups for later filtering.
                    floorTypeList2.addAll(floorTypeList2_1);
                    floorTypeAllList2.addAll(floorTypeList2_1);
                    floorTypeAllList2.addAll(floorTypeList2_2);
                    floorTypeAllList2.addAll(floorTypeList2_3);
                    floorTypeAllList2.addAll(floorTypeList2_9);
                    floorTypeAllList2.addAll(floorTypeList2_10);
                    floorTypeAllList2.addAll(floorTypeList2_12);
                    handler.obtainMessage(INIT_FLOOR_TYPE2).sendToTarget();

                }
            }.start();
        } else {
            handler.obtainMessage(INIT_FLOOR_TYPE2).sendToTarget();
        }
    }

    //得到学校数据
    private void getSchool() {
        // The cache check uses xxList, which is built in showPrimarySchool, so once the primary
        // list exists all three are taken as loaded.
        if (xxList == null) {
            new Thread() {
                @Override
                public void run() {
                    // The three lists are fetched one after another, and a message is posted after
                    // each, so each dropdown fills as soon as its data is in.
                    ySchoolInfo = new TourData().getSchoolInfo("1279C62419DD44E7B35A62595DF5E22D");
                    handler.obtainMessage(INIT_YEY_SCHOOL).sendToTarget();
                    mSchoolInfo = new TourData().getSchoolInfo("4F16E95109234EA3A9023C4BE5FE43C9");
                    handler.obtainMessage(INIT_XX_SCHOOL).sendToTarget();
                    gSchoolInfo = new TourData().getSchoolInfo("8979C62419DD44E7B35A62595DF5E22D");
                    handler.obtainMessage(INIT_GZ_SCHOOL).sendToTarget();
                }
            }.start();
        } else {
            if (ySchoolInfo != null) {
                // 初始化幼儿园
                showChildSchool();
            }

            if (mSchoolInfo != null) {
                // 初始化小学
                showPrimarySchool();
            }

            if (gSchoolInfo != null) {
                // 初始化中学
                showHighSchool();
            }
        }

    }

    /**
     * Builds the kindergarten list once, with the placeholder at index 0. Picking the placeholder
     * sets selectYeyId to "", which checkSelectMore treats as no filter.
     */
    private void showChildSchool() {
        if (yeyList == null) {
            //幼儿园
            yeyList = new ArrayList<ZdBean>();
            yeyList.add(new ZdBean("请选幼儿园", ""));
            for (int i = 0; i < ySchoolInfo.size(); i++) {
                yeyList.add(new ZdBean(ySchoolInfo.get(i).getSchoolname(), ySchoolInfo.get(i).getSchoolId()));
            }
        }
        childSelect.setData(mcontext, yeyList, true);
        childSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int pos, int code, String key, String value) {
                selectYeyId = key;
            }
        });

        // The saved choice is restored by key after setData, since the entries must exist first.
        if (StringUtils.isNotBlank(selectYeyId)) {
            childSelect.setSelectedByKey(selectYeyId);
        }

    }

    /**
     * Same pattern as showChildSchool, for primary schools and selectXxId.
     */
    private void showPrimarySchool() {
        if (xxList == null) {
            //小学
            xxList = new ArrayList<ZdBean>();
            xxList.add(new ZdBean("请选择小学", ""));
            for (int i = 0; i < mSchoolInfo.size(); i++) {
                xxList.add(new ZdBean(mSchoolInfo.get(i).getSchoolname(), mSchoolInfo.get(i).getSchoolId()));
            }
        }
        primarySelect.setData(mcontext, xxList, true);
        primarySelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int pos, int code, String key, String value) {
                selectXxId = key;
            }
        });
        if (StringUtils.isNotBlank(selectXxId)) {
            primarySelect.setSelectedByKey(selectXxId);
        }


    }

    /**
     * Same pattern as showChildSchool, for high schools and selectGzId.
     */
    private void showHighSchool() {
        if (gzList == null) {
            //中学
            gzList = new ArrayList<ZdBean>();
            gzList.add(new ZdBean("请选择中学", ""));
            for (int i = 0; i < gSchoolInfo.size(); i++) {
                gzList.add(new ZdBean(gSchoolInfo.get(i).getSchoolname(), gSchoolInfo.get(i).getSchoolId()));
            }
        }
        highSelect.setData(mcontext, gzList, true);
        highSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int pos, int code, String key, String value) {
                selectGzId = key;
            }
        });
        if (StringUtils.isNotBlank(selectGzId)) {
            highSelect.setSelectedByKey(selectGzId);
        }

    }

    /**
     * 切换反选时提示其适用范围
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The hint shows on every change, both when the box is ticked and when it is unticked.
        HintUtils.showToast(mcontext, "(聚焦、优质、降价、收藏)除外");
    }
}
