/*
 * Lets the user assign a planned handler and date to each handling step of a contract, then
 * submits them. onCreate reads the contract id from the intent and loads the step list. The load
 * callback drops leading steps, fills in each step's user, department and date display values, and
 * shows them through ContractBzjdSetAdapter. A department chosen in OrgSelectActivity under
 * request 100 fills the user selector; btnSet copies the chosen department and user onto every
 * step; other in-range request codes update a single step's department. stepBeanList is shared by
 * all of these: the load sets it, clicks and results change it, and submitData sends each step's
 * id, user and date before closing with RESULT_OK.
 */
package com.torvetec.inside.activity.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.adapter.ContractBzjdSetAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.entity.ContractStepBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.TimePickerDialog;
import com.torvetec.inside.net.webservice.WebCallback;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 合同办理步骤的预办理人员分配
 */
public class ContractAllocationActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.selectViewDept)
    SelectTextView selectViewDept;
    @BindView(R.id.selectViewUser)
    SelectTextView selectViewUser;

    /**
     * Identifies the contract whose steps are loaded in initData.
     */
    private String contractId;
    private String contractType;
    private ContractBzjdSetAdapter contractBzjdSetAdapter;
    /**
     * Filled only by a successful load; the set, result and submit paths all read it, so they
     * assume the load has already returned.
     */
    private List<ContractStepBean> stepBeanList;
    private TimePickerDialog timePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_allocation);
        ButterKnife.bind(this);
        contractId = getIntent().getStringExtra("contractId");
        contractType = getIntent().getStringExtra("contractType");

        initData();
    }

    private void initData() {
        ContractData.getInstance().getStepHandleList(contractId, new WebCallback<List<ContractStepBean>>() {
            @Override
            public void onSuccess(List<ContractStepBean> response) {
                stepBeanList = response;
                if (stepBeanList != null) {
                    // The first three steps in the response are dropped and are never shown or
                    // submitted; for example, 8 returned steps leave 5. A response with fewer than
                    // three entries throws IndexOutOfBoundsException here.
                    stepBeanList.remove(0);
                    stepBeanList.remove(0);
                    stepBeanList.remove(0);
                    for (int i = 0; i < stepBeanList.size(); i++) {
                        String userId = stepBeanList.get(i).getBeforeHandleUserId();
                        // The displayed date is the planned handling date when it is not empty;
                        // otherwise the step's warning date is used.
                        if (StringUtils.isNotEmpty(stepBeanList.get(i).getBeforeHandleDateStr()))
                            stepBeanList.get(i).setDateTime(stepBeanList.get(i).getBeforeHandleDateStr());
                        else stepBeanList.get(i).setDateTime(stepBeanList.get(i).getWarnnintDateStr());
                        stepBeanList.get(i).setUserId(userId);
                        // The user's name and department come from local organisation data through
                        // OrgUtil: the department id is taken from the user's entity, and that id
                        // is then resolved to an org name.
                        stepBeanList.get(i).setUserName(OrgUtil.getUserName(userId));
                        stepBeanList.get(i).setDeptId(OrgUtil.getUserEntity(userId).getOrgId());
                        stepBeanList.get(i).setDeptName(OrgUtil.getOrgEntity(stepBeanList.get(i).getDeptId()).getOrgName());
                    }

                    // The adapter is created only after every step has been filled in; mContext
                    // comes from the base activity.
                    contractBzjdSetAdapter = new ContractBzjdSetAdapter(mContext, stepBeanList);
                    listView.setAdapter(contractBzjdSetAdapter);
                }
            }

            @Override
            public void onFail(String erroMsg) {
                // On failure, stepBeanList keeps its previous value, which on the first load is
                // still null.
                showToast(erroMsg);
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.selectViewDept, R.id.selectViewUser, R.id.btnSet, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.selectViewDept:
                // Request code 100 marks a department pick for the shared selectors, so
                // onActivityResult can tell it apart from per-step codes.
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.btnSet:
                // Both a department and a user must be chosen; the department is checked first, so
                // only one message is shown at a time.
                if (StringUtils.isEmpty(selectViewDept.selectKey)) {
                    showToast("请选择所设定的组织");
                } else if (StringUtils.isEmpty(selectViewUser.selectKey)) {
                    showToast("请选择预办理人员");
                } else {
                    // Overwrites the department and user on every step; the dates set during the
                    // load stay as they are.
                    for (int j = 0; j < stepBeanList.size(); j++) {
                        stepBeanList.get(j).setDeptId(selectViewDept.selectKey);
                        stepBeanList.get(j).setDeptName(selectViewDept.selectValue);
                        stepBeanList.get(j).setUserId(selectViewUser.selectKey);
                        stepBeanList.get(j).setUserName(selectViewUser.selectValue);
                    }
                    contractBzjdSetAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btnSubmit:
                submitData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data are ignored for every request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String deptId = data.getStringExtra("orgId");
            String deptName = data.getStringExtra("orgName");
            if (requestCode == 100) {
                selectViewDept.selectKey = deptId;
                selectViewDept.selectValue = deptName;
                selectViewDept.setText(deptName);
                // The earlier user choice is cleared because the user list is rebuilt for the new
                // department.
                selectViewUser.clear();

                List<UserEntity> userList = OrgUtil.getUserList(deptId);
                List<ZdBean> dataList = new ArrayList<>();
                // Each user of the chosen department becomes a ZdBean built from its name and user
                // id, and these fill the user selector.
                for (int i = 0; i < userList.size(); i++) {
                    dataList.add(new ZdBean(userList.get(i).getName(), userList.get(i).getUserId()));
                }
                selectViewUser.setData(mContext, dataList, true);
            } else if (requestCode >= 0 && requestCode < stepBeanList.size()) {
                stepBeanList.get(requestCode).setDeptId(deptId);
                stepBeanList.get(requestCode).setDeptName(deptName);
                contractBzjdSetAdapter.notifyDataSetChanged();
            }
        }
    }

    private void submitData() {
        // Each object carries only the step handle id, the chosen user id and the date; the
        // department values are only logged.
        JSONArray array = new JSONArray();
        for (int i = 0; i < stepBeanList.size(); i++) {
            ContractStepBean stepBean = stepBeanList.get(i);
            JSONObject object = new JSONObject();
            object.put("stepHandleId", stepBean.getStepHandleId());
            object.put("beforeHandleUserId", stepBean.getUserId());
            object.put("beforeHandleDateStr", stepBean.getDateTime());
            array.add(object);
            Logger.d(stepBean.getDeptId() + "," + stepBean.getDeptName() + "," + stepBean.getUserId() + "," + stepBean.getUserName() + "," + stepBean.getDateTime());
        }
        // The loading indicator stays up until one of the two callbacks hides it.
        showLoading();
        ContractData.getInstance().updDueStepHandleList(array, new WebCallback<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                showToast("操作成功");
                // RESULT_OK tells the calling screen that the assignments were saved.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String erroMsg) {
                hideLoading();
                showToast(erroMsg);
            }
        });
    }
}
