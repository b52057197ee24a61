/*
 * Shows one record's today and tomorrow plan items, with its approval and its comment, and lets
 * the viewer add or edit items, approve, or comment depending on who they are. initView reads the
 * record from the intent. initData then fetches its detail on a worker thread into znRqInfoEntity
 * and posts INIT_DATA; the handler sets up the action buttons and renders through showInfo and
 * showSp. Each popup submit runs its request on a worker thread and posts ADD_DATA, SP_DATA or
 * DP_DATA, and on success the handler dismisses the popup and reloads through initData. rqType is
 * shared by the radio group, the list and the popups, and picks which list is shown and edited.
 */
package com.torvetec.inside.activity.my.riqing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.ZnRiQingAddAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.RiQingData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZnRiQingBean;
import com.torvetec.inside.entity.ZnRqInfoBean;
import com.torvetec.inside.entity.ZnRqInfoEntity;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.ResUtil;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能日清详细信息
 */

public class ZnRiQingDetailActivity extends BaseActivity {

    /**
     * Selects the today list (first child) or the tomorrow list; the listener set in initView
     * updates rqType.
     */
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * One text area shows either the approval or the comment, depending on whether showSp or
     * showDp ran last.
     */
    @BindView(R.id.tvShenpi)
    TextView tvShenpi;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.btnSp)
    TextView btnSp;
    @BindView(R.id.btnDp)
    TextView btnDp;
    /**
     * One button with two roles: add item for the record's owner, approve for eligible other
     * users; its icon, label and visibility are set in the INIT_DATA branch.
     */
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    /**
     * Comment button, shown only to non-owners who pass the permission check while the record
     * still has no comment.
     */
    @BindView(R.id.btnAddDp)
    TextView btnAddDp;

    /**
     * Record passed in the intent under "znrqBean"; its nissinId keys every detail fetch.
     */
    private ZnRiQingBean znRiQingBean;
    /**
     * True when the logged-in user's id equals the record's userId; it chooses between owner
     * editing and reviewer actions and is also handed to the adapter.
     */
    private boolean isMySelf;
    /**
     * Detail loaded by initData; it stays null until the first fetch finishes or when the fetch
     * returns null, so readers check it first.
     */
    private ZnRqInfoEntity znRqInfoEntity;
    private String rqType = "1"; //1:今日 0:明日
    /**
     * Latest popup only; each showPopupWindow call replaces it, so handler dismissals close the
     * most recent one.
     */
    private CustomPopWindow customPopWindow;

    /**
     * Spinner choices, built once on first use in showAddView and then reused; their positions
     * line up with resultStrs.
     */
    private List<String> resultStrList;

    /**
     * Rebuilt on every showInfo call for whichever list rqType selects.
     */
    private ZnRiQingAddAdapter znRiQingAddAdapter;

    /**
     * 获取数据
     */
    private static final int INIT_DATA = 1;
    private static final int ADD_DATA = 2;
    private static final int DP_DATA = 3;
    private static final int SP_DATA = 4;
    /**
     * Created as a field on the UI thread, so handleMessage runs there and may touch views that
     * the worker threads must not.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    hideLoading();
                    // Owner: btnAdd becomes an add button with the add icon; btnAddDp stays hidden
                    // from initView.
                    if (isMySelf) {
                        btnAdd.setVisibility(View.VISIBLE);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ico_add);
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        btnAdd.setCompoundDrawables(drawable, null, null, null);
                        btnAdd.setText("添加");
                    } else {
                        // Non-owner: approve is offered only while the record has no approval, the
                        // user's head value is "1" and the user's department name equals the
                        // record's; otherwise btnAdd is hidden.
                        if (znRqInfoEntity != null && znRqInfoEntity.getCheck() == null
                                && "1".equals(DemoApplication.getUserLogin().getHead())
                                && DemoApplication.getUserLogin().getDeptName().equals(znRiQingBean.getDeptname())) {
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.gouxuan);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            btnAdd.setCompoundDrawables(drawable, null, null, null);
                            btnAdd.setText("审批");
                            btnAdd.setVisibility(View.VISIBLE);
                        } else {
                            btnAdd.setVisibility(View.GONE);
                        }
                        // Comment button needs the permission code and a loaded detail whose
                        // comment is still null.
                        if (PermitUtils.checkPermit("1020202") && znRqInfoEntity != null && znRqInfoEntity.getComment() == null) {
                            btnAddDp.setVisibility(View.VISIBLE);
                        } else {
                            btnAddDp.setVisibility(View.GONE);
                        }
                    }
                    // Draw the selected list and put the shared text area back on the approval
                    // view after every load.
                    showInfo();
                    showSp();
                    break;
                // Status "1" counts as success: the popup closes and the detail is fetched again
                // so the list shows the saved item; any other status shows the server message and
                // leaves the popup open for correction.
                case ADD_DATA:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("1".equals(resultBean.getStatus())) {
                        showToast("操作成功");
                        if (customPopWindow != null) {
                            customPopWindow.dismiss();
                        }
                        initData();
                    } else {
                        showToast(resultBean.getMessage());
                    }
                    break;
                // Same handling for a posted comment; the reload hides btnAddDp because the
                // comment is no longer null.
                case DP_DATA:
                    hideLoading();
                    ResultBean resultBean2 = (ResultBean) msg.obj;
                    if ("1".equals(resultBean2.getStatus())) {
                        showToast("操作成功");
                        if (customPopWindow != null) {
                            customPopWindow.dismiss();
                        }
                        initData();
                    } else {
                        showToast(resultBean2.getMessage());
                    }
                    break;
                // Same handling for an approval; the reload hides the approve button because check
                // is now set.
                case SP_DATA:
                    hideLoading();
                    ResultBean resultBean3 = (ResultBean) msg.obj;
                    if ("1".equals(resultBean3.getStatus())) {
                        showToast("操作成功");
                        if (customPopWindow != null) {
                            customPopWindow.dismiss();
                        }
                        initData();
                    } else {
                        showToast(resultBean3.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which uses them.
        setContentView(R.layout.activity_znriqing_detail);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Without the extra nothing is fetched and znRqInfoEntity stays null, so the list stays
        // empty.
        if (getIntent().hasExtra("znrqBean")) {
            znRiQingBean = (ZnRiQingBean) getIntent().getSerializableExtra("znrqBean");
            if (znRiQingBean != null) {
                // Computed before the fetch starts, so the INIT_DATA branch can rely on it.
                isMySelf = DemoApplication.getUserLogin().getUserId().equals(znRiQingBean.getUserId());
                initData();
            }

            // Hidden until INIT_DATA decides; this runs before that message can be handled,
            // because the handler runs on this same UI thread after initView returns.
            btnAdd.setVisibility(View.GONE);
            btnAddDp.setVisibility(View.GONE);

        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The child's position decides, not its id: the first child gives "1", any other
                // gives "0". Only the list is redrawn; nothing is fetched again.
                if (radioGroup.indexOfChild(radioGroup.findViewById(i)) == 0) {
                    rqType = "1";
                } else {
                    rqType = "0";
                }
                showInfo();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row tap opens a read-only popup for the item at that position in the same list
                // that showInfo gave the adapter.
                if ("1".equals(rqType)) {
                    showAddView(znRqInfoEntity.getToday().get(i), false);
                } else {
                    showAddView(znRqInfoEntity.getTomorrow().get(i), false);
                }
            }
        });
    }

    /**
     * Every call starts a new thread; the field is written there and read on the UI thread only
     * after INIT_DATA arrives.
     */
    private void initData() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                znRqInfoEntity = RiQingData.getInstance().getDeptNissinDetail(znRiQingBean.getNissinId());

                handler.sendEmptyMessage(INIT_DATA);
            }
        }.start();
    }

    /**
     * Does nothing when the detail is null, so the previous adapter stays in place.
     */
    private void showInfo() {
        if (znRqInfoEntity != null) {
            if ("1".equals(rqType)) {
                znRiQingAddAdapter = new ZnRiQingAddAdapter(mContext, znRqInfoEntity.getToday(), isMySelf);
            } else {
                znRiQingAddAdapter = new ZnRiQingAddAdapter(mContext, znRqInfoEntity.getTomorrow(), isMySelf);
            }
            listView.setAdapter(znRiQingAddAdapter);

            // The adapter's edit callback opens the editable popup prefilled with that item.
            znRiQingAddAdapter.setOnEditListener(new ZnRiQingAddAdapter.OnEditListener() {
                @Override
                public void onEdit(ZnRqInfoBean znRqInfoBean, int i) {
                    showAddView(znRqInfoBean, true);
                }
            });
        }
    }

    /**
     * Highlights btnSp by colour and shows the approval content, then a blank line, then the
     * approver and time after a tab-wrapped "---" and label.
     */
    private void showSp() {
        btnSp.setTextColor(ResUtil.getColor(R.color.color_ff6700));
        btnDp.setTextColor(ResUtil.getColor(R.color.color_262626));
        if (znRqInfoEntity != null && znRqInfoEntity.getCheck() != null) {
            String context = znRqInfoEntity.getCheck().getCheckContent() + "\n\n\t---\t审批人:" + znRqInfoEntity.getCheck().getChecker() + " " + znRqInfoEntity.getCheck().getCheckTime();
            tvShenpi.setText(context);
        } else {
            tvShenpi.setText("");
            tvShenpi.setHint("未审批");
        }
    }

    /**
     * Mirror of showSp for the comment: highlights btnDp and shows the comment, commentator and
     * time.
     */
    private void showDp() {
        btnSp.setTextColor(ResUtil.getColor(R.color.color_262626));
        btnDp.setTextColor(ResUtil.getColor(R.color.color_ff6700));

        if (znRqInfoEntity != null && znRqInfoEntity.getComment() != null) {
            String context = znRqInfoEntity.getComment().getComments() + "\n\n\t---\t点评人:" + znRqInfoEntity.getComment().getCommentator() + " " + znRqInfoEntity.getComment().getCommentTime();
            tvShenpi.setText(context);
        } else {
            tvShenpi.setText("");
            tvShenpi.setHint("未点评");
        }
    }

    @OnClick(value = {R.id.btnBack, R.id.btnSp, R.id.btnDp, R.id.btnAdd, R.id.btnAddDp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSp:
                showSp();
                break;
            case R.id.btnDp:
                showDp();
                break;
            case R.id.btnAdd:
                // Owner adds an item: a null bean with showDelte true gives an empty editable
                // form.
                if (isMySelf) {
                    showAddView(null, true);
                } else {
                    // The approval popup opens only while no approval exists and the head value is
                    // "1".
                    if (znRqInfoEntity.getCheck() == null && "1".equals(DemoApplication.getUserLogin().getHead())) {
                        showAddShenPi();
                    }
                }
                break;
            case R.id.btnAddDp:
                showAddDianPing();
                break;
        }
    }

    /**
     * Maps spinner positions to planState codes: 0 (the "---" entry) gives "", 1 gives "1", 2
     * gives "0", 3 gives "2". The prefill in showAddView uses the reverse mapping.
     */
    private String[] resultStrs = {"", "1", "0", "2"};

    /**
     * 添加计划
     */
    private void showAddView(ZnRqInfoBean znRqInfoBean, boolean showDelte) {
        // A null bean means a new item, otherwise the form is prefilled; showDelte false turns the
        // popup into a read-only view with a close button, and true makes OK submit to the server.
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_znrq_view, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        Button btnOk = view.findViewById(R.id.btnOk);
        EditText etPlanItem = (EditText) view.findViewById(R.id.etPlanItem);// 事项
        EditText etPlanContext = (EditText) view.findViewById(R.id.etPlanContext);// 内容
        EditText etRemark = (EditText) view.findViewById(R.id.etRemark);// 备注
        Spinner resultSpinner = view.findViewById(R.id.resultSpinner);// 结果

        // Each voice button feeds recognised speech into its own field.
        view.findViewById(R.id.btnSoundSx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlyVoice.getInstance(mContext).bindEditText(etPlanItem).show();
            }
        });
        view.findViewById(R.id.btnSoundNr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlyVoice.getInstance(mContext).bindEditText(etPlanContext).show();
            }
        });
        view.findViewById(R.id.btnSoundBz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlyVoice.getInstance(mContext).bindEditText(etRemark).show();
            }
        });

        // Only today items carry a result, so the result row and spinner appear only when rqType
        // is "1".
        if ("1".equals(rqType)) {
            view.findViewById(R.id.llResult).setVisibility(View.VISIBLE);
            tvTitle.setText("添加今日工作总结");
            if (resultStrList == null) {
                resultStrList = new ArrayList<>();
                resultStrList.add("---");
                resultStrList.add("已完成");
                resultStrList.add("未完成");
                resultStrList.add("不再完成");
            }
            resultSpinner.setAdapter(new ArrayAdapter(mContext, R.layout.textview_item, resultStrList));
        } else {
            view.findViewById(R.id.llResult).setVisibility(View.GONE);
            tvTitle.setText("添加明日工作计划");
        }

        // Prefilled item and content are made non-focusable, so an edit can change only the remark
        // and result. For example, planState "0" selects position 2.
        if (znRqInfoBean != null) {
            etPlanItem.setText(znRqInfoBean.getPlanItem());
            etPlanItem.setFocusable(false);
            etPlanContext.setText(znRqInfoBean.getPlanContent());
            etPlanContext.setFocusable(false);
            etRemark.setText(znRqInfoBean.getRemark());

            if ("1".equals(znRqInfoBean.getPlanState())) {
                resultSpinner.setSelection(1);
            } else if ("0".equals(znRqInfoBean.getPlanState())) {
                resultSpinner.setSelection(2);
            } else if ("2".equals(znRqInfoBean.getPlanState())) {
                resultSpinner.setSelection(3);
            }
        }

        // Read-only branch: retitle the popup, lock the remark and spinner, and make OK just close
        // it.
        if (showDelte) {
        } else {
            if ("1".equals(rqType)) {
                tvTitle.setText("今日工作总结详情");
            } else {
                tvTitle.setText("明日工作计划详情");
            }
            etRemark.setFocusable(false);
            resultSpinner.setFocusable(false);
            resultSpinner.setEnabled(false);
            btnOk.setText("关闭");
            btnOk.setOnClickListener((v) -> {
                customPopWindow.dismiss();
            });
            showPopupWindow(view);
            return;
        }
        btnOk.setOnClickListener((v) -> {
            // Required fields are checked only for new items; an edit sends whatever the fields
            // hold.
            if (znRqInfoBean == null) {
                if (StringUtils.isEmpty(etPlanItem.getText().toString())) {
                    showToast("请填写事项");
                    return;
                }
                if (StringUtils.isEmpty(etPlanContext.getText().toString())) {
                    showToast("请填写内容");
                    return;
                }
                if ("1".equals(rqType)) {
                    // Position 0 is the "---" placeholder, so a real result must be picked.
                    if (resultSpinner.getSelectedItemPosition() <= 0) {
                        showToast("请选择结果");
                        return;
                    }
                }
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // run executes off the UI thread, so the loading indicator is posted back to
                    // it.
                    runOnUiThread(ZnRiQingDetailActivity.this::showLoading);
                    ZnRqInfoBean bean = new ZnRqInfoBean();
                    bean.setPlanItem(etPlanItem.getText().toString());
                    bean.setPlanContent(etPlanContext.getText().toString());
                    bean.setRemark(etRemark.getText().toString());
                    if ("1".equals(rqType)) {
                        // For example, choosing position 2 sends planState "0" through resultStrs.
                        bean.setPlanState(resultStrs[resultSpinner.getSelectedItemPosition()]);
                    } else {
                        // Tomorrow plans always carry state "0".
                        bean.setPlanState("0");
                    }
                    bean.setPlanType(rqType);
                    // New items are added; edits carry the original planId and are updated. Both
                    // replies come back as ADD_DATA.
                    if (znRqInfoBean == null) {
                        ResultBean resultBean = RiQingData.getInstance().addDeptNissinPlan(bean);
                        handler.obtainMessage(ADD_DATA, resultBean).sendToTarget();
                    } else {
                        bean.setPlanId(znRqInfoBean.getPlanId());
                        ResultBean resultBean = RiQingData.getInstance().updDeptNissinPlan(bean);
                        handler.obtainMessage(ADD_DATA, resultBean).sendToTarget();
                    }
                }
            }.start();
        });
        showPopupWindow(view);
    }

    /**
     * 添加审批
     */
    private void showAddShenPi() {
        // The approval popup uses the same layout as the comment popup, with its own title, hint
        // and request.
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_ganxiang, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("审批");
        final EditText gx_tv_context = (EditText) view.findViewById(R.id.gx_tv_context);
        gx_tv_context.setHint("请填写审批内容");
        // Binds voice input to the text field, so the sound button below fills it.
        FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);

        view.findViewById(R.id.add_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text only shows a toast. Otherwise the approval is sent with the loaded
                // detail's nissinId and the reply is posted as SP_DATA.
                if (StringUtils.isNotEmpty(gx_tv_context.getText().toString())) {
                    showLoading();
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            ResultBean resultBean = RiQingData.getInstance().checkDeptNissin(znRqInfoEntity.getNissinId(), gx_tv_context.getText().toString());
                            handler.obtainMessage(SP_DATA, resultBean).sendToTarget();
                        }
                    }.start();
                } else {
                    showToast("填写内容不能为空");
                }
            }
        });
        // Opens the voice dialog; its text goes into the field bound above.
        view.findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlyVoice.getInstance(mContext).show();
            }
        });

        showPopupWindow(view);
    }

    /**
     * 添加点评
     */
    private void showAddDianPing() {
        // Same flow as showAddShenPi, but it sends a comment and replies with DP_DATA.
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_ganxiang, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("添加点评");
        final EditText gx_tv_context = (EditText) view.findViewById(R.id.gx_tv_context);
        gx_tv_context.setHint("请填写点评内容");
        FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);

        view.findViewById(R.id.add_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotEmpty(gx_tv_context.getText().toString())) {
                    showLoading();

                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            // Sent with the loaded detail's nissinId and the entered text.
                            ResultBean resultBean = RiQingData.getInstance().commentDeptNissin(znRqInfoEntity.getNissinId(), gx_tv_context.getText().toString());
                            handler.obtainMessage(DP_DATA, resultBean).sendToTarget();
                        }
                    }.start();
                } else {
                    showToast("填写内容不能为空");
                }
            }
        });
        // Opens the voice dialog; its text goes into the field bound above.
        view.findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlyVoice.getInstance(mContext).show();
            }
        });

        showPopupWindow(view);
    }

    /**
     * Shows the given content 340dp wide with wrapped height, centred in the window that btnAdd
     * belongs to, and stores the popup for later dismissal.
     */
    private void showPopupWindow(View view) {
        //创建并显示popWindow
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .size(MyUtils.dip2px(mContext, 340), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(btnAdd, Gravity.CENTER, 0, 0);

        // The close button is optional; it is wired only when the inflated layout contains one.
        ImageView closeBtn = (ImageView) customPopWindow.find(R.id.close_btn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customPopWindow.dismiss();
                }
            });
        }
    }
}
