/*
 * Finds users in the local database by a name or work-phone prefix and deletes their stored face
 * record on the face service. Each text edit rebuilds the shared userEntityList, which
 * AgentDelAdapter reads directly, and then notifies the adapter. A row's delete button asks for
 * confirmation and then calls delFace on a new thread, which reports the outcome in a dialog. The
 * list must be changed in place, not replaced, because the adapter keeps a reference to this one
 * instance.
 */
package com.torvetec.inside.activity.my.system;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.PhoneData;
import com.torvetec.inside.entity.FaceResultBean;
import com.torvetec.inside.greendao.UserEntityDao;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸识别删除
 */
public class FaceDelActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tongXunSearch)
    EditText tongXunSearch;
    @BindView(R.id.searchListView)
    ListView searchListView;
    @BindView(R.id.noResult)
    TextView noResult;

    private AgentDelAdapter agentAdapter;

    /**
     * Shared with agentAdapter, so it is cleared and refilled in place, never reassigned.
     */
    private List<UserEntity> userEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_select);
        ButterKnife.bind(this);

        agentAdapter = new AgentDelAdapter(mContext, userEntityList);
        searchListView.setAdapter(agentAdapter);
        agentAdapter.setOnDelListener(new AgentDelAdapter.OnDelListener() {
            @Override
            public void onDel(final UserEntity userEntity) {
                hideSoftKeyboard();
                // The delete goes ahead only from the dialog's confirm button; the cancel action
                // is passed as null.
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确定删除？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AlertDialog)v.getTag()).dismiss();
                        delFace(userEntity);
                    }
                }, null, false, null);

            }
        });
        tongXunSearch.addTextChangedListener(this);
    }

    @OnClick(R.id.coll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coll_back:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text starts a search. Emptying the box clears the rows and hides the
        // no-result text instead of showing it.
        if(s.length() != 0){
            search(s.toString());
        }else{
            userEntityList.clear();
            agentAdapter.notifyDataSetChanged();
            noResult.setVisibility(View.GONE);
        }
    }

    private void search(String key){
        if(StringUtils.isNotEmpty(key)){
            // A prefix match on either column using LIKE key%. For example, "Zh" matches a name
            // "Zhang" or a work phone starting with "Zh", but not text in the middle. Any % or _
            // typed into the key also acts as a LIKE wildcard.
            List<UserEntity> serchEntity = DaoHelper.daoSession.getUserEntityDao().queryBuilder().whereOr(
                    UserEntityDao.Properties.Name.like(key + "%"),
                    UserEntityDao.Properties.WorkPhone.like(key + "%")).build().list();
            userEntityList.clear();
            userEntityList.addAll(serchEntity);
            agentAdapter.notifyDataSetChanged();
            // The no-result text shows only when the query returned no rows.
            if(serchEntity.size() > 0){
                noResult.setVisibility(View.GONE);
            }else{
                noResult.setVisibility(View.VISIBLE);
            }
        }else{
            userEntityList.clear();
            agentAdapter.notifyDataSetChanged();
        }
    }

    private void delFace(final UserEntity userEntity){
        new Thread(){
            @Override
            public void run() {
                super.run();
                // The face group comes from the app config and is sent together with the user id.
                String userGroup = SysConfigUtils.getAppConfig().getFaceGroup();
                PhoneData.getInstance().delFace(userEntity.getUserId(), userGroup, new WebCallback<FaceResultBean>() {

                    @Override
                    public void onSuccess(FaceResultBean mResult) {
                        // Error code 0 means the record was deleted. The message "user not exist"
                        // gets its own text saying the user has no registered face data, and any
                        // other error message is shown as received.
                        if(mResult.getError_code() == 0){
                            HintUtils.showDialog(mContext, "删除成功");
                        }else{
                            if("user not exist".equals(mResult.getError_msg())){
                                HintUtils.showDialog(mContext, "该用户未注册人脸数据");
                            }else{
                                HintUtils.showDialog(mContext, mResult.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed call shows its message after a fixed prefix.
                        HintUtils.showDialog(mContext, "删除失败：" + msg);
                    }
                });
            }
        }.start();
    }
}
