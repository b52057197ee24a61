/*
 * Builds a form for publishing one sale listing (taken from the "publishEntity" extra) to up to
 * two platforms, or, when the "isRenLing" extra is true, for claiming a listing already published
 * by someone else. Network calls run on short-lived background threads that store their results in
 * fields and post a message code to mHandler, which applies them to the views on the main thread.
 * Title templates come from a JSON resource filled with the listing's district, building, price
 * and house type. The user picks a community from a search dropdown, fills in the texts and tags,
 * and the submit result either closes the page or shows the server's message.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.onekeypublish.entity.Company58Bean;
import com.torvetec.inside.activity.onekeypublish.entity.Flag58Bean;
import com.torvetec.inside.activity.onekeypublish.entity.Lp58Bean;
import com.torvetec.inside.activity.onekeypublish.entity.PublishEntity;
import com.torvetec.inside.activity.onekeypublish.entity.Submit58Entity;
import com.torvetec.inside.activity.onekeypublish.entity.TitleTemplate58Entity;
import com.torvetec.inside.adapter.Lp58SearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.flowlayout.FlowAdapter;
import com.torvetec.inside.utils.flowlayout.FlowBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;

/**
 * 58同城发布页
 */
public class Publish58Activity extends BaseActivity {

    //  消息
    private static final int CHECK_SEL_COMPANY = 1;
    /**
     * Message codes for mHandler; each background thread posts exactly one of them per result it
     * produces.
     */
    private static final int INIT_FLAG = 2;
    private static final int INIT_COMPANY = 3;
    private static final int INIT_LP_ID = 4;
    private static final int PUBLISH = 5;

    @BindView(R.id.groupXinTai)
    RadioGroup groupXinTai;

    @BindView(R.id.groupJieShao)
    RadioGroup groupJieShao;

    @BindView(R.id.groupInfo)
    RadioGroup groupInfo;

    @BindView(R.id.btnCqnx)
    SelectTextView btnCqnx;

    @BindView(R.id.btnCqlx)
    SelectTextView btnCqlx;

    @BindView(R.id.btnJzxs)
    SelectTextView btnJzxs;

    @BindView(R.id.btnPublish)
    Button btnPublish;

    @BindView(R.id.flagFlowLayout)
    TagFlowLayout flagFlowLayout;

    @BindView(R.id.etTitle)
    EditText etTitle;

    @BindView(R.id.etInfo)
    EditText etInfo;


    @BindView(R.id.etXinTai)
    EditText etXinTai;

    @BindView(R.id.etJieShao)
    EditText etJieShao;


    @BindView(R.id.etLpName)
    EditText etLpName;


    @BindView(R.id.checkBoxAnjuke)
    CheckBox checkBoxAnjuke;

    @BindView(R.id.checkBox58)
    CheckBox checkBox58;

    @BindView(R.id.btnSelectCompany)
    SelectTextView btnSelectCompany;

    @BindView(R.id.llFabu)
    LinearLayout llFabu;

    /**
     * Rebuilt on every template-button click; only the latest popup is held here.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Parsed once in initView; each entry supplies one radio button label and its list of
     * candidate titles.
     */
    private List<TitleTemplate58Entity> titleTemplate58EntityList;
    /**
     * Indexed by the child position of the checked radio button in the matching group, so the
     * group's button order must match the array order.
     */
    private String[] templateYzxt;
    private String[] templateFwjs;
    private String[] templateFyxq;
    /**
     * Written by the initData worker thread and read only after the INIT_FLAG message arrives on
     * the main thread.
     */
    private List<Flag58Bean> flagBeanList;
    /**
     * Written by the getConfig58Publish thread and read only when INIT_COMPANY is handled.
     */
    private List<Company58Bean> company58BeanList;

    /**
     * Its positions match the flow layout's positions, which getTags relies on to map selected
     * indexes back to tag ids.
     */
    private List<FlowBean> flagList = new ArrayList<>();
    private SellDetail sellDetail;

    /**
     * Created once in initView and reused for every community search dropdown; its content view is
     * replaced on each result.
     */
    private PopupWindow popupWindow;
    private List<Lp58Bean> lpResultList;
    /**
     * Stays null until a dropdown item is picked and is cleared again on every typed change, so
     * publish only passes with a community chosen from search results.
     */
    private Lp58Bean selectLp;
    /**
     * Set just before a picked community name is written into etLpName, so the resulting text
     * change skips one search.
     */
    private boolean isSure;
    /**
     * Incremented on the main thread for each search and sent back as arg1, so stale replies can
     * be recognised.
     */
    private int lpSearchSeq;

