/*
 * Shows the step-handling list of one contract and, when opened with the check flag, offers a
 * button that opens a verify or an allocation screen for the first unfinished of steps 1 and 2.
 * setArgument must fill the contract fields before the view is created. onCreateView inflates the
 * layout once, rebinds it and starts the list request only while no adapter exists. The request's
 * callback fills the list and then sets up the button. A RESULT_OK from either launched screen
 * clears the adapter, reloads the list and passes RESULT_OK up to the host activity.
 */
package com.torvetec.inside.activity.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.ContractBzjdAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.entity.ContractStepBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;

import java.util.List;

/**
 * 办证进度
 */
public class ContractBzjdFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.btnCheck)
    Button btnCheck;

    /**
     * Kept on the fragment instance, so the layout is inflated only once and later onCreateView
     * calls rebind the same view tree.
     */
    private View contentView;
    Unbinder unbinder;

    private String contractId;
    private String contractType;
    private ContractBzjdAdapter contractBzjdAdapter;
    private List<ContractStepBean> contractStepBeanList;
    /**
     * Read with Bundle.getBoolean, so a missing key gives false and the button setup in initCheck
     * is skipped.
     */
    private boolean isCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.contract_bzjd, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);

        initView();

        return contentView;
    }

    /**
     * Must be called before the view is created, because initView sends contractId to the request.
     * Missing keys leave the strings null. It returns this, so the host can chain it after the
     * constructor.
     */
    public ContractBzjdFragment setArgument(Bundle bundle) {
        this.contractId = bundle.getString("contractId");
        this.contractType = bundle.getString("contractType");
        this.isCheck = bundle.getBoolean("isCheck");
        return this;
    }

    private void initView() {
        // A null adapter means no successful load yet, or a reload was asked for by
        // onActivityResult. Without this check, every view recreation by the pager would fetch the
        // list again.
        if (contractBzjdAdapter == null) {
            ContractData.getInstance().getStepHandleList(contractId, new WebCallback<List<ContractStepBean>>() {
                @Override
                public void onSuccess(List<ContractStepBean> stepBeanList) {
                    // listView is nulled by unbind in onDestroyView, so a reply that arrives after
                    // the view is gone is dropped. The adapter then stays null and the next
                    // onCreateView fetches again.
                    if (listView == null) {
                        return;
                    }
                    contractStepBeanList = stepBeanList;
                    // A null reply leaves the list empty and the adapter null; initCheck still
                    // runs but does nothing, because it needs a non-null list.
                    if (contractStepBeanList != null) {
                        contractBzjdAdapter = new ContractBzjdAdapter(mContext, contractStepBeanList);
                        listView.setAdapter(contractBzjdAdapter);
                    }
                    initCheck();
                }

                @Override
                public void onFail(String error) {
                    showToast(error);
                }
            });
        }
    }

    private void initCheck() {
        // Steps at index 1 and 2 are read, so at least three steps are needed. With fewer steps,
        // or isCheck false, the button keeps its layout visibility. Example: step 1 has a handle
        // date and step 2 has none, so needVerify is false, needAllocation is true and the button
        // opens the allocation screen.
        if (isCheck && contractStepBeanList != null && contractStepBeanList.size() > 2) {
            final boolean needVerify = StringUtils.isEmpty(contractStepBeanList.get(1).getHandleDateStr());
            final boolean needAllocation = StringUtils.isEmpty(contractStepBeanList.get(2).getHandleDateStr());
            // When both dates are empty, verify wins; after it returns OK, the reload runs this
            // check again and can then offer allocation.
            if (needVerify || needAllocation) {
                btnCheck.setVisibility(View.VISIBLE);
                btnCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (needVerify) {
                            Intent intent = new Intent(mContext, ContractVerifyDetailActivity.class);
                            intent.putExtra("contractId", contractId);
                            intent.putExtra("contractType", contractType);
                            // Only the verify screen receives a step handle id, taken from the
                            // step at index 1.
                            intent.putExtra("stepHandleId", contractStepBeanList.get(1).getStepHandleId());
                            // Both screens use request code 100, which is the only code
                            // onActivityResult acts on.
                            startActivityForResult(intent, 100);
                        } else if (needAllocation) {
                            Intent intent = new Intent(mContext, ContractAllocationActivity.class);
                            intent.putExtra("contractId", contractId);
                            intent.putExtra("contractType", contractType);
                            startActivityForResult(intent, 100);
                        }
                    }
                });
            } else {
                btnCheck.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result, or any other request code, leaves the list and button as
        // they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Clearing the adapter is what lets initView pass its null check and send a new
            // request.
            contractBzjdAdapter = null;
            initView();
            // The review list opened this screen for a result (102) and reloads on RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the asynchronous callbacks test before touching
        // the UI.
        unbinder.unbind();
    }
}
