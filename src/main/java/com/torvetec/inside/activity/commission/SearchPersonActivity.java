/*
 * Lets the user add extra people, each with their own ratio, next to an owner's ratio, and returns
 * the whole split as a JSON string. Tapping the department selector opens OrgSelectActivity. Its
 * result starts a background load of that organization's users, which handler stores. Tapping the
 * person selector then shows those names in a popup, and picking one adds a SearchPersonItem row.
 * OK sums all ratios, checks the total against the ratio extra, and returns the list under
 * "fendanInfo" before finishing.
 */
package com.torvetec.inside.activity.commission;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.ManyShareConfigBean;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.view.SearchPersonItem;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 选择分单人员并设置提点
 */
public class SearchPersonActivity extends BaseActivity {

    /**
     * Marks the message that carries a loaded user list from the worker thread to handler; only
     * handleMessage checks it.
     */
    public static final int GET_USER = 100;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.deptSpinner)
    TextView deptSpinner;
    @BindView(R.id.personSpinner)
    TextView personSpinner;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * userId and ratio come from the launching Intent. ratio caps the summed ratios in submit, and
     * a non-empty userId replaces the config bean's user as the owner entry.
     */
    private String userId;
    private String ratio;
    /**
     * userBeanList and userStrList run in parallel: the name at index i belongs to the UserEntity
     * at index i, which is how a popup row position maps back to a person. Both stay null until
     * the first list loads.
     */
    private List<UserEntity> userBeanList;
    private List<String> userStrList;
    /**
     * One entry per added person, in the same order as the rows added to llContent.
     */
    private List<SearchPersonItem> searchPersonItemList = new ArrayList<>();
    private CustomPopWindow customPopWindow;
    private ManyShareConfigBean manyShareConfigBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1、设置layout布局视图
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search_person_activity);
        ButterKnife.bind(this);
        //2、初始化
        userId = getIntent().getStringExtra("userId");
        ratio = getIntent().getStringExtra("ratio");
        //3、加载数据
        manyShareConfigBean = (ManyShareConfigBean) getIntent().getSerializableExtra("manyShare");
        // The name and ratio fields are filled only when the manyShare extra is present, and a
        // non-empty userId takes precedence over the bean's own user name.
        if (manyShareConfigBean != null) {
            if (StringUtils.isNotEmpty(userId)) {
                tvName.setText(OrgUtil.getUserName(userId));
            } else {
                tvName.setText(manyShareConfigBean.getUserName());
            }
            editText.setText(manyShareConfigBean.getRatio());
        }
        //弹窗
        if (StringUtils.isEmpty(ratio)) {
            HintUtils.showDialog(mContext, "出错啦，点击确定返回重试。", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog d = (AlertDialog) v.getTag();
                    d.dismiss();
                    finish();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 10001 is the request code used when the department selector starts
                // OrgSelectActivity.
                case 10001:  //组织返回
                    if (data != null) {
                        String orgId = data.getStringExtra("orgId");
                        String orgName = data.getStringExtra("orgName");
                        // An empty or missing orgName falls back to the placeholder. The person
                        // label is reset because the user list is about to be replaced for the new
                        // organization.
                        deptSpinner.setText(!StringUtils.isNotEmpty(orgName) ? "请选择组织" : orgName);
                        personSpinner.setText("请选择员工");

                        getUserList(orgId);
                    }
                    break;
            }
        }
    }

    /**
     * 通过组织获取人员列表
     *
     * @param orgIdStr 组织ID
     */
    private void getUserList(final String orgIdStr) {
        // Loads users off the UI thread and hands the list to handler, so the list fields are only
        // written on the thread that created the handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<UserEntity> loaded = OrgUtil.getUserList(orgIdStr);
                handler.obtainMessage(GET_USER, loaded).sendToTarget();
            }
        }.start();
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == GET_USER) {
                userBeanList = (List<UserEntity>) msg.obj;
                // The names list is rebuilt from scratch on each load, so names from a previously
                // chosen organization never linger.
                userStrList = new ArrayList<>();
                for (int i = 0; i < userBeanList.size(); i++) {
                    userStrList.add(userBeanList.get(i).getName());
                }
            }
        }
    };

    @OnClick({R.id.btnBack, R.id.deptSpinner, R.id.personSpinner, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:      //返回
                finish();
                break;
            case R.id.deptSpinner:  //选中组织
                startActivityForResult(new Intent(mContext, OrgSelectActivity.class), 10001);
                break;
            case R.id.personSpinner:  //选中人员
                // Does nothing until a user list has arrived through the handler.
                if (userStrList != null) {
                    showUserListPopupWindow();
                }
                break;
            case R.id.btnOk:       //提交
                submit();
                break;
        }
    }

    private void showUserListPopupWindow() {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.choice_pouple_list)
                .enableBackgroundDark(true)
                .size(-1, -2)//显示大小
                .create().showAsDropDown(personSpinner);
        ListView list = (ListView) customPopWindow.find(R.id.choice_pouple);
        TouristScreenAdapter adapter = new TouristScreenAdapter(mContext, userStrList, "userList");
        list.setAdapter(adapter);
        // Captures the list shown now, so a later load that replaces userBeanList cannot change
        // which person a tapped position refers to.
        final List<UserEntity> shownBeans = userBeanList;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                UserEntity userBean = shownBeans.get(position);
                addPerson(userBean);
                customPopWindow.dismiss();
            }
        });
    }

    private void addPerson(final UserEntity userBean) {
        //判断是不是创建人
        if (userBean.getUserId().equals(manyShareConfigBean.getUserId())) {
            showToast("请勿选择重复人员");
            return;
        }
        //判断是否已经添加了
        for (int i = 0; i < searchPersonItemList.size(); i++) {
            if (userBean.getUserId().equals(searchPersonItemList.get(i).getUserId())) {
                showToast("请勿选择重复人员");
                return;
            }
        }
        //动态生成控件，添加到集合中
        final SearchPersonItem searchPersonItem = new SearchPersonItem(mContext);
        searchPersonItem.setData(userBean);
        searchPersonItemList.add(searchPersonItem);
        llContent.addView(searchPersonItem);

        // Removing the row from both the layout and searchPersonItemList keeps the two in step, so
        // submit only reads rows still on screen.
        searchPersonItem.setOnDelListener(new SearchPersonItem.OnDelListener() {
            @Override
            public void onDel(UserEntity bean, SearchPersonItem view) {
                llContent.removeView(view);
                searchPersonItemList.remove(view);
            }
        });
    }

    private void submit() {
        // value is the owner's own ratio and seeds the running total.
        String value = editText.getText().toString();
        if (StringUtils.isEmpty(value)) {
            showToast("请输入提点");
            return;
        }
        Double ratioTotal = Double.parseDouble(value);
        //集合
        JSONArray data = new JSONArray();
        // Every added row must have a ratio, and a single empty row aborts the whole submit.
        for (int i = 0; i < searchPersonItemList.size(); i++) {
            if (StringUtils.isEmpty(searchPersonItemList.get(i).getText())) {
                showToast("请输入提点");
                return;
            }
            ratioTotal = ratioTotal + Double.parseDouble(searchPersonItemList.get(i).getText());
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("userId", searchPersonItemList.get(i).getUserId());
            jsonObject1.put("ratio", Double.parseDouble(searchPersonItemList.get(i).getText()));
            data.add(jsonObject1);
        }
        //检查瓜分总数
        if (StringUtils.isNotEmpty(ratio) && ratioTotal > Double.parseDouble(ratio)) {
            showToast("不能超过该步骤的总分佣比例");
            return;
        }

        // The owner entry is appended last, after all added people.
        JSONObject jsonObject = new JSONObject();
        if (StringUtils.isNotEmpty(userId)) {    //内部提点页面添加的
            jsonObject.put("userId", userId);
        } else {
            jsonObject.put("userId", manyShareConfigBean.getUserId());//创建人ID
        }
        jsonObject.put("ratio", Double.parseDouble(value));
        data.add(jsonObject);

        String fendanInfo = data.toString();
        // A size of 1 means only the owner entry exists and no one was added, so an empty string
        // is returned instead of a one-element array.
        if(data.size() == 1) {
            fendanInfo = "";
        }
        Logger.d("fendanInfo:" + fendanInfo);
        setResult(RESULT_OK, new Intent().putExtra("fendanInfo", fendanInfo));
        finish();
    }
}
