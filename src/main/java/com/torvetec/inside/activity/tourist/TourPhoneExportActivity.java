/*
 * Lists the user's KeYuan records and exports their phone numbers into the device contacts. On
 * create, a worker thread loads two record lists, drops converted and child records, and notes for
 * each phone whether it already exists locally. It then posts INIT_DATA so the handler builds the
 * adapter on the main thread. The three checkboxes rebuild keYuanList2, the shown and exported
 * subset, from keYuanList, the full eligible set. OK asks for confirmation, then a second thread
 * adds one contact per record and posts EXPORT_SUCC.
 */
package com.torvetec.inside.activity.tourist;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TourPhoneExportAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.ContactInfo;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.ContactUtils;
import com.torvetec.inside.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:客源通讯录导出
 */
public class TourPhoneExportActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.checkboxQg)
    CheckBox checkboxQg;
    @BindView(R.id.checkboxQz)
    CheckBox checkboxQz;
    @BindView(R.id.checkboxYcz)
    CheckBox checkboxYcz;

    private TourPhoneExportAdapter tourPhoneExportAdapter;
    /**
     * keYuanList2 is the very list handed to the adapter, so clearing and refilling it in
     * onCheckedChanged followed by notifyDataSetChanged is enough to update the screen.
     */
    private List<KeYuan> keYuanList = new ArrayList<>();
    private List<KeYuan> keYuanList2 = new ArrayList<>();
    private final int INIT_DATA = 1;
    private final int EXPORT_SUCC = 2;

    /**
     * Created with no looper argument while the activity is constructed on the main thread, so
     * both messages are handled there and may touch views safely.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_DATA:
                    hideLoading();
                    tourPhoneExportAdapter = new TourPhoneExportAdapter(mContext, keYuanList2);
                    listView.setAdapter(tourPhoneExportAdapter);
                    break;
                case EXPORT_SUCC:
                    hideLoading();
                    showToast("导出完成");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_phone_export);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The local keYuanList2 declared below shadows the field, which is why the field
                // is later reached through TourPhoneExportActivity.this.
                keYuanList = new ArrayList<>();
                List<KeYuan> keYuanList1 = TourData.instanceTourData().getMyKyList("1");
                keYuanList.addAll(keYuanList1);
                List<KeYuan> keYuanList2 = TourData.instanceTourData().getMyKyList("0");
                keYuanList.addAll(keYuanList2);
                // After a removal, the i-- makes the loop revisit the same index. For example,
                // removing item 2 of 5 shifts the old item 3 into slot 2, which is then checked
                // next.
                for (int i = 0; i < keYuanList.size(); i++) {
                    //将已成交数据和子客源去掉
                    if ("1".equals(keYuanList.get(i).getIfHouseConvert()) || StringUtils.isNotEmpty(keYuanList.get(i).getParentId())) {
                        keYuanList.remove(i);
                        i--;
                    } else {
                        // inContactList gets one Boolean per comma-separated number, in the same
                        // order. For "a,b" it holds two entries, so index j in the export and
                        // filter loops refers to phone j.
                        String[] phones = keYuanList.get(i).getPhone().split(",");
                        keYuanList.get(i).setInContactList(new ArrayList<Boolean>());
                        for (int ii = 0; ii < phones.length; ii++) {
                            ContactInfo contactInfo = PhoneUtils.getLocalContactData(mContext, phones[ii]);
                            keYuanList.get(i).getInContactList().add(contactInfo != null);
                        }
                    }
                }
                // At first the shown list holds every eligible record, unfiltered by the
                // checkboxes.
                TourPhoneExportActivity.this.keYuanList2.addAll(keYuanList);
                mHandler.obtainMessage(INIT_DATA).sendToTarget();
            }
        }.start();
    }

    private void initView() {
        checkboxQg.setChecked(true);
        checkboxQz.setChecked(true);
        checkboxYcz.setChecked(false);
        // Listeners are attached only after the initial setChecked calls, so setting the defaults
        // does not trigger onCheckedChanged.
        checkboxQg.setOnCheckedChangeListener(this);
        checkboxQz.setOnCheckedChangeListener(this);
        checkboxYcz.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.btnBck, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBck:
                finish();
                break;
            case R.id.btnOk:
                if (keYuanList2.size() == 0) {
                    showToast("客源列表为空");
                    return;
                }
                // The warning about duplicate contacts is shown only when the "already in
                // contacts" filter is off.
                String content = checkboxYcz.isChecked() ? "" : "您未选择过滤已存在号码,会导致通讯录重复。";
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", content, "是否确定一键导出到通讯录？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((AlertDialog) (view.getTag())).dismiss();
                        showLoading();
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                for (int i = 0; i < keYuanList2.size(); i++) {
                                    // Contact names get the "[求购]" prefix when the type is "1" and
                                    // "[求租]" for any other value, followed by the username.
                                    String type = "1".equals(keYuanList2.get(i).getTourType()) ? "[求购]" : "[求租]";
                                    //需要导入的号码
                                    String[] phoneList = keYuanList2.get(i).getPhone().split(",");
                                    List<String> phoneNeedSave = new ArrayList<>();
                                    for (int j = 0; j < phoneList.length; j++) {
                                        // A number is skipped only when the filter box is checked
                                        // and that number was found in contacts during loading;
                                        // otherwise every number is saved.
                                        if (!(checkboxYcz.isChecked() && keYuanList2.get(i).getInContactList().get(j))) {
                                            phoneNeedSave.add(phoneList[j]);
                                        }
                                    }
                                    // No contact is created for a record whose numbers were all
                                    // skipped.
                                    if (phoneNeedSave.size() > 0) {
                                        ContactUtils.addPhoneContact(mContext, type + keYuanList2.get(i).getUsername(), phoneNeedSave);
                                    }
                                }
                                mHandler.sendEmptyMessage(EXPORT_SUCC);
                            }
                        }.start();
                    }
                }, null, false, null);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean b) {
        // The list is rebuilt from scratch on every change, whichever box fired, so the result
        // depends only on the current state of all three boxes.
        keYuanList2.clear();
        for (int i = 0; i < keYuanList.size(); i++) {
            //过滤已存在号码
            if (checkboxYcz.isChecked()) {
                // A record is filtered out only when every one of its numbers is already in
                // contacts; a single missing number keeps it.
                boolean isFilter = true;//是否过滤该项
                for (int j = 0; j < keYuanList.get(i).getInContactList().size(); j++) {
                    if (!keYuanList.get(i).getInContactList().get(j)) {
                        isFilter = false;
                    }
                }
                if (isFilter) {
                    //不存在未加入通讯录的号码，过滤掉
                    continue;
                }
            }
            // The two type checks are independent. A record whose type is neither "1" nor "0" is
            // never added, and unchecking both boxes empties the list.
            if (checkboxQg.isChecked() && "1".equals(keYuanList.get(i).getTourType())) {
                keYuanList2.add(keYuanList.get(i));
            }
            if (checkboxQz.isChecked() && "0".equals(keYuanList.get(i).getTourType())) {
                keYuanList2.add(keYuanList.get(i));
            }
        }
        // The current filter state goes to the adapter before the refresh.
        tourPhoneExportAdapter.setFilterInContact(checkboxYcz.isChecked());
        tourPhoneExportAdapter.notifyDataSetChanged();
    }
}
