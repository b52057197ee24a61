/*
 * Shows the user's system notices in a pull-to-refresh list that loads page by page, and lets the
 * user open, delete or clear them. Each network call runs on a new thread and posts its result to
 * mHandler, which updates the list and the "unreadNotice" count in Hawk on the thread that created
 * the activity. The list object is shared with the adapter, so the handler changes it in place and
 * then calls notifyDataSetChanged. Clicking a notice shows a dialog, may open a linked screen, and
 * leads to a second confirmation before the notice is deleted on the server.
 */
package com.torvetec.inside.activity.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.ZlpDetailActivity;
import com.torvetec.inside.activity.anoucement.AnnounceInfoActivity;
import com.torvetec.inside.activity.contract.ContractDetailActivity;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.my.MyMemoActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.adapter.MsgSystemAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GongWenData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.view.XListView;
import com.tortanix.nettylibrary.entity.NoticeBean;
import com.tortanix.nettylibrary.entity.NoticeBeanRes;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Values for Message.what that tell the handler which background result it has received.
     */
    private static final int INIT_DATA = 1;
    private static final int INIT_READ = 2;
    private static final int INIT_ALLREAD = 3;
    @BindView(R.id.listView)
    XListView listView;
    /**
     * This same instance is given to the adapter, so it is never reassigned, only cleared and
     * refilled.
     */
    private List<NoticeBean> noticeBeanList;
    private MsgSystemAdapter msgSystemAdapter;
    /**
     * Page most recently requested; it is reset to 1 on refresh and incremented on load-more.
     */
    private int currentPage;
    /**
     * Notice last clicked in the list; handlerNotice reads it when the delete is confirmed.
     */
    private NoticeBean noticeBean;
    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity, where
     * touching the views and the list is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both loading indicators stop for every result, including a null or failed one, so
            // the list never stays stuck in a loading state.
            listView.stopRefresh();
            listView.stopLoadMore();
            switch (msg.what) {
                case INIT_DATA:
                    NoticeBeanRes noticeBeanRes = (NoticeBeanRes) msg.obj;
                    if (noticeBeanRes == null) {
                        return;
                    }
                    // A later page that arrives after the list was refreshed is dropped.
                    if (msg.arg1 > currentPage) {
                        return;
                    }
                    //更新未读通知记数
                    Hawk.put("unreadNotice", noticeBeanRes.getCount());
                    // Page 1 replaces the list, even when it is empty; later pages are appended.
                    if (msg.arg1 == 1)
                        noticeBeanList.clear();
                    noticeBeanList.addAll(noticeBeanRes.getList());
                    msgSystemAdapter.notifyDataSetChanged();
                    break;
                case INIT_READ:
                    // Index 0 holds the server result and index 1 holds the NoticeBean that was
                    // sent for deletion.
                    Object[] readResult = (Object[]) msg.obj;
                    ResultBean resultBean2 = (ResultBean) readResult[0];
                    if (resultBean2.isSuccess()) {
                        // Removes the notice that was confirmed when the request was made.
                        noticeBeanList.remove(readResult[1]);
                        msgSystemAdapter.notifyDataSetChanged();
                        //未读通知减一
                        int unread = Hawk.get("unreadNotice", 0);
                        // The count is clamped at zero: 3 becomes 2, but 0 stays 0.
                        unread = unread > 0 ? --unread : unread;
                        Hawk.put("unreadNotice", unread);
                    }
                    break;
                case INIT_ALLREAD:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean.isSuccess()) {
                        // The list is cleared only when the server reports success; on failure it
                        // is left unchanged.
                        noticeBeanList.clear();
                        msgSystemAdapter.notifyDataSetChanged();
                        //未读通知清0
                        Hawk.put("unreadNotice", 0);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msglist);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        noticeBeanList = new ArrayList<>();
        msgSystemAdapter = new MsgSystemAdapter(mContext, noticeBeanList);
        listView.setAdapter(msgSystemAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);

        // The first request always fetches page 1.
        currentPage = 1;
        getNoticeList();
    }

    /**
     * 获取消息通知列表
     */
    private void getNoticeList() {
        // Fetches off the main thread and posts the result to mHandler. currentPage is read when
        // the thread is started and sent along with the result.
        final int page = currentPage;
        new Thread() {
            @Override
            public void run() {
                super.run();
                NoticeBeanRes noticeBeanRes = GongWenData.getInstance().getNoticeList(page);
                mHandler.obtainMessage(INIT_DATA, page, 0, noticeBeanRes).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getNoticeList();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the fetch, so after page 1 the next load-more requests
        // page 2.
        currentPage++;
        getNoticeList();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list index is one less than position, so position 1 maps to the first notice.
        noticeBean = noticeBeanList.get(position - 1);
        Intent intent = getJumpIntent(noticeBean);
        // When a target screen exists, the left button leads to the delete confirmation and the
        // right button opens that screen; otherwise only the delete path is offered.
        if (null != intent) {
            HintUtils.showDialog(mContext, "我知道了", "前往查看",
                    noticeBean.getTitle(),
                    noticeBean.getContent(), "",
                    view1 -> {
                        ((AlertDialog) view1.getTag()).dismiss();
                        confirm();
                    }, view2 -> {
                        ((AlertDialog) view2.getTag()).dismiss();
                        startActivity(intent);
                    }, false, null, true, null);
        } else {
            HintUtils.showDialog(mContext, "我知道了", "稍后处理",
                    noticeBean.getTitle(),
                    noticeBean.getContent(), "",
                    view12 -> {
                        ((AlertDialog) view12.getTag()).dismiss();
                        confirm();
                    }, null, false, null);
        }
    }

    /**
     * Picks the screen for a notice from its modules value and its relation id, returning null
     * when no screen applies.
     */
    private Intent getJumpIntent(NoticeBean noticeBean) {
        String relationId = noticeBean.getRelationid();
        String code = "";
        String tag = "";
        int modules = noticeBean.getModules();
        // For modules below 42, an id such as "s-12-34" is split on "-" into tag "s" and code "34"
        // (first and last parts). If there is no "-", tag and code stay empty.
        if (modules < 42 && relationId.contains("-")) {
            String[] strs = relationId.split("-");
            tag = strs[0];
            code = strs[strs.length - 1];
        }
        Intent intent;
        switch (modules) {
            case 1://公告
                intent = new Intent(mContext, AnnounceInfoActivity.class);
                intent.putExtra("docType", "gonggao");
                intent.putExtra("docId", relationId);
                return intent;
            case 10://定金代收审批
            case 11://转结佣审批
            case 12://验资
            case 13://佣金发放
            case 14://保证金放款
            case 15://物业停房租
            case 16://年拿中活动名单
            case 17://年拿中活动结果
            case 29://公告过期
            case 30://代收过期
            case 31://转结过期
            case 32://拿佣过期
            case 35://房源审核
                // Tag "s" selects the sale house details screen; any other tag, including an empty
                // one, selects the rental details screen.
                if ("s".equals(tag)) {
                    //跳转出售房源详情页面
                    intent = new Intent(mContext, HouseDetailsActivity.class);
                    intent.putExtra("HOUSEID", code);
                } else {
                    //跳转出租房源详情页面
                    intent = new Intent(mContext, RentalDetailActivity.class);
                    intent.putExtra("HOUSEID", code);
                }
                return intent;
            // This case passes the whole relation id rather than the parsed code.
            case 3://客源匹配房源
                intent = new Intent(mContext, HouseDetailsActivity.class);
                intent.putExtra("HOUSEID", relationId);
                return intent;
            case 5://跳转待办事宜列表界面
                return new Intent(mContext, MyMemoActivity.class);
            case 42://合同审核通知
            case 43://合同打回重填
                // An id such as "a|b" gives "b", and an id without "|" is used whole.
                String contractId = relationId.contains("|") ? relationId.split("[|]")[1] : relationId;
                intent = new Intent(mContext, ContractDetailActivity.class);
                // Only module 42 opens the contract in review mode; 43 opens it with isCheck
                // false.
                intent.putExtra("isCheck", noticeBean.getModules() == 42);
                intent.putExtra("contractId", contractId);
                intent.putExtra("contractType", noticeBean.getTitle());
                return intent;
            case 8://暂缓收款通知
            case 9://暂缓开票通知
                intent = new Intent(mContext, HouseDetailsActivity.class);
                intent.putExtra("HOUSEID", code);
                return intent;
            case 26://关闭通知
                //跳转房源详情界面
                intent = new Intent(mContext, HouseDetailsActivity.class);
                intent.putExtra("HOUSEID", code);
                return intent;
            case 18://拿网签过期
                //跳转拿网签房源详情界面
                intent = new Intent(mContext, ZlpDetailActivity.class);
                intent.putExtra("estateHouseId", code);
                return intent;
            case 19://贵公司房源变动
                //跳转贵公司房源模块房源详情界面
                intent = new Intent(mContext, NoticeHouseDetailsActivity.class);
                intent.putExtra("HOUSEID", code);
                return intent;
            // Returning null makes onItemClick show the dialog without a button that opens another
            // screen.
            default:
                return null;
        }
    }

    /**
     * Asks a second time before deleting, because the deleted notice is no longer shown.
     */
    private void confirm() {
        HintUtils.showDialog(mContext, "确定", "稍后处理",
                "温馨提示",
                "确定将会删除此通知，不再显示。是否确定？", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AlertDialog) v.getTag()).dismiss();
                        handlerNotice();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AlertDialog) v.getTag()).dismiss();
                    }
                }, false, null);
    }

    /**
     * 处理消息通知
     */
    private void handlerNotice() {
        // The notice is copied to a final local so the background thread and the handler use the
        // one chosen now, even if noticeBean changes before the server answers.
        final NoticeBean target = noticeBean;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Uses the notice held when the delete was confirmed, not a later click.
                ResultBean resultBean = GongWenData.getInstance().handleNotice(target.getSysnotiid());
                mHandler.obtainMessage(INIT_READ, new Object[]{resultBean, target}).sendToTarget();
            }
        }.start();
    }

    /**
     * 一键处理所有消息通知
     */
    private void handlerAllNotice() {
        // Asks the server to mark every notice as handled; the handler clears the list only if
        // this succeeds.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = GongWenData.getInstance().handleAllNotice();
                mHandler.obtainMessage(INIT_ALLREAD, resultBean).sendToTarget();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the main screen update its notice badge after this screen has changed the unread
        // count.
        MainActivity.showRedPoint();
    }

    @OnClick({R.id.btnBack, R.id.btnOneKey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnOneKey:
                HintUtils.showDialog(mContext, "确认", "取消",
                        "温馨提示",
                        "是否确认清除所有通知？清除后将不再显示。", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((AlertDialog) v.getTag()).dismiss();
                                // The clear-all request is sent only when at least one notice is
                                // listed; otherwise a toast is shown.
                                if (noticeBeanList.size() > 0) {
                                    handlerAllNotice();
                                } else {
                                    showToast("暂无通知");
                                }
                            }
                        }, null, false, null);
                break;
        }
    }
}
