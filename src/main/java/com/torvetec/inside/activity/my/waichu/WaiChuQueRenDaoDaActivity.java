/*
 * Collects building details for one outing record and submits them from a worker thread. The
 * details are building number, unit count, total floors, unit name and elevator count. The
 * building number and record key come from the launching Intent, and two dictionaries are loaded
 * in the background. The loaded dictionaries feed popup pickers for unit name and elevator count.
 * Rows for the remaining units can be generated from the main values and are sent as a JSON list.
 * Worker threads report back through mHandler on the main thread, which hides the loading view,
 * then shows a result or closes the page.
 */
package com.torvetec.inside.activity.my.waichu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.DanYuanEntity;
import com.torvetec.inside.entity.DianTiEntity;
import com.torvetec.inside.entity.WaiChuInfoEntity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.SupportPopupWindow;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * One onClick serves the top bar, the submit button and every picker field. Generated unit rows
 * reuse the same view ids for their pickers, so their clicks land in the same cases. onItemClick
 * receives choices from whichever popup list is open.
 */
public class WaiChuQueRenDaoDaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    /*房号详情*/
    @BindView(R.id.dongHaoTV)
    TextView dongHaoTV;
    @BindView(R.id.dongHaoET)
    EditText dongHaoET;
    @BindView(R.id.danYuanNumber)
    TextView danYuanNumber;
    @BindView(R.id.danYuanShuTV)
    TextView danYuanShuTV;
    @BindView(R.id.danYuanShuET)
    EditText danYuanShuET;
    @BindView(R.id.zongCengShuTV)
    TextView zongCengShuTV;
    @BindView(R.id.zongCengShuET)
    EditText zongCengShuET;

    /*在第一个单元内显示的信息*/
    @BindView(R.id.danYuanMingChengDesc)
    TextView danYuanMingChengDesc;
    @BindView(R.id.danYuanMingChengTV)
    TextView danYuanMingChengTV;
    @BindView(R.id.danYuanMingChengET)
    EditText danYuanMingChengET;
    @BindView(R.id.dianTiShuDesc)
    TextView dianTiShuDesc;
    @BindView(R.id.dianTiShuTV)
    TextView dianTiShuTV;
    @BindView(R.id.dianTiShuET)
    EditText dianTiShuET;


    /*单元详情*/
    @BindView(R.id.zongCengShuDesc)
    TextView zongCengShuDesc;
    @BindView(R.id.dongHaoDesc)
    TextView dongHaoDesc;
    @BindView(R.id.danYuanShuDesc)
    TextView danYuanShuDesc;

    @BindView(R.id.addOtherDanYuanRL)
    RelativeLayout addOtherDanYuanRL;
    @BindView(R.id.addOtherDanYuanButton)
    Button addOtherDanYuanButton;
    @BindView(R.id.otherDanYuanLL)
    LinearLayout otherDanYuanLL;

    /*topbar*/
    @BindView(R.id.viewTopBarBack)
    RelativeLayout viewTopBarBack;
    @BindView(R.id.viewTopBarRL)
    RelativeLayout viewTopBarRL;
    @BindView(R.id.viewTopBarTitle)
    TextView viewTopBarTitle;
    @BindView(R.id.viewTopBarButton)
    Button viewTopBarButton;
    @BindView(R.id.viewTopBarRightImg)
    RelativeLayout viewTopBarRightImg;
    @BindView(R.id.viewTopBarRightImgIV)
    ImageView viewTopBarRightImgIV;
    @BindView(R.id.sumbitWaiChu)
    Button sumbitWaiChu;
    @BindView(R.id.addInfoAboutWaiChu)
    LinearLayout addInfoAboutWaiChu;

    @BindView(R.id.ui_news_chat_rl)
    RelativeLayout uiNewsChatRl;
    @BindView(R.id.ui_news_chat_back_img)
    ImageView uiNewsChatBackImg;


    /**
     * The extra is a comma-separated string of either two parts (building number, record key) or
     * four parts (the same plus two coordinate parts).
     */
    public static final String FLAG_DATA = "data";//Intent传值key

    /**
     * Stored as the popup ListView's tag so that onItemClick knows which dictionary the clicked
     * position indexes into.
     */
    private final String SHOWTYPE_DANYUANNAME = "danyuan";//SHOWTYPE 显示时所用标记
    private final String SHOWTYPE_DIANTINUMBER = "diantinumber";//显示时所用标记

    private DanYuanEntity danYuanEntity;
    private DianTiEntity dianTiEntity;
    private WaiChuInfoEntity waiChuInfoEntity;

    /**
     * Holds one entry per generated "other unit" row. It is rebuilt by showOtherDanYanView,
     * emptied by dismissOtherDanYanView and read by submitInfo.
     */
    private List<ViewHolder> viewHolderList;//单元viewHolder列表
    private PopupWindow selectWindows;//下拉框
    /**
     * Set each time a popup opens and read by onItemClick to receive the choice, so it always
     * points at the field whose popup opened last.
     */
    private EditText editingET;//正在编辑的控件

    /**
     * These three are set only by initDatas from the Intent extra; coordinate stays null unless
     * the extra had four parts.
     */
    private String donghao;//楼栋编号
    private String outdetailid;//详情主键
    private String coordinate;//坐标

    /**
     * Message codes sent from worker threads to mHandler.
     */
    private final int INIT_ZD = 0;//代表初始化字典表
    private final int SUMBIT_INFO = 1;//代表提交信息成功
    private final int SUMBIT_FAIL = 2;//代表提交信息失败
    private final int QUERENLIKAI_SUCCESS = 3;//代表确认离开成功


    /**
     * Created on the main thread, so handleMessage runs there. Each message first hides the
     * loading view shown before every worker thread starts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            switch (msg.what) {
                case INIT_ZD:
                    initZD();
                    break;
                case SUMBIT_INFO:
                    showToast("数据提交成功!");
                    finish();
                    break;
                case SUMBIT_FAIL:
                    // For this code the message text travels in msg.obj.
                    HintUtils.showDialog(mContext,"提示","",String.valueOf(msg.obj),null);
                    break;
                case QUERENLIKAI_SUCCESS:
                    HintUtils.showDialog(mContext, "提示", "数据提交成功，确认离开成功!", "点击 我知道了 返回上一级", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.finish();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_chu_info); // 设置页面布局
        ButterKnife.bind(this);
        initViews();
        initDatas();
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        viewTopBarTitle.setText("外出地点详情");

        zongCengShuDesc.setVisibility(View.VISIBLE);
        danYuanMingChengDesc.setVisibility(View.VISIBLE);
        dianTiShuDesc.setVisibility(View.VISIBLE);
        danYuanNumber.setVisibility(View.GONE);

        zongCengShuTV.setText("总层数");

        viewTopBarRL.setVisibility(View.VISIBLE);

        addOtherDanYuanButton.setText("显示其它单元");

        danYuanMingChengTV.setText("当前房源单元名称");

        danYuanShuTV.setText("总单元数");
        dianTiShuTV.setText("当前房源电梯数");
        // The toggle for other-unit rows is visible only while the unit-count field has text;
        // emptying it, for example by the clear button, hides the toggle again.
        danYuanShuET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    addOtherDanYuanButton.setVisibility(View.GONE);
                } else {
                    addOtherDanYuanButton.setVisibility(View.VISIBLE);
                }
            }
        });

        addOtherDanYuanButton.setOnClickListener(this);
        danYuanMingChengET.setOnClickListener(this);
        dianTiShuET.setOnClickListener(this);
        viewTopBarButton.setOnClickListener(this);
        viewTopBarBack.setOnClickListener(this);
        sumbitWaiChu.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        viewHolderList = new ArrayList<>();
        // For example, "A1,123" sets building A1 and key 123, and "A1,123,x,y" also sets
        // coordinate to "x,y". A three-part string sets nothing, and submitInfo then stops at the
        // empty-key check.
        if(getIntent() != null){
            String data = getIntent().getStringExtra(FLAG_DATA);
            if(StringUtils.isNotBlank(data)){
                String[] split = data.split(",");
                if(split.length == 2){
                    donghao = split[0];//楼栋编号
                    outdetailid = split[1];//详情主键
                }
                if(split.length == 4){
                    donghao = split[0];//楼栋编号
                    outdetailid = split[1];//详情主键
                    coordinate = split[2] + "," + split[3];//组成坐标
                }
                if(StringUtils.isNotBlank(donghao)){
                    dongHaoET.setText(donghao);
                }
            }
        }
        // Hidden again by mHandler once INIT_ZD arrives.
        showLoading();//开启
        /*多线程支持*/
        new Thread() {
            @Override
            public void run() {
                super.run();
                TourData tourData = new TourData(); // 创建数据类对象

                // Both fields are written on the worker thread and read on the main thread only
                // after the INIT_ZD message, which orders the write before the read.
                danYuanEntity = tourData.getDanYuanZiDian();
                dianTiEntity = tourData.getDianTiShu();

                if (mHandler != null) {
                    mHandler.obtainMessage(INIT_ZD).sendToTarget();
                }
            }
        }.start();

    }

    /**
     * 初始化字典表
     */
    private void initZD() {
        // Only handles failure; on success the dictionaries are simply left in the fields for the
        // pickers and submitInfo to read.
        if (dianTiEntity == null || danYuanEntity == null) {
            HintUtils.showDialog(mContext,"提示","","数据加载失败，请稍后重试",new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((AlertDialog)view.getTag()).dismiss();
                    if(mContext != null){
                        mContext.finish();
                    }
                }
            });
        }
    }


    //注册监听事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewTopBarBack://返回
                mContext.finish();
                break;
            case R.id.viewTopBarButton://清空按钮
                clearDatasOfView();
                break;
            case R.id.addOtherDanYuanButton:
                // The current state is read from the button's own text, which showOtherDanYanView
                // and dismissOtherDanYanView switch between the two labels.
                if ("显示其它单元".equals(addOtherDanYuanButton.getText().toString())) {
                    showOtherDanYanView();
                } else {
                    dismissOtherDanYanView();
                }
                break;
            case R.id.danYuanMingChengET:
                showDanYuanName((EditText) view);
                break;
            case R.id.dianTiShuET:
                showDianTiShuLiang((EditText) view);
                break;
            case R.id.sumbitWaiChu:
                submitInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the window goes away; mContext is cleared after
        // super.onDestroy.
        dismissSelectWindows();
        super.onDestroy();
        mContext = null;
    }

    /**
     * 数据提交
     */
    private void submitInfo() {

        // Returns silently while either dictionary is still missing, for example if submit is
        // tapped before loading finishes.
        if(danYuanEntity == null || dianTiEntity == null || danYuanEntity.getData() == null || dianTiEntity.getData() == null){
            return;//字典表数据尚未初始化
        }

        waiChuInfoEntity = new WaiChuInfoEntity();
        String donghaoStr = dongHaoET.getText().toString();
        String danyuannumber = danYuanShuET.getText().toString();
        String danyuanzongceng = zongCengShuET.getText().toString();
        String danyuanmingcheng = danYuanMingChengET.getText().toString();

        /**
         * 验证信息
         */

        if(StringUtils.isBlank(donghaoStr)){
            HintUtils.showDialog(mContext,"提示","","栋号不可为空",null);
            return;
        }

        if(StringUtils.isBlank(danyuannumber)){
            HintUtils.showDialog(mContext,"提示","","单元数不可为空",null);
            return;
        }

        if(StringUtils.isBlank(danyuanzongceng)){
            HintUtils.showDialog(mContext,"提示","","总层数不可为空",null);
            return;
        }

        // A blank unit name falls back to the first dictionary entry, set as both text and tag,
        // because the tag is what gets submitted.
        if(StringUtils.isBlank(danyuanmingcheng)){
            danYuanMingChengET.setText(danYuanEntity.getData().get(0).getValuename());
            danYuanMingChengET.setTag(danYuanEntity.getData().get(0).getValuename());
        }


        //解析输入的数字
        int danyuannum = 0;//单元数
        int dianTiNumber = 0;//电梯数
        int danyuanzongcengnumber = 0;//单元总层数
        try {
            danyuannum = Integer.parseInt(danyuannumber);
        } catch (Exception e) {

        }

        try {
            if(dianTiShuET.getTag() != null){
                // The elevator count is parsed from the tag, which holds the dictionary code set
                // by onItemClick, not the displayed name.
                dianTiNumber = Integer.parseInt(dianTiShuET.getTag().toString());
            }
        } catch (Exception e) {

        }

        try {
            danyuanzongcengnumber = Integer.parseInt(danyuanzongceng);
        } catch (Exception e) {

        }

        // Unparseable input also lands here, for example "abc" gives 0 and shows the "cannot be
        // zero" dialog.
        if (danyuannum == 0) {
            HintUtils.showDialog(mContext,"提示","","单元数不可为零",null);
            return;
        }
        if (danyuanzongcengnumber == 0) {
            HintUtils.showDialog(mContext,"提示","","总层数不可为零",null);
            return;
        }

        // The record key is checked after the inputs, so a missing key is reported only once the
        // form itself is valid.
        if(StringUtils.isBlank(outdetailid)){
            HintUtils.showDialog(mContext,"提示","","当前主键为空，无法完成详情补充",null);
            return;
        }

        /*数据补填对象补充*/
        waiChuInfoEntity.setOutdetailid(outdetailid);
        waiChuInfoEntity.setFbBuildno(donghaoStr);
        waiChuInfoEntity.setFbUnitnum(danyuannum);
        waiChuInfoEntity.setFbElevnum(dianTiNumber);
        waiChuInfoEntity.setFbTotallayer(danyuanzongcengnumber);

        // The unit name is taken from the tag. A text without a tag is therefore not submitted as
        // the unit name.
        if(danYuanMingChengET.getTag() != null){
            waiChuInfoEntity.setFbUnitname(danYuanMingChengET.getTag().toString());
        }

        /*数据提交补充*/
        if(viewHolderList != null){
            List<WaiChuInfoEntity> waiChuInfoEntityList = new ArrayList<>();
            for(ViewHolder viewHolder:viewHolderList){
                // Each row defaults to the first dictionary name, and only a non-blank tag
                // replaces it.
                String waiChuName = danYuanEntity.getData().get(0).getValuename();//外出单元名称
                int zongceng = 0;//总层数
                int dianT = 0;//电梯数
                try {
                    // An unparseable floor count in any row aborts the whole submit. The dialog
                    // names the row by its label, for example "第 2 个单元总层数填写有误". Unlike the main
                    // form, a row floor count of 0 is accepted.
                    zongceng = Integer.parseInt(viewHolder.zongCengShuET.getText().toString());
                } catch (Exception e) {
                    HintUtils.showDialog(mContext,"提示","",viewHolder.danYuanNumber.getText() + "总层数填写有误",null);
                    return;
                }
                try {
                    if(viewHolder.dianTiShuET.getTag() != null){
                        dianT = Integer.parseInt(viewHolder.dianTiShuET.getTag().toString());
                    }
                } catch (Exception e) {

                }
                if(viewHolder.danYuanMingChengET.getTag() != null && StringUtils.isNotBlank(viewHolder.danYuanMingChengET.getTag().toString())){
                    waiChuName = viewHolder.danYuanMingChengET.getTag().toString();
                }
                // The argument order is total floors, unit name, then elevator count.
                WaiChuInfoEntity bean = new WaiChuInfoEntity(zongceng,waiChuName,dianT);
                waiChuInfoEntityList.add(bean);
            }
            String json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(waiChuInfoEntityList);
            waiChuInfoEntity.setFbOthers(json);
        }

        showLoading();
        /*后台线程提交*/
        new Thread(){
            @Override
            public void run() {
                super.run();

                // A return of exactly 1 counts as success; any other value takes the failure
                // branch.
                int i = GetDate.getInstance(mContext).updateWaiFbInfo(waiChuInfoEntity);

                if(i == 1){//补充信息补充成功

                    /*查看是否存在确认离开标志*/
                    if(StringUtils.isNotBlank(coordinate)){//表示存在此标识
                        if(GetDate.getInstance(mContext).updateWaichuQueRenLiKai(outdetailid, coordinate).isSuccess()){//确认离开成功
                            if(mHandler != null){
                                mHandler.obtainMessage(QUERENLIKAI_SUCCESS).sendToTarget();
                            }
                        }else{
                            if(mHandler != null){
                                mHandler.obtainMessage(SUMBIT_FAIL,"确认离开失败，请稍后重试").sendToTarget();
                            }
                        }
                    }else{
                        if(mHandler != null){
                            mHandler.obtainMessage(SUMBIT_INFO).sendToTarget();
                        }
                    }


                }else{
                    if(mHandler != null){
                        mHandler.obtainMessage(SUMBIT_FAIL,"提交外出详情失败，请稍后重试").sendToTarget();
                    }
                }
            }
        }.start();


    }

    /**
     * 清除界面的数据消息
     */
    private void clearDatasOfView() {
        // The building number is kept; only the unit, floor, name and elevator fields and their
        // tags are cleared, and any generated rows are removed.
        danYuanShuET.setText(null);
        zongCengShuET.setText(null);
        danYuanMingChengET.setText(null);
        danYuanMingChengET.setTag(null);
        dianTiShuET.setText(null);
        dianTiShuET.setTag(null);
        dismissOtherDanYanView();
    }

    /**
     * 单元名称选择框
     *
     * @param danYuanMingChengET
     */
    private void showDanYuanName(EditText danYuanMingChengET) {


        // Entries are listed in dictionary order, so the popup position later indexes the same
        // getData() list.
        if(danYuanEntity == null || danYuanEntity.getData() == null){
            return;//数据为空
        }

        List<String> list = new ArrayList<>();
        for(DanYuanEntity.DataBean bean:danYuanEntity.getData()){
            list.add(bean.getValuename());
        }

        showSelectWindows(danYuanMingChengET, list, SHOWTYPE_DANYUANNAME);

    }

    /**
     * 电梯数量选择框
     *
     * @param dianTiShuET
     */
    private void showDianTiShuLiang(EditText dianTiShuET) {

        if(dianTiEntity == null || dianTiEntity.getData() == null ){
            return;//数据为空
        }

        List<String> list = new ArrayList<>();
        for(DianTiEntity.DataBean bean:dianTiEntity.getData()){
            list.add(bean.getValuename());
        }
        showSelectWindows(dianTiShuET, list, SHOWTYPE_DIANTINUMBER);

    }

    /**
     * 弹出下拉框
     *
     * @param editET 正在编辑的控件
     * @param list   数据集合
     * @param TYPE   点击数据之后，区分是哪一个EditText
     */
    private void showSelectWindows(EditText editET, List<String> list, String TYPE) {

        this.editingET = editET;

        // Before layout the width is 0, so 300 is used. The value divided by three is treated as
        // dp, for example 300 gives 100 dp converted to pixels. The height is a fixed 133 dp.
        int width = editET.getWidth();
        if (width == 0) {
            width = 300;
        }
        // A new popup is built on each call and replaces the previous reference.
        selectWindows = new SupportPopupWindow(mContext);
        selectWindows.setHeight(MyUtils.dip2px(mContext, 133));
        selectWindows.setWidth(MyUtils.dip2px(mContext, width / 3));
        selectWindows.setTouchable(true);
        selectWindows.setBackgroundDrawable(new ColorDrawable(0));
        selectWindows.setOutsideTouchable(true);

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_popupwindow_listview, null);
        ListView listView = (ListView) view.findViewById(R.id.popListView);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.textview_item, list);
        listView.setAdapter(adapter);
        // onItemClick reads this tag back through parent.getTag() to pick the dictionary.
        listView.setTag(TYPE);
        listView.setOnItemClickListener(this);

        selectWindows.setContentView(view);
        selectWindows.showAsDropDown(editET);

    }

    /**
     * 清除下拉框
     */
    private void dismissSelectWindows() {
        // The reference is dropped in every case so that the next picker starts fresh.
        if (selectWindows != null && selectWindows.isShowing()) {
            selectWindows.dismiss();
        }
        selectWindows = null;
    }

    /**
     * 显示其它单元信息
     */
    private void showOtherDanYanView() {
        // The label flips before parsing, so it reads as shown even when the count is invalid. An
        // unparseable count becomes 0 and no rows are added.
        addOtherDanYuanButton.setText("隐藏其它单元");

        if (danYuanShuET.getText() == null) {
            return;
        }

        int number = 0;

        try {
            number = Integer.parseInt(danYuanShuET.getText().toString());
        } catch (Exception e) {

        }

        otherDanYuanLL.removeAllViews();
        viewHolderList.clear();
        // The main form counts as one unit, so a count of 4 builds three rows labelled "第 1 个单元"
        // to "第 3 个单元"; a count of 1 or less builds none.
        for (int i = 0; i < number - 1; i++) {//当前单元不计入其它单元
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_waichu_qitaxinxi, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.danYuanNumber.setText("第 " + (i + 1) + " 个单元");
            viewHolder.danYuanMingChengET.setOnClickListener(this);
            viewHolder.dianTiShuET.setOnClickListener(this);
            // Rows copy the main form's texts and tags. The tags are what submitInfo reads, so
            // copied picks are submitted without reopening the pickers.
            viewHolder.zongCengShuET.setText(zongCengShuET.getText().toString());//初始化总层数
            viewHolder.danYuanMingChengET.setText(danYuanMingChengET.getText().toString());//初始化单元名称
            viewHolder.danYuanMingChengET.setTag(danYuanMingChengET.getTag());
            viewHolder.dianTiShuET.setText(dianTiShuET.getText().toString());//初始化电梯数
            viewHolder.dianTiShuET.setTag(dianTiShuET.getTag());
            viewHolderList.add(viewHolder);
            otherDanYuanLL.addView(view);
        }

    }

    /**
     * 隐藏其它单元信息
     */
    private void dismissOtherDanYanView() {
        addOtherDanYuanButton.setText("显示其它单元");
        otherDanYuanLL.removeAllViews();
        viewHolderList.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes before the value is applied, and editingET still points at the field
        // that opened it.
        dismissSelectWindows();//先关闭下拉框
        if (editingET != null && parent.getTag() != null) {
            String tag = (String) parent.getTag();
            if (SHOWTYPE_DANYUANNAME.equals(tag)) {
                if(danYuanEntity == null || danYuanEntity.getData() == null ){
                    return;//数据为空
                }
                // For unit names, the tag holds the name itself.
                editingET.setText(danYuanEntity.getData().get(position).getValuename());
                editingET.setTag(danYuanEntity.getData().get(position).getValuename());
            } else if (SHOWTYPE_DIANTINUMBER.equals(tag)) {
                if( dianTiEntity == null || dianTiEntity.getData() == null){
                    return;//数据为空
                }
                editingET.setText(dianTiEntity.getData().get(position).getValuename());
                // For elevator counts, the text shows the name while the tag keeps the dictionary
                // code, which submitInfo parses as an integer.
                editingET.setTag(dianTiEntity.getData().get(position).getCode());
            }
            Logger.d("onItemClick: " + parent.getTag() + " " + view.getTag());
        }
    }

    /**
     * 标记View对象，主要是为了控件提高效率
     */
    public class ViewHolder {
        TextView danYuanNumber;
        EditText dianTiShuET;
        EditText zongCengShuET;
        EditText danYuanMingChengET;

        public ViewHolder(View view) {
            danYuanNumber = (TextView) view.findViewById(R.id.danYuanNumber);
            zongCengShuET = (EditText) view.findViewById(R.id.zongCengShuET);
            danYuanMingChengET = (EditText) view.findViewById(R.id.danYuanMingChengET);
            dianTiShuET = (EditText) view.findViewById(R.id.dianTiShuET);
        }
    }

}
