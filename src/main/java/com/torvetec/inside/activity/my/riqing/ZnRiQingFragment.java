package com.torvetec.inside.activity.my.riqing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.ZnRiQingAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.DateSelectView;
import com.torvetec.inside.data.RiQingData;
import com.torvetec.inside.entity.ZnRiQingBean;
import com.torvetec.inside.myutils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能日清：本部门人员某日的日清列表，点击进入详情（审批、点评、计划）
 */
public class ZnRiQingFragment extends BaseFragment {
    private static final int LOAD_DATA = 1;

    private View contentView;
    private DateSelectView dateSelect;
    private ListView listView;
    private TextView tvEmpty;

    private String date;
    private List<ZnRiQingBean> znRiQingBeanList = new ArrayList<>();
    private ZnRiQingAdapter znRiQingAdapter;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_DATA) {
                if (!msg.getData().getString("day").equals(date)) {
                    return;
                }
                hideLoading();
                if (listView == null) {
                    return;
                }
                znRiQingBeanList.clear();
                znRiQingBeanList.addAll((List<ZnRiQingBean>) msg.obj);
                znRiQingAdapter.notifyDataSetChanged();
                tvEmpty.setVisibility(znRiQingBeanList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_znriqing, container, false);
        dateSelect = contentView.findViewById(R.id.dateSelect);
        listView = contentView.findViewById(R.id.listView);
        tvEmpty = contentView.findViewById(R.id.tvEmpty);

        date = DateUtils.getDate();
        dateSelect.setDate(date);
        dateSelect.setOnSelectListener(new DateSelectView.DateSelectListener() {
            @Override
            public void onSelected(String startDate) {
                // 选择器给出 yyyy/MM/dd，接口用 yyyy-MM-dd
                date = startDate.replace("/", "-");
                initData();
            }
        });

        znRiQingAdapter = new ZnRiQingAdapter(mContext, znRiQingBeanList);
        listView.setAdapter(znRiQingAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, ZnRiQingDetailActivity.class);
                intent.putExtra("znrqBean", znRiQingBeanList.get(i));
                startActivity(intent);
            }
        });
        return contentView;
    }

    /**
     * 每次回到本页都重新加载，详情页审批、点评后的状态随之更新
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }

    private void initData() {
        showLoading();
        final String day = date;
        new Thread() {
            @Override
            public void run() {
                List<ZnRiQingBean> list = RiQingData.getInstance().getDeptNissinList(day);
                Message msg = handler.obtainMessage(LOAD_DATA, list);
                msg.getData().putString("day", day);
                msg.sendToTarget();
            }
        }.start();
    }
}