    private boolean isRenLing;

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the main
     * thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 是否可选分公司
                case CHECK_SEL_COMPANY:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Only status "0" triggers the branch-company lookup; any other status leaves
                    // the company selector hidden.
                    if ("0".equals(resultBean.getStatus())) {
                        getConfig58Publish();
                    }
                    break;
                // 获取标签
                case INIT_FLAG:
                    initFlagView();
                    break;
                case INIT_COMPANY:
                    btnSelectCompany.setVisibility(View.VISIBLE);
                    List<ZdBean> zdBeans = new ArrayList<>();
                    // Converts each company into a name/id pair for the selector; the id becomes
                    // btnSelectCompany.selectKey once chosen.
                    for (int i = 0; i < company58BeanList.size(); i++) {
                        zdBeans.add(new ZdBean(company58BeanList.get(i).getCompanyName(),
                                company58BeanList.get(i).getCId()));
                    }
                    btnSelectCompany.setData(mContext, zdBeans, true);
                    break;
                case INIT_LP_ID:
                    // Only the result of the most recent search is shown.
                    if (msg.arg1 == lpSearchSeq) {
                        // Example: typing two characters quickly starts searches 1 and 2; if reply
                        // 1 arrives late, its arg1 of 1 differs from lpSearchSeq 2 and it is
                        // dropped.
                        lpResultList = (List<Lp58Bean>) msg.obj;
                        initLpList();
                    }
                    break;
                case PUBLISH:
                    hideLoading();
                    ResultBean r = (ResultBean) msg.obj;
                    // Status "1" means success and closes the page; otherwise the server message
                    // is shown, and a null message prints as "null" through the string
                    // concatenation.
                    if ("1".equals(r.getStatus())) {
                        showToast("发布成功");
                        finish();
                    } else {
                        showToast("" + r.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_58);
        ButterKnife.bind(this);
        // Defaults to normal publishing when the extra is absent.
        isRenLing = getIntent().getBooleanExtra("isRenLing", false);
        if (getIntent().hasExtra("publishEntity")) {
            PublishEntity publishEntity = (PublishEntity) getIntent().getSerializableExtra("publishEntity");
            if (publishEntity != null) {
                sellDetail = publishEntity.getSellDetail();
            }
        }
        // initView reads sellDetail without a null check, so the activity expects a publishEntity
        // extra that carries a sell detail.
        initView();
        initData();
    }

