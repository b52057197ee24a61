package com.torvetec.inside.activity.tourist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.RegistLpSearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.myutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意向楼盘选择：按名称搜索楼盘（"searchNew" 为 true 时搜新房楼盘），可多选。
 * 已选楼盘放在静态的 searchList 中，调用方打开前放入已选的，返回后读取；
 * 确定时以结果码 100 返回逗号分隔的 "lpIds" 和 "lpNames"。
 */
public class SearchLpActivity extends BaseActivity {

    public static List<SearchLpResultBean> searchList = new ArrayList<>();

    private static final int SEARCH_RESULT = 1;

    private ListView mLvResult;
    private ArrayAdapter<String> mSelectedAdapter;
    private final List<String> mSelectedNames = new ArrayList<>();
    private List<SearchLpResultBean> mResultList = new ArrayList<>();
    private boolean mSearchNew;
    /**
     * 最近一次输入的关键字，旧的搜索结果晚到时丢弃
     */
    private String mKeyword = "";

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SEARCH_RESULT) {
                Object[] objs = (Object[]) msg.obj;
                if (!mKeyword.equals(objs[0])) {
                    return;
                }
                mResultList = (List<SearchLpResultBean>) objs[1];
                mLvResult.setAdapter(new RegistLpSearchAdapter(mContext, mResultList, "lpName"));
                if (mResultList.isEmpty()) {
                    showToast("没有找到该楼盘");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lp);
        mSearchNew = getIntent().getBooleanExtra("searchNew", false);
        if (searchList == null) {
            searchList = new ArrayList<>();
        }

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        ListView lvSelected = findViewById(R.id.lvSelected);
        mSelectedAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mSelectedNames);
        lvSelected.setAdapter(mSelectedAdapter);
        // 点击已选楼盘即取消选择
        lvSelected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchList.remove(position);
                refreshSelected();
            }
        });
        refreshSelected();

        mLvResult = findViewById(R.id.lvResult);
        mLvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchLpResultBean bean = mResultList.get(position);
                for (SearchLpResultBean selected : searchList) {
                    if (bean.getLpid() != null && bean.getLpid().equals(selected.getLpid())) {
                        showToast("该楼盘已选择");
                        return;
                    }
                }
                searchList.add(bean);
                refreshSelected();
            }
        });

        EditText etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(final String keyword) {
        mKeyword = keyword;
        if (StringUtils.isEmpty(keyword)) {
            mResultList = new ArrayList<>();
            mLvResult.setAdapter(new RegistLpSearchAdapter(mContext, mResultList, "lpName"));
            return;
        }
        new Thread() {
            @Override
            public void run() {
                List<SearchLpResultBean> list;
                if (mSearchNew) {
                    list = NewPropertyData.getInstance().findLpname(keyword);
                } else {
                    list = new TourData().getExceptLpNames(keyword, "");
                }
                mHandler.obtainMessage(SEARCH_RESULT, new Object[]{keyword, list}).sendToTarget();
            }
        }.start();
    }

    private void refreshSelected() {
        mSelectedNames.clear();
        for (SearchLpResultBean bean : searchList) {
            mSelectedNames.add(bean.getLpname());
        }
        mSelectedAdapter.notifyDataSetChanged();
    }

    private void submit() {
        if (searchList.isEmpty()) {
            showToast("请选择楼盘");
            return;
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < searchList.size(); i++) {
            if (i > 0) {
                ids.append(",");
                names.append(",");
            }
            ids.append(searchList.get(i).getLpid());
            names.append(searchList.get(i).getLpname());
        }
        Intent intent = new Intent();
        intent.putExtra("lpIds", ids.toString());
        intent.putExtra("lpNames", names.toString());
        setResult(100, intent);
        finish();
    }
}
