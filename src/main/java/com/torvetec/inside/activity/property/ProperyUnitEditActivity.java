/*
 * Shows the units of one building, identified by the ldId intent extra, and lets the user add,
 * edit or delete a unit or add an entry to it through showAddHuXing. Every LpData call runs on a
 * new background Thread and posts its result to mHandler. On success mHandler shows the message,
 * closes the popup that started the request and reloads the list through initData. A long press on
 * a row opens a small menu leading to the edit form, a delete confirmation or the entry form.
 * Pull-to-refresh also calls initData, and loading more is disabled.
 */
package com.torvetec.inside.activity.property;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.UnitAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.LpData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.UnitBean;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.XListView;

import java.util.List;

public class ProperyUnitEditActivity extends BaseActivity {
    private static final int INIT_DATA = 0X001;
    private static final int ADD_UNIT = 0X002;
    private static final int UPDATE_UNIT = 0X003;
    private static final int DEL_UNIT = 0X004;
    private static final int ADD_HUXING = 0X005;

    @BindView(R.id.xlistView)
    XListView xlistView;

    /**
     * Overwritten in onCreate with the intent extra, which is null if the extra is absent.
     */
    private String ldId = "";
    /**
     * The long-click handler indexes into this list, so it must be the list currently shown.
     */
    private List<UnitBean> unitBeanList;

    private UnitAdapter unitAdapter;
    /**
     * One field per popup kind; each is reassigned when its popup opens, and mHandler dismisses
     * whichever instance is current when a request succeeds.
     */
    private CustomPopWindow customPopWindow, delPopWindow, addPopWindow;

