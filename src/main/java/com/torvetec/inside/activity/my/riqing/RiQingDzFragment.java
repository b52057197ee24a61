/*
 * Shows a department's RiQing figures for one date, a grid of per-person entries and an approval
 * popup. Loading is a two-step chain: initData fetches an RQingBean on a worker thread, and the
 * handler's LOAD_DATA1 branch sets up the approval button and starts initData2. initData2 fetches
 * the RQingWorkBean list, and its LOAD_DATA2 message fills the text views and the grid. The fields
 * date, deptId, rQingBean and rQingWorkBeanList are shared between these worker threads and the
 * main-thread handler, which reads each bean only after the matching message arrives. Submitting
 * an approval posts VERIFY, and a successful result restarts the whole chain.
 */
package com.torvetec.inside.activity.my.riqing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lid.lib.LabelButtonView;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.DateSelectView;
import com.torvetec.inside.data.RiQingData;
import com.torvetec.inside.entity.RQingBean;
import com.torvetec.inside.entity.RQingWorkBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Expects non-null arguments: onCreateView reads "deptId", "date" and "isCheck" from them, and
 * when "date" is absent it falls back to the current date from DateUtils.
 */
public class RiQingDzFragment extends BaseFragment {
    /**
     * Message codes for the handler; each worker thread sends exactly one of them once its request
     * returns.
     */
    private static final int LOAD_DATA1 = 1;    //加载数据
    private static final int LOAD_DATA2 = 2;    //加载数据
    private static final int VERIFY = 3;    //审批

    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMonthNewAlready)
    TextView tvMonthNewAlready;
    @BindView(R.id.tvMonthAlready)
    TextView tvMonthAlready;
    @BindView(R.id.tvMonthRentAlready)
    TextView tvMonthRentAlready;
    @BindView(R.id.tvSignNumNew)
    TextView tvSignNumNew;
    @BindView(R.id.tvSignNumSell)
    TextView tvSignNumSell;
    @BindView(R.id.tvSignNumRent)
    TextView tvSignNumRent;
    @BindView(R.id.tvDkNew)
    TextView tvDkNew;
    @BindView(R.id.tvDkSell)
    TextView tvDkSell;
    @BindView(R.id.tvDkRent)
    TextView tvDkRent;
    @BindView(R.id.tvNewGuestNew)
    TextView tvNewGuestNew;
    @BindView(R.id.tvNewGuestSell)
    TextView tvNewGuestSell;
    @BindView(R.id.tvNewGuestRent)
    TextView tvNewGuestRent;
    @BindView(R.id.tvNewHouseSell)
    TextView tvNewHouseSell;
    @BindView(R.id.tvNewHouseRent)
    TextView tvNewHouseRent;
    @BindView(R.id.tvZkSell)
    TextView tvZkSell;
    @BindView(R.id.tvZkRent)
    TextView tvZkRent;
    @BindView(R.id.tvPkSell)
    TextView tvPkSell;
    @BindView(R.id.tvPkRent)
    TextView tvPkRent;
    @BindView(R.id.tvYxSell)
    TextView tvYxSell;
    @BindView(R.id.tvYxRent)
    TextView tvYxRent;
    @BindView(R.id.tvSkSell)
    TextView tvSkSell;
    @BindView(R.id.tvSkRent)
    TextView tvSkRent;
    @BindView(R.id.tvKeySell)
    TextView tvKeySell;
    @BindView(R.id.tvKeyRent)
    TextView tvKeyRent;
    @BindView(R.id.tvPlan)
    TextView tvPlan;
    @BindView(R.id.tvPlan2)
    TextView tvPlan2;
    @BindView(R.id.tvPlan3)
    TextView tvPlan3;
    @BindView(R.id.tvWhHouse)
    TextView tvWhHouse;
    @BindView(R.id.tvCallNum)
    TextView tvCallNum;
    @BindView(R.id.tvMonthTask)
    TextView tvMonthTask;
    @BindView(R.id.tvUnsignday)
    TextView tvUnsignday;
    @BindView(R.id.tvZkNew)
    TextView tvZkNew;
    @BindView(R.id.btnVerify)
    TextView btnVerify;
    @BindView(R.id.btnLook)
    TextView btnLook;
    @BindView(R.id.imgYiShen)
    ImageView imgYiShen;

    /**
     * Written by the initData worker thread. While it is null, the look and verify buttons do
     * nothing and LOAD_DATA2 skips showViewData.
     */
    private RQingBean rQingBean;
    /**
     * Written by the initData2 worker thread; each grid button's tag is a position in this list as
     * it was when the grid was built.
     */
    private List<RQingWorkBean> rQingWorkBeanList;
    /**
     * Date string passed to every request and to the child screen; the arguments, the date picker
     * or the yesterday toggle can change it.
     */
    private String date;
    private String deptId;
    /**
     * True in checking mode: btnLook is hidden, an unapproved record gets an enabled "审批" button,
     * and other people's child screens receive the inverse of this value as "isCheck".
     */
    private boolean isCheck;
    @BindView(R.id.gridLayout)
    GridLayout gridLayout;

    private View contentView;
    /**
     * Only one popup is kept, and showPopupWindow ignores new requests while this one is showing.
     */
    private PopupWindow contextPopupWindow;
    /**
     * One LayoutParams instance is shared by every grid button: 75 x 30 dp, with margins passed to
     * setMargins as raw pixels.
     */
    private LinearLayout.LayoutParams ll;

    @BindView(R.id.tvYesterday)
    TextView tvYesterday;
    @BindView(R.id.dateSelect)
    DateSelectView dateSelect;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /******************************************************
         *     调整fragment内Edittext键盘遮挡问题 *
         *******************************************************/
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.activity_ri_qing_dz, container, false);
        // All @BindView fields become usable only after this call; onDetach releases the binding.
        unbinder = ButterKnife.bind(this, contentView);

        ll = new LinearLayout.LayoutParams(dip2px(75), dip2px(30));
        ll.setMargins(9, 10, 9, 10);
        gridLayout = (GridLayout) contentView.findViewById(R.id.gridLayout);
        // Four columns, so person buttons wrap after every fourth entry; ten people fill three
        // rows of 4, 4 and 2.
        gridLayout.setColumnCount(4);

        if (getArguments().containsKey("deptId")) {
            deptId = getArguments().getString("deptId");
        }
        if (getArguments().containsKey("date")) {
            date = getArguments().getString("date");
            // A date equal to yesterday's date makes the toggle label read "今天", so the next tap
            // on it switches to the current date.
            if (date.equals(DateUtils.getOffSetDay(-1))) {
                tvYesterday.setText("今天");
            }
        } else {
            date = DateUtils.getDate();
        }

        // Defaults to false when the argument is absent.
        isCheck = getArguments().getBoolean("isCheck", false);
        if (isCheck) {
            btnLook.setVisibility(View.GONE);
        }

        // The first load starts before the picker listener is attached; the picker receives its
        // date afterwards.
        initData();

        dateSelect = (DateSelectView) contentView.findViewById(R.id.dateSelect);
        dateSelect.setOnSelectListener(new DateSelectView.DateSelectListener() {

            @Override
            public void onSelected(String startDate) {
                // A picked date replaces the shared date and reruns the full two-step load.
                date = startDate;
                initData();
            }
        });
        // Only a non-blank date is pushed to the picker.
        if (StringUtils.isNotBlank(date)) {
            dateSelect.setDate(date);
        }

        return contentView;
    }

    private void initData() {
        // The loading indicator shown here is hidden by the handler when a message arrives.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                // The call blocks on this worker thread. Its result, which may be null, is stored
                // before the message is sent, so the handler reads the new value.
                rQingBean = RiQingData.getInstance().getStoreCheckNissin(date, deptId);
                handler.sendEmptyMessage(LOAD_DATA1);
            }
        }.start();
    }

    @OnClick({R.id.btnBack, R.id.btnLook, R.id.btnVerify, R.id.tvYesterday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().finish();
                break;
            // Opens the child screen for the logged-in user rather than for a grid entry, using
            // request code 100 so returning reloads the list.
            case R.id.btnLook:
                if (rQingBean != null) {
                    Intent intent = new Intent(mContext, RiQingChildActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("userId", DemoApplication.getUserLogin().getUserId());
                    bundle1.putString("userName", DemoApplication.getUserLogin().getName());
                    bundle1.putString("date", date);
                    bundle1.putString("type", "jjr");
                    intent.putExtra("bundle", bundle1);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.btnVerify:
                if (rQingBean != null) {
                    showVerify();
                }
                break;
            // When the label reads "昨日", the date becomes yesterday and the label becomes "今天".
            // Otherwise the date becomes the current date and the label becomes "昨日". The picker
            // is updated to match before reloading.
            case R.id.tvYesterday:
                if ("昨日".equals(tvYesterday.getText().toString())) {
                    tvYesterday.setText("今天");
                    date = DateUtils.getOffSetDay(-1);
                } else {
                    tvYesterday.setText("昨日");
                    date = DateUtils.getDate();
                }
                dateSelect.setDate(date);
                initData();
                break;
        }
    }

    /**
     * Button state follows checkstate and isCheck. A checkstate of "1" gives an enabled "已审批"
     * button so the stored approval can still be opened and read. Otherwise a checker gets an
     * enabled "审批" button and everyone else a disabled "待审批" one.
     */
    private void initVerify() {
        if (rQingBean != null) {
            btnVerify.setVisibility(View.VISIBLE);
            if ("1".equals(rQingBean.getCheckstate())) {
                btnVerify.setEnabled(true);
                btnVerify.setText("已审批");
            } else {
                if (isCheck) {
                    btnVerify.setText("审批");
                    btnVerify.setEnabled(true);
                } else {
                    btnVerify.setEnabled(false);
                    btnVerify.setText("待审批");
                }
            }
        }
    }

    /**
     * Builds the approval popup from one layout in either a read-only mode or an input mode,
     * chosen by checkstate.
     */
    private void showVerify() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_ganxiang, null);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        final EditText gx_tv_context = (EditText) view.findViewById(R.id.gx_tv_context);
        Button button = (Button) view.findViewById(R.id.add_complete);
        titleView.setText("审批");
        // Already approved: the field shows the stored content followed by the approver's name and
        // time, and it is disabled. The submit and sound buttons are hidden.
        if ("1".equals(rQingBean.getCheckstate())) {
            gx_tv_context.setText(rQingBean.getCheckconte() + "\n\n\t---\t审批人:" + rQingBean.getCheckusername() + " " + rQingBean.getChecktime());
            gx_tv_context.setEnabled(false);
            button.setVisibility(View.GONE);
            view.findViewById(R.id.sound_btn).setVisibility(View.GONE);
        } else {
            gx_tv_context.setHint("请填写审批内容");
            FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank input is rejected with a toast, and no request is sent.
                    if (StringUtils.isNotBlank(gx_tv_context.getText().toString())) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Sends date, the manager id from rQingBean, deptId and the
                                // entered text; the returned ResultBean travels to the handler in
                                // msg.obj.
                                ResultBean result = RiQingData.getInstance().updateDeptCheckNissin(date, rQingBean.getManageid(), deptId, gx_tv_context.getText().toString());
                                handler.obtainMessage(VERIFY, result).sendToTarget();
                            }
                        }.start();
                    } else {
                        showToast("填写内容不能为空");
                    }
                }
            });
            view.findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlyVoice.getInstance(mContext).show();
                }
            });
        }

        showPopupWindow(view);
    }

    /**
     * 显示弹出窗口(默认)
     *
     * @param popView
     */
    protected void showPopupWindow(View popView) {
        // Default popup size is 316 x 400 dp, converted to pixels for this screen.
        int width = MyUtils.dip2px(mContext, 316.0f);
        int height = MyUtils.dip2px(mContext, 400.0f);
        showPopupWindow(popView, width, height);
    }

    /**
     * 显示弹出窗口
     *
     * @param popView 弹出视图
     * @param width   宽度
     * @param height  高度
     */
    @SuppressWarnings("deprecation")
    protected void showPopupWindow(View popView, int width, int height) {
        // A call made while a popup is showing is ignored, so repeated taps open only one popup.
        if (contextPopupWindow != null && contextPopupWindow.isShowing()) {
            return;
        }
        // Dims the window before showing the popup; both the dismiss listener and closePopupWindow
        // restore full opacity.
        darkenBackground(0.7f);
        // The final true makes the popup focusable, which lets its EditText receive keyboard
        // input.
        contextPopupWindow = new PopupWindow(popView, width, height, true);
        contextPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
        contextPopupWindow.setTouchable(true);
        contextPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        // Every view passed here must contain a close_btn view, because the lookup result is used
        // directly.
        popView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        contextPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fy_tcbj));
    }

    /**
     * 关闭弹出窗口
     */
    private void closePopupWindow() {
        // Does nothing when the popup is not showing.
        if (contextPopupWindow.isShowing()) {
            contextPopupWindow.dismiss();
            darkenBackground(1f);
        }
    }

    /**
     * 背景变暗
     *
     * @param bgcolor 透明度
     */
    private void darkenBackground(Float bgcolor) {
        // Sets the alpha of the whole activity window: 0.7 while the popup is open and 1
        // afterwards.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Runs on the main thread; the worker threads only store their results and send messages here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops any message that arrives after the activity or fragment manager is gone; in
            // that case the loading indicator is left as it was.
            if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }
            // Hidden for every message, including LOAD_DATA1, right before initData2 shows it
            // again for the second step.
            hideLoading();
            switch (msg.what) {
                case LOAD_DATA1:
                    initVerify();
                    initData2();
                    break;
                case LOAD_DATA2:
                    if (rQingBean != null) {
                        showViewData();
                    }
                    break;
                case VERIFY:
                    ResultBean result = (ResultBean) msg.obj;
                    // A status of "1" counts as success: the popup closes, a toast confirms, and
                    // the full load reruns so the button and stamp reflect the new state. Any
                    // other status shows the returned message and leaves the popup open.
                    if ("1".equals(result.getStatus())) {
                        closePopupWindow();
                        showToast("审批成功");
                        initData();
                    } else {
                        showToast(result.getMessage());
                    }
                    break;
            }
        }
    };

    private void initData2() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                // The same date is passed as both ends of the range, so the list covers that
                // single day only.
                rQingWorkBeanList = RiQingData.getInstance().getAgentTheDayNissinList(date, date, deptId, "");
                handler.sendEmptyMessage(LOAD_DATA2);
            }
        }.start();
    }

    private void showViewData() {
        // Clearing first stops a reload from adding a second set of buttons after the first.
        if (gridLayout.getChildCount() > 0) {
            gridLayout.removeAllViews();
        }

        tvTitle.setText(rQingBean.getDeptname() + "·" + rQingBean.getManagename());
        tvMonthNewAlready.setText(rQingBean.getMonthsigncommnewhouse());
        tvMonthAlready.setText(rQingBean.getMonthsigncomm());
        tvMonthRentAlready.setText(rQingBean.getMonthsigncommrent());
        tvSignNumNew.setText(rQingBean.getMonthsignnumnewhouse());
        tvSignNumSell.setText(rQingBean.getMonthsignnum());
        tvSignNumRent.setText(rQingBean.getMonthsignnumrent());

        //带客
        tvDkNew.setText(rQingBean.getTodaylookhounumnewhouse());
        // The sell and rent cells join two counts with "/", while the new-house cell shows only
        // one.
        tvDkSell.setText(rQingBean.getTodaylookhounum() + "/" + rQingBean.getTodaylookguenum());
        tvDkRent.setText(rQingBean.getTodaylookhounumrent() + "/" + rQingBean.getTodaylookguenumrent());

        //新客数
        tvNewGuestNew.setText(rQingBean.getTodaynewguenumnewhouse());
        tvNewGuestSell.setText(rQingBean.getTodaynewguenum());
        tvNewGuestRent.setText(rQingBean.getTodaynewguenumrent());

        //新盘数
        tvNewHouseSell.setText(rQingBean.getTodaynewhounum());
        tvNewHouseRent.setText(rQingBean.getTodaynewhounumrent());

        //实地看房
        tvZkSell.setText(rQingBean.getTodayseehounum());
        tvZkRent.setText(rQingBean.getTodayseehounumrent());

        //陪看
        tvPkSell.setText(rQingBean.getAccompanynum());
        tvPkRent.setText(rQingBean.getAccompanynumrent());

        //意向
        tvYxSell.setText(rQingBean.getIntentnum());
        tvYxRent.setText(rQingBean.getIntentnumrent());

        //上客
        tvSkSell.setText(rQingBean.getTodayprosgrabhounum());
        tvSkRent.setText(rQingBean.getTodayprosgrabhounumrent());

        //拿钥匙
        tvKeySell.setText(rQingBean.getTodaynewkeyhou());
        tvKeyRent.setText(rQingBean.getTodaynewkeyhourent());

        tvPlan.setText(rQingBean.getYestplannum() + "/" + rQingBean.getYestcompplannum());
        tvPlan2.setText(rQingBean.getTodayunplannum() + "/" + rQingBean.getTodayunplancomp());
        tvPlan3.setText(rQingBean.getTomorrowplannum());
        tvWhHouse.setText(rQingBean.getTodaygrabhounum());
        tvCallNum.setText(rQingBean.getTodayhoudialnum() + "/" + rQingBean.getTodayguedialnum());

        // Units are appended to the raw strings from the bean.
        tvMonthTask.setText(rQingBean.getMonthtaskcomm() + "万");
        tvUnsignday.setText(rQingBean.getUnsignday() + "天");

        // The stamp image appears only when checkstate is exactly "1".
        if ("1".equals(rQingBean.getCheckstate())) {
            imgYiShen.setVisibility(View.VISIBLE);
        } else {
            imgYiShen.setVisibility(View.GONE);
        }

        showGridLayoutItem();
    }

    private void showGridLayoutItem() {
        // Counts entries still waiting for approval, leaving out the logged-in user's own entry.
        int dsh = 0;
        for (int i = 0; i < rQingWorkBeanList.size(); i++) {
            LabelButtonView labelButtonView = new LabelButtonView(mContext);
            labelButtonView.setText(rQingWorkBeanList.get(i).getUserfullname());
            labelButtonView.setBackground(mContext.getResources().getDrawable(R.drawable.drawble_text_border_orange));
            labelButtonView.setGravity(Gravity.CENTER);
            labelButtonView.setTextColor(Color.parseColor("#ff6600"));

            if ("1".equals(rQingWorkBeanList.get(i).getCheckstate())) {
                labelButtonView.setLabelBackgroundColor(Color.parseColor("#ff6600"));
                labelButtonView.setLabelDistance(0);
                labelButtonView.setLabelHeight(27);
                labelButtonView.setLabelOrientation(1);
                labelButtonView.setLabelText("已审");
                labelButtonView.setLabelTextSize(20);
            } else {
                // Compares user ids. For example, with 5 entries where 2 have checkstate "1" and
                // one of the other 3 belongs to the logged-in user, dsh ends at 2 and tvPerson
                // reads "2/5人".
                if (!rQingWorkBeanList.get(i).getUserid().equals(DemoApplication.getUserLogin().getUserId())) {
                    dsh++;
                }
            }

            // The tag stores the position, and the click handler reads it back to find the entry
            // in rQingWorkBeanList.
            labelButtonView.setTag(i);
            labelButtonView.setLayoutParams(ll);
            labelButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    lookItemRiQing(rQingWorkBeanList.get(index));
                }
            });

            gridLayout.addView(labelButtonView);

        }

        tvPerson.setText(dsh + "/" + rQingWorkBeanList.size() + "人");
    }

    private void lookItemRiQing(RQingWorkBean dataBean) {
        Intent intent = new Intent(mContext, RiQingChildActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("date", date);
        // Matches the entry by full name against the login name, not by user id. For any other
        // person's entry, the child screen also gets isReview, isNotMySelf and the inverse of this
        // fragment's isCheck.
        if (dataBean.getUserfullname().equals(DemoApplication.getUserLogin().getName())) {
            bundle1.putString("userId", dataBean.getUserid());
            bundle1.putString("userName", dataBean.getUserfullname());
        } else {
            bundle1.putString("userId", dataBean.getUserid());
            bundle1.putString("userName", dataBean.getUserfullname());
            bundle1.putBoolean("isCheck", !isCheck);
            bundle1.putBoolean("isReview", true);
            bundle1.putBoolean("isNotMySelf", true);
        }
        bundle1.putString("type", "jjr");
        intent.putExtra("bundle", bundle1);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use request code 100. Returning from either one reloads only the
        // person list, and LOAD_DATA2 then redraws every view from the rQingBean already held.
        switch (requestCode) {
            case 100:
                initData2();
                break;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(int dpValue) {
        // Converts a dp value to pixels through MyUtils using this fragment's context.
        return MyUtils.dip2px(mContext, dpValue);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the ButterKnife binding created in onCreateView.
        unbinder.unbind();
    }
}
