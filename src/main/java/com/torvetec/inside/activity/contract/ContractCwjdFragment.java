/*
 * Shows the finance-progress list of one contract. setArgument supplies the contract id before the
 * view is created. onCreateView inflates the layout once, binds it and requests the finance data
 * only while no adapter exists. The callback builds the adapter from the mission list in the
 * reply.
 */
package com.torvetec.inside.activity.contract;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.ContractCwjdAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.data.res.ContractRes;
import com.torvetec.inside.net.webservice.WebCallback;

/**
 * 财务进度
 */
public class ContractCwjdFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;

    private View contentView;
    Unbinder unbinder;

    private String contractId;
    /**
     * The adapter also marks a finished load: once set, later view recreations reuse the same list
     * without a new request.
     */
    private ContractCwjdAdapter contractCwjdAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.contract_cwjd, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);

        initView();

        return contentView;
    }

    /**
     * Only contractId is read; the other keys in the shared bundle are ignored here.
     */
    public ContractCwjdFragment setArgument(Bundle bundle) {
        this.contractId = bundle.getString("contractId");
        return this;
    }

    private void initView() {
        if (contractCwjdAdapter == null) {
            ContractData.getInstance().getFinanceList(contractId, new WebCallback<ContractRes.CwjdData>() {
                @Override
                public void onSuccess(ContractRes.CwjdData cwjdData) {
                    // If the view is gone, or the data or its mission list is null, the adapter stays
                    // null and the list stays empty, so the next onCreateView tries again.
                    if (listView != null && cwjdData != null && cwjdData.getMission() != null) {
                        contractCwjdAdapter = new ContractCwjdAdapter(mContext, cwjdData.getMission());
                        listView.setAdapter(contractCwjdAdapter);
                    }
                }

                @Override
                public void onFail(String error) {
                    // A failed request shows the error as a toast and leaves the adapter null, so
                    // a later onCreateView asks again.
                    showToast(error);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listView, which the success callback checks before setting the adapter.
        unbinder.unbind();
    }
}
