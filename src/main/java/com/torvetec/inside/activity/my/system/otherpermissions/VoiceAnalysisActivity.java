/*
 * Shows a paged list of phone-call records, filtered by call direction, a typed number, a
 * department, a person and a date range, and reloads it when a filter is applied. Every load goes
 * through initData, which queries on a background thread and passes the result to mHandler tagged
 * with the page it asked for. The handler replaces the list for page 1 and appends for later
 * pages. currentPage, the filter fields and the two user lists are shared between the UI
 * callbacks, the worker threads and the handler. A person can be picked only after a department is
 * chosen and its users have been fetched.
 */
package com.torvetec.inside.activity.my.system.otherpermissions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.adapter.TouristScreenAdapter;
import com.torvetec.inside.adapter.VoiceAnalysisAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.component.DateSelectView;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.entity.VoiceAnalysisBean;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音分析
 */
public class VoiceAnalysisActivity extends BaseFragmentActivity {

    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.selectTextView)
    SelectTextView selectTextView;
    @BindView(R.id.deptTv)
    TextView deptTv;
    @BindView(R.id.personTv)
    TextView personTv;
    @BindView(R.id.dateSelect)
    DateSelectView dateSelect;
    @BindView(R.id.dateSelect2)
    DateSelectView dateSelect2;

    private CustomPopWindow customPopWindow;
    /**
     * INIT_DATA tags load results for mHandler; DEPT_CODE is the request code matched in
     * onActivityResult for the organization picker.
     */
    private static final int INIT_DATA = 1, DEPT_CODE = 101;
    /**
     * Filter values sent with each query, where an empty string means no filter. date keeps
     * today's date so Clear can restore date1 and date2 to it.
     */
    private String tab = "", date, deptId = "", userId = "", date1, date2;
    /**
     * Page the latest request asked for, starting at 1; mHandler drops answers for any other page.
     */
    private int currentPage;
    /**
     * Filled together for the chosen department. userStrList is null while a fetch is pending.
     */
    private List<UserEntity> userBeanList;
    private List<String> userStrList;
    private List<VoiceAnalysisBean> voiceAnalysisBeanList = new ArrayList<>();
    private VoiceAnalysisAdapter voiceAnalysisAdapter;

    /**
     * Runs on the thread that created the activity, so list and adapter changes happen where the
     * views live.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == INIT_DATA) {
                hideLoading();

                // Both spinners are stopped before the page check, so they end even when the
                // answer is dropped.
                listView.stopRefresh();
                listView.stopLoadMore();
                // Example: load more raises currentPage to 3, then Search resets it to 1; the
                // page-3 answer arrives with arg1 3, which differs from 1, so it is ignored
                // instead of being appended to the new list.
                if (msg.arg1 != currentPage) {
                    return;
                }

                // Page 1 replaces both the data and the adapter, so a new search or refresh never
                // keeps old rows.
                if (currentPage == 1) {
                    voiceAnalysisBeanList = (List<VoiceAnalysisBean>) msg.obj;
                    voiceAnalysisAdapter = new VoiceAnalysisAdapter(mContext, voiceAnalysisBeanList);
                    listView.setAdapter(voiceAnalysisAdapter);
                } else {
                    List<VoiceAnalysisBean> list = (List<VoiceAnalysisBean>) msg.obj;
                    // An empty later page only shows a toast and leaves the list as it was.
                    if (list.size() > 0) {
                        voiceAnalysisBeanList.addAll(list);
                        voiceAnalysisAdapter.notifyDataSetChanged();
                    } else {
                        showToast("没有更多了");
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_analysis);
        ButterKnife.bind(this);

        // currentPage must be 1 and the dates must be set by initDateSelect before the first
        // initData reads them.
        currentPage = 1;
        initView();
        initDateSelect();
        initData();
    }

    private void initView() {
        selectTextView.setData(mContext, "全部,打出,打入");
        selectTextView.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int row, int column, String key, String value) {
                // A key of "0" is sent as an empty tab, the same value Clear resets to; any other
                // key is sent as it is. Changing the filter restarts at page 1.
                tab = "0".equals(key) ? "" : key;
                selectTextView.setText(value);
                currentPage = 1;
                initData();
            }
        });

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the query, so initData fixes the next page number for
                // this request.
                ++currentPage;
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    private void initDateSelect() {
        // Both ends of the range start at today's date. Picking a date only stores it, and nothing
        // reloads until another action calls initData.
        date = DateUtils.getDate();
        date1 = date;
        date2 = date;

        dateSelect.setDate(date1);
        dateSelect2.setDate(date2);

        dateSelect.setOnSelectListener(new DateSelectView.DateSelectListener() {
            @Override
            public void onSelected(String date) {
                date1 = date;
            }
        });
        dateSelect2.setOnSelectListener(new DateSelectView.DateSelectListener() {
            @Override
            public void onSelected(String date) {
                date2 = date;
            }
        });
    }

    private void initData() {
        showLoading();
        final int page = currentPage;
        // The query runs off the main thread. Filters are read when the thread runs, not when it is
        // started; the page is fixed here and comes back with the answer.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String num = etNum.getText().toString();
                List<VoiceAnalysisBean> phoneBeanList = FyzbData.getInstance().getAllPhoneRecord(
                        page + "", deptId, userId, num, "", tab, date1, date2);
                // arg1 carries the page so mHandler can tell stale answers apart.
                mHandler.obtainMessage(INIT_DATA, page, 0, phoneBeanList).sendToTarget();
            }
        }.start();
    }

    @OnClick({R.id.btnBack, R.id.btnSearch, R.id.btnClear, R.id.deptTv, R.id.personTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSearch:
                // Search restarts at page 1 with the filters as they are now, including dates
                // picked since the last load.
                hideSoftKeyboard();
                currentPage = 1;
                initData();
                break;
            case R.id.btnClear:
                // Clear puts every filter back to its starting value, shows the matching
                // placeholder texts and reloads page 1.
                hideSoftKeyboard();
                date1 = date;
                date2 = date;
                dateSelect.setDate(date1);
                dateSelect2.setDate(date2);
                tab = "";
                selectTextView.setText("全部");
                etNum.setText("");
                deptId = "";
                userId = "";
                deptTv.setText("请选择组织");
                personTv.setText("姓名");
                currentPage = 1;
                initData();
                break;
            case R.id.deptTv:
                // The picker's answer comes back in onActivityResult under DEPT_CODE.
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                startActivityForResult(intent, DEPT_CODE);
                break;
            case R.id.personTv:
                // The user list is fetched in the background after a department is chosen, so it
                // can still be missing right after selection.
                if (userStrList != null && userStrList.size() > 0 && StringUtils.isNotEmpty(deptId)) {
                    showUserList();
                } else {
                    showToast("请先选择组织");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the filters unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case DEPT_CODE:
                    String orgId = data.getStringExtra("orgId");
                    String orgName = data.getStringExtra("orgName");
                    // A missing orgId extra becomes null here.
                    deptId = orgId;
                    // An empty name falls back to the placeholder text.
                    if (!StringUtils.isNotEmpty(orgName)) {
                        orgName = "请选择组织";
                    }
                    deptTv.setText(orgName);
                    // The chosen person belonged to the old department, so the person is cleared
                    // and the new department's users are fetched. The list itself is not reloaded
                    // here.
                    personTv.setText("姓名");
                    userId = "";
                    getUserList();
                    break;

            }
        }
    }

    private void getUserList() {
        // The department is captured before the thread starts so the answer can be checked against
        // the department chosen by the time it arrives.
        final String deptIdForUsers = deptId;
        // Clearing the names makes personTv refuse the popup until this fetch finishes.
        userStrList = null;
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<UserEntity> users = OrgUtil.getUserList(deptIdForUsers);
                // Names are kept in the same order as the users, so a popup row position indexes
                // both lists. Both are assigned on the main thread, where the popup reads them,
                // and only for the department still chosen.
                final List<String> names = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) {
                    names.add(users.get(i).getName());
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(deptIdForUsers, deptId)) {
                            userBeanList = users;
                            userStrList = names;
                        }
                    }
                });
            }
        }.start();

    }

    //显示人员列表
    private void showUserList() {
        // The popup is built once and reused. Its adapter and click listener are set again on each
        // show, so they use the current lists.
        if (customPopWindow == null) {
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(R.layout.choice_pouple_list)
                    .enableBackgroundDark(true)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
        }

        ListView choicePople = (ListView) customPopWindow.find(R.id.choice_pouple);
        choicePople.setAdapter(new TouristScreenAdapter(mContext, userStrList, "userList"));
        choicePople.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a person sets userId, closes the popup and reloads page 1 filtered by
                // that user.
                personTv.setText(userBeanList.get(position).getName());
                userId = userBeanList.get(position).getUserId();
                customPopWindow.dismiss();
                currentPage = 1;
                initData();
            }
        });
        customPopWindow.showAsDropDown(personTv);
    }
}
