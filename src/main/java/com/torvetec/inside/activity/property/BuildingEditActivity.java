/*
 * Shows the buildings of one property, chosen by the "property_ID" intent extra, in a
 * pull-to-refresh list. It lets the user add and edit them through a centred form, delete them
 * from a long-press menu, and switch their unit flag from a row checkbox. Each server call runs on
 * a new worker thread that calls LpData and posts the result to mHandler under one of the message
 * codes. On the main thread the handler rebuilds the list for INIT_DATA. For the write codes it
 * shows the returned message and reloads through initData when the status is "1".
 */
package com.torvetec.inside.activity.property;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.BuildingAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.LpData;
import com.torvetec.inside.entity.BuildingBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.XListView;

import java.util.List;

public class BuildingEditActivity extends BaseActivity {
    /**
     * Read once in onCreate and passed unchanged to getLdList and addLouDong; getStringExtra gives
     * null if the extra is absent.
     */
    private String property_ID;
    @BindView(R.id.xlistView)
    XListView xlistView;
    /**
     * Null until the first INIT_DATA message arrives; the long-press handler indexes into it.
     */
    private List<BuildingBean> buildingBeanList;
    private BuildingAdapter buildingAdapter;
    /**
     * Holds the most recently opened add or edit form, which the ADD_BUILD and UPDATE_BUILD cases
     * dismiss.
     */
    private CustomPopWindow customPopWindow;
    private CustomPopWindow delPopWindow;

