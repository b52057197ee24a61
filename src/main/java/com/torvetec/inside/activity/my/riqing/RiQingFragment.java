/*
 * Shows one person's daily plan screen for a chosen date, in two modes held in state: 1 for the
 * day's entries and 2 for next-day plans. The person is given by the fragment arguments. Every
 * remote call runs on a new background thread. Each one posts a single message code to the shared
 * handler, which updates the views on the UI thread. The fields date, state, userId, rQingBean and
 * the work beans are shared between those threads and the handler. One popup at a time, held in
 * contextPopupWindow, hosts the dialogs for adding a note, a review, an approval, next-day plans
 * or the reason a plan won't be completed.
 */
package com.torvetec.inside.activity.my.riqing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.AddPlanAdapter;
import com.torvetec.inside.adapter.MyPlanAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.DateSelectView;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.RiQingData;
import com.torvetec.inside.entity.PlanEntity;
import com.torvetec.inside.entity.RQingBean;
import com.torvetec.inside.entity.RQingWorkBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ResUtil;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 经纪人日清
 */
public class RiQingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, MyPlanAdapter.OnItemClickListener, View.OnClickListener {
    private static String TAG = "RiQingFragment";
    private RadioGroup radioGroup;
    private TextView tv_shenpi, tv_dianping, add_dianping, tv_un_qd, rq_add;
    private View contentView;
    private ListView rq_gx_list;
    private List<String> gxStrList = new ArrayList<>();
    private ArrayAdapter adapter;
    /**
     * Message codes for the handler below: each background loader posts exactly one of these, and
     * handleMessage picks its branch by the code.
     */
    private static final int LOAD_DATA = 0x0001;
    private static final int ADD_GANXIANG = 0x0002;
    private static final int UPDATE_PLAN = 0x0003;
    private static final int UN_SIGN_DAYS = 0x0004;
    private static final int SHOW_GANXIANG = 0x0005;
    private static final int CHECK_DATA = 0x0006;
    private static final int ADD_REVIEW = 0x0007;
    private static final int DANGRI_WORK = 0x0008;
    private TextView tv_sp;
    private XListView listView;
    private MyPlanAdapter planAdapter;

    /**
     * Set by onItemClick. In state 2 it supplies the dialog title in showAddGanxiang and the plan
     * id that updJihua sends.
     */
    private PlanEntity clickPlanEntity;
    private AddPlanAdapter addPlanAdapter;

    private TextView rq_title;

    /**
     * The day every loader queries. It starts empty, is set in onCreateView from the "date"
     * argument or DateUtils.getDate(), and is later changed by the date selector or the yesterday
     * toggle.
     */
    private String date = "";

    /**
     * Read from the fragment arguments. isNotMySelf turns rq_add into an approval entry, isCheck
     * lets that approval be written, and isReview together with a permission shows the add-review
     * button.
     */
    private boolean isCheck, isNotMySelf, isOnlyRead, isReview;
    private String deptId,userId,userName;
    Unbinder unbinder;

    /**
     * rQingWorkBean1 holds the day statistics and rQingWorkBean2 the month statistics, both filled
     * by getDangRiWork. rQingWorkBean is whichever of the two the statistics dialog's selected tab
     * is currently showing.
     */
    private RQingWorkBean rQingWorkBean,rQingWorkBean1,rQingWorkBean2;

    /**
     * state also decides which loader a pull-to-refresh or a date change calls, what rq_add opens,
     * and whether taps on plan rows do anything.
     */
    private int state;   //state =1 今日日清  state =2 明日排名

    private SegmentTabLayout tabLayout, segmentTabLayout;

    private TextView tv_yesterday;

    private DateSelectView dateSelect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the soft input mode on the host activity's window before the fragment is created,
        // so the keyboard pans the window for the popup edit fields rather than resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the container only for layout params (attachToRoot false); the fragment
        // manager attaches the returned view itself.
        contentView = inflater.inflate(R.layout.activity_ri_qing_jjr, container, false);
        // The binder is released in onDetach. The views below are still looked up by hand with
        // findViewById.
        unbinder = ButterKnife.bind(this, contentView);

        rq_title = (TextView) contentView.findViewById(R.id.rq_title);

        tv_shenpi = (TextView) contentView.findViewById(R.id.tv_shenpi);
        tv_dianping = (TextView) contentView.findViewById(R.id.tv_dianping);
        add_dianping = (TextView) contentView.findViewById(R.id.add_dianping);
        listView = (XListView) contentView.findViewById(R.id.rq_listView);
        radioGroup = (RadioGroup) contentView.findViewById(R.id.hxt_radio);
        rq_gx_list = (ListView) contentView.findViewById(R.id.rq_gx_list);
        tv_un_qd = (TextView) contentView.findViewById(R.id.tv_un_qd);
        rq_add = (TextView) contentView.findViewById(R.id.rq_add);
        tv_yesterday = (TextView) contentView.findViewById(R.id.tv_yesterday);
        tv_sp = (TextView) contentView.findViewById(R.id.tv_sp);

