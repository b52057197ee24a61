/*
 * Shows a paged list of follow-up records for the house id passed in the intent. Each page is
 * fetched on a new background thread and applied on the main thread through mHandler. Every
 * request takes the next requestSeq value, and the handler discards any reply that does not carry
 * the latest value, so a refresh or a sort toggle makes older replies stale. Page 1 replaces the
 * list and the adapter, and later pages are appended to it. The loading flag stops load-more from
 * starting while a request is pending.
 */
package com.torvetec.inside.activity.rent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.RentFllowAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.RentFollowBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.view.XListView;

import java.util.List;

public class RentDetailFollow extends BaseActivity {

    private CheckBox checkbox;
    private XListView fllowListView;//跟进信息列表
    private List<RentFollowBean> fllowList;
    private RentFllowAdapter adapter;
    private String houseId ;
    /**
     * Message kinds: INIT_DATA carries page 1 and replaces the list, while LOAD_DATA carries a
     * later page and is appended.
     */
    private final int INIT_DATA = 1;
    private final int LOAD_DATA = 2;

    // 要在其他线程中操作UI界面，只能通过Handler。
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A newer request has replaced this one; its result is dropped.
            if(msg.arg1!=requestSeq){
                // A dropped load-more reply still stops the footer, so the list does not keep
                // showing its loading state.
                if(msg.what==LOAD_DATA){
                    fllowListView.stopLoadMore();
                }
                return;
            }
            // Only the current reply clears loading and the spinner, so a stale reply cannot end a
            // newer request's loading state.
            loading=false;
            hideLoading();
            if(msg.what==INIT_DATA){
                fllowListView.stopRefresh();
                fllowList=(List<RentFollowBean>)msg.obj;
                adapter=new RentFllowAdapter(fllowList,RentDetailFollow.this);
                fllowListView.setAdapter(adapter);
            }else if(msg.what==LOAD_DATA){
                fllowListView.stopLoadMore();
                List<RentFollowBean> m=(List<RentFollowBean>)msg.obj;
                if(m.size()>0){
                    fllowList.addAll(m);
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty later page steps currentPage back so the next pull asks for the
                    // same page again. For example, if page 3 comes back empty, currentPage
                    // returns to 2 and the next load-more requests page 3 again.
                    currentPage--;
                    HintUtils.showToast(mContext,"没有更多了");
                }
            }
        }
    };
    /**
     * 1-based number of the page most recently requested.
     */
    private int currentPage;
    /**
     * Incremented by each initData call; a reply is applied only if it carries the current value.
     */
    private int requestSeq;
    /**
     * True from initData until the reply carrying the current requestSeq is handled.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_detail_genjin);
        houseId = getIntent().getStringExtra("houseId");
        fllowListView=(XListView) findViewById(R.id.house_fllow_list);
        checkbox= (CheckBox) findViewById(R.id.checkbox);
        TextView tv_genName= (TextView) findViewById(R.id.tv_genName);
        tv_genName.setText(getIntent().getStringExtra("genjin_lpname"));
        fllowListView.setPullRefreshEnable(true);
        fllowListView.setPullLoadEnable(true);
        fllowListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentPage=1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // While a request is pending, load-more is refused without advancing the page, so
                // no page is skipped.
                if(loading){
                    fllowListView.stopLoadMore();
                    return;
                }
                currentPage++;
                initData();
            }
        });
        currentPage=1;
        initData();
        findViewById(R.id.hosue_fllow_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RentDetailFollow.this.finish();
            }
        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    showToast("取消勾选，默认按跟进时间排序");
                }
                // Changing the sort order restarts at page 1, and the new sequence number makes
                // any older reply stale.
                currentPage = 1;
                initData();
            }
        });
    }

    private void initData(){
        showLoading();
        loading=true;
        // The page and the sort flag are captured here on the main thread, so later changes to
        // currentPage or the checkbox do not alter this request.
        final int seq=++requestSeq;
        final int page=currentPage;
        final boolean sorted=checkbox.isChecked();
        new Thread(){
            @Override
            public void run() {
                List<RentFollowBean> list =new GetDate(RentDetailFollow.this).getRentHouseFollow(houseId,String.valueOf(page),
                        sorted);
                // Page 1 is sent as INIT_DATA and any other page as LOAD_DATA, both tagged with
                // seq.
                if(page==1){
                    mHandler.obtainMessage(INIT_DATA,seq,0,list).sendToTarget();
                }else{
                    mHandler.obtainMessage(LOAD_DATA,seq,0,list).sendToTarget();
                }
            }
        }.start();
    }

}
