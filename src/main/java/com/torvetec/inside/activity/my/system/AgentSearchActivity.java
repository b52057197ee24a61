/*
 * Searches agents on the server by name or phone number, pages the results into a pull-to-refresh
 * list, and returns the chosen user's id and name to the calling screen. Debounced typing,
 * pull-to-refresh and load-more each set curPage and then call initData. The network callback
 * posts either a result list or an error message to mHandler, and the handler replaces the rows
 * for page 1 or appends them for later pages. curPage is shared by the request and the handler, so
 * it must be set before initData runs. Picking a row or pressing clear ends the screen with
 * RESULT_OK.
 */
package com.torvetec.inside.activity.my.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.login.entity.SearchAgentEntity;
import com.torvetec.inside.login.entity.SearchAgentRes;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索选择用户
 */
public class AgentSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.txtInput)
    EditText txtInput;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AgentAdapter agentAdapter;

    private Disposable textDisposable;


    /**
     * The page sent with the next request, starting at 1. The handler also reads it to tell a
     * refresh from a load-more.
     */
    private int curPage;

    /**
     * Message codes for mHandler: a page of results, or a failure carrying its message.
     */
    private final static int INIT_DATA = 1;
    private final static int INIT_FAIL = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_search);
        ButterKnife.bind(this);

        initViews();
        curPage = 1;
        initData();
    }

    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initViews(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The adapter starts with no data, and rows arrive only through the handler.
        agentAdapter = new AgentAdapter(R.layout.item_agent_search, null);
        agentAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(agentAdapter);

        // Each text change resets to page 1 and reloads. Debounce waits until typing has paused
        // for 600 ms, so a burst of keystrokes causes a single request. The subscription is kept
        // so that onDestroy can dispose it.
        textDisposable = RxTextView.textChangeEvents(txtInput)
                .debounce(600, TimeUnit.MILLISECONDS)//设置x毫秒的缓冲区间，防止用户多次输入造成多次调用
                .compose(MyUtils.schedulersTransformer())//统一对线程进行处理
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent event) throws Exception {
                        curPage = 1;
                        initData();
                    }
                });


    }

    private void initData(){
        String name = txtInput.getText().toString();
        String mobile = "";
        // If MathUitls.isNumbers accepts the input, it is sent as the mobile field with an empty
        // name; otherwise it is sent as the name with an empty mobile. For example, "13800"
        // searches by mobile and "Li" searches by name.
        if(MathUitls.isNumbers(name)){
            mobile = name;
            name = "";
        }

        // The page number is sent as a string. The response is cast to SearchAgentRes only on
        // success, and both outcomes go through mHandler instead of touching views here.
        LoginApi.getInstance().searchAgent(name, mobile, curPage + "", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if(response.isSuccess()){
                    SearchAgentRes res = (SearchAgentRes) response;
                    mHandler.obtainMessage(INIT_DATA, res.getData().getList()).sendToTarget();
                }else{
                    mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                }
            }
        });

    }

    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    List<SearchAgentEntity> agentList = (List<SearchAgentEntity>) msg.obj;
                    // Page 1 ends a refresh and clears the old rows first, so a new query does not
                    // keep stale results. Later pages end a load-more and append.
                    if(curPage == 1){
                        refreshLayout.finishRefresh();
                        agentAdapter.getData().clear();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    agentAdapter.addData(agentList);
                    break;

                case INIT_FAIL:
                    // A failed load-more steps curPage back so the next load-more asks for the
                    // same page again. For example, if page 3 fails, curPage returns to 2 and the
                    // next pull requests page 3.
                    if(curPage == 1){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                        curPage--;
                    }
                    HintUtils.showToast(mContext, (String)msg.obj);
                    break;

            }
        }
    };

    @OnClick({R.id.btnClear, R.id.coll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coll_back:
                finish();
                break;
            // Clear ends the screen with RESULT_OK and empty "orgId" and "orgName" extras instead
            // of a user.
            case R.id.btnClear:
                Intent intent = new Intent();
                intent.putExtra("orgId", "");
                intent.putExtra("orgName", "");
                setResult(RESULT_OK, intent);
                hideSoftKeyboard();
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        curPage = 1;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, and the handler's failure branch undoes this.
        curPage++;
        initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns the row's "userId" and the name that OrgUtil gives for that id, and hides the
        // keyboard before closing.
        SearchAgentEntity userEntity = agentAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("userId", userEntity.getUserId());
        intent.putExtra("userName", OrgUtil.getUserName(userEntity.getUserId()));
        setResult(RESULT_OK, intent);
        hideSoftKeyboard();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the debounced text stream so that no search starts after the screen is gone.
        if(textDisposable != null){
            textDisposable.dispose();
        }
        super.onDestroy();
    }

    public class AgentAdapter extends BaseQuickAdapter<SearchAgentEntity, BaseViewHolder> {

        public AgentAdapter(int layoutResId, @Nullable List<SearchAgentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchAgentEntity item) {
            // Name, department and head image come from the OrgUtil entity for this user id; only
            // the phone comes from the search result itself.
            UserEntity userEntity = OrgUtil.getUserEntity(item.getUserId());
            helper.setText(R.id.tvName, userEntity.getName());
            helper.setText(R.id.tvDept, userEntity.getDeptName());
            helper.setText(R.id.tvJob, item.getAccountPhone());

            ImageView imgHead = helper.getView(R.id.imgHead);
            ImgLoader.loadImage(mContext,ConnectUrl.mainServer + userEntity.getHeadAddress(),imgHead,R.drawable.dx_tx);
        }
    }
}