        tv_shenpi.setOnClickListener(this);
        tv_dianping.setOnClickListener(this);
        add_dianping.setOnClickListener(this);
        rq_add.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        contentView.findViewById(R.id.hxt_back).setOnClickListener(this);


        // The adapter is backed by gxStrList itself. SHOW_GANXIANG clears and refills that same
        // list, so notifyDataSetChanged is enough to show new notes.
        adapter = new ArrayAdapter(mContext, R.layout.list_item_ganxiang, gxStrList);
        rq_gx_list.setAdapter(adapter);

        // Created before any loader starts. LOAD_DATA clears and refills it, and getWaichuList
        // reads it to filter out outings that are already planned.
        planEntityList = new ArrayList<>();
        planAdapter = new MyPlanAdapter(mContext, planEntityList);
        planAdapter.setOnItemClickListener(this);
        listView.setAdapter(planAdapter);
        // Pull-up loading is switched on, but onLoadMore below fetches nothing: after one second
        // it just stops the footer and shows a "no more" toast.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads only the list of the current mode.
                if (state == 1) {
                    getRqTodayList();
                }
                if (state == 2) {
                    getRqTomorrowList();
                }
            }

            @Override
            public void onLoadMore() {
                // This Handler is created on the UI thread inside the listener callback, so the
                // delayed runnable also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.stopLoadMore();
                        showToast("没有更多了");
                    }
                }, 1000);
            }
        });
        // Lets tv_sp scroll when the approval or review text is longer than the view.
        tv_sp.setMovementMethod(ScrollingMovementMethod.getInstance());

        radioGroup.setOnCheckedChangeListener(this);

        // Runs before the arguments are read, so date is still empty here and initDateSelect skips
        // its own setDate; the argument date is pushed to the selector just below instead.
        initDateSelect();

        // getArguments() must be set by whoever creates this fragment; deptId may be blank, which
        // changes the approval route in check().
        deptId = getArguments().getString("deptId");
        userId = getArguments().getString("userId");
        userName = getArguments().getString("userName");

        isCheck = getArguments().getBoolean("isCheck", false);
        isReview = getArguments().getBoolean("isReview", false);
        isNotMySelf = getArguments().getBoolean("isNotMySelf", false);
        rq_title.setText("日清（" + userName + "）");

        // tv_yesterday works as a toggle whose label names the day a tap will switch to. If the
        // passed date is yesterday, the label becomes "今天" so the next tap goes back to today.
        if (getArguments().containsKey("date")) {
            date = getArguments().getString("date");
            dateSelect.setDate(date);
            if (date.equals(DateUtils.getOffSetDay(-1))) {
                tv_yesterday.setText("今天");
            }
        } else {
            date = DateUtils.getDate();
        }

        // The fragment starts in mode 1 and fires three independent loaders. They finish in any
        // order, and each posts its own message.
        state = 1;
        getRqTodayList();
        getTodayIdea();
        getAgentCheckNissin();

        // When viewing someone else's record, rq_add gets a check icon and the approval label and
        // is made unclickable. UN_SIGN_DAYS makes it clickable again once the check record has
        // loaded.
        if (isNotMySelf) {
            Drawable checkboxDra = mContext.getResources().getDrawable(R.drawable.gouxuan);
            checkboxDra.setBounds(0, 0, checkboxDra.getMinimumWidth(), checkboxDra.getMinimumHeight());
            rq_add.setCompoundDrawables(checkboxDra, null, null, null);
            rq_add.setText("审批");
            rq_add.setClickable(false);
        } else {
            // For one's own record, tapping the unsigned-days text opens the statistics dialog;
            // for others, rq_add does this through onClick.
            contentView.findViewById(R.id.tv_un_qd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDangRiWork();
                }
            });
        }

        return contentView;
    }

    /**
     * Wires the date selector so picking a day reloads the current mode's list, the notes and the
     * check record, the same three loads that onCreateView starts.
     */
    private void initDateSelect() {
        dateSelect = (DateSelectView) contentView.findViewById(R.id.dateSelect);
        dateSelect.setOnSelectListener(new DateSelectView.DateSelectListener() {
            @Override
            public void onSelected(String date) {
                // Qualified because the callback parameter has the same name as the field.
                RiQingFragment.this.date = date;
                if (state == 1) {
                    getRqTodayList();
                } else {
                    getRqTomorrowList();
                }
                getTodayIdea();
                getAgentCheckNissin();
            }
        });
        if (StringUtils.isNotBlank(date)) {
            dateSelect.setDate(date);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_dianping:
                // Recording "点评" here means that once the review is saved and UN_SIGN_DAYS reloads
                // the record, the review text is what tv_sp shows.
                dpOrSp = "点评";
                showAddDianPing();
                break;
            case R.id.hxt_back:
                getActivity().finish();
                break;
            case R.id.tv_shenpi:
                showShenPi();
                break;
            case R.id.rq_add:
                // For another person's record this opens the statistics and approval dialog. For
                // one's own, mode 1 opens the note dialog and mode 2 opens the outing picker.
                if (isNotMySelf) {
                    getDangRiWork();
                } else {
                    if (state == 1) {
                        showAddGanxiang();
                    } else {
                        // state =2 明日日清
                        showAddTomorrowPlan();
                    }
                }
                break;
            case R.id.tv_dianping:
                dpOrSp = "审批";
                showDianPing();
                break;
            case R.id.tv_yesterday:
                // The label names the target day: "昨日" switches to DateUtils.getOffSetDay(-1) and
                // relabels to "今天", and any other label returns to today and relabels to "昨日".
                if ("昨日".equals(tv_yesterday.getText().toString())) {
                    tv_yesterday.setText("今天");
                    date = DateUtils.getOffSetDay(-1);
                } else {
                    tv_yesterday.setText("昨日");
                    date = DateUtils.getDate();
                }
                // Keeps the selector showing the same day as the toggle, then reloads the same
                // three things a date pick reloads.
                dateSelect.setDate(date);
                if (state == 1) {
                    getRqTodayList();
                } else {
                    getRqTomorrowList();
                }
                getTodayIdea();
                getAgentCheckNissin();
                break;
        }
    }

    /**
     * Starts as "审批", so the first UN_SIGN_DAYS shows the approval text in tv_sp.
     */
    private String dpOrSp = "审批";
    private List<PlanEntity> planEntityList;

    /**
     * Highlights the approval tab and fills tv_sp from rQingBean. If there is no record yet or its
     * approval content is blank, tv_sp is cleared.
     */
    private void showShenPi() {
        tv_shenpi.setTextColor(ResUtil.getColor(R.color.color_ff6700));
        tv_dianping.setTextColor(ResUtil.getColor(R.color.color_262626));
        if (rQingBean != null && StringUtils.isNotBlank(rQingBean.getCheckconte())) {
            // For example, content "ok", checker "A" and time "T" give "ok", a blank line, then
            // "\t---\t审批人:A T".
            tv_sp.setText(rQingBean.getCheckconte() + "\n\n\t---\t审批人:" + rQingBean.getCheckusername() + " " + rQingBean.getChecktime());
        } else {
            tv_sp.setText("");
        }
    }

    /**
     * Mirror of showShenPi for the review tab, built from the reviewer fields of rQingBean in the
     * same text layout.
     */
    private void showDianPing() {
        tv_shenpi.setTextColor(ResUtil.getColor(R.color.color_262626));
        tv_dianping.setTextColor(ResUtil.getColor(R.color.color_ff6700));
        if (rQingBean != null && StringUtils.isNotBlank(rQingBean.getReviewconte())) {
            tv_sp.setText(rQingBean.getReviewconte() + "\n\n\t---\t点评人:" + rQingBean.getReviewername() + " " + rQingBean.getReviewtime());
        } else {
            tv_sp.setText("");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only mode 2 reacts. Planstate "0" opens the dialog for marking the plan as not to be
        // completed, and "3", the state updJihua writes, shows the stored reason. Any other
        // planstate, or a tap in mode 1, does nothing.
        clickPlanEntity = planAdapter.getItem(position);
        if (state == 2) {
            if ("0".equals(clickPlanEntity.getPlanstate())) {
                showUpdatePlan();
            } else if ("3".equals(clickPlanEntity.getPlanstate())) {
                HintUtils.showDialog(mContext, "不再完成-原因：", clickPlanEntity.getOperreson(), "", null);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Switches the mode and reloads its list. The rq_add label only changes when the viewer is
     * neither approver nor reviewer.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.hxt_btn1:
                state = 1;
                getRqTodayList();
                if (!isCheck && !isReview) {
                    rq_add.setText("添加今日感想");
                }
                break;
            case R.id.hxt_btn2:
                state = 2;
                getRqTomorrowList();
                if (!isCheck && !isReview) {
                    rq_add.setText("添加明日计划");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取 日清
     */
    private void getRqTodayList() {
        // Shows the loading indicator and disables the mode radio buttons until LOAD_DATA
        // re-enables them, so the mode can't be switched while this load is running.
        showLoading();
        setClickRadioGroup(false);
        new Thread() {
            @Override
            public void run() {
                // true asks for the day's entries. getRqTomorrowList makes the same call with
                // false, and that flag is the only difference between the two loaders.
                List<PlanEntity> todayList_ = RiQingData.getInstance().getUserPaiMingJinRiJiHua(true, date, userId);
                // The loaded rows are handed to LOAD_DATA, which refills the shared list on the
                // UI thread.
                handler.obtainMessage(LOAD_DATA, todayList_).sendToTarget();
            }
        }.start();
    }

    /**
     * 明日计划
     */
    private void getRqTomorrowList() {
        showLoading();
        setClickRadioGroup(false);
        new Thread() {
            @Override
            public void run() {
                List<PlanEntity> tomorrowList_ = RiQingData.getInstance().getUserPaiMingJinRiJiHua(false, date, userId);

                handler.obtainMessage(LOAD_DATA, tomorrowList_).sendToTarget();
            }
        }.start();
    }

    private EditText gx_tv_context;

    /**
     * 显示 点评dialog
     */
    private void showAddDianPing() {
        // The review dialog reuses the note layout and only changes its title and hint.
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_ganxiang, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // gx_tv_context is a single shared field that each dialog reassigns before it shows. The
        // click handlers read the field, not a local copy.
        gx_tv_context = (EditText) view.findViewById(R.id.gx_tv_context);
        Button button = (Button) view.findViewById(R.id.add_complete);

        tvTitle.setText("添加点评");
        gx_tv_context.setHint("请填写点评内容");
        // The sound_btn below opens FlyVoice, which is bound to this edit field.
        FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isNotBlank rejects empty and whitespace-only input, so nothing is sent for
                // those.
                if (StringUtils.isNotBlank(gx_tv_context.getText().toString())) {
                    updateUserNissinReviewer(gx_tv_context.getText().toString());
                } else {
                    showToast("填写内容不能为空");
                }
            }
        });
        view.findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlyVoice.getInstance(mContext).show();
            }
        });
        showPopupWindow(view);
    }

    /**
     * The request is only made when isReview is set. Otherwise no ADD_REVIEW is posted and the
     * dialog stays open.
     */
    private void updateUserNissinReviewer(final String content) {
        new Thread() {
            @Override
            public void run() {
                if (isReview) {
                    ResultBean resultBean = RiQingData.getInstance().updateUserNissinReviewer(date, userId, content);
                    handler.obtainMessage(ADD_REVIEW, resultBean).sendToTarget();
                }
            }
        }.start();
    }

    //日清数据
    private RQingBean rQingBean;

    /**
     * Writes rQingBean from the background thread and posts UN_SIGN_DAYS with no payload; the
     * handler then reads the field. A null result is handled there.
     */
    private void getAgentCheckNissin() {
        new Thread() {
            @Override
            public void run() {
                rQingBean = RiQingData.getInstance().getAgentCheckNissin(date, userId);
                handler.obtainMessage(UN_SIGN_DAYS).sendToTarget();
            }
        }.start();

    }

    private void getDangRiWork() {
        // rQingWorkBean1 caches the day statistics. Once a load has filled it, later calls for the
        // same date open the dialog straight from the cached beans without fetching again.
        if (rQingWorkBean1 == null || !date.equals(workBeanDate)) {
            // Both beans are cleared before the fetch, so a date change can't leave the previous
            // day's month figures paired with new day figures. workBeanDate records which date the
            // cache is for.
            rQingWorkBean1 = null;
            rQingWorkBean2 = null;
            workBeanDate = date;
            new Thread() {
                @Override
                public void run() {
                    List<RQingWorkBean> tempList = RiQingData.getInstance().getAgentTheDayNissinList(date, date, deptId, userId);
                    // Only the first row of each list is used. An empty day list leaves
                    // rQingWorkBean1 null, and DANGRI_WORK then opens nothing.
                    if (tempList.size() > 0) {
                        rQingWorkBean1 = tempList.get(0);
                    }
                    // The month query gets the same date as both bounds.
                    List<RQingWorkBean> list = RiQingData.getInstance().getAgentMonthNissinList(date, date, deptId, userId);
                    if (list.size() > 0) {
                        rQingWorkBean2 = list.get(0);
                    }
                   handler.obtainMessage(DANGRI_WORK).sendToTarget();
                }
            }.start();
        } else {
            showVerify();
        }
    }

    /**
     * The date the work beans were last fetched for, compared in getDangRiWork to decide whether
     * to refetch.
     */
    private String workBeanDate;

    /**
     * Loads the notes for date and userId and hands the list to SHOW_GANXIANG.
     */
    private void getTodayIdea() {
        new Thread() {
            @Override
            public void run() {
                List<String> todayIdea = RiQingData.getInstance().getTodayIdea(date, userId);
                handler.obtainMessage(SHOW_GANXIANG, todayIdea).sendToTarget();
            }
        }.start();
    }

    /**
     * Created at field initialisation on the UI thread, so every result posted by the background
     * threads is handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity or fragment manager is destroyed are dropped
            // before any view is touched.
            if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }
            // The loading indicator is hidden for every message, including those from loaders that
            // never showed it.
            hideLoading();
            switch (msg.what) {
                case SHOW_GANXIANG:
                    List<String> list = (List<String>) msg.obj;
                    gxStrList.clear();
                    gxStrList.addAll(list);
                    adapter.notifyDataSetChanged();
                    break;
                case CHECK_DATA:
                    // A toast with the server message is always shown. Only status "1" reloads the
                    // check record, which refreshes the approval label, and closes the dialog.
                    ResultBean resultBean = (ResultBean) msg.obj;
                    showToast(resultBean.getMessage());
                    if ("1".equals(resultBean.getStatus())) {
                        getAgentCheckNissin();
                        closePopupWindow();
                    }
                    break;
                case ADD_REVIEW:
                    ResultBean reviewResult = (ResultBean) msg.obj;
                    showToast(reviewResult.getMessage());
                    if ("1".equals(reviewResult.getStatus())) {
                        closePopupWindow();
                        getAgentCheckNissin();
                    }
                    break;
                case ADD_GANXIANG:
                    String data = (String) msg.obj;
                    // A result string of "1" counts as success. The popup is dismissed directly
                    // here and the note list reloaded.
                    if ("1".equals(data)) {
                        if (contextPopupWindow.isShowing()) {
                            contextPopupWindow.dismiss();
                            darkenBackground(1f);
                        }
                        getTodayIdea();
                        showToast("添加感想成功");
                    } else {
                        showToast("添加感想失败");
                    }
                    break;
                case LOAD_DATA:
                     // Refills the shared list, rebuilds the adapter with this fragment as its
                     // click listener, stops both XListView indicators and re-enables the mode
                     // buttons disabled by the loader.
                     planEntityList.clear();
                     planEntityList.addAll((List<PlanEntity>) msg.obj);
                     planAdapter = new MyPlanAdapter(mContext, planEntityList);
                     planAdapter.setOnItemClickListener(RiQingFragment.this);
                     listView.setAdapter(planAdapter);
                     planAdapter.notifyDataSetChanged();
                     listView.stopRefresh();
                     listView.stopLoadMore();
                     setClickRadioGroup(true);
                    break;
                case  UPDATE_PLAN:
                    // On "1" the dialog closes and the next-day list reloads, so the plan appears
                    // with its new state.
                    String str = (String) msg.obj;
                    if ("1".equals(str)) {
                        closePopupWindow();
                        showToast("操作成功");
                        getRqTomorrowList();
                    } else {
                        showToast("操作失败");
                    }
                    break;
                case UN_SIGN_DAYS:
                    // Shows the unsigned-days count and re-renders whichever text tab dpOrSp
                    // names. It then sets the review button and, for others' records, the approval
                    // label.
                    if (rQingBean != null) {
                        tv_un_qd.setText("未签单天数:" + rQingBean.getUnsignday() + "天");
                        if ("审批".equals(dpOrSp)) {
                            showShenPi();
                        } else {
                            showDianPing();
                        }
                        // The review button appears only for reviewers who pass
                        // PermitUtils.checkPermit. Once review content exists it reads "已点评" and
                        // stops taking clicks.
                        if (isReview && PermitUtils.checkPermit("1020106")) {
                            add_dianping.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotBlank(rQingBean.getReviewconte())) {
                                add_dianping.setText("已点评");
                                add_dianping.setClickable(false);
                            } else {
                                add_dianping.setText("添加点评");
                                add_dianping.setClickable(true);
                            }
                        }
                        if (isNotMySelf) {
                            // Checkstate "1" labels rq_add as already approved. Both branches make
                            // it clickable, because showVerify itself decides whether the dialog
                            // is read-only.
                            if ("1".equals(rQingBean.getCheckstate())) {
                                rq_add.setClickable(true);
                                rq_add.setText("已审批");
                            } else {
                                rq_add.setClickable(true);
                                // Approvers (isCheck) see "审批"; viewers of another's record
                                // without that flag see "待审批".
                                rq_add.setText(isCheck ? "审批" : "待审批");
                            }
                        }
                    } else {
                        // When no record came back, placeholders replace the count and the text
                        // tab.
                        showToast("未获取到数据");
                        tv_un_qd.setText("未签单天数:-天");
                        tv_sp.setText(" ");
                    }
                    break;
                case DANGRI_WORK:
                    // The dialog opens only when the day statistics loaded; without them the fetch
                    // ends silently.
                    if (rQingWorkBean1 != null) {
                        showVerify();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Tab 0 shows the day bean and tab 1 the month bean, matching rQingWorkBean1 and
     * rQingWorkBean2 in onTabSelect.
     */
    private String[] verifyTitles = {"今日日清", "本月日清"};
    /**
     * titles and titlesIds are parallel by index: the picker tab at position i sends titlesIds[i]
     * as ouytype to getWaichuList.
     */
    private String[] titles = {"全部", "带看", "自看", "陪看", "替看", "其他"};
    private String ouytype = "";
    private String[] titlesIds = {"","4BAF11ECB4917AE3E0530100007F95F7",
            "4BAF1398E23C7AEEE0530100007F8434", "600E628B534A714FE053A501A8C0E792",
            "AC1E39E086D5B90EE050A8C063016247", "4BAF141989837AF8E0530100007F2B37"};
    /**
     * Shared by AddPlanAdapter, getWaichuList, which refills it, and addTomorrowPlan, which reads
     * it by index alongside the check list.
     */
    private List<WaiChuBean> waiChuBeanList = new ArrayList<>();

    private void showVerify() {
        // rQingBean is required because the new-guest, new-house, key-house and tvSk rows read it
        // rather than the work bean.
        if (rQingBean == null) {
            showToast("未获取到数据");
            return;
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.add_verify, null);

        TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        TextView tvYongjin = (TextView) layout.findViewById(R.id.tvYongjin);
        TextView tvQianDan = (TextView) layout.findViewById(R.id.tvQianDan);
        TextView tvNewTitle = (TextView) layout.findViewById(R.id.tvNewTitle);
        TextView tvNewYj = (TextView) layout.findViewById(R.id.tvNewYj);
        TextView tvSellYj = (TextView) layout.findViewById(R.id.tvSellYj);
        TextView tvRentYj = (TextView) layout.findViewById(R.id.tvRentYj);

        TextView tvNewSign = (TextView) layout.findViewById(R.id.tvNewSign);
        TextView tvSellSign = (TextView) layout.findViewById(R.id.tvSellSign);
        TextView tvRentSign = (TextView) layout.findViewById(R.id.tvRentSign);

        TextView tvDkNew = (TextView) layout.findViewById(R.id.tvDkNew);
        TextView tvDkSell = (TextView) layout.findViewById(R.id.tvDkSell);
        TextView tvDkRent = (TextView) layout.findViewById(R.id.tvDkRent);

        TextView tvZkSell = (TextView) layout.findViewById(R.id.tvZkSell);
        TextView tvZkRent = (TextView) layout.findViewById(R.id.tvZkRent);

        TextView tvNewGuest = (TextView) layout.findViewById(R.id.tvNewGuest);
        TextView tvNewHouse = (TextView) layout.findViewById(R.id.tvNewHouse);
        TextView tvCallHouse = (TextView) layout.findViewById(R.id.tvCallHouse);
        TextView tvCallGuest = (TextView) layout.findViewById(R.id.tvCallGuest);
        TextView tvNewKeyHouse = (TextView) layout.findViewById(R.id.tvNewKeyHouse);

        TextView tvSk = (TextView) layout.findViewById(R.id.tvSk);
        TextView tvWeiHu = (TextView) layout.findViewById(R.id.tvWeiHu);

        TextView tvPlan = (TextView) layout.findViewById(R.id.tvPlan);
        TextView tvPlan2 = (TextView) layout.findViewById(R.id.tvPlan2);

        // Swaps the labels and picks the day or month bean. Values are only rewritten when the
        // chosen bean is non-null, so an absent month bean leaves the day values on screen.
        OnTabSelectListener l = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    tvYongjin.setText("今日佣金");
                    tvQianDan.setText("今日签单");
                    tvNewTitle.setText("今日新增");
                    rQingWorkBean = rQingWorkBean1;
                } else if (position == 1) {
                    tvYongjin.setText("本月佣金");
                    tvQianDan.setText("本月签单");
                    tvNewTitle.setText("本月新增");
                    rQingWorkBean = rQingWorkBean2;
                }
                if (rQingWorkBean != null) {
                    tvNewYj.setText(rQingWorkBean.getTodaysigncommnewhouse() + "万");
                    tvSellYj.setText(rQingWorkBean.getTodaysigncomm() + "万");
                    tvRentYj.setText(rQingWorkBean.getTodaysigncommrent() + "万");
                    tvNewSign.setText(rQingWorkBean.getTodaysignnumnewhouse());
                    tvSellSign.setText(rQingWorkBean.getTodaysignnum());
                    tvRentSign.setText(rQingWorkBean.getTodaysignnumrent());
                    tvDkNew.setText(rQingWorkBean.getTodaylookhounumnewhouse() + "次");
                    // Houses and visits are joined as "套/" and "次", so 3 houses and 5 visits read
                    // "3套/5次".
                    tvDkSell.setText(rQingWorkBean.getTodaylookhounum() + "套/" + rQingWorkBean.getTodaylookguenum() + "次");
                    tvDkRent.setText(rQingWorkBean.getTodaylookhounumrent() + "套/" + rQingWorkBean.getTodaylookguenumrent() + "次");
                    tvZkSell.setText(rQingWorkBean.getTodayseehounum());
                    tvZkRent.setText(rQingWorkBean.getTodayseehounumrent());
                    // Three counts joined by slashes, so 1, 2 and 0 read "1/2/0". Rows taken from
                    // rQingBean show the same values on both tabs.
                    tvNewGuest.setText(rQingBean.getTodaynewguenumnewhouse() + "/" + rQingBean.getTodaynewguenum() + "/" + rQingBean.getTodaynewguenumrent());
                    tvNewHouse.setText(rQingBean.getTodaynewhounum() + "/" + rQingBean.getTodaynewhounumrent());
                    tvNewKeyHouse.setText(rQingBean.getTodaynewkeyhou() + "/" + rQingBean.getTodaynewkeyhourent());
                    tvSk.setText(rQingBean.getTodayprosgrabhounum() + "/" + rQingBean.getTodayprosgrabhounumrent());
                    tvCallHouse.setText(rQingWorkBean.getTodayhoudialnum());
                    tvCallGuest.setText(rQingWorkBean.getTodayguedialnum());
                    tvWeiHu.setText(rQingWorkBean.getTodaygrabhounum());
                    // Shown as planned/completed, so 4 planned with 3 done reads "4/3".
                    tvPlan.setText(rQingWorkBean.getYestplannum() + "/" + rQingWorkBean.getYestcompplannum());
                    tvPlan2.setText(rQingWorkBean.getTodayunplannum() + "/" + rQingWorkBean.getTodayunplancomp());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        };
        segmentTabLayout = (SegmentTabLayout) layout.findViewById(R.id.segmentTabLayout);
        segmentTabLayout.setTabData(verifyTitles);
        segmentTabLayout.setOnTabSelectListener(l);
        // Called directly so the day values are filled in before the popup is shown.
        l.onTabSelect(0);

        // Read-only when already approved, when viewing one's own record, or when viewing
        // another's without isCheck. Only an unapproved record of someone else viewed with isCheck
        // gets the edit field, OK and voice buttons.
        if ("1".equals(rQingBean.getCheckstate()) || !isNotMySelf || (isNotMySelf && !isCheck)) {
            layout.findViewById(R.id.editVerify).setVisibility(View.GONE);
            layout.findViewById(R.id.btnOk).setVisibility(View.GONE);
            layout.findViewById(R.id.btnVoice).setVisibility(View.GONE);
            tvTitle.setText("日清统计");
            // 90% of the screen width and 80% of its height, so a 1080×1920 screen gives 972×1536.
            showPopupWindow(layout, ScreenUtils.getScreenWidth() * 9 / 10,ScreenUtils.getScreenHeight() * 4 / 5);
        } else {
            // The approval field takes over the shared gx_tv_context so FlyVoice and the OK
            // handler use it.
            gx_tv_context = (EditText) layout.findViewById(R.id.editVerify);
            FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);
            layout.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last submitted approval text is kept in checkConte before the blank
                    // check.
                    checkConte = gx_tv_context.getText().toString();
                    if (StringUtils.isNotBlank(checkConte)) {
                        check(checkConte);
                    } else {
                        showToast("请填写审批内容");
                    }
                }
            });
            layout.findViewById(R.id.btnVoice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlyVoice.getInstance(mContext).show();
                }
            });
            // The editable layout uses a fixed 320×633 dp size instead of a screen fraction.
            showPopupWindow(layout, MyUtils.dip2px(mContext, 320), MyUtils.dip2px(mContext, 633));
        }
    }

    private String checkConte = "";

    private void check(final String content) {
        new Thread() {
            @Override
            public void run() {
               // Uses the agent-level update when the logged-in user's management level id is "37"
               // or deptId is blank; otherwise it uses the department update, which also sends
               // deptId. The result goes to CHECK_DATA.
               ResultBean resultBean =  ("37".equals(DemoApplication.getUserLogin().getManagementlevelId())
                       || !StringUtils.isNotBlank(deptId)) ?
                       RiQingData.getInstance().updateAgentCheckNissin(date, userId, content) :
                       RiQingData.getInstance().updateDeptCheckNissin(date, userId,deptId, content);
                handler.obtainMessage(CHECK_DATA, resultBean).sendToTarget();
            }
        }.start();
    }

    private void showAddTomorrowPlan() {
        // currentPage is only ever set here, so the picker always asks for page 1.
        currentPage = 1;
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_plan, null);
        tabLayout = (SegmentTabLayout) view.findViewById(R.id.tabLayout);
        tabLayout.setTabData(titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The selected tab's id becomes the type filter, and the list is fetched again.
                ouytype = titlesIds[position];
                getWaichuList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        wc_list = (XListView) view.findViewById(R.id.wc_list);
        wc_list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getWaichuList();
            }

            @Override
            public void onLoadMore() {
                // Pull-up loading is disabled below, so this only stops the footer if it ever
                // starts.
                wc_list.stopLoadMore();
            }
        });
        addPlanAdapter = new AddPlanAdapter(mContext, waiChuBeanList);
        wc_list.setAdapter(addPlanAdapter);
        wc_list.setPullLoadEnable(false);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.select_all);
        Button button = (Button) view.findViewById(R.id.ok_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check flags are matched to waiChuBeanList by index in addTomorrowPlan.
                List<Boolean> checkList = addPlanAdapter.getCheckList();
                addTomorrowPlan(waiChuBeanList, checkList);
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every row's flag to the select-all state and redraws.
                addPlanAdapter.initCheck(isChecked);
                addPlanAdapter.notifyDataSetChanged();
            }
        });
        showPopupWindow(view);

        // The first fetch uses the current ouytype value, which persists across openings of the
        // picker.
        getWaichuList();
    }

    /**
     * Disables the tabs so no second fetch starts while this one runs, then fetches, filters and
     * rebuilds the list on the UI thread.
     */
    private void getWaichuList() {
        tabLayout.setEnabled(false);
        showLoading();
        new Thread() {
            public void run() {
                // Requests page currentPage with "50" rows per page, filtered by ouytype.
                List<WaiChuBean> list = new GetDate(mContext).getWaiChuList(ouytype, "", "", "", "", currentPage + "", "50", "1", "", "");
                waiChuBeanList.clear();
                waiChuBeanList.addAll(list);
                // drop outings that are already in the plan list
                for (int i = waiChuBeanList.size() - 1; i >= 0; i--) {
                    // The outer loop runs from the end, so removing index i doesn't shift the
                    // indices still to visit. For three outings, removing index 2 still leaves 1
                    // and 0 to check, and break stops at the first matching plan.
                    for (int j = 0; j < planEntityList.size(); j++) {
                        if (planEntityList.get(j).getOutdetailid().equals(waiChuBeanList.get(i).getOutdetailid())) {
                            waiChuBeanList.remove(i);
                            break;
                        }
                    }
                }
                // Adapter and view changes must happen on the UI thread, so they are posted
                // through the activity.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wc_list.stopRefresh();
                        // A fresh adapter is built over the filtered list, and the OK button reads
                        // its check list from the field that now points at this adapter.
                        addPlanAdapter = new AddPlanAdapter(mContext, waiChuBeanList);
                        wc_list.setAdapter(addPlanAdapter);
                        addPlanAdapter.notifyDataSetChanged();
                        hideLoading();
                        tabLayout.setEnabled(true);
                    }
                });
            }
        }.start();
    }

    private XListView wc_list;
    private int currentPage;

    /**
     * Closes the popup straight away, even before any request finishes; with an empty list nothing
     * is sent. Each checked outing is sent on its own, a failure shows the server message, and the
     * next-day list reloads after the last request.
     */
    private void addTomorrowPlan(final List<WaiChuBean> wList, final List<Boolean> cList) {
        if (wList.size() > 0) {
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < wList.size(); i++) {
                        // The size check skips any outing whose index has no check flag.
                        if (cList.size() > i && cList.get(i)) {
                            final ResultBean resultBean = RiQingData.getInstance().addJihua(wList.get(i));
                            if (!"1".equals(resultBean.getStatus())) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(resultBean.getMessage());
                                    }
                                });
                            }
                        }
                    }
                    // Runs getRqTomorrowList on the UI thread, since it shows the loading
                    // indicator and changes the radio buttons.
                    mContext.runOnUiThread(RiQingFragment.this::getRqTomorrowList);
                }
            }.start();
        }
        closePopupWindow();
    }


    /**
     * The one popup all dialogs share. showPopupWindow replaces it and closePopupWindow dismisses
     * it.
     */
    private PopupWindow contextPopupWindow;


    /**
     * The default dialog size is 316×400 dp.
     */
    protected void showPopupWindow(final View view){
        showPopupWindow(view, MyUtils.dip2px(mContext, 316), MyUtils.dip2px(mContext, 400));
    }

    protected void showPopupWindow(final View view, int width, int height) {
        // While a popup is open, a new request is ignored and its view is never shown.
        if(contextPopupWindow!=null&&contextPopupWindow.isShowing()){
            return;
        }
        // Dims the activity window to 0.7 alpha; the dismiss listener below brings it back to 1.
        darkenBackground(0.7f);  //背景变暗
        // Created focusable so its edit fields can take the keyboard.
        contextPopupWindow = new PopupWindow(view, width, height, true);
        contextPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        contextPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        contextPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        contextPopupWindow.setTouchable(true);
        contextPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // Every layout passed in must contain a view with id close_btn, which closes the popup.
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupWindow();
            }
        });
        contextPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fy_tcbj));
    }

    /**
     * Dismisses the popup and brightens the window only when it is showing. It needs
     * showPopupWindow to have run at least once.
     */
    private void closePopupWindow() {
        if (contextPopupWindow.isShowing()) {
            contextPopupWindow.dismiss();
            darkenBackground(1f);
        }
    }

    //背景变暗 或者变亮
    private void darkenBackground(Float bgcolor) {
        // Sets the activity window's alpha: 0.7 dims it behind a popup and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Only the note text is sent; the returned string goes to ADD_GANXIANG, where "1" means
     * success.
     */
    private void addGanxiang(final String content) {
        new Thread() {
            @Override
            public void run() {
                String data = RiQingData.getInstance().addGanxiang(content);
                handler.obtainMessage(ADD_GANXIANG, data).sendToTarget();
            }
        }.start();
    }

    /**
     * Sets the clicked plan's state to "3" along with the reason. That is the state onItemClick
     * shows the stored reason for.
     */
    private void updJihua(final String note) {
        new Thread() {
            @Override
            public void run() {
                String resultT = RiQingData.getInstance().updJihua("3", note, clickPlanEntity.getWorkplanid());
                handler.obtainMessage(UPDATE_PLAN, resultT).sendToTarget();
            }
        }.start();
    }

    /**
     * Reuses the note dialog, which switches its title, hint, button and action when state is 2.
     */
    private void showUpdatePlan() {
        showAddGanxiang();
    }

    private void showAddGanxiang() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.add_ganxiang, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        gx_tv_context = (EditText) view.findViewById(R.id.gx_tv_context);
        Button button = (Button) view.findViewById(R.id.add_complete);

        // Mode 1 shows a fixed title; mode 2 shows the clicked plan's outplace.
        tvTitle.setText(state == 1 ? "添加今日感想" : clickPlanEntity.getOutplace());
        gx_tv_context.setHint(state == 1 ? "请填写感想内容" : "请填写理由");
        FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);
        button.setText(state == 1 ? "确定" : "不再完成");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotBlank(gx_tv_context.getText().toString())) {
                    if (state == 1) {

                        addGanxiang(gx_tv_context.getText().toString());
                    } else {
                        updJihua(gx_tv_context.getText().toString());
                    }
                } else {
                    showToast("填写内容不能为空");
                }
            }
        });
        view.findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlyVoice.getInstance(mContext).show();
            }
        });
        showPopupWindow(view);
    }

    /**
     * Enables or disables each child of the radio group one by one.
     */
    public void setClickRadioGroup(boolean able) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(able);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

}
