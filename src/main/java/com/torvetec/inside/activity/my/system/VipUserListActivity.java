/*
 * Lists VIP users page by page in a pull-to-refresh XListView, filtered by a search box, and lets
 * the user change a VIP's end date in a popup. Every load goes through initData, which reads the
 * search text and curPage and requests that page. Its callback replaces or extends vipUserList and
 * then posts to mHandler, which stops the list's refresh and load-more indicators and either
 * refreshes the adapter or shows the error. curPage is shared state: search, clear,
 * pull-to-refresh and a successful edit reset it to 1, load-more raises it, and a failed later
 * page lowers it again.
 */
package com.torvetec.inside.activity.my.system;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.vip.entity.VipUserEntity;
import com.torvetec.inside.adapter.VipUserAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.component.DateSelectView;
import com.torvetec.inside.login.entity.VipUserRes;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VipUserListActivity extends BaseFragmentActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private static final int INIT_FAIL = 0;
    private static final int INIT_DATA = 1;
    private static final int INIT_SUCC = 2;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.listView)
    XListView listView;
    private VipUserAdapter vipUserAdapter;
    private CustomPopWindow customPopWindow;
    /**
     * Backing list of the adapter: the network callback changes it, and the adapter is told only
     * when mHandler handles INIT_DATA.
     */
    private List<VipUserEntity> vipUserList = new ArrayList<>();

    /**
     * 1-based page number, sent to the server as a string, so page 3 is sent as "3".
     */
    private int curPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_user_list);
        ButterKnife.bind(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);

        vipUserAdapter = new VipUserAdapter(mContext, vipUserList);
        listView.setAdapter(vipUserAdapter);

        // The first load asks for page 1 with the empty search box, so both filters are blank.
        curPage = 1;
        initData();
    }

    private void initData() {
        String department = etName.getText().toString();
        String username = "";
        // Text that MathUitls.isNumbers accepts is sent as the username with an empty department;
        // any other text is sent as the department with an empty username.
        if (MathUitls.isNumbers(department)) {
            username = department;
            department = "";
        }
        LoginApi.getInstance().getVipUserList(department, username, curPage + "", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    VipUserRes res = (VipUserRes) response;
                    // Page 1 replaces the rows and later pages append them; a refresh after three
                    // pages drops everything and shows only page 1.
                    if (curPage == 1) {
                        vipUserList.clear();
                    }
                    // The cast expects a successful response for this call to be a VipUserRes.
                    vipUserList.addAll(res.data.getList());
                    mHandler.sendEmptyMessage(INIT_DATA);
                } else {
                    // A failed later page is undone, so if page 3 fails curPage returns to 2 and
                    // the next load-more asks for 3 again; if page 1 fails, the old rows stay.
                    if (curPage > 1) {
                        curPage--;
                    }
                    mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_FAIL:
                    // Both indicators are stopped because the handler can't tell whether a refresh
                    // or a load-more started the request.
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    HintUtils.showToast(mContext, (String) msg.obj);
                    break;
                case INIT_DATA:
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    vipUserAdapter.notifyDataSetChanged();
                    break;
                // After a successful edit the list is reloaded with the current search text from
                // page 1.
                case INIT_SUCC:
                    curPage = 1;
                    initData();
                    HintUtils.showToast(mContext, "操作成功");
                    break;
            }
        }
    };

    @OnClick({R.id.btnBack, R.id.btnClear, R.id.btnSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnClear:
                hideSoftKeyboard();
                // With the box empty, both the department and username filters are sent blank
                // whichever branch initData takes.
                etName.setText("");
                curPage = 1;
                initData();
                break;
            case R.id.btnSearch:
                hideSoftKeyboard();
                curPage = 1;
                initData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and stepped back if the load fails.
        curPage++;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // position 0 is the list header
        if (i > 0 && i <= vipUserList.size()) {
            // i - 1 turns the list position into the data index; positions past the last user fail
            // the bounds check and are ignored.
            showEditPopup(vipUserList.get(i - 1));
        }
    }


    private void showEditPopup(VipUserEntity vipUserEntity) {
        // The popup is 90% of the screen width (a 1080 px screen gives 972 px) and is centred over
        // the window's decor view.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_edit_vip_user)
                .size(ScreenUtils.getScreenWidth() * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView etUserName = (TextView) customPopWindow.find(R.id.etUserName);
        TextView etDays = (TextView) customPopWindow.find(R.id.etDays);
        DateSelectView dateSelect = (DateSelectView) customPopWindow.find(R.id.dateSelect);

        if (StringUtils.isNotEmpty(vipUserEntity.getEndtimeStr())){
            dateSelect.isShowToday = false;
            // Keeps only the part before the first space and swaps dashes for slashes, so "Y-M-D
            // h:m" becomes "Y/M/D" for the picker.
            dateSelect.setDate(vipUserEntity.getEndtimeStr().split(" ")[0].replaceAll("-", "/"));
        }else {
            // With no end date on record, the picker starts at today's date in the same slash
            // form.
            dateSelect.setDate(DateUtils.getDate().replaceAll("-", "/"));
        }

        etUserName.setText(OrgUtil.getUserName(vipUserEntity.getUserId()));
        etDays.setText(vipUserEntity.getSurplusDays());

        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });
        customPopWindow.find(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = vipUserEntity.getUserId();
                // The picker value is turned back to dashes for the server, and the popup closes
                // before the request is sent.
                String endDate = dateSelect.getDate().replaceAll("/", "-");
                customPopWindow.dismiss();
                // An empty date sends nothing and shows no message.
                if (StringUtils.isNotEmpty(endDate)){
                    LoginApi.getInstance().changeVipDays(userId, endDate, new CallBack() {
                        @Override
                        public void onComplete(BaseResponse response) {
                            if (response.isSuccess()) {
                                // Success posts INIT_SUCC, which reloads the list from page 1 so
                                // the new end date is shown.
                                mHandler.sendEmptyMessage(INIT_SUCC);
                            } else {
                                mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                            }
                        }
                    });
                }
            }
        });
    }
}