    private void initView() {
        popupWindow = new PopupWindow(mContext);
        // Caps the title at 50 characters.
        TextUtil.setInputMaxLength(etTitle, 50);
        templateYzxt = getResources().getStringArray(R.array.template58_yzxt);
        templateFwjs = getResources().getStringArray(R.array.template58_fwjs);
        templateFyxq = getResources().getStringArray(R.array.template58_fyxq);

        titleTemplate58EntityList = new ArrayList<>();
        String jsonListStr = getResources().getString(R.string.template58_title);
        // The resource stores double quotes as '#', so every '#' becomes a quote before parsing.
        jsonListStr = jsonListStr.replaceAll("#", "\"");
        // Each placeholder word is replaced at every occurrence with an escaped value; jsonText
        // keeps quotes or backslashes in the value from ending the JSON string early.
        jsonListStr = jsonListStr.replace("district", jsonText(sellDetail.getZoneName()));
        jsonListStr = jsonListStr.replace("building", jsonText(sellDetail.getLpname()));
        jsonListStr = jsonListStr.replace("price", jsonText(sellDetail.getTotalprice()));
        jsonListStr = jsonListStr.replace("housetype", jsonText(sellDetail.getHousetypeName()));
        JSONArray jsonArray = JSONArray.fromObject(jsonListStr);
        for (int i = 0; i < jsonArray.size(); i++) {
            // Each array element is turned back into its JSON text and mapped to an entity by
            // Gson.
            TitleTemplate58Entity titleTemplate58Entity = GsonUtils.fromJson(jsonArray.getString(i),
                    TitleTemplate58Entity.class);
            titleTemplate58EntityList.add(titleTemplate58Entity);
        }

        // Stays hidden until INIT_COMPANY reports companies are available.
        btnSelectCompany.setVisibility(View.GONE);
        if (!isRenLing) {
            // Keys are sent as the selectKey values; labels are shown, matched by position (key 1
            // is 70 years, and so on).
            btnCqnx.setData(mContext, "1,2,3", "70年,50年,40年");
            btnCqlx.setData(mContext, "1,2,3,4,5,6", "商品房,商住两用,经济适用房,使用权,公房,其他");
            btnJzxs.setData(mContext, "1,2,3", "板楼,塔楼,板塔结合");
            etLpName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Typed changes clear the previous choice and start a new search; a change
                    // caused by picking from the dropdown only resets the flag.
                    if (!isSure) {
                        selectLp = null;
                        get58XiaoquId(editable.toString());
                    }
                    if (isSure) {
                        isSure = false;
                    }
                }
            });
            // The watcher is attached first, so this initial text triggers a search for the
            // listing's own building name.
            etLpName.setText(sellDetail.getLpname());
        } else {
            // Claim mode attaches no search watcher and fills no property selectors, because
            // publish2 sends neither.
            HintUtils.showDialog(mContext, "该房源已发布过，您不是发布人，可认领");

        }

        // The first option is checked before the listener is attached, so the text field is not
        // auto-filled on start.
        groupXinTai.check(groupXinTai.getChildAt(0).getId());
        groupXinTai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The child position selects the template text; for example, checking the second
                // button writes templateYzxt[1] into etXinTai.
                int childId = group.indexOfChild(group.findViewById(checkedId));
                etXinTai.setText(templateYzxt[childId]);
            }
        });
        groupJieShao.check(groupJieShao.getChildAt(0).getId());
        groupJieShao.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int childId = group.indexOfChild(group.findViewById(checkedId));
                etJieShao.setText(templateFwjs[childId]);
            }
        });

        groupInfo.check(groupInfo.getChildAt(0).getId());
        groupInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int childId = group.indexOfChild(group.findViewById(checkedId));
                etInfo.setText(templateFyxq[childId]);
            }
        });

        if (isRenLing) {
            // Hides llFabu, so the claim flow shows a reduced form.
            llFabu.setVisibility(View.GONE);
        }
    }

    private void initData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Both calls run one after another on the same thread; the company check message
                // is posted before the tags request starts.
                ResultBean resultBean = YjfbData.getInstance().getConfigByUserId();
                mHandler.obtainMessage(CHECK_SEL_COMPANY, resultBean).sendToTarget();

                flagBeanList = YjfbData.getInstance().get58Tags();
                mHandler.sendEmptyMessage(INIT_FLAG);
            }
        }.start();
    }

    /**
     * 获取分公司列表
     */
    private void getConfig58Publish() {
        // Started only from the CHECK_SEL_COMPANY branch when the config status is "0".
        new Thread() {
            @Override
            public void run() {
                super.run();
                company58BeanList = YjfbData.getInstance().getConfig58Publish();
                mHandler.sendEmptyMessage(INIT_COMPANY);
            }
        }.start();
    }

    /**
     * 搜索小区
     */
    private void get58XiaoquId(final String key) {
        // The sequence number is captured before the thread starts, so each reply carries the
        // number of the search that produced it.
        final int seq = ++lpSearchSeq;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Reads the currently selected company key on the worker thread, so results are
                // filtered by whatever company is chosen at search time.
                List<Lp58Bean> result = YjfbData.getInstance().get58XiaoquId(key, btnSelectCompany.selectKey);
                mHandler.obtainMessage(INIT_LP_ID, seq, 0, result).sendToTarget();
            }
        }.start();
    }

    private static String jsonText(String value) {
        // A null value becomes an empty string inside the JSON text.
        if (value == null) {
            return "";
        }
        // Backslashes are escaped first so the backslashes added for quotes are not doubled; for
        // example a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void initLpList() {
        // Any open dropdown is closed first, so an empty result or a cleared field leaves no list
        // showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The dropdown opens only when the field is not blank and the search returned at least one
        // community.
        if (StringUtils.isNotBlank(etLpName.getText().toString()) && lpResultList.size() > 0) {
            popupWindow.setWidth(MyUtils.dip2px(mContext, 266f));
            popupWindow.setHeight(MyUtils.dip2px(mContext, 166f));
            View popupLayout = LayoutInflater.from(mContext).inflate(R.layout.lp_list,
                    null);
            popupWindow.setContentView(popupLayout);
            ListView lpListView = (ListView) popupLayout.findViewById(R.id.lp_list);
            lpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // isSure must be set before setText, because setText fires afterTextChanged
                    // synchronously and would otherwise clear selectLp and search again.
                    isSure = true;
                    selectLp = lpResultList.get(position);
                    etLpName.setText(selectLp.getCommunityName());
                    popupWindow.dismiss();
                    hideSoftKeyboard();
                }
            });
            lpListView.setAdapter(new Lp58SearchAdapter(mContext, lpResultList));
            popupWindow.showAsDropDown(etLpName);
        }
    }

    /**
     * 加载标签Flow
     */
    private void initFlagView() {
        // Cleared first so a repeated INIT_FLAG does not append duplicate tags.
        flagList.clear();
        for (int i = 0; i < flagBeanList.size(); i++) {
            flagList.add(new FlowBean(flagBeanList.get(i).getValue(), flagBeanList.get(i).getText()));
        }
        FlowAdapter flowAdapter = new FlowAdapter(mContext, flagList);
        flagFlowLayout.setAdapter(flowAdapter);
    }

    @OnClick({R.id.btnBack, R.id.btnPublish, R.id.btnTitleMb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublish:
                // 发布
                if (isRenLing) {
                    // 申请认领房源
                    publish2();
                } else {
                    publish();
                }
                break;
            case R.id.btnTitleMb:
                // 模板
                showTitleMb();
                break;
        }
    }

    @SuppressLint("ResourceType")
    private void showTitleMb() {
        // A new centered popup with a dimmed background is built on every click.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_select_template58)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .size(MyUtils.dip2px(mContext, 320f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RadioGroup rgTitle = (RadioGroup) customPopWindow.find(R.id.titleGroup);
        final ListView listView = (ListView) customPopWindow.find(R.id.listView);
        // With no templates the popup opens with an empty radio group and list.
        if (titleTemplate58EntityList != null && titleTemplate58EntityList.size() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , MyUtils.dip2px(mContext, 35f));
            layoutParams.setMargins(0, MyUtils.dip2px(mContext, 1f), 0, 0);
            for (int i = 0; i < titleTemplate58EntityList.size(); i++) {
                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setBackground(getResources().getDrawable(R.drawable.checkbox_tag_bg));
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setButtonDrawable(null);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setTextColor(getResources().getColorStateList(R.drawable.checkbox_tag_textcolor));
                radioButton.setText(titleTemplate58EntityList.get(i).getTitle());
                rgTitle.addView(radioButton);
            }
            // Checking the first button happens before the listener is attached, so the first
            // template's titles are loaded explicitly below.
            rgTitle.check(rgTitle.getChildAt(0).getId());
            String[] strings = titleTemplate58EntityList.get(0).getData();
            ArrayAdapter<String> listAdapter = new ArrayAdapter<>(mContext, R.layout.textview_item3, strings);
            listView.setAdapter(listAdapter);
        }

        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position indexes titleTemplate58EntityList, since buttons
                // were added in list order.
                int childId = group.indexOfChild(group.findViewById(checkedId));
                String[] strings = titleTemplate58EntityList.get(childId).getData();
                ArrayAdapter<String> listAdapter = new ArrayAdapter<>(mContext, R.layout.textview_item3, strings);
                listView.setAdapter(listAdapter);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped title replaces the title text and closes the popup.
                String item = (String) listView.getAdapter().getItem(position);
                etTitle.setText(item);
                customPopWindow.dismiss();
            }
        });

        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });
    }


    /**
     * 发布
     */
    private void publish() {
        // Checks run in order and stop at the first failure with a toast, so only one problem is
        // reported per tap.
        String title = etTitle.getText().toString();
        if (StringUtils.isBlank(title)) {
            showToast("请输入标题");
            return;
        }
        if (selectLp == null) {
            showToast("请选择小区");
            return;
        }
        String tags = getTags();
        if (StringUtils.isBlank(tags)) {
            showToast("请选择标签");
            return;
        }
        String yezhuxintai = etXinTai.getText().toString();
        // Each text must be non-blank and at least 20 characters long; 19 characters are rejected.
        if (StringUtils.isBlank(yezhuxintai) || yezhuxintai.length() < 20) {
            showToast("业主心态不能少于20字");
            return;
        }
        String jieshao = etJieShao.getText().toString();
        if (StringUtils.isBlank(jieshao) || jieshao.length() < 20) {
            showToast("服务介绍不能少于20字");
            return;
        }
        String fangyuanxiangqing = etInfo.getText().toString();
        if (StringUtils.isBlank(fangyuanxiangqing) || fangyuanxiangqing.length() < 20) {
            showToast("房源详情不能少于20字");
            return;
        }

        List<String> platList = new ArrayList<>();
        // checkBox58 maps to "1" and checkBoxAnjuke to "2"; both checked joins to "1|2".
        if (checkBox58.isChecked()) {
            platList.add("1");
        }
        if (checkBoxAnjuke.isChecked()) {
            platList.add("2");
        }
        if (platList.size() == 0) {
            showToast("请选择平台");
            return;
        }
        // The loading indicator stays up until the PUBLISH message calls hideLoading.
        showLoading();
        Submit58Entity submit58Entity = new Submit58Entity();
        submit58Entity.setTitle(title);
        submit58Entity.setXiaoquId(selectLp.getCommunityId());
        submit58Entity.setFangyuantag(tags);
        submit58Entity.setYezhuxintai(yezhuxintai);
        submit58Entity.setFuwujieshao(jieshao);
        submit58Entity.setFangyuanxiangqing(fangyuanxiangqing);
        // The three property selectors send their selected keys, such as "1" for 70 years.
        submit58Entity.setChanquannianxian(btnCqnx.selectKey);
        submit58Entity.setChanquanleixing(btnCqlx.selectKey);
        submit58Entity.setJianzhuxingshi(btnJzxs.selectKey);
        submit58Entity.setHouseId(sellDetail.getHouseId());
        submit58Entity.setHouseNo(sellDetail.getListingid());
        submit58Entity.setPlats(StringUtils.join(platList, "|"));
        submit58Entity.setUserId(DemoApplication.getUserLogin().getUserId());
        submit58Entity.setDeptId(DemoApplication.getUserLogin().getDeptId());
        // Sends the selector's current key even if the company selector never became visible.
        submit58Entity.setcId(btnSelectCompany.selectKey);
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = YjfbData.getInstance().addSyncHouseInfo_58(submit58Entity);
                mHandler.obtainMessage(PUBLISH, resultBean).sendToTarget();
            }
        }.start();
    }


    /**
     * 房源认领
     */
    private void publish2() {
        // Repeats publish's text and platform checks but needs no community or tags, and sends
        // house type "s" instead of property details.
        String title = etTitle.getText().toString();
        if (StringUtils.isBlank(title)) {
            showToast("请输入标题");
            return;
        }
        String yezhuxintai = etXinTai.getText().toString();
        if (StringUtils.isBlank(yezhuxintai) || yezhuxintai.length() < 20) {
            showToast("业主心态不能少于20字");
            return;
        }
        String jieshao = etJieShao.getText().toString();
        if (StringUtils.isBlank(jieshao) || jieshao.length() < 20) {
            showToast("服务介绍不能少于20字");
            return;
        }
        String fangyuanxiangqing = etInfo.getText().toString();
        if (StringUtils.isBlank(fangyuanxiangqing) || fangyuanxiangqing.length() < 20) {
            showToast("房源详情不能少于20字");
            return;
        }

        List<String> platList = new ArrayList<>();
        if (checkBox58.isChecked()) {
            platList.add("1");
        }
        if (checkBoxAnjuke.isChecked()) {
            platList.add("2");
        }
        if (platList.size() == 0) {
            showToast("请选择平台");
            return;
        }
        showLoading();
        Submit58Entity submit58Entity = new Submit58Entity();
        submit58Entity.setTitle(title);
        submit58Entity.setYezhuxintai(yezhuxintai);
        submit58Entity.setFuwujieshao(jieshao);
        submit58Entity.setFangyuanxiangqing(fangyuanxiangqing);
        submit58Entity.setHouseId(sellDetail.getHouseId());
        submit58Entity.setHouseNo(sellDetail.getListingid());
        submit58Entity.setHouseType("s");
        submit58Entity.setPlats(StringUtils.join(platList, "|"));
        submit58Entity.setUserId(DemoApplication.getUserLogin().getUserId());
        submit58Entity.setDeptId(DemoApplication.getUserLogin().getDeptId());
        submit58Entity.setcId(btnSelectCompany.selectKey);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Claims go to postBrokerHouse; its result is handled by the same PUBLISH branch
                // as a normal publish.
                ResultBean resultBean = YjfbData.getInstance().postBrokerHouse(submit58Entity);
                mHandler.obtainMessage(PUBLISH, resultBean).sendToTarget();
            }
        }.start();
    }

    /**
     * 获取标签
     */
    private String getTags() {
        // Selected positions index flagList, and the matching ids are joined with "|"; for
        // example, positions 0 and 2 give "id0|id2" in the set's iteration order. No selection
        // gives an empty string, which publish rejects.
        Set<Integer> selectTags = flagFlowLayout.getSelectedList();
        List<String> selectTagStr = new ArrayList<>();
        for (int i : selectTags) {
            selectTagStr.add(flagList.get(i).getFlagId());
        }
        return StringUtils.join(selectTagStr, "|");
    }


}
