/*
 * Lets the user view the list of collection titles and add new ones. The list starts empty and is
 * filled from FyzbData.getShoucangTitle, and text typed into the edit box is sent through
 * addShoucangTitle. ButterKnife.bind has to run before initView, because initView uses the bound
 * listView. The adapter holds collectTitleBeanList itself, so changing that list and then calling
 * notifyDataSetChanged updates the screen.
 */
package com.torvetec.inside.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.CollectTitlEditAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.entity.CollectTitleBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;

import java.util.ArrayList;
import java.util.List;

public class CollectTitleEditActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * The same list instance the adapter holds; it is only added to, never replaced, which keeps
     * the adapter in step.
     */
    private List<CollectTitleBean> collectTitleBeanList;
    private CollectTitlEditAdapter collectTitlEditAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_title_edit);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        collectTitleBeanList = new ArrayList<>();
        collectTitlEditAdapter = new CollectTitlEditAdapter(mContext, collectTitleBeanList);
        listView.setAdapter(collectTitlEditAdapter);
    }

    private void initData() {
        FyzbData.getInstance().getShoucangTitle(new WebCallback<List<CollectTitleBean>>() {
            @Override
            public void onSuccess(List<CollectTitleBean> data) {
                // Appends to whatever is already in the list; initData runs only from onCreate.
                collectTitleBeanList.addAll(data);
                collectTitlEditAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                showToast("收藏标题获取失败");
            }
        });
    }

    @OnClick({R.id.btnAdd, R.id.btnBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // The keyboard is hidden before the text is read and sent.
                hideSoftKeyboard();
                addTitle();
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    private void addTitle() {
        final String titleStr = editText.getText().toString();
        // Empty text stops here with a toast and no request.
        if (StringUtils.isEmpty(titleStr)) {
            showToast("标题不能为空");
            return;
        }
        FyzbData.getInstance().addShoucangTitle(titleStr, new WebCallback<String>() {
            @Override
            public void onSuccess(String id) {
                // The box is cleared on any success. An empty returned id skips the insert but
                // still shows the success toast, and index 0 puts the newest title first.
                editText.setText("");
                if (StringUtils.isNotEmpty(id)) {
                    collectTitleBeanList.add(0, new CollectTitleBean(id, titleStr));
                    collectTitlEditAdapter.notifyDataSetChanged();
                }
                showToast("添加成功");
            }

            @Override
            public void onFail(String error) {
                showToast(error);
            }
        });
    }
}
