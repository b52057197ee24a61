/*
 * Publishes one sale listing under a building picked from a searchable list. onCreate reads the
 * SellDetail from the "publishEntity" extra, and initData loads every building on a worker thread.
 * Only when its INIT_LPNAME message arrives does initView attach the text watcher, so typing
 * before the list loads opens no popup. Each edit refilters allResultList into lpResultList and
 * shows the matches in a drop-down popup, where a click sets selectLp. publish() needs a picked
 * building, a description and the SellDetail, sends them on a worker thread and reports the
 * PUBLISH result through mHandler.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.onekeypublish.entity.LpTbBean;
import com.torvetec.inside.activity.onekeypublish.entity.PublishEntity;
import com.torvetec.inside.adapter.TbLpSearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PublishTaiBaoActivity extends BaseActivity {

    /**
     * Both message codes go through the same mHandler, so their values must differ.
     */
    private static final int INIT_LPNAME = 1;
    private static final int PUBLISH = 12;

    @BindView(R.id.inputLpName)
    EditText inputLpName;
    @BindView(R.id.etDesc)
    EditText etDesc;

    /**
     * Stays null when the intent has no usable "publishEntity"; publish() then stops with a toast
     * instead of sending.
     */
    private SellDetail sellDetail;
    /**
     * Set only by a popup click and cleared by the watcher when the text stops matching its name,
     * so publish() treats null as no building chosen.
     */
    private LpTbBean selectLp;  // 选中楼盘

    private List<LpTbBean> allResultList = new ArrayList<>(); // 所有楼盘集合
    private List<LpTbBean> lpResultList = new ArrayList<>(); // 拿来展示的楼盘集合
    private PopupWindow popupWindow; // 楼盘信息的下拉框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tai_bao);
        ButterKnife.bind(this);

        if (getIntent().hasExtra("publishEntity")) {
            PublishEntity publishEntity = (PublishEntity) getIntent().getSerializableExtra("publishEntity");
            if (publishEntity != null) {
                sellDetail = publishEntity.getSellDetail();
            }
        }
        initData();
    }

    /**
     * Called from mHandler once the building list has loaded, so the popup and the watcher are
     * both created only at that point.
     */
    private void initView() {
        // 初始化楼盘信息
        popupWindow = new PopupWindow(mContext);
        inputLpName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit first closes an open popup; afterTextChanged then rebuilds it for the
                // new text.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText in onItemClick also lands here and reopens the popup. The dismiss() that
                // follows it closes the popup again. Any other name drops the earlier pick.
                if (selectLp != null && !selectLp.getName().equals(s.toString())) {
                    selectLp = null;
                }
                initLpList();
            }
        });
    }

    private void initData() {
        new Thread() {
            @Override
            public void run() {
                // Replaces the whole list with the loaded one; the main thread reads it only after
                // INIT_LPNAME arrives.
                allResultList = new TourData().getTzhfXiaoquId();
                mHandler.obtainMessage(INIT_LPNAME).sendToTarget();
            }
        }.start();
    }

    /**
     * 初始化楼盘列表
     */
    private void initLpList() {
        // Closes any open popup first, so at most one drop-down is showing and blank input leaves
        // none.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        String inputStr = inputLpName.getText().toString();
        // Matching is a plain, case-sensitive substring test on each name: for input "ab", a name
        // "xaby" matches but "AB" does not. Blank input skips the filter and leaves lpResultList
        // unchanged.
        if (StringUtils.isNotBlank(inputStr)) {
            lpResultList.clear();
            for (int i = 0; i < allResultList.size(); i++) {
                if (allResultList.get(i).getName().contains(inputStr)) {
                    lpResultList.add(allResultList.get(i));
                }
            }

            // 符合要求的数据大于0时，弹出下拉框
            if (lpResultList.size() > 0) {
                // 设置弹出窗口的高度、宽度
                popupWindow.setWidth(MyUtils.dip2px(mContext, 266));
                // 266 by 166 dp, converted to pixels for the current screen density.
                popupWindow.setHeight(MyUtils.dip2px(mContext, 166));

                LayoutInflater inflater = LayoutInflater.from(mContext);
                // A fresh list view is inflated on every rebuild, so no adapter or listener
                // carries over between keystrokes.
                View view = inflater.inflate(R.layout.lp_list, null);
                popupWindow.setContentView(view);
                ListView listView = (ListView) view.findViewById(R.id.lp_list);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes lpResultList because the same list backs the adapter
                        // set below. selectLp is assigned before setText so that the watcher sees
                        // a matching name and keeps it.
                        selectLp = lpResultList.get(position);
                        inputLpName.setText(selectLp.getName());
                        popupWindow.dismiss();
                    }
                });
                listView.setAdapter(new TbLpSearchAdapter(mContext, lpResultList));
                popupWindow.showAsDropDown(inputLpName);
            }
        }
    }

    @OnClick({R.id.btnBack, R.id.btnPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublish:
                // While a request is loading, further publish taps are ignored. The keyboard is
                // hidden before any validation toast appears.
                if (isLoading()) {
                    return;
                }
                hideSoftKeyboard();
                publish();
                break;
        }
    }

    private void publish() {
        String desc = etDesc.getText().toString();

        // Only a building chosen from the popup counts; typed text that exactly equals a name but
        // was never clicked still fails here.
        if (selectLp == null) {
            showToast("请选择楼盘");
            return;
        }

        if (StringUtils.isBlank(desc)) {
            showToast("请输入描述");
            return;
        }

        if (sellDetail == null) {
            showToast("房源信息缺失");
            return;
        }

        // Reached only after all three checks pass, so the loading state starts only for a request
        // that is actually sent.
        showLoading();

        new Thread() {
            @Override
            public void run() {
                super.run();
                // Sends the listing's house id, the chosen building's id and the description.
                ResultBean bean = YjfbData.getInstance().addSyncHouseInfoTzHaofang(sellDetail.getHouseId(),
                        selectLp.getId(), desc);
                mHandler.obtainMessage(PUBLISH, bean).sendToTarget();
            }
        }.start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Runs on the main thread, so the views and listeners in initView are set up on
                // the thread that owns them.
                case INIT_LPNAME:
                    initView();
                    break;

                case PUBLISH:
                    hideLoading();
                    ResultBean bean = (ResultBean) msg.obj;
                    // Status "1" closes the screen; any other status shows the returned message
                    // and keeps the form open for another try.
                    if ("1".equals(bean.getStatus())) {
                        showToast("发布成功");
                        finish();
                    } else {
                        showToast(bean.getMessage() + "");
                    }
                    break;
            }
        }
    };

}
