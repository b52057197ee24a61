/*
 * Builds a shareable poster for a house listing. It fills price, name, layout and area from intent
 * extras, loads up to six pictures into fixed slots, shows the logged-in user's name and username,
 * and fetches a code image from the push service into imgMini. Tapping a picture slot opens a
 * popup grid of all pictures so that slot can show a different one. Tapping share renders llShare
 * into a bitmap and sends it to the WeChat timeline. OkHttp callbacks run off the UI thread, so
 * their results are posted back with runOnUiThread.
 */
package com.torvetec.inside.activity.share.sharepages;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.share.adapter.ShareSelectImgAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 分享系统 房源分享图
 */
public class HouseShareImgActivity extends BaseActivity {


    /**
     * ButterKnife fills these bound views in onCreate; they are null before bind runs.
     */
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.imgMini)
    ImageView imgMini;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLpName)
    TextView tvLpName;
    @BindView(R.id.tvHouseType)
    TextView tvHouseType;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;

    /**
     * Fixed slot order img1..img6, where slot i first shows picList entry i.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    @BindView(R.id.tvBroker)
    TextView tvBroker;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    private RecyclerView recyclerView;
    private CustomPopWindow customPopWindow;
    private ShareSelectImgAdapter shareHouseImgAdapter;
    /**
     * onCreate replaces this with the intent's list, which may be null; onCreate and showSelectImg
     * both check for that.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private boolean isRent;
    private String houseId;
    private boolean haveHxt = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_img_share);
        // bind must run before the slots are added to imageViewList, or null views would be
        // stored.
        ButterKnife.bind(this);
        imageViewList.add(img1);
        imageViewList.add(img2);
        imageViewList.add(img3);
        imageViewList.add(img4);
        imageViewList.add(img5);
        imageViewList.add(img6);

        houseId = getIntent().getStringExtra("houseId");
        tvPrice.setText(getIntent().getStringExtra("price"));
        tvLpName.setText(getIntent().getStringExtra("lpName"));
        tvHouseType.setText(getIntent().getStringExtra("houseType"));
        tvArea.setText(getIntent().getStringExtra("area"));
        // Requires DemoApplication.getUserLogin() to be non-null; its username fills the phone
        // field and is also sent with the code request.
        tvBroker.setText(DemoApplication.getUserLogin().getName());
        tvPhone.setText(DemoApplication.getUserLogin().getUsername());
        isRent = getIntent().getBooleanExtra("isRent", false);
        haveHxt = getIntent().getBooleanExtra("haveHxt", false);
        // Only rentals relabel the price title; sales keep the layout's own text.
        if (isRent) {
            tvPriceTitle.setText("租金");
        }
        picList = getIntent().getStringArrayListExtra("picList");

        // With 4 pictures, slots 0–3 load them and slots 4–5 become INVISIBLE, keeping their grid
        // space. Pictures beyond the sixth get no slot but are still offered in the popup.
        if (picList != null) {
            for (int i = 0; i < imageViewList.size(); i++) {
                if (i < picList.size()) {
                    imageViewList.get(i).setVisibility(View.VISIBLE);
                    ImgLoader.loadImage(mContext, picList.get(i), imageViewList.get(i));
                } else {
                    imageViewList.get(i).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            for (int i = 0; i < imageViewList.size(); i++) {
                imageViewList.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // Only on the dev server in a debug build is a local drawable preset; getRqCode still runs
        // and can replace it.
        if (ConnectUrl.isKfServer && AppUtils.isAppDebug()) {//开发环境
            imgMini.setImageDrawable(getDrawable(R.drawable.gzh_wyj));
        }
        // Called after houseId and isRent are read, because both go into the request body.
        getRqCode();
    }

    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;

    /**
     * 获取小程序二维码
     */
    private void getRqCode() {

        Map<String, String> map = new HashMap<>();
        // The type is "rent" for rentals and "second" otherwise, and the originId is the house id.
        map.put("type", isRent ? "rent" : "second");
        map.put("originId", houseId);
        map.put("mobile", DemoApplication.getUserLogin().getUsername());

        HttpUtil.doPost(ConnectUrl.pushService + "house/share/weapp/wxacode", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The header must equal "image/jpeg" exactly; any other value, including one with
                // extra parameters, goes to the JSON branch.
                if ("image/jpeg".equals(response.headers().get("Content-Type"))) {
                    InputStream is = response.body().byteStream();
                    if (is != null) {
                        // decodeStream returns null for undecodable data, and setImageBitmap(null)
                        // then clears the view.
                        final Bitmap bitmap = BitmapFactory.decodeStream(is);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgMini.setImageBitmap(bitmap);
                            }
                        });

                    }
                    response.body().close();
                } else {
                    // A server message is toasted only when the parsed JSON has a "message" key.
                    final JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    if (jsonObject != null && jsonObject.containsKey("message")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(jsonObject.getString("message"));
                            }
                        });
                    }
                }
            }
        });
    }


    @OnClick({R.id.btnBack, R.id.btnShare, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnShare:
                // llShare is rendered to one bitmap, with 40dp converted to pixels passed to the
                // helper. That full bitmap is the shared image.
                Bitmap bitmap = ImgUtils.getLinearLayoutBitmap2(llShare, MyUtils.dip2px(mContext, 40));
                // The thumbnail is always scaled to 100x180 with filtering, whatever the poster's
                // aspect ratio.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 180, true);

                WXImageObject imgObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.thumbData = ImgUtils.getThumb(thumbBmp);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = ImgUtils.buildTransaction("img");
                req.message = msg;
                // WXSceneTimeline posts to Moments rather than to a chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.userOpenId = "YOUR_WX_APP_ID";
                DemoApplication.api.sendReq(req);
                break;

            case R.id.img1:
            case R.id.img2:
            case R.id.img3:
            case R.id.img4:
            case R.id.img5:
            case R.id.img6:
                // The tapped slot passes itself, so a choice in the popup replaces only that
                // slot's image.
                showSelectImg((ImageView) view);
                break;
        }
    }

    /**
     * 展示某一个选择图片的popwindow
     *
     * @param imageView
     */
    private void showSelectImg(final ImageView imageView) {
        // With no pictures, a toast is shown and no popup opens.
        if (picList == null || picList.size() == 0) {
            showToast("该房源没有图片");
            return;
        }

        // The RecyclerView and adapter are built on the first tap only and reused; the adapter
        // holds the picList from that moment.
        if (recyclerView == null) {
            recyclerView = new RecyclerView(mContext);
            shareHouseImgAdapter = new ShareSelectImgAdapter(mContext, picList);
            recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(shareHouseImgAdapter);
        }

        // The listener is reset on every call, so a selection goes to the most recently tapped
        // slot.
        shareHouseImgAdapter.setOnShareSelectListener(new ShareSelectImgAdapter.OnShareSelectListener() {
            @Override
            public void onSelect(int position) {
                // This dismisses the popup in the field, which is the one created below in this
                // call, since the field is reassigned each time.
                customPopWindow.dismiss();
                ImgLoader.loadImage(mContext, picList.get(position), imageView);
            }
        });

        // Width wraps content and height is 3/5 of the screen in integer math. For example, a
        // 1920px-tall screen gives 1920*3/5 = 1152px.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(recyclerView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.getScreenHeight() * 3 / 5)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