    /**
     * Message codes that tell handleMessage which worker produced msg.obj and what type it holds.
     */
    private final static int INIT_DATA = 1;
    private final static int ADD_BUILD = 2;
    private final static int DEL_BUILD = 3;
    private final static int UPDATE_BUILD = 4;
    private final static int UPDATE_UNIT_WRITE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propery_building_edit);
        ButterKnife.bind(this);
        property_ID=getIntent().getStringExtra("property_ID");
        initView();
        initData();
    }

    private void initView() {
        // Pulling down reloads through initData; load-more is switched off, so onLoadMore is left
        // empty.
        xlistView.setPullRefreshEnable(true);
        xlistView.setPullLoadEnable(false);
        xlistView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        xlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is reduced by one before indexing buildingBeanList, so
                // position 1 maps to the first bean.
                showDelPopupWindow(view,buildingBeanList.get(position-1));
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    private void initData() {
        new Thread(){
            @Override
            public void run() {
                // Loaded on the worker thread and handed to the main thread with INIT_DATA, which
                // assigns the field together with the new adapter.
                List<BuildingBean> list=LpData.getInstance().getLdList(property_ID);
                mHandler.obtainMessage(INIT_DATA,list).sendToTarget();
            }
        }.start();
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch views.
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case INIT_DATA:
                    // Ends the refresh indicator on every reload, whether it began with a pull or
                    // with a write that succeeded.
                    xlistView.stopRefresh();
                    buildingBeanList=(List<BuildingBean>) msg.obj;
                    buildingAdapter=new BuildingAdapter(mContext,buildingBeanList);
                    // A fresh adapter is built on every reload, so this listener is attached again
                    // each time.
                    buildingAdapter.setOnCheckChangeListener(new BuildingAdapter.OnCheckChangeListener() {
                        @Override
                        public void onCheckChanged(boolean isChecked, BuildingBean b) {
                            updLouDongSetUnit(isChecked,b);
                        }
                    });
                    xlistView.setAdapter(buildingAdapter);
                    break;
                case ADD_BUILD:
                case UPDATE_BUILD:
                    ResultBean res= (ResultBean) msg.obj;
                    showToast(res.getMessage());
                    // Only status "1" closes the form and reloads; on any other status the toast
                    // shows and the form stays open for correction.
                    if ("1".equals(res.getStatus())){
                       customPopWindow.dismiss();
                       initData();
                    }
                    break;
                case DEL_BUILD:
                    ResultBean res2= (ResultBean) msg.obj;
                    showToast(res2.getMessage());
                    if ("1".equals(res2.getStatus())){
                        initData();
                    }
                    break;
                case UPDATE_UNIT_WRITE:
                    // Pairs with the showLoading call in updLouDongSetUnit.
                    hideLoading();
                    ResultBean res3= (ResultBean) msg.obj;
                    showToast(res3.getMessage());
                    if ("1".equals(res3.getStatus())){
                        initData();
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.btnBack, R.id.btnAddLd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnAddLd:
                // Passing null opens the form in add mode.
                showAddBuilding(null);
                break;
        }
    }

    private void showAddBuilding(final BuildingBean buildingBean) {
        customPopWindow=new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_add_building)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        final EditText etBuildNo=((EditText)customPopWindow.find(R.id.etBuildNo));
        final EditText etUnitNum=((EditText)customPopWindow.find(R.id.etUnitNum));
        final EditText etLdAddress=((EditText)customPopWindow.find(R.id.etLdAddress));
        final CheckBox checkbox=(CheckBox) customPopWindow.find(R.id.checkbox);
        // In edit mode the fields are filled from the bean and the title is changed.
        if (buildingBean!=null){
            ((TextView)customPopWindow.find(R.id.tvTitle)).setText("编辑楼栋");
            etBuildNo.setText(buildingBean.getLdnum());
            etUnitNum.setText(buildingBean.getUnitnum());
            // The unit count is locked because updLouDong is never sent it.
            etUnitNum.setEnabled(false);
            etLdAddress.setText(buildingBean.getHousePropertyAddr());
            checkbox.setChecked("1".equals(buildingBean.getIsUnitRequired()));
        }else{
            // In add mode the edit-unit button is hidden, since its click handler reads
            // buildingBean.
            customPopWindow.find(R.id.btnEditUnit).setVisibility(View.GONE);
        }

        customPopWindow.find(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // An empty building number is rejected before any thread starts.
                if (StringUtils.isEmpty(etBuildNo.getText().toString())){
                    showToast("请填写楼栋号");
                    return;
                }
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        // The checkbox becomes "1" or "0", the same encoding that
                        // getIsUnitRequired is compared against when the form is filled.
                        String unitFlag=(checkbox.isChecked()) ? "1" : "0";
                        // A null bean calls addLouDong with the property id; otherwise updLouDong
                        // is called with the bean's getLdId.
                        if (buildingBean==null) {
                            ResultBean res=LpData.getInstance().addLouDong(etBuildNo.getText().toString(),etUnitNum.getText().toString(),etLdAddress.getText().toString(),unitFlag,property_ID);
                            mHandler.obtainMessage(ADD_BUILD,res).sendToTarget();
                        }else{
                            ResultBean res=LpData.getInstance().updLouDong(buildingBean.getLdId(),etBuildNo.getText().toString(),etLdAddress.getText().toString(),unitFlag);
                            mHandler.obtainMessage(UPDATE_BUILD,res).sendToTarget();
                        }
                    }
                }.start();
            }
        });
        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               customPopWindow.dismiss();
            }
        });
        customPopWindow.find(R.id.btnEditUnit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only in edit mode, so buildingBean is non-null here.
                Intent intent=new Intent(mContext, ProperyUnitEditActivity.class);
                intent.putExtra("ldId",buildingBean.getLdId());
                startActivity(intent);
            }
        });
    }

    /**
     * 编辑，删除
     */
    private void showDelPopupWindow(View v, final BuildingBean buildingBean) {
        delPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.menu_context_listview)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, MyUtils.dip2px(mContext, 40))
                .create();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The y offset is the row's centre measured from half of screenPoint.y. With the row top
        // at 900, screenPoint.y 1920 and row height 120, it is 900-960+60=0, so the menu sits at
        // the vertical centre.
        delPopWindow.showAtLocation(v, Gravity.CENTER, 0, location[1]-MyUtils.screenPoint.y/2+v.getMeasuredHeight()/2);
        final TextView editView=(TextView)delPopWindow.find(R.id.menu_context_listview_qiang);
        final TextView deleteView=(TextView)delPopWindow.find(R.id.menu_context_listview_collect);
        // The shared context-menu layout is relabelled here as edit and delete, and the second
        // item is forced visible.
        deleteView.setVisibility(View.VISIBLE);
        editView.setText("修改");
        deleteView.setText("删除");
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPopWindow.dismiss();
                showAddBuilding(buildingBean);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPopWindow.dismiss();
                // Deletion waits for confirmation; the confirm listener reaches the dialog through
                // the clicked view's tag to dismiss it.
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确定要删除该楼栋？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AlertDialog) v.getTag()).dismiss();
                        delLouDong(buildingBean.getLdId());
                    }
                }, null, false, null);

            }
        });
    }

    /**
     * Posts DEL_BUILD, whose handler reloads the list on status "1" but closes no form.
     */
    private void delLouDong(final String ldId) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                ResultBean res=LpData.getInstance().delLouDong(ldId);
                mHandler.obtainMessage(DEL_BUILD,res).sendToTarget();
            }
        }.start();
    }

    /**
     * Called from a row checkbox; the loading indicator stays up until UPDATE_UNIT_WRITE arrives,
     * and a reload on success redraws the rows.
     */
    private void updLouDongSetUnit(final boolean isChecked, final BuildingBean b){
        showLoading();
        new Thread(){
            @Override
            public void run() {
                super.run();
                String unitFlag=(isChecked) ? "1" : "0";
                ResultBean res=LpData.getInstance().updLouDongSetUnit(b.getLdId(),unitFlag);
                mHandler.obtainMessage(UPDATE_UNIT_WRITE,res).sendToTarget();
            }
        }.start();
    }
}