    /**
     * Created on the UI thread, so result handling runs there and may update views and show
     * toasts.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    xlistView.stopRefresh();
                    // A new adapter is built on every load because initData delivers a new list,
                    // which replaces unitBeanList here.
                    unitBeanList = (List<UnitBean>) msg.obj;
                    unitAdapter = new UnitAdapter(mContext, unitBeanList);
                    xlistView.setAdapter(unitAdapter);
                    break;
                // Add and update share the customPopWindow form, so one branch handles both: the
                // server message is always shown, and only status "1" closes the form and reloads.
                case ADD_UNIT:
                case UPDATE_UNIT:

                    ResultBean resultBean = (ResultBean) msg.obj;
                    showToast(resultBean.getMessage());
                    if ("1".equals(resultBean.getStatus())) {
                        customPopWindow.dismiss();
                        initData();
                    }
                    break;
                case DEL_UNIT:
                    resultBean = (ResultBean) msg.obj;
                    showToast(resultBean.getMessage());
                    // Deletion has no popup to close here, because the menu was dismissed before
                    // the confirmation dialog appeared.
                    if ("1".equals(resultBean.getStatus())) {
                        initData();
                    }
                    break;
                case ADD_HUXING:
                    resultBean = (ResultBean) msg.obj;
                    showToast(resultBean.getMessage());
                    if ("1".equals(resultBean.getStatus())) {
                        addPopWindow.dismiss();
                        initData();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propery_unit_edit);
        ButterKnife.bind(this);
        ldId = getIntent().getStringExtra("ldId");
        initView();
        initData();
    }

    private void initView() {
        // Only pull-to-refresh is enabled; a single initData call loads the whole list, so
        // onLoadMore is empty.
        xlistView.setPullLoadEnable(false);
        xlistView.setPullRefreshEnable(true);
        xlistView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        xlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is reduced by one before indexing, so position 1 maps to
                // unitBeanList index 0. Returning false leaves the long press unconsumed.
                showDelPopupWindow(view, unitBeanList.get(position - 1));
                return false;
            }
        });
    }

    private void initData() {
        new Thread() {
            public void run() {
                // The worker fetches the units for ldId and passes the list as-is to INIT_DATA.
                List<UnitBean> list = LpData.getInstance().getLdGraphicsData(ldId);
                mHandler.obtainMessage(INIT_DATA, list).sendToTarget();
            }
        }.start();
    }

    @OnClick({R.id.btnBack, R.id.btnAddLd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnAddLd:
                // A null unit opens the form in add mode.
                showAddUnit(null);
                break;
        }
    }

    private void showAddUnit(final UnitBean unitBean) {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_add_unit)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        final EditText etUnitNo = (EditText) customPopWindow.find(R.id.etUnitNo);
        final EditText etLiftNum = (EditText) customPopWindow.find(R.id.etLiftNum);
        // In edit mode the title changes and the unit number is shown but locked, so only the
        // elevator count can change.
        if (unitBean != null) {
            TextView tvTitle = (TextView) customPopWindow.find(R.id.tvTitle);
            tvTitle.setText("修改单元电梯数");
            etUnitNo.setText(unitBean.getUnitNo());
            etUnitNo.setEnabled(false);
            etLiftNum.setText(unitBean.getElevatorNum());
        }
        customPopWindow.find(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                // Only the unit number is required; an empty elevator count is still sent as an
                // empty string.
                if (StringUtils.isEmpty(etUnitNo.getText().toString())) {
                    showToast("请填写单元号");
                    return;
                }
                new Thread() {
                    public void run() {
                        super.run();
                        ResultBean resultBean;
                        // The unitBean captured when the form opened picks the call. Null adds a
                        // unit under ldId with the number and elevator count; otherwise updDanYuan
                        // changes that unit's elevator count. The message code tells mHandler
                        // which case ran.
                        if (unitBean == null) {
                            resultBean = LpData.getInstance().addDanYuan(ldId, etUnitNo.getText().toString(), etLiftNum.getText().toString());
                            mHandler.obtainMessage(ADD_UNIT, resultBean).sendToTarget();
                        } else {
                            resultBean = LpData.getInstance().updDanYuan(unitBean.getUnitId(), etLiftNum.getText().toString());
                            mHandler.obtainMessage(UPDATE_UNIT, resultBean).sendToTarget();
                        }
                    }
                }.start();
            }
        });
        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dismiss();
            }
        });
    }


    private void showDelPopupWindow(View anchor, final UnitBean unitBean) {
        delPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.menu_context_listview)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, MyUtils.dip2px(mContext, 40))
                .create();
        // After this call, location[1] holds the anchor row's top edge in screen pixels.
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);//获取坐标数组
        int x = 0;
        // With Gravity.CENTER the y offset is measured from the centre. For location[1] = 900,
        // MyUtils.screenPoint.y = 1920 and a measured height of 100, y = 900 - 960 + 50 = -10.
        int y = location[1] - MyUtils.screenPoint.y / 2 + anchor.getMeasuredHeight() / 2;

        delPopWindow.showAtLocation(anchor, Gravity.CENTER, x, y);
        TextView tvModify = (TextView) delPopWindow.find(R.id.menu_context_listview_qiang);
        TextView tvDelete = (TextView) delPopWindow.find(R.id.menu_context_listview_collect);
        TextView tvAddHuxing = (TextView) delPopWindow.find(R.id.menu_context_listview_add);

        // All three menu views are shown and relabelled here, and each action first dismisses the
        // menu.
        tvDelete.setVisibility(View.VISIBLE);
        tvAddHuxing.setVisibility(View.VISIBLE);

        tvModify.setText("修改");
        tvDelete.setText("删除");
        tvAddHuxing.setText("添加户型");

        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPopWindow.dismiss();
                showAddUnit(unitBean);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPopWindow.dismiss();
                // Deletion needs confirmation. The confirm handler expects the clicked view's tag
                // to hold the AlertDialog; it dismisses that dialog and then deletes the unit by
                // id.
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确定要删除该单元？", "", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((AlertDialog) v.getTag()).dismiss();
                        delUnit(unitBean.getUnitId());
                    }
                }, null, false, null);
            }
        });
        tvAddHuxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPopWindow.dismiss();
                showAddHuXing(unitBean);
            }
        });
    }

    /**
     * Runs the delete off the UI thread and reports through DEL_UNIT, where success triggers a
     * reload.
     */
    private void delUnit(final String danyuan_ID) {
        new Thread() {
            public void run() {
                super.run();
                ResultBean resultBean = LpData.getInstance().delDanYuan(danyuan_ID);
                mHandler.obtainMessage(DEL_UNIT, resultBean).sendToTarget();
            }
        }.start();
    }

    private void showAddHuXing(final UnitBean unitBean) {
        addPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_add_huxing)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        final EditText etHxName = (EditText) addPopWindow.find(R.id.etHxName);
        final EditText etHxRemark = (EditText) addPopWindow.find(R.id.etHxRemark);
        final EditText etFloorUpNum = (EditText) addPopWindow.find(R.id.etFloorUpNum);
        final EditText etFloorDownNum = (EditText) addPopWindow.find(R.id.etFloorDownNum);
        final EditText etRoomNo = (EditText) addPopWindow.find(R.id.etRoomNo);

        TextUtil.setOlnyNumberWord(etHxRemark);
        addPopWindow.find(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name is required; remark, floor counts and room number are sent as
                // typed, possibly empty.
                if (StringUtils.isEmpty(etHxName.getText().toString())) {
                    showToast("请填写户型名");
                    return;
                }
                new Thread() {
                    public void run() {
                        super.run();
                        // The new entry is attached, by unit id, to the unit picked in the context
                        // menu.
                        ResultBean resultBean = LpData.getInstance().addHxh(unitBean.getUnitId(), etHxName.getText().toString(), etHxRemark.getText().toString(), etFloorUpNum.getText().toString(), etFloorDownNum.getText().toString(), etRoomNo.getText().toString());
                        mHandler.obtainMessage(ADD_HUXING, resultBean).sendToTarget();
                    }
                }.start();
            }
        });
        addPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the form sends nothing to the server.
                addPopWindow.dismiss();
            }
        });
    }
}
