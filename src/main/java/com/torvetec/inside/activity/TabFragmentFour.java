/*
 * Builds the user profile tab: it fills header views from the logged-in user held by
 * DemoApplication, builds a permission-filtered menu list once, and routes menu taps and header
 * clicks to other screens. Each time the fragment resumes, the VIP badge and apply area are
 * refreshed from flags on ConnectUrl. The card dialog shows a QR code drawn locally for the
 * username, plus a personal code URL fetched over HTTP. That fetched URL is cached in qrCodeUrl,
 * so later dialog openings skip the request. Views are bound in onCreateView and released in
 * onDestroyView through the stored Unbinder, so the view fields are usable only between those
 * calls.
 */
package com.torvetec.inside.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.HuxingtuActivity;
import com.torvetec.inside.activity.my.MyMemoActivity;
import com.torvetec.inside.activity.my.PublishHouseActivity;
import com.torvetec.inside.activity.my.businessverify.VerifyActivity;
import com.torvetec.inside.activity.my.system.SystemManagerActivity;
import com.torvetec.inside.activity.my.system.callcharge.CallChargeLogActivity;
import com.torvetec.inside.activity.my.system.paylog.PayLogActivity;
import com.torvetec.inside.activity.my.vip.VerifyVipListActivity;
import com.torvetec.inside.activity.my.vip.VipApplyActivity;
import com.torvetec.inside.activity.my.vip.VipBuyActivity;
import com.torvetec.inside.activity.my.waichu.MyToSeeActivity;
import com.torvetec.inside.entity.TabEntity;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.UpdateUtil;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as its own menu item click listener, so onItemClick receives the taps from the adapter set
 * up in initRecyclerView.
 */
