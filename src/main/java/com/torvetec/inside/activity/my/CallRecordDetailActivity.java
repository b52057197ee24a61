/*
 * Shows the details of one house listing and lets the user contact its owner or register a caller
 * as a customer. onCreate reads the extras, and initData then fetches a SellDetail. setData fills
 * the views from it, loads the first photo on a worker thread and starts checkCall. Every network
 * request runs on its own Thread and posts its result to mHandler, so views are only touched on
 * the main thread. The fields selldetail, phoneBeanList, recordBeanList and selectRecordBean carry
 * state between these steps. The owner button opens a call/SMS popup, and the second button checks
 * the passed phone number before offering call recordings for customer registration.
 */
package com.torvetec.inside.activity.my;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.tourist.TourRegActivity;
import com.torvetec.inside.activity.tourist.TouristDetailActivity;
import com.torvetec.inside.adapter.RecordAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.RecordData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.PicLoad;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.CallPhoneApi;
import com.torvetec.inside.net.CustomerType;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CallRecordDetailActivity extends BaseActivity {

    /**
     * Message codes for mHandler: CHECK_KY (2), GET_RECORD (3), CHECK_PHONE_CALL (4) and GET_PHONE
     * (19) must stay distinct, because handleMessage switches on them.
     */
    private static final int CHECK_KY = 2;

    private TextView mCallHouseDetaLpName;
    private ImageView mHouseIamge;
    private TextView mHouseType, mHouseAdvAge, mHouseAdvDujia, mHouseisAge, mHouseArea, mHousePrice, mHouseName,
            mHouseAdvSch;
    private TextView mHouseNumInfo, mHouseIncallInfo, mHouseldInfo, mHouseOutcallInfo;
    private ImageView mHouseIamAsk, mHouseIamAsk2;
    private PopupWindow popupWindow;
    private RelativeLayout mBack;
    private TextView mLookNum;
    /**
     * Replaced by the fetched object in initData before setData runs, so checkCall and later
     * clicks read the same instance that setData filled the views from.
     */
    private SellDetail selldetail = new SellDetail();
    /**
     * Written by the worker thread in getUserHouseRecord and read on the main thread only after
     * the GET_RECORD message arrives.
     */
    private List<RecordBean> recordBeanList;
    private CustomPopWindow customPopWindow;
    /**
     * Stays null until the user taps a row in the record popup; the OK button checks it before
     * calling jumpTourReg.
     */
    private RecordBean selectRecordBean;
    private String houseId;
    /**
     * Stays "" unless the intent carries a "phoneNum" extra; it is sent to getCheckKy and
     * forwarded to TourRegActivity.
     */
    private String phoneNum = "";
    private static final int CHECK_PHONE_CALL = 4;
    /**
     * Created during construction on the main thread, so it is bound to the main looper; worker
     * threads post their results here so that views are updated on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_RECORD:
                    showSelectRecord();
                    break;
                case GET_PHONE:
                    showHouseStyle();
                    break;
                case CHECK_KY:
                    // For CHECK_KY, obj holds the registered customer id. A blank id or the
                    // literal string "null" means the number is not registered yet, so the flow
                    // continues to record selection instead of opening the customer detail.
                    ResultBean resultBean2 = (ResultBean) msg.obj;
                    String id = (String) resultBean2.getObj();
                    if ("1".equals(resultBean2.getStatus())) {
                        if (StringUtils.isNotBlank(id) && !"null".equals(id)) {
                            showToast("该号码已登记过客源");
                            Intent intent = new Intent(mContext, TouristDetailActivity.class);
                            intent.putExtra("houguestid", id);
                            intent.putExtra("tourStatus", "1");
                            intent.putExtra("isMySelf", true);
                            startActivity(intent);
                        } else {
                            getUserHouseRecord();
                        }
                    } else {
                        showToast(resultBean2.getMessage());
                    }
                    break;
                case CHECK_PHONE_CALL:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Status "1" enables the owner-contact button with its active icon. Status "0"
                    // disables it and shows the server message. Any other status, including a null
                    // one, disables it but keeps the active icon.
                    if ("1".equals(resultBean.getStatus())) {
                        mHouseIamAsk.setImageResource(R.drawable.fy_zxfz);
                        mHouseIamAsk.setClickable(true);
                    } else if ("0".equals(resultBean.getStatus())) {
                        mHouseIamAsk.setImageResource(R.drawable.fyjb);
                        mHouseIamAsk.setClickable(false);
                        showToast(resultBean.getMessage());
                    } else {
                        mHouseIamAsk.setImageResource(R.drawable.fy_zxfz);
                        mHouseIamAsk.setClickable(false);
                    }
                    break;
            }
        }
    };
    /**
     * Caches the owner's phone list; it stays null until the first fetch in getHomeOwnersPhone,
     * and later taps reuse it without another request.
     */
    private List<PhoneBean> phoneBeanList;
    private static final int GET_PHONE = 19;
    private static final int GET_RECORD = 3;
    /**
     * Taken from the "houseType" extra and may be null if that extra is missing. It is passed to
     * checkCall and TourRegActivity, and "s" selects the sale key in getPrivateNumber.
     */
    private String houseType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_record_housedetail);
        // Read before initData because the detail request uses it.
        houseType = getIntent().getStringExtra("houseType");
        // initView must run before initData, since the data callback writes into the views found
        // there.
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        // The "houguestid" extra is the house id; it is the key for every request and the decode
        // key for floor, room and unit.
        houseId = intent.getStringExtra("houguestid");
        mCallHouseDetaLpName = (TextView) findViewById(R.id.call_housedetail_tv_name);
        mHouseIamge = (ImageView) findViewById(R.id.call_houseImage);
        mHouseName = (TextView) findViewById(R.id.call_housedetail_tv_housename);
        mHouseisAge = (TextView) findViewById(R.id.call_housedetail_tv_houseage);
        mHouseType = (TextView) findViewById(R.id.call_housedetail_tv_housetypeinfo);
        mHouseArea = (TextView) findViewById(R.id.call_housedetail_tv_houseareainfo);
        mHousePrice = (TextView) findViewById(R.id.call_housedetail_tv_housepriceinfo);
        mHouseAdvDujia = (TextView) findViewById(R.id.call_housedetail_tv_adv_dujia);
        mHouseAdvSch = (TextView) findViewById(R.id.call_housedetail_tv_adv_issole);
        mHouseAdvAge = (TextView) findViewById(R.id.call_housedetail_tv_adv_houseage);
        mHouseNumInfo = (TextView) findViewById(R.id.call_housedetail_tv_numinfo);
        mHouseldInfo = (TextView) findViewById(R.id.call_housedetail_tv_ldinfo);
        mHouseIncallInfo = (TextView) findViewById(R.id.call_housedetail_tv_inCallinfo);
        mHouseOutcallInfo = (TextView) findViewById(R.id.call_housedetail_tv_outCallinfo);
        mLookNum = (TextView) findViewById(R.id.lookHouseNum);
        mHouseIamAsk = (ImageView) findViewById(R.id.call_housedetail_img_ask);
        // The owner-contact button starts disabled; only a CHECK_PHONE_CALL result with status "1"
        // makes it clickable.
        mHouseIamAsk.setImageResource(R.drawable.fyjb);
        mHouseIamAsk.setClickable(false);
        mHouseIamAsk2 = (ImageView) findViewById(R.id.call_housedetail_img_ask2);
        mBack = (RelativeLayout) findViewById(R.id.call_housedetail_rl_back);

        // The register-customer button is shown only when a caller number was passed in.
        if (intent.hasExtra("phoneNum")) {
            phoneNum = intent.getStringExtra("phoneNum");
            mHouseIamAsk2.setVisibility(View.VISIBLE);
        }

        // Set here so that back works before the data arrives; setData sets the same behaviour
        // again.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loads the call recordings for houseId with type "2" off the main thread, stores them in
     * recordBeanList, then sends GET_RECORD so showSelectRecord runs on the main thread.
     */
    private void getUserHouseRecord() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                recordBeanList = DividData.getInstance().getUserHouseCallRecode2(houseId, "2");
                mHandler.obtainMessage(GET_RECORD).sendToTarget();
            }
        }.start();
    }

    /**
     * Shows the recordings in a centred popup 9/10 of the screen wide; on a 1080 px screen that is
     * 1080 * 9 / 10 = 972 px.
     */
    private void showSelectRecord() {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.popup_select_record)
                .size(ScreenUtils.getScreenWidth() * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ListView listView = (ListView) customPopWindow.find(R.id.listView);
        RTextView btnOk = (RTextView) customPopWindow.find(R.id.btnOk);
        RecordAdapter adapter = new RecordAdapter(mContext, recordBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is shifted by one, so the row at position 1 maps to
                // recordBeanList index 0. Tapping an already-checked row changes nothing;
                // otherwise all checks are cleared so that exactly one record is selected.
                if (!recordBeanList.get(position - 1).isChecked()) {
                    for (int i = 0; i < recordBeanList.size(); i++) {
                        recordBeanList.get(i).setChecked(false);
                    }
                    recordBeanList.get(position - 1).setChecked(true);
                    selectRecordBean = recordBeanList.get(position - 1);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the selection is checked, so with nothing selected the
                // user only sees a toast and must open the list again from the button.
                customPopWindow.dismiss();
                if (selectRecordBean != null) {
                    jumpTourReg();
                } else {
                    showToast("请选择录音");
                }
            }
        });

    }

    /**
     * Fills every view from the fetched detail and wires the contact buttons; the listeners are
     * attached only here, after data exists. With a null detail nothing is shown, and checkCall is
     * skipped.
     */
    private void setData(SellDetail selldetail) {
        if (selldetail != null) {
            // Floor, room and unit are decoded with houseId as the key before any of them is
            // displayed or used in the title.
            selldetail.setFloornum(WhiteUtils.decode(selldetail.getFloornum(), houseId));
            selldetail.setRoomno(WhiteUtils.decode(selldetail.getRoomno(), houseId));
            selldetail.setUnitno(WhiteUtils.decode(selldetail.getUnitno(), houseId));
            Paint paint = new Paint();

            // The photo list is fetched on a worker thread and applied through runOnUiThread. The
            // "picaddress" of the first entry is turned into a token URL and loaded; with no
            // pictures, a placeholder drawable is decoded and resized to its own width and height.
            new Thread() {
                @Override
                public void run() {

                    final ArrayList listMapPic = new GetDate(mContext).getPicByHouseId(houseId, selldetail.getListingid());
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listMapPic != null && listMapPic.size() != 0) {
                                String urlString = ((HashMap) listMapPic.get(0)).get("picaddress").toString();
                                urlString = MyUtils.getTokenUrl(urlString);
                                ImgLoader.loadImagePlaceholder(mContext,
                                        urlString,
                                        mHouseIamge);
                            } else {
                                Resources res = getResources();
                                Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.fy_banner_zwtp);
                                int mHouseIamgeWidth = bitmap.getWidth();
                                int mHouseIamgeHeight = bitmap.getHeight();
                                Bitmap mhouseimg = PicLoad.resizeImage(bitmap, mHouseIamgeWidth, mHouseIamgeHeight);
                                mHouseIamge.setImageBitmap(mhouseimg);

                            }
                        }
                    });


                }
            }.start();

            // Full width with wrap-content height plus adjustViewBounds lets the image height
            // follow the picture's aspect ratio.
            mHouseIamge.setAdjustViewBounds(true);
            ViewGroup.LayoutParams params = mHouseIamge.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mHouseIamge.setLayoutParams(params);
            //楼盘名称
            if (StringUtils.isNotBlank(selldetail.getLpname().toString())) {
                mCallHouseDetaLpName.setText(selldetail.getLpname().toString());
            }

            //设置房源主标题
            if (StringUtils.isNotBlank(selldetail.getLpname().toString())) {
                if (WhiteUtils.showRoomNo()) {
                    // When room numbers may be shown, the title joins the estate name, floor and
                    // "#" room, for example name "5 #502" built from floor "5" and room "502".
                    mHouseName.setText(selldetail.getLpname().toString() + " " + selldetail.getFloornum().toString() + " " + "#" + selldetail.getRoomno());
                } else {
                    mHouseName.setText(selldetail.getLpname().toString());
                }
                TextPaint tp = mHouseName.getPaint();
                tp.setFakeBoldText(true);
            } else {
                mHouseName.setVisibility(View.GONE);
            }

            // Codes "1", "2" and "3" select the three holding-period labels. Any other non-blank
            // code shows both views without changing their text.
            if (StringUtils.isNotBlank(selldetail.getIftwoyears().toString())) {
                mHouseAdvAge.setVisibility(View.VISIBLE);
                mHouseisAge.setVisibility(View.VISIBLE);
                if (selldetail.getIftwoyears().equals("1")) {
                    mHouseisAge.setText("未满两年");
                    mHouseAdvAge.setText("未满两年");

                }
                if (selldetail.getIftwoyears().equals("2")) {
                    mHouseisAge.setText("满两年");
                    mHouseAdvAge.setText("满两年");
                }
                if (selldetail.getIftwoyears().equals("3")) {
                    mHouseisAge.setText("满五唯一");
                    mHouseAdvAge.setText("满五唯一");
                }
                mHouseisAge.getPaint().setFakeBoldText(true);
                mHouseAdvAge.getPaint().setFakeBoldText(true);
            } else {
                mHouseAdvAge.setVisibility(View.GONE);
                mHouseisAge.setVisibility(View.GONE);
            }

            //设置房源详细信息

            //户型
            mHouseType.setText(selldetail.getHousetypeName());

            WhiteUtils.getHouseType(selldetail.getRoomNum(), selldetail.getHallNum(), selldetail.getToiletNum());

            //面积
            if (StringUtils.isNotBlank(selldetail.getArea().toString())) {
                mHouseArea.setText(selldetail.getArea().toString() + "m²");
            } else {
                mHouseArea.setText("无");
            }
            //价格
            if (StringUtils.isNotBlank(selldetail.getTotalprice().toString())) {
                mHousePrice.setText(selldetail.getTotalprice().toString() + "万元");
            } else {
                mHousePrice.setText("无");
            }

            // A blank key status hides the tag, and a number above zero sets the key label.
            // parseInt throws NumberFormatException on non-numeric text.
            if (!StringUtils.isNotBlank(selldetail.getKeyStatus()) || "".equals(selldetail.getKeyStatus())) {
                mHouseAdvSch.setVisibility(View.GONE);
            } else if (Integer.parseInt(selldetail.getKeyStatus().toString()) > 0) {   //有钥匙
                mHouseAdvSch.setText("有钥匙");
            } else {
                mHouseAdvSch.setVisibility(View.GONE);
            }

            // This runs after the key check on the same view, so a school id replaces the key
            // label, and no school id hides the view. For example, keyStatus "2" with no school
            // ids sets the key label and then hides it.
            if (StringUtils.isNotBlank(selldetail.getPrimarySchoolId()) || StringUtils.isNotBlank(selldetail.getHighSchoolId())) {
                mHouseAdvSch.setText("学区");
            } else {
                mHouseAdvSch.setVisibility(View.GONE);

            }

            // Only the exact value "Y" shows the exclusive tag.
            if (selldetail.getIfexclusive().toString().equals("Y")) {
                mHouseAdvDujia.setVisibility(View.VISIBLE);

                mHouseAdvDujia.setText("独家");
            } else {
                mHouseAdvDujia.setVisibility(View.GONE);
            }


            mHouseNumInfo.setText(selldetail.getListingid().toString());
            // Without room-number permission the floor/room line keeps its layout text.
            if (WhiteUtils.showRoomNo()) {
                mHouseldInfo.setText(selldetail.getFloornum().toString() + " " + "#" + selldetail.getRoomno());
            }

            // Each count is shown with its suffix only when the server returned a non-blank value;
            // otherwise the view keeps its layout text.
            if (StringUtils.isNotBlank(selldetail.getRecommendCount())) {
                mHouseIncallInfo.setText(selldetail.getRecommendCount() + "次");
            }

            if (StringUtils.isNotBlank(selldetail.getNoCheckRecommendCount())) {
                mHouseOutcallInfo.setText(selldetail.getNoCheckRecommendCount() + "次");
            }

            if (StringUtils.isNotBlank(selldetail.getDkCount())) {
                mLookNum.setText("看房：" + selldetail.getDkCount() + "次");
            }

            // The owner-contact button takes effect only after CHECK_PHONE_CALL has made it
            // clickable.
            mHouseIamAsk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    getHomeOwnersPhone();
                }
            });

            mHouseIamAsk2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    getCheckKy();
                }
            });
            mBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Runs after the views are filled, so the button state is decided on the loaded listing.
        if (selldetail != null) {
            checkCall();
        }

    }

    /**
     * Asks whether the owner may be contacted for this listing id and house type, then hands the
     * ResultBean to mHandler as CHECK_PHONE_CALL.
     */
    private void checkCall() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = FyData.getInstance().getHomeOwnersCall(selldetail.getListingid(), houseType);

                if (mHandler != null) {
                    mHandler.obtainMessage(CHECK_PHONE_CALL, resultBean).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Checks phoneNum with type "1" on a worker thread; the CHECK_KY handler then either opens the
     * existing customer or loads recordings.
     */
    private void getCheckKy() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = TourData.instanceTourData().getCheckKy(phoneNum, "1");
                mHandler.obtainMessage(CHECK_KY, resultBean).sendToTarget();
            }
        }.start();
    }

    /**
     * Opens customer registration with the caller number, listing id, house type and the chosen
     * recording's id and address. It is only reached from the OK button after selectRecordBean was
     * checked for null.
     */
    private void jumpTourReg() {
        Intent intent = new Intent(mContext, TourRegActivity.class);
        intent.putExtra("toReg", true);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("houseNo", selldetail.getListingid());
        intent.putExtra("houseType", houseType);
        intent.putExtra("callRecordId",selectRecordBean.getCallId());
        intent.putExtra("callRecordAddress",selectRecordBean.getRecordaddress());
        startActivity(intent);
    }

    /**
     * The first call fetches the owner's numbers, decodes each one in place, then sends GET_PHONE
     * to open the popup on the main thread; later calls open the popup from the cache directly.
     */
    private void getHomeOwnersPhone() {
        if (phoneBeanList != null) {
            showHouseStyle();
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    phoneBeanList = FyData.getInstance().getHomeOwnersPhone(selldetail.getHomeownersId());
                    for (int i = 0; i < phoneBeanList.size(); i++) {
                        phoneBeanList.get(i).setPhoneNumber(JiaMiUtils.decode(phoneBeanList.get(i).getPhoneNumber()));
                    }
                    mHandler.sendEmptyMessage(GET_PHONE);
                }
            }.start();
        }
    }

    /**
     * Builds the owner popup: the view-number row and the chat entry are always hidden, and the
     * SMS entry is made invisible, keeping its space, unless DeviceApi.isDzDevice.
     */
    private void showHouseStyle() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.consulting_clients, null);
        final RelativeLayout close = (RelativeLayout) contentView.findViewById(R.id.user_img_close);//关闭
        final TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);//房主姓名
        final View view_look = contentView.findViewById(R.id.look_ll);//查看电话
        final View chat = contentView.findViewById(R.id.user_img_chat);
        final RelativeLayout message = (RelativeLayout) contentView.findViewById(R.id.user_img_message);//发短信
        final LinearLayout phone = (LinearLayout) contentView.findViewById(R.id.user_img_phone);//拨打电话
        view_look.setVisibility(View.GONE);
        chat.setVisibility(View.GONE);
        tv_name.setText(selldetail.getHomeownersName());


        if (!DeviceApi.isDzDevice) {
            message.setVisibility(View.INVISIBLE);
        }
        // Only the first comma-separated number is tested: longer than 15 characters counts as
        // encoded and the whole string is decoded, while an 11-digit mobile number is left as is.
        if (selldetail.getPhoneNumber().split(",")[0].length() > 15) {//是加密手机号
            selldetail.setPhoneNumber(JiaMiUtils.decode(selldetail.getPhoneNumber()));
        }

        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneNumbers(false);
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneNumbers(true);
            }
        });
        //设置宽度
        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置焦点
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pouple_zx_bj));
        popupWindow.setOutsideTouchable(true);
        // Dims the whole activity window to 0.7 alpha while the popup is open;
        // poponDismissListener restores it to 1.
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new poponDismissListener());

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setOutsideTouchable(true);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

    }

    /**
     * Lets the user pick one owner number. For a call, a device where DeviceApi.isDzDevice dials
     * it directly and other devices first obtain a private relay number; otherwise an SMS screen
     * opens.
     */
    private void showPhoneNumbers(boolean isCall) {
        CallUtils.showSelectPhoneNumber(mContext, phoneBeanList, new CallUtils.SelectCallListener() {
            @Override
            public void onSelectCall(String phone, String name) {
                if (isCall) {
                    if (DeviceApi.isDzDevice) {
                        call(phone);
                    } else {
                        getPrivateNumber(phone);
                    }
                } else {
                    sendMsg(phone);
                }
            }
        });
    }

    /**
     * The local houseType shadows the field and turns "s" into the sale key and anything else,
     * null included, into the rent key. A successful but empty response dials nothing; a failure
     * shows the server message.
     */
    public void getPrivateNumber(final String targetPhone) {

        String houseType = "s".equals(this.houseType) ? CustomerType.sale.getKey() : CustomerType.rent.getKey();

        CallPhoneApi.getInstance().getPrivateNumber(targetPhone, houseId, houseType, "", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {

                if (response.isSuccess()) {
                    String data = (String) response.data;
                    if (!TextUtils.isEmpty(data)) {
                        call(data);
                    }
                } else {
                    ToastUtils.showShort(response.msg);
                }
            }
        });
    }

    /**
     * The listing reaches SMSChatActivity through its static field, not through the intent; only
     * the address is an extra.
     */
    private void sendMsg(String phone) {
        Intent intent = new Intent(mContext, SMSChatActivity.class);
        SMSChatActivity.selldetail = selldetail;
        intent.putExtra("address", phone);
        startActivity(intent);
    }

    /**
     * Stores the house description and id on selldetail and sets static flags on
     * HouseDetailsActivity before dialing. popupWindow is always set here, because every path to
     * call starts from the phone entry of the popup built in showHouseStyle.
     */
    private void call(String targetPhone) {
        selldetail.setHousedetails(WhiteUtils.getHouseDetail(1, selldetail));
        selldetail.setHouseId(houseId);

        HouseDetailsActivity.dialCount = 1;
        HouseDetailsActivity.outCall = true;

        CallUtils.call(mContext, targetPhone);
        popupWindow.dismiss();
    }

    /**
     * onFail does nothing, so on failure the views keep their layout text and the owner-contact
     * button stays disabled.
     */
    private void initData() {
        RecordData.getHousePhoneDetail(houseId, houseType, new WebCallback<SellDetail>() {
            @Override
            public void onSuccess(SellDetail response) {
                selldetail = response;
                setData(selldetail);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * Restores full window opacity when the owner popup closes, however it is dismissed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            backgroundAlpha(1f);
        }

    }

    /*
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.7 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
