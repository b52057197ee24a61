/*
 * Shows the details of one house record, chosen by the "estateHouseId" intent extra, and lets the
 * user call its owner. A background thread loads the record through FyData and posts INIT_DATA to
 * mHandler on the main thread. If the record carries a non-blank show type, the handler shows a
 * dialog and closes the page; otherwise it fills the text views and starts a second thread that
 * fetches pictures for the banner. The ask button opens a popup whose phone icon decodes the
 * owner's numbers, lets the user pick one when there are several, and dials it either directly or
 * through a private number from CallPhoneApi. zlpBean and picList are written by the worker
 * threads and read by the handler only after the matching message arrives.
 */
package com.torvetec.inside.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.ZlpBean;
import com.torvetec.inside.myutils.BannerImgLoader;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.CallPhoneApi;
import com.torvetec.inside.net.CustomerType;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.MyUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ZlpDetailActivity extends BaseActivity {
    @BindView(R.id.tvLpName)
    TextView tvLpName;
    @BindView(R.id.tvLpName2)
    TextView tvLpName2;
    @BindView(R.id.tvHouseType)
    TextView tvHouseType;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvAera)
    TextView tvAera;
    @BindView(R.id.tvHouseNo)
    TextView tvHouseNo;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvZone)
    TextView tvZone;
    @BindView(R.id.tvStreet)
    TextView tvStreet;
    @BindView(R.id.tvBuildNo)
    TextView tvBuildNo;
    @BindView(R.id.tvRoomNo)
    TextView tvRoomNo;
    @BindView(R.id.tvCurFloor)
    TextView tvCurFloor;
    @BindView(R.id.tvTotalFloor)
    TextView tvTotalFloor;
    @BindView(R.id.tvBuildType)
    TextView tvBuildType;
    @BindView(R.id.tvDecorate)
    TextView tvDecorate;
    @BindView(R.id.tvBuildYear)
    TextView tvBuildYear;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Read from the intent in initView and passed to both loading threads as the record and
     * picture key.
     */
    private String estateHouseId;
    /**
     * Set by the loader thread. It stays null until loading finishes, and also when loading fails,
     * which is why the INIT_DATA handler and showPopupWindow test it before use.
     */
    private ZlpBean zlpBean;
    private CustomPopWindow popupWindow;

    /**
     * Message codes: INIT_DATA follows the record load and IMAGE_LOAD_COMPLETE follows the picture
     * load.
     */
    private static final int INIT_DATA = 1;
    private static final int IMAGE_LOAD_COMPLETE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zlp_details);

        ButterKnife.bind(this);

        initView();

        initData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // picList is still null on the first start, so auto-play resumes here only when returning
        // to the page after pictures were fetched; the first playback starts from banner.start in
        // the handler.
        if (picList != null && picList.size() > 0) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    private void initView() {
        estateHouseId = getIntent().getStringExtra("estateHouseId");
        banner.setImageLoader(new BannerImgLoader());
        // Each slide stays for 3000 ms before the banner advances.
        banner.setDelayTime(3000);
    }

    private void initData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs off the main thread. The message is posted whatever the result, so the
                // handler must cope with a null zlpBean.
                zlpBean = FyData.getInstance().getZlpInfo(estateHouseId);
                mHandler.obtainMessage(INIT_DATA).sendToTarget();
            }
        }.start();
    }

    /**
     * A Handler built without a Looper argument attaches to the thread that creates the activity,
     * the main thread, so it can touch views directly.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:

                    if (zlpBean == null) {

                        HintUtils.showToast(mContext, "当前网络不佳");

                    } else {

                        // A non-blank show type marks the record as not viewable. Its text is
                        // appended to the dialog message, and the dialog button reads its
                        // AlertDialog from the clicked view's tag to dismiss it before closing the
                        // page.
                        if (StringUtils.isNotBlank(zlpBean.getShowType())) {
                            // 房源不可查看时提示并关闭页面
                            HintUtils.showDialog(mContext, "该房源暂时无法查看-" + zlpBean.getShowType(), v -> {
                                ((AlertDialog) v.getTag()).dismiss();
                                finish();
                            });

                        } else {

                            showInfo();

                            // Pictures are fetched only for viewable records, because loadPicData
                            // reads the listing id from zlpBean.
                            loadPicData();
                        }
                    }
                    break;

                case IMAGE_LOAD_COMPLETE:
                    List<String> images = new ArrayList<>();
                    // Each map's "picaddress" value is turned into a URL by MyUtils.getTokenUrl,
                    // keeping the order; for example, three maps give three banner images.
                    for (int i = 0; i < picList.size(); i++) {
                        images.add(MyUtils.getTokenUrl(picList.get(i).get("picaddress").toString()));
                    }
                    banner.setImages(images)
                            .start();
                    break;
            }
        }
    };

    private ArrayList<HashMap<String, Object>> picList;

    private void loadPicData() {
        new Thread() {
            @Override
            public void run() {
                // Needs zlpBean to be set, which holds because this thread starts only from the
                // INIT_DATA branch.
                picList = new GetDate(mContext).getPicByHouseId(estateHouseId, zlpBean.getListingid());
                if (mHandler != null) {
                    mHandler.obtainMessage(IMAGE_LOAD_COMPLETE, picList).sendToTarget();
                }
            }
        }.start();
    }

    private void showInfo() {
        // The floor, room and unit numbers are replaced in the bean by their WhiteUtils.decode
        // values, with the house id as the second argument, so later readers of the bean such as
        // call see the decoded text.
        zlpBean.setFloornum(WhiteUtils.decode(zlpBean.getFloornum(), zlpBean.getEstateHouseId()));
        zlpBean.setRoomno(WhiteUtils.decode(zlpBean.getRoomno(), zlpBean.getEstateHouseId()));
        zlpBean.setUnitno(WhiteUtils.decode(zlpBean.getUnitno(), zlpBean.getEstateHouseId()));
        tvLpName.setText(zlpBean.getLpname());
        tvLpName2.setText(zlpBean.getLpname());
        // Price and status are fixed labels for this kind of record, not fields of the bean.
        tvPrice.setText("无");
        tvStatus.setText("资料盘");
        tvHouseType.setText(zlpBean.getHousetypeName());
        tvAera.setText(zlpBean.getArea() + "㎡");
        tvHouseNo.setText(zlpBean.getHouseNo());
        tvZone.setText(zlpBean.getZoneName());
        tvStreet.setText(zlpBean.getStreetName());
        tvBuildNo.setText(zlpBean.getFloornum());
        // The unit is appended in parentheses only when it is non-blank; for example, room "301"
        // with unit "2" shows "301(2单元)", while a blank unit shows "301".
        tvRoomNo.setText(zlpBean.getRoomno() + (StringUtils.isNotBlank(zlpBean.getUnitno()) ? ("(" + zlpBean.getUnitno() + "单元)") : ""));
        tvCurFloor.setText(zlpBean.getFloornum());
        // Concatenating with "" turns the total layer value into a String before setText.
        tvTotalFloor.setText("" + zlpBean.getTotallayer());
        tvBuildType.setText(zlpBean.getFloortypeName());
        tvDecorate.setText(zlpBean.getDecorateName());
        tvBuildYear.setText(zlpBean.getBuildingsYear());

        tvName.setText(zlpBean.getHomeownersname());
        tvAddress.setText(zlpBean.getLpaddress());
    }

    /**
     * ZlpDetailActivity_ViewBinding wires both buttons to this method.
     */
    @OnClick({R.id.btnBack, R.id.btnAsk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnAsk:

                showPopupWindow(view);

                break;
        }
    }

    private void showPopupWindow(View view) {
        // Guards against a tap before the record has loaded, or after loading failed.
        if (zlpBean == null) {
            HintUtils.showToast(mContext, "当前网络不佳");
            return;
        }
        // A new popup is built on every tap, and the field keeps the latest one so that its close
        // icon dismisses it.
        popupWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.zlp_contact_pop)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, 0);

        ((TextView) popupWindow.find(R.id.tv_name)).setText(zlpBean.getHomeownersname());

        popupWindow.find(R.id.user_img_phone).setOnClickListener(v -> {
            initPhone();
        });

        popupWindow.find(R.id.user_img_close).setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }

    private void initPhone() {
        if (StringUtils.isNotBlank(zlpBean.getHomeownersphone())) {

            // The decoded value is a comma-separated list. With "a,b" the chooser lists the labels
            // 电话1 and 电话2 rather than the numbers, and the picked index maps back to phones[i]; a
            // single entry is dialled without a chooser.
            final String[] phones = JiaMiUtils.decode(zlpBean.getHomeownersphone()).split(",");

            if (phones.length > 1) {
                String[] phoneNum = new String[phones.length];
                for (int i = 0; i < phoneNum.length; i++) {
                    phoneNum[i] = "电话" + (i + 1);
                }
                new AlertDialog.Builder(mContext).setTitle("请选择号码").setItems(phoneNum, (dialogInterface, i) -> call(phones[i])).show();
            } else {
                call(phones[0]);
            }
        } else {
            HintUtils.showToast(mContext, "该房主暂时未填写联系方式");
        }
    }

    private void call(String phoneNumber) {
        SellDetail sellDetail = new SellDetail();
        sellDetail.setHomeownersName(zlpBean.getHomeownersname());
        sellDetail.setPhoneNumber(phoneNumber);
        sellDetail.setHouseId(zlpBean.getEstateHouseId());
        sellDetail.setListingid(zlpBean.getHouseNo());
        sellDetail.setSysCallOut(false);
        sellDetail.setCalltype("1");
        sellDetail.setHousedetails(WhiteUtils.getHouseDetail(2, zlpBean));
        // The static flags on HouseDetailsActivity are set before dialling starts on either path.
        HouseDetailsActivity.dialCount = 1;
        HouseDetailsActivity.outCall = true;
        // DeviceApi.isDzDevice selects direct dialling of the owner's number; any other device
        // first asks for a private number.
        if (DeviceApi.isDzDevice) {
            CallUtils.call(mContext, phoneNumber);
        } else {
            getPrivateNumber(phoneNumber, zlpBean.getEstateHouseId());

        }
    }

    /**
     * 获取隐私号并拨打
     *
     * @param phoneNumber
     * @param id
     */
    public void getPrivateNumber(String phoneNumber, String id){
        // The estate_house key tells the API which kind of id the second argument is.
        CustomerType customerType = CustomerType.estate_house;
        CallPhoneApi.getInstance().getPrivateNumber(phoneNumber, id, customerType.getKey(), "", new CallBack() {
            @Override
            public void onComplete(BaseResponse baseResponse) {
                // A success with empty data dials nothing and shows nothing; a failure shows the
                // server's message.
                if (baseResponse.isSuccess()) {
                    String privateNumber = (String) baseResponse.data;
                    if (!TextUtils.isEmpty(privateNumber)) {
                        CallUtils.call(mContext, privateNumber);
                    }

                } else {
                    ToastUtils.showShort(baseResponse.msg);
                }
            }
        });

    }
}