public class TabFragmentFour extends Fragment implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tvRegTime)
    TextView tvRegTime;
    @BindView(R.id.tvEndDateTime)
    TextView tvEndDateTime;
    @BindView(R.id.vip_apply)
    RelativeLayout vipApply;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_ewm)
    TextView tvEwm;

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroyView calls unbind on it, which sets
     * the bound view fields back to null.
     */
    Unbinder unbinder;

    /**
     * Root view kept across view recreation: onCreateView inflates it only the first time and
     * binds the same instance again afterwards.
     */
    private View view;
    private Context mContext;
    private MyMenuAdapter myMenuAdapter;
    /**
     * Shared slot reused by the navigation branches; only the latest intent is kept.
     */
    private Intent intent;
    /**
     * Menu entries in display order. onItemClick maps a tapped position back to its title here,
     * and the adapter is given this same list, so both always agree on positions.
     */
    private List<TabEntity> tabEntityList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the existing root lets a returning fragment keep its views and its menu list
        // instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.tabfour, container, false);
        }
        // Binding runs on every call, including with a reused root, so the fields are filled again
        // after onDestroyView cleared them.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }


    /**
     * Reads the current user each time it runs; an empty value leaves the layout's default text or
     * image in place.
     */
    public void initView() {
        mContext = getActivity();
        if (StringUtils.isNotEmpty(DemoApplication.getUserLogin().getPicaddress())) {
            Logger.d("headphotoUrl:", ConnectUrl.mainServer + DemoApplication.getUserLogin().getPicaddress());
            // The stored picture address is appended to the main server base, and headpic is
            // passed as the fallback drawable.
            ImgLoader.loadImage(mContext, ConnectUrl.mainServer + DemoApplication.getUserLogin().getPicaddress(), ivUserPic, R.drawable.headpic);
        }
        if (StringUtils.isNotEmpty(DemoApplication.getUserLogin().getName())) {
            tvUserName.setText(DemoApplication.getUserLogin().getName());
        }
        if (StringUtils.isNotEmpty(DemoApplication.getUserLogin().getDeptName())) {
            tvCompany.setText(DemoApplication.getUserLogin().getDeptName());
        }

        if (StringUtils.isNotEmpty(DemoApplication.getUserLogin().getUsername())) {
            tvPhone.setText(DemoApplication.getUserLogin().getUsername());
        }

        String versionKey = ConnectUrl.baseServerKey;
        // Only an eight-character key is shortened: substring(3) keeps the last five characters
        // and wraps them in parentheses, so a key like abcdefgh shows as (defgh). Keys of any
        // other length are appended unchanged.
        if (versionKey != null && versionKey.length() == 8) {
            versionKey = "(" + versionKey.substring(3) + ")";
        }
        // The underline marks the version line as tappable; its click is handled in onViewClicked
        // under tv_version.
        tvVersion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvVersion.getPaint().setAntiAlias(true);//抗锯齿
        tvVersion.setText("版本号:" + AppUtils.getAppVersionName() + versionKey);

        if (StringUtils.isNotEmpty(DemoApplication.getUserLogin().getRegitertimeStr())) {
            tvRegTime.setText(DemoApplication.getUserLogin().getRegitertimeStr() + "注册");
        }


        // Menu setup comes last because it needs mContext, which is assigned at the top of this
        // method.
        initRecyclerView();
    }

    /**
     * 更新vip信息
     */
    public void updateVipUI() {
        // Both views are null before binding and after onDestroyView, so the badge update is
        // skipped in those states.
        if (ivVip != null && vipApply != null) {
            // Manager takes precedence over VIP. A manager gets the manager icon and no apply
            // area. A VIP sees the area without the apply label. Anyone else sees the area with
            // the label, unless an application has already passed.
            if (ConnectUrl.isManager) {
                ivVip.setImageDrawable(getContext().getDrawable(R.drawable.icon_manager));
                vipApply.setVisibility(View.GONE);
            } else if (ConnectUrl.isVip) {
                ivVip.setImageDrawable(getContext().getDrawable(R.drawable.icon_vip));
                vipApply.setVisibility(View.VISIBLE);
                tvApply.setVisibility(View.GONE);
            } else {
                ivVip.setImageDrawable(getContext().getDrawable(R.drawable.icon_normal));
                vipApply.setVisibility(View.VISIBLE);

                // When the application has not passed, tvApply keeps whatever visibility it
                // already has.
                if (ConnectUrl.isVipApplyPassed()) {
                    tvApply.setVisibility(View.GONE);
                }
            }
        }

        if (StringUtils.isNotEmpty(DemoApplication.getUserLogin().getEndtimeStr())) {
            tvEndDateTime.setText(DemoApplication.getUserLogin().getEndtimeStr() + "到期");
        }
    }

    private void initRecyclerView() {
        // Runs only while the list is empty, so a reused root keeps the first list and adapter
        // instead of appending duplicate entries. Permissions are therefore read only once per
        // fragment instance.
        if (tabEntityList.size() == 0) {
            // Each gated entry needs both its permission code and a user who is not the store test
            // account; the four entries after these are added for everyone.
            if (PermitUtils.checkPermit("11219") && !ConnectUrl.isStoreTestUser()) {
                tabEntityList.add(new TabEntity("VIP审核", R.drawable.my_audit, 0));
            }
            if (PermitUtils.checkPermit("10703") && !ConnectUrl.isStoreTestUser()) {
                tabEntityList.add(new TabEntity("业务审核", R.drawable.my_audit, 0));
            }
            if (PermitUtils.checkPermit("10105") && !ConnectUrl.isStoreTestUser()) {
                tabEntityList.add(new TabEntity("发布房源", R.drawable.my_fabu, 0));
            }
            if (PermitUtils.checkPermit("1101") && !ConnectUrl.isStoreTestUser()) {
                tabEntityList.add(new TabEntity("我的户型图", R.drawable.my_waichu, 0));
            }

            tabEntityList.add(new TabEntity("充值记录", R.drawable.my_bw, 0));
            tabEntityList.add(new TabEntity("话费清单", R.drawable.my_bw, 0));

            tabEntityList.add(new TabEntity("联系管理员", R.drawable.my_call, 0));

            tabEntityList.add(new TabEntity("系统设置", R.drawable.my_setting, 0));
            // The layout manager and adapter are attached only on the first build; a RecyclerView
            // bound again from the same root keeps them.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            myMenuAdapter = new MyMenuAdapter(R.layout.item_me_layout, tabEntityList);
            myMenuAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(myMenuAdapter);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the entry title, so these titles must match the ones added in
        // initRecyclerView exactly; a title with no matching case does nothing.
        switch (tabEntityList.get(position).getTabTitle()) {
            case "VIP审核":
                // Permission is checked again at tap time. The other gated entries use the
                // checkPermit overload that also takes the context.
                if (PermitUtils.checkPermit("11219")) {
                    intent = new Intent(mContext, VerifyVipListActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case "备忘":
                intent = new Intent(mContext, MyMemoActivity.class);
                mContext.startActivity(intent);
                break;
            case "外出":
                intent = new Intent(mContext, MyToSeeActivity.class);
                mContext.startActivity(intent);
                break;
            case "业务审核":
                if (PermitUtils.checkPermit(mContext, "10703")) {
                    intent = new Intent(mContext, VerifyActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case "发布房源":
                if (PermitUtils.checkPermit(mContext, "10105")) {
                    intent = new Intent(mContext, PublishHouseActivity.class);
                    startActivity(intent);
                }
                break;
            case "我的户型图":
                if (PermitUtils.checkPermit(mContext, "1101")) {
                    intent = new Intent(mContext, HuxingtuActivity.class);
                    startActivity(intent);
                }
                break;
            case "充值记录":
                intent = new Intent(mContext, PayLogActivity.class);
                startActivity(intent);
                break;
            case "话费清单":
                intent = new Intent(mContext, CallChargeLogActivity.class);
                startActivity(intent);
                break;
            case "系统设置":
                intent = new Intent(mContext, SystemManagerActivity.class);
                mContext.startActivity(intent);
                break;
            case "联系管理员":
                // Opens the dialer prefilled with the configured admin number rather than placing
                // a call; with no number configured, a toast is shown instead.
                if (StringUtils.isNotEmpty(SysConfigUtils.getSysConfig().getAdminPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SysConfigUtils.getSysConfig().getAdminPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    HintUtils.showToast(mContext, "管理员未设置联系方式");
                }
                break;
        }
    }

    /**
     * One handler serves the three bound views; the binding class wires each of them through a
     * debouncing click listener.
     */
    @OnClick({R.id.tv_version,R.id.tv_ewm,R.id.vip_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_version:
                // For the store test account, tapping the version does nothing. Other users get
                // the log upload dialog, which carries the download URL from the current update
                // info.
                if (!ConnectUrl.isStoreTestUser()) {
                    String url = UpdateUtil.getDownloadUrl(UpdateUtil.updateInfo);
                    Logger.showUploadLogDialog(mContext, url);
                }
                break;
            case R.id.tv_ewm:
                showWxCard();
                break;
            case R.id.vip_apply:
                // Users who are neither VIP nor passed go to the apply screen, unless an
                // application is still pending. VIPs and passed applicants go to the purchase
                // screen, and the apply label is hidden first.
                if (!ConnectUrl.isVipApplyPassed() && !ConnectUrl.isVip) {
                    if (ConnectUrl.isVipApplying()) {
                        HintUtils.showToast(mContext, "您已提过申请!请耐心等待审核。");
                    } else {
                        //去认证
                        intent = new Intent(mContext, VipApplyActivity.class);
                        startActivity(intent);
                    }
                } else {
                    //去购买
                    tvApply.setVisibility(View.GONE);
                    intent = new Intent(mContext, VipBuyActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The adapter of the menu list.
     */
    public class MyMenuAdapter extends BaseQuickAdapter<TabEntity, BaseViewHolder> {

        public MyMenuAdapter(int layoutResId, @Nullable List<TabEntity> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, TabEntity item) {
            holder.setText(R.id.tv_title, item.getTabTitle());
            // Uses the entry's selected icon as its only icon. The fragment's mContext must
            // already be set when rows bind, which initView ensures before attaching the adapter.
            holder.setImageDrawable(R.id.iv_icon, mContext.getDrawable(item.getTabSelectedIcon()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The cached root view and menu list stay and are bound
        // again on the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Dialog views, replaced on every showWxCard call; showUserCard and the save handler work on
     * the latest set.
     */
    private ImageView imageView;
    private ImageView wx_company, image_wx;
    private LinearLayout ll_wx;
    private ImageView image_wx_logo;
    private RadioGroup radioGroup;

    /**
     * Builds a fresh card dialog each time: three panels switched by the radio group, a QR code
     * generated locally, the personal code image and the company image.
     */
    private void showWxCard() {
        View scanView = LayoutInflater.from(mContext).inflate(R.layout.view_my_card, null);
        ll_wx = scanView.findViewById(R.id.ll_wx);
        imageView = scanView.findViewById(R.id.img_scan);
        wx_company = scanView.findViewById(R.id.wx_company);
        radioGroup = scanView.findViewById(R.id.radioGroup);
        image_wx = scanView.findViewById(R.id.image_wx);
        image_wx_logo = scanView.findViewById(R.id.image_wx_logo);

        // Test users get no panel switcher, so they stay on the default second panel.
        if (ConnectUrl.isStoreTestUser()) {
            radioGroup.setVisibility(View.GONE);
        }

        // The check is made before the listener is attached, so the initial selection fires no
        // callback. The layout's own initial panel visibility must already match index 1.
        radioGroup.check(radioGroup.getChildAt(1).getId());//默认选中第二个（个人名片）
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The position within the group, not the view id, decides the panel. Index 0 shows
                // ll_wx and the save button, 1 shows ll_mine, and 2 shows ll_company. For example,
                // checking the third button hides ll_wx, ll_mine and tvSave.
                int index = group.indexOfChild(group.findViewById(checkedId));
                //选中的index第几个，拿到它所在布局的所有控件后设置可见不可见
                scanView.findViewById(R.id.tvSave).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                scanView.findViewById(R.id.ll_wx).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                scanView.findViewById(R.id.ll_mine).setVisibility(index == 1 ? View.VISIBLE : View.GONE);
                scanView.findViewById(R.id.ll_company).setVisibility(index == 2 ? View.VISIBLE : View.GONE);


            }
        });


        scanView.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Saves to one fixed file under external storage, so each save replaces the
                    // previous image. Any exception from rendering or writing ends in the failure
                    // toast.
                    String filepath = Environment.getExternalStorageDirectory() + "/inside" + "/qrgzh.png";
                    Bitmap bitmap = ImgUtils.getLinearLayoutBitmap2(ll_wx, 40);
                    ImgUtils.saveBitmapFilePath(bitmap, filepath);
                    FileUtil.updateMedia(mContext, filepath);
                    HintUtils.showToast(mContext, "保存成功");
                } catch (Exception e) {
                    HintUtils.showToast(mContext, "保存失败");
                }


            }
        });


        String username = DemoApplication.getUserLogin().getUsername();
        //显示二维码
        String erStr = "broker_card#wyj#" + username;
        // The QR content is a fixed prefix followed by the username, and both sides are 150 dp
        // converted to pixels.
        Bitmap codeBitmap = ImgUtils.createQRCodeBitmap(erStr,
                MyUtils.dip2px(mContext, 150),
                MyUtils.dip2px(mContext, 150));
        imageView.setImageBitmap(codeBitmap);

        //获取微信二维码
        if(!ConnectUrl.isStoreTestUser()) {
            // A URL cached from an earlier fetch is shown directly; otherwise it is requested and
            // shown when the response arrives. Test users skip both, leaving the layout's default
            // image.
            if (StringUtils.isNotEmpty(qrCodeUrl)) {
                showUserCard();
            } else {
                getQrCode();
            }
        }

        //公司公众号二维码
        if (ConnectUrl.isKfServer || ConnectUrl.isYsServer || ConnectUrl.isTestServer) {
            // When any of the three server flags is set, a bundled image is used; otherwise the
            // image is loaded from a fixed path on the main server.
            wx_company.setImageResource(R.drawable.gzh_wyj);
        } else {
            String url = ConnectUrl.mainServer + "/ERP/vivo_update/gzh.jpg";
            ImgLoader.loadImage(mContext,url,wx_company);
        }


        // The builder only sets cancelability. The view is attached to the created dialog, so the
        // window can be made transparent and 300 dp wide before it is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setView(scanView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(MyUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Cached personal code URL. It stays empty until a fetch returns a data.qrCode field, so a
     * failed lookup is tried again the next time the dialog opens.
     */
    private String qrCodeUrl;

    /**
     * 获取微信二维码
     */
    private void getQrCode() {
        // The lookup uses the login username as the mobile number, the same value shown in
        // tvPhone.
        String url = ConnectUrl.pushService + "public/account/getAccountByMobile?appId=" + ConnectUrl.taowuWeiXinAppId + "&mobile=" + DemoApplication.getUserLogin().getUsername();
        // The callbacks run off the main thread, so every UI step is posted through the host
        // activity, and nothing is posted once getActivity returns null.
        HttpUtil.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HintUtils.showToast(mContext, "服务器连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    // Only code "1" counts as success; any other code is ignored with no message.
                    if ("1".equals(jsonObject.getString("code"))) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        final Activity activity = getActivity();
                        // When qrCode is missing, the cache stays empty and a toast asks the user
                        // to complete their profile on the official account first. showUserCard
                        // still runs afterwards and shows the placeholder image.
                        if (data != null && data.containsKey("qrCode")) {
                            qrCodeUrl = data.getString("qrCode");
                        } else if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ConnectUrl.isKfServer || ConnectUrl.isYsServer || ConnectUrl.isTestServer) {
                                        HintUtils.showToast(mContext, "请先到销管软件公众号完善个人信息");
                                    } else {
                                        HintUtils.showToast(mContext, "请先到示例公司公众号完善个人信息");
                                    }
                                }
                            });
                        }

                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showUserCard();
                                }
                            });
                        }
                    }


                } else {
                    // An unsuccessful response is closed without any message to the user.
                    response.close();
                }
            }
        });
    }

    /**
     * 显示微信二维码
     */
    private void showUserCard() {
        Logger.d("qrCode:" + qrCodeUrl);

        // Works on the dialog views from the latest showWxCard call. A URL loads into image_wx
        // with image_wx_logo visible; otherwise a bundled placeholder is shown and the logo is
        // hidden.
        if (StringUtils.isNotEmpty(qrCodeUrl)) {
            image_wx_logo.setVisibility(View.VISIBLE);
            ImgLoader.loadImage(mContext, qrCodeUrl, image_wx);
        } else {
            image_wx_logo.setVisibility(View.GONE);
            image_wx.setImageResource(R.drawable.fy_banner_zwtp);
        }
    }


    @Override
    public void onResume() {
        // Refreshing on every resume means flag changes made while another screen was in front
        // show up on return.
        super.onResume();

        //更新VIP信息
        updateVipUI();
    }
}
