/*
 * Lets the user pick one organisation and hands its id and name back as the activity result. On
 * start it requests the unfiltered list through LoginApi.getOrgTree and shows it in listView. Text
 * in tongXunSearch swaps to searchListView and sends one request per change. Tapping an entry in
 * either list, or the clear view, sets RESULT_OK and finishes; the back view finishes without
 * setting a result.
 */
package com.torvetec.inside.activity.my.organize;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.entity.OrgRes;
import com.torvetec.inside.activity.my.organize.entity.OrgSearchEntity;
import com.torvetec.inside.adapter.OrgSearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;

import java.util.List;

public class OrgSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {

    @BindView(R.id.rlContainer)
    RelativeLayout treeParent;
    private OrgSearchAdapter orgAdapter;
    private OrgSearchAdapter orgSearchAdapter;
    @BindView(R.id.tongXunSearch)
    EditText tongXunSearch;
    @BindView(R.id.searchListView)
    ListView searchListView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.noResult)
    TextView noResult;
    /**
     * Sent unchanged with every getOrgTree request, and stays empty unless the caller supplies a
     * "perms" extra.
     */
    private String perms="";
    private String searchOrgType="d,s,r";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_select);
        ButterKnife.bind(this);
        // The extras are read before initViews because initTreeRoot sends the first request from
        // there with these values.
        if(getIntent().hasExtra("orgType")){
            searchOrgType=getIntent().getStringExtra("orgType");
        }
        if(getIntent().hasExtra("perms")){
            perms=getIntent().getStringExtra("perms");
        }
        initViews();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        searchListView.setVisibility(View.GONE);
        tongXunSearch.addTextChangedListener(this);
        // Both lists share one handler, which reads the item from the adapter of whichever list
        // was clicked.
        listView.setOnItemClickListener(this);
        searchListView.setOnItemClickListener(this);
        initTreeRoot();

    }

    private void initTreeRoot(){
        // An empty name requests the unfiltered list. A failed reply or null data leaves listView
        // with no adapter.
        LoginApi.getInstance().getOrgTree(searchOrgType,"", null,perms, new CallBack() {
            @Override
            public void onComplete(BaseResponse result) {
                OrgRes.OrgSearchRes res=(OrgRes.OrgSearchRes)result;
                if(res.isSuccess()&&res.getData()!=null){
                    orgAdapter = new OrgSearchAdapter(mContext, res.getData());
                    listView.setAdapter(orgAdapter);
                }
            }
        });

    }

    private void search(final String argName) {
        LoginApi.getInstance().getOrgTree(searchOrgType,argName, null,perms, new CallBack() {
            @Override
            public void onComplete(BaseResponse result) {
                // Replies can arrive out of order. Typing "a" then "ab" sends two requests, and an
                // "a" reply that lands after the text is "ab" is dropped here. Clearing the field
                // makes every pending reply stale.
                if(!argName.equals(tongXunSearch.getText().toString())){
                    return;
                }
                OrgRes.OrgSearchRes res=(OrgRes.OrgSearchRes)result;
                // noResult appears only on failure or null data. A non-null list, even an empty
                // one, replaces the adapter and hides it.
                if(res.isSuccess()){
                    if(res.getData()!=null){
                        orgSearchAdapter = new OrgSearchAdapter(mContext, res.getData());
                        searchListView.setAdapter(orgSearchAdapter);
                        noResult.setVisibility(View.GONE);
                    }else{
                        noResult.setVisibility(View.VISIBLE);
                    }
                }else{
                    noResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        OrgSearchEntity searchEntity = (OrgSearchEntity) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent();
        intent.putExtra("orgId",searchEntity.getOrgId());
        // The name comes from OrgUtil's cache, not from the clicked entry. If the id is in neither
        // cached map, the name is that of a new empty OrgEntity.
        intent.putExtra("orgName",OrgUtil.getOrgEntity(searchEntity.getOrgId()).getOrgName());
        setResult(RESULT_OK,intent);
        hideSoftKeyboard();
        finish();
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Emptying the field brings back the full list without requesting it again, and detaches
        // the old search adapter so its rows are gone from searchListView.
        if(editable.length()!=0){
            searchListView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            search(editable.toString());
        }else{
            noResult.setVisibility(View.GONE);
            searchListView.setAdapter(null);
            searchListView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
    @OnClick({R.id.coll_back, R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No setResult call here, so the caller gets Activity's default RESULT_CANCELED.
            case R.id.coll_back:
                finish();
                break;
            case R.id.btnClear:
                // Empty strings for both extras give the caller an OK result that carries no
                // organisation, unlike the cancellation from the back view.
                Intent intent = new Intent();
                intent.putExtra("orgId","");
                intent.putExtra("orgName","");
                setResult(RESULT_OK,intent);
                hideSoftKeyboard();
                finish();
                break;
        }
    }
}
