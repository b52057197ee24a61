/*
 * Shows a paged list of RQingBean rows for a from/to date range. The list reloads on search,
 * pull-to-refresh or the yesterday/today toggle, and load-more appends later pages. initData
 * snapshots the page and dates, runs RiQingData's query on a background thread and posts the
 * result to handler, which updates the list on the handler's looper. loadSeq and shownSeq,
 * together with currentPage, decide whether a result replaces the list, is appended or is dropped
 * as stale. Tapping a row opens RiQingChildActivity with request code 100, and its result patches
 * the matching row in place.
 */
package com.torvetec.inside.activity.my.riqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.RqItemAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.DateSelectView;
import com.torvetec.inside.data.RiQingData;
import com.torvetec.inside.entity.RQingBean;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RiQingQJFragment extends BaseFragment {

    /**
     * LOAD_DATA carries a page-1 result that replaces the list; LOAD_MORE carries a later page
     * that is appended.
     */
    private final static int LOAD_DATA = 1;
    private final static int USER_DATA = 2;
    private final static int LOAD_MORE = 3;

    /**
     * Page to request next; it is reset to 1 before every reload and incremented only by
     * load-more.
     */
    private int currentPage;

    // loadSeq counts page-1 requests; shownSeq is the one whose result is on screen.
    private int loadSeq;
    private int shownSeq;

    /**
     * Rows behind the adapter. Each accepted page-1 result replaces it, load-more grows it, and
     * onActivityResult searches it.
     */
    private List<RQingBean> rQingBeanList = new ArrayList<>();

    private RqItemAdapter rqItemAdapter;

    /**
     * Start and end of the date range, changed by the pickers or the toggle; a request reads them
     * only when it starts.
     */
    private String date;
    private String date2;
    private View contentView;

    @BindView(R.id.dateSelect)
    DateSelectView dateSelect;
    @BindView(R.id.dateSelect2)
    DateSelectView dateSelect2;
    @BindView(R.id.tvYesterday)
    TextView tvYesterday;
    @BindView(R.id.rqList)
    XListView rqList;
    Unbinder unbinder;

    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * builds the fragment; views are touched here and never in the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A result can arrive after the user has left. With no live activity the views may be
            // gone, so the result is ignored and the loading indicator is left as it is.
            if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }
            hideLoading();

            // Results from requests started before the latest page-1 request are dropped.
            if (msg.arg1 != loadSeq) {
                if (msg.what == LOAD_MORE) {
                    rqList.stopLoadMore();
                }
                return;
            }

            switch (msg.what) {

                case LOAD_DATA:

                    rqList.stopRefresh();

                    // The new list object replaces the old one, so the adapter is rebuilt around
                    // it using the current start date.
                    rQingBeanList = (List<RQingBean>) msg.obj;

                    rqItemAdapter = new RqItemAdapter(mContext, rQingBeanList, date);

                    rqList.setAdapter(rqItemAdapter);

                    // Marks the current sequence as shown; onLoadMore requires this before it asks
                    // for the next page.
                    shownSeq = msg.arg1;

                    break;

                case LOAD_MORE:
                    rqList.stopLoadMore();
                    List<RQingBean> moreData = (List<RQingBean>) msg.obj;
                    // An empty page only shows a toast, and the list and adapter stay as they are.
                    if (moreData.size() == 0) {
                        showToast("没有更多了");
                    } else {
                        // Appends in place to the list the adapter already holds, so notifying the
                        // adapter is enough.
                        rQingBeanList.addAll(moreData);
                        rqItemAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the window pans rather than resizes when the keyboard
        // opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_ri_qing_qj, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        date = DateUtils.getDate();
        date2 = date;
        // Enables the pull-up footer that calls onLoadMore.
        rqList.setPullLoadEnable(true);
        rqList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Until the latest page-1 result is on screen, the next page would belong to a
                // different list, so load-more is cancelled instead.
                if (shownSeq != loadSeq) {
                    rqList.stopLoadMore();
                    return;
                }
                currentPage += 1;
                initData();
            }
        });

        rqList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions count one row ahead of the data, so position 1 maps to index 0.
                RQingBean rQingBean = rQingBeanList.get(position - 1);

                showDzRiQing(rQingBean);

            }
        });

        // The first load reads date and date2, which were just set to today.
        currentPage = 1;

        initData();

        initDateSelect();

        return contentView;
    }

    private long memMillis = 0;

    /**
     * 进入每日审核页面
     */
    private void showDzRiQing(RQingBean rQingBean) {
        // Ignores taps within 1000 ms of the last accepted one. A tap at uptime 5000 is stored;
        // one at 5600 gives 600 and is skipped; one at 6100 passes.
        if (SystemClock.uptimeMillis() - memMillis < 1000) {
            return;
        }
        memMillis = SystemClock.uptimeMillis();
        Intent intent = new Intent(mContext, RiQingChildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deptId", rQingBean.getDeptid());
        bundle.putString("date", rQingBean.getStaDate());
        bundle.putBoolean("isCheck", true);
        bundle.putString("type", "dz");
        intent.putExtra("bundle", bundle);
        // onActivityResult matches request code 100 to update the row's check text.
        startActivityForResult(intent, 100);
    }

    private void initDateSelect() {
        // When date is blank, the pickers keep their own default.
        if (StringUtils.isNotBlank(date)) {
            dateSelect.setDate(date);
            dateSelect2.setDate(date);
        }

        // Picking a date only stores it; nothing reloads until tvSearch is tapped.
        dateSelect.setOnSelectListener(new DateSelectView.DateSelectListener() {
            @Override
            public void onSelected(String date) {
                RiQingQJFragment.this.date = date;
            }
        });
        dateSelect2.setOnSelectListener(new DateSelectView.DateSelectListener() {
            @Override
            public void onSelected(String date) {
                RiQingQJFragment.this.date2 = date;
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.tvSearch, R.id.tvYesterday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:

                getActivity().finish();

                break;
            case R.id.tvSearch:

                currentPage = 1;
                initData();

                break;
            case R.id.tvYesterday:

                // The label names the day a tap will switch to. From today a tap moves to the day
                // before and flips the label, and the next tap returns to today; both ends of the
                // range become that single day.
                if ("昨日".equals(tvYesterday.getText().toString())) {

                    tvYesterday.setText("今天");

                    date = DateUtils.getOffSetDay(-1);
                    date2 = date;

                } else {

                    tvYesterday.setText("昨日");

                    date = DateUtils.getDate();
                    date2 = date;

                }
                // The pickers are synced to the new date so they match what is being queried.
                dateSelect.setDate(date);
                dateSelect2.setDate(date);

                currentPage = 1;
                initData();

                break;
        }
    }

    private void initData() {
        showLoading();

        // The query runs off the main thread, and its result goes through handler so views are
        // updated on the main thread. The page taken when the request starts decides whether the
        // result replaces the list or is appended to it.
        final int page = currentPage;
        // Copied into finals so that changes to the fields while the thread runs cannot alter this
        // request.
        final String from = date;
        final String to = date2;
        if (page == 1) {
            // Only page-1 requests start a new sequence. Load-more shares the sequence of the list
            // it extends, so its result is discarded if a reload begins in the meantime.
            loadSeq++;
        }
        final int seq = loadSeq;
        new Thread() {
            @Override
            public void run() {
                // This is a blocking call, which is why it runs on its own thread; the page is
                // passed as a string.
                List<RQingBean> beans = RiQingData.getInstance().getStoreTheDayNissinList(
                        from, to, page + "", "");
                if (page == 1) {
                    // arg1 carries seq back so that handler can compare it with loadSeq.
                    handler.obtainMessage(LOAD_DATA, seq, 0, beans).sendToTarget();
                } else {
                    handler.obtainMessage(LOAD_MORE, seq, 0, beans).sendToTarget();
                }
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:

                // Only an OK result with data changes anything. The first row whose deptid matches
                // gets the returned check text and the loop returns, so later rows with the same
                // id are untouched.
                if (Activity.RESULT_OK == resultCode && null != data) {

                    String deptId = data.getStringExtra("deptId");
                    String checkConte = data.getStringExtra("checkConte");

                    for (int i = 0; i < rQingBeanList.size(); i++) {

                        if (deptId.equals(rQingBeanList.get(i).getDeptid())) {

                            rQingBeanList.get(i).setCheckconte(checkConte);
                            rqItemAdapter.notifyDataSetChanged();
                            return;
                        }

                    }

                }

                break;

            default:
                break;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the ButterKnife bindings; the unbinder throws if it has already been unbound.
        unbinder.unbind();
    }
}
