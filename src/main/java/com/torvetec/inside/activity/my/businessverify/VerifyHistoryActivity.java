/*
 * Shows the review history for one VerifyBean passed in the intent, in an XListView with paging
 * turned off. When the bean is present, a background thread fetches the history through DividData
 * using the bean's step, house ids and house type. mHandler then builds the adapter on the main
 * thread from that list, the step and the fygsName extra. Without a bean nothing is loaded and the
 * list stays empty.
 */
package com.torvetec.inside.activity.my.businessverify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.VerifyHistoryAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.entity.VerifyHistoryBean;
import com.torvetec.inside.view.XListView;

import java.util.List;

/**
 * 审核流程、审核历史
 */
public class VerifyHistoryActivity extends BaseActivity {

    /**
     * Message code meaning verifyHistoryBeanList has been filled.
     */
    private static final int INIT_DATA = 1;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.xlistView)
    XListView xlistView;

    private VerifyHistoryAdapter verifyHistoryAdapter;

    private List<VerifyHistoryBean> verifyHistoryBeanList;

    private String fygsName;

    /**
     * 要查看审核历史的审核记录
     */
    private VerifyBean verifyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_verify_history);
        ButterKnife.bind(this);
        initView();

        // The extras are read after initView; a missing "verifyBean" extra skips loading entirely.
        verifyBean = (VerifyBean) getIntent().getSerializableExtra("verifyBean");
        fygsName = getIntent().getStringExtra("fygsName");
        if (verifyBean != null) {
            initData();
        }
    }

    private void initView() {
        // Both pull gestures are off, because the whole history arrives in one request.
        xlistView.setPullRefreshEnable(false);
        xlistView.setPullLoadEnable(false);
    }

    private void initData() {

        new Thread() {
            @Override
            public void run() {
                super.run();

                verifyHistoryBeanList = DividData.getInstance().getHistoryList(verifyBean.getShareStep(), verifyBean.getHouseId(),
                        verifyBean.getEstateHouseId(), verifyBean.getHouseType());

                // Only a signal is sent; the handler reads the list from the field assigned just
                // above.
                mHandler.sendEmptyMessage(INIT_DATA);
            }
        }.start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    // A new adapter is built for each INIT_DATA message rather than updating an
                    // existing one.
                    verifyHistoryAdapter = new VerifyHistoryAdapter(mContext,verifyHistoryBeanList,verifyBean.getShareStep(), fygsName);
                    xlistView.setAdapter(verifyHistoryAdapter);
                    break;
            }
        }
    };

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }
}
