/*
 * Shows a bottom share sheet for a house listing and sends each choice either to WeChat as a share
 * request or to another screen. show() copies the bean and its three detail objects into this
 * shared instance's fields, and the private steps read those fields, so they act on the listing
 * last passed to show(). Chat shares send a mini-program card or hand the bean to ScanShareUtil.
 * Moments shares send a web page card, or go through chained dialogs to the image or video
 * composing activities. shareUrl and its two helpers share any caller-supplied URL without reading
 * or changing the stored listing.
 */
package com.torvetec.inside.activity.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.AllContactActivity;
import com.torvetec.inside.activity.share.entity.ShareHouseBean;
import com.torvetec.inside.activity.share.sharepages.HouseShareImgActivity;
import com.torvetec.inside.activity.share.sharepages.HouseShareVideoActivity;
import com.torvetec.inside.activity.share.sharepages.HouseShareVideoActivity2;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.newproperty.NewPropertyBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.ArrayList;

public class ShareUtil {
    /**
     * Created on the first getInstance call with no locking, and shared by every caller, so a
     * later show() replaces the listing that earlier dialogs will act on.
     */
    private static ShareUtil instance;
    /**
     * Listing from the last show() call; the share steps that run after a user tap read it or the
     * three detail fields copied from it.
     */
    private ShareHouseBean shareHouseBean;
    private SellDetail sellDetail;//二手房详情
    private RentalDetail registInfo;//租房详情
    private NewPropertyBean newPropertyBean;//新房详情

    public static ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * Returns without showing anything if either argument is null. Otherwise the stored listing is
     * replaced before the popup is built, so every handler below works on this bean.
     */
    public void show(Activity activity, ShareHouseBean bean) {
        if (activity == null || bean == null) {
            return;
        }
        this.shareHouseBean = bean;
        this.sellDetail = bean.getSellDetail();
        this.registInfo = bean.getRegistInfo();
        this.newPropertyBean = bean.getNewPropertyBean();
        // Full-width popup anchored to the bottom edge of the activity's decor view.
        final CustomPopWindow sharePopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(R.layout.view_share_select)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        sharePopWindow.find(R.id.imgWeiChat).setOnClickListener(v -> {
            sharePopWindow.dismiss();
            // Set before branching, so the bean carries the chosen target (chat here, moments
            // below) into whichever path runs, including the bean passed to ScanShareUtil.
            bean.setWebChatMoments(false);
            // A true isTaowuModel sends a mini-program card directly; otherwise the share goes
            // through the QR code path.
            if (bean.isTaowuModel()) {
                shareWeiChat();
            } else { //通过二维码分享
                ScanShareUtil.getInstance().shareHouse(bean);
            }
        });
        sharePopWindow.find(R.id.imgWechatMoments).setOnClickListener(v -> {
            sharePopWindow.dismiss();
            bean.setWebChatMoments(true);
            // New-property listings skip both the isTaowuModel check and the type dialog, and go
            // straight to the web page share.
            if (bean.getNewPropertyBean() != null) {
                shareHouseWeb(activity);
            } else {
                if (bean.isTaowuModel()) {
                    shareWeiChatMoments(activity);
                } else { //通过二维码分享
                    ScanShareUtil.getInstance().shareHouse(bean);
                }
            }
        });
        //二手房同事圈
        if (ConnectUrl.isKfServer && bean.getSellDetail() != null) {
            // The colleague button is shown and given a listener only on the isKfServer flag with
            // a second-hand listing; otherwise it keeps its layout visibility and does nothing
            // when tapped.
            sharePopWindow.find(R.id.imgColleague).setVisibility(View.VISIBLE);
            sharePopWindow.find(R.id.imgColleague).setOnClickListener(v -> {
                sharePopWindow.dismiss();
                shareColleague(activity);
            });
        }

        sharePopWindow.find(R.id.btnCancel).setOnClickListener(v -> {
            sharePopWindow.dismiss();
        });
    }

    /**
     * 分享微信小程序
     */
    private void shareWeiChat() {
        // The cover bitmap must already be prepared on the bean; unlike shareHouseWeb, nothing is
        // downloaded here.
        Bitmap thumb = shareHouseBean.getShareWeiChatBitmap();
        String path = "";
        String id = shareHouseBean.getShareHouseId();
        String username = DemoApplication.getUserLogin().getUsername();
        String companyId = DemoApplication.getUserLogin().getCompanyId();
        // The page is chosen by which detail is set, checked in the order sale, rent, new
        // property; this reads the bean's getters, while the other steps read the cached fields,
        // and both come from the same show() call.
        if (shareHouseBean.getSellDetail() != null) {
            // Uri.encode percent-escapes the company id, e.g. "a b&c" becomes "a%20b%26c", so it
            // cannot split the query string.
            path = "/pages/second/secondDetail?id=" + id + "&source=applet&shareMobile=" + username + "&originCompanyId=" + Uri.encode(companyId);
        } else if (shareHouseBean.getRegistInfo() != null) {
            path = "/pages/rent/rentDetail?id=" + id + "&source=applet&shareMobile=" + username + "&originCompanyId=" + Uri.encode(companyId);
        } else if (shareHouseBean.getNewPropertyBean() != null) {
            path = "/pages/house/houseDetail?id=" + id + "&source=applet&shareMobile=" + username + "&originCompanyId=" + Uri.encode(companyId);
        }
        WXMiniProgramObject miniProg = new WXMiniProgramObject();
        miniProg.webpageUrl = "http://www.house-share.example"; // 兼容低版本的网页链接
        miniProg.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        // Any one of the three non-release server flags selects the test user name; only when all
        // three are false is the release one used.
        if (ConnectUrl.isKfServer || ConnectUrl.isYsServer || ConnectUrl.isTestServer) {
            miniProg.userName = "YOUR_MINIPROGRAM_ID_TEST";// 原始id，h5
        } else {
            miniProg.userName = "YOUR_MINIPROGRAM_ID_RELEASE";// 原始id，正式
        }
        miniProg.path = path;// 路径
        WXMediaMessage msg = new WXMediaMessage(miniProg);
        msg.title = "一网淘尽天下屋";                    // 小程序消息title
        msg.description = shareHouseBean.getDescription();               // 小程序消息desc
        // getThumb turns the bean's bitmap into the byte array the SDK sends as the card's cover.
        msg.thumbData = ImgUtils.getThumb(thumb);                   // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ImgUtils.buildTransaction("miniProgram");
        req.message = msg;
        // Chat session scene; the moments paths below use WXSceneTimeline instead.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        DemoApplication.api.sendReq(req);
    }

    /**
     * 分享微信朋友圈弹窗选择
     */
    private void shareWeiChatMoments(Activity activity) {
        // Each button first dismisses the AlertDialog that HintUtils stores in the clicked view's
        // tag; the cast throws if the tag holds anything else. The three choices lead to a web
        // page card, a composed image, or the video template dialog.
        HintUtils.showDialog(activity, "分享网页", "分享图片", "分享视频", "请选择分享类型",
                "1.分享网页(示例网web端). 2.分享图片（生成一键分享图片，内含小程序二维码）. 3.分享手动合成视频",
                view -> {
                    AlertDialog dialog = (AlertDialog) view.getTag();
                    dialog.dismiss();
                    shareHouseWeb(activity);
                }, view -> {
                    AlertDialog dialog = (AlertDialog) view.getTag();
                    dialog.dismiss();
                    shareHouseImage(activity);
                }, view -> {
                    AlertDialog dialog = (AlertDialog) view.getTag();
                    dialog.dismiss();
                    showSelectTemplate(activity);
                }
        );
    }

    /**
     * 分享网页
     */
    private void shareHouseWeb(Activity activity) {
        // A Handler made with no Looper argument binds to the calling thread, here the main thread
        // of the click handler, so the request is built and sent there once the worker thread
        // posts the bitmap.
        Handler tHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bitmap thumb = (Bitmap) msg.obj;
                String id = shareHouseBean.getShareHouseId();
                String username = DemoApplication.getUserLogin().getUsername();
                WXWebpageObject webpage = new WXWebpageObject();
                // Same order as in shareWeiChat: sale, then rent, then new property, but the paths
                // go to the web address with a "#" route instead of the mini-program.
                if (sellDetail != null) {
                    webpage.webpageUrl = ConnectUrl.taowuWebUrl + "#/pages/second/secondDetail?id=" + id + "&shareMobile=" + username;
                } else if (registInfo != null) {
                    webpage.webpageUrl = ConnectUrl.taowuWebUrl + "#/pages/rent/rentDetail?id=" + id + "&shareMobile=" + username;
                } else if (newPropertyBean != null) {
                    webpage.webpageUrl = ConnectUrl.taowuWebUrl + "#/pages/house/houseDetail?id=" + id + "&shareMobile=" + username;
                }
                WXMediaMessage msg1 = new WXMediaMessage(webpage);
                // Title and description both come from the bean's single description string.
                msg1.title = shareHouseBean.getDescription();
                msg1.description = shareHouseBean.getDescription();
                msg1.thumbData = ImgUtils.getThumb(thumb);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = ImgUtils.buildTransaction("webpage");
                req.message = msg1;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                DemoApplication.api.sendReq(req);
            }
        };
        // The picture is fetched by URL on a worker thread, and the result is handed to tHandler
        // as msg.obj; handleMessage ignores the message code.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap;
                // With at least one picture, the first one's thumbnail URL is downloaded and
                // passed through compressBitmap(bm, 32, true). With none, the bundled placeholder
                // drawable is decoded instead.
                if (shareHouseBean.getPicAddList().size() > 0) {
                    String url = ImgUtils.getThumbUrlFy(shareHouseBean.getPicAddList().get(0));
                    Bitmap bm = ImgUtils.getHttpBmp(url);
                    bitmap = ImgUtils.compressBitmap(bm, 32, true);
                } else {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fy_banner_zwtp);
                }

                Message msg = tHandler.obtainMessage(1);
                msg.obj = bitmap;
                msg.sendToTarget();
            }
        }.start();
    }

    /**
     * 分享房源图片
     */
    private void shareHouseImage(Activity activity) {
        // Collects thumbnail URLs of all listing pictures, then places the first floor-plan image
        // among them.
        ArrayList<String> picList = new ArrayList<>();
        boolean haveHxt = false;//是否有户型图
        for (int i = 0; i < shareHouseBean.getPicAddList().size(); i++) {
            picList.add(ImgUtils.getThumbUrlFy(shareHouseBean.getPicAddList().get(i)));
        }
        if (shareHouseBean.getPicHxtList().size() > 0) {//有户型图
            // With fewer than five pictures the floor plan is appended; with five or more it is
            // inserted at index 5. For example, 3 pictures put it at index 3, and 8 pictures put
            // it at index 5, shifting pictures 5–7 to 6–8 for 9 entries. The floor-plan entry is
            // added as is, not through getThumbUrlFy.
            if (picList.size() < 5) {
                picList.add(shareHouseBean.getPicHxtList().get(0));
            } else {
                picList.add(5, shareHouseBean.getPicHxtList().get(0));
            }
            haveHxt = true;
        }
        Intent intent = new Intent(activity, HouseShareImgActivity.class);
        intent.putStringArrayListExtra("picList", picList);
        // Sale prices get a "万" suffix and rents a "元" suffix, and both get "㎡" on the area. Only
        // rentals set isRent. A new-property listing matches neither branch, so only picList and
        // haveHxt are sent.
        if (sellDetail != null) {
            String houseType = WhiteUtils.getHouseType(sellDetail.getRoomNum(),
                    sellDetail.getHallNum(), sellDetail.getToiletNum());
            intent.putExtra("price", sellDetail.getTotalprice() + "万");
            intent.putExtra("lpName", sellDetail.getLpname());
            intent.putExtra("houseType", houseType);
            intent.putExtra("houseId", sellDetail.getHouseId());
            intent.putExtra("area", sellDetail.getArea() + "㎡");
        } else if (registInfo != null) {
            String houseType = WhiteUtils.getHouseType(registInfo.getRoomNum(),
                    registInfo.getHallNum(), registInfo.getToiletNum());
            intent.putExtra("price", registInfo.getRent() + "元");
            intent.putExtra("lpName", registInfo.getLpname());
            intent.putExtra("houseType", houseType);
            intent.putExtra("houseId", registInfo.getHouseId());
            intent.putExtra("area", registInfo.getArea() + "㎡");
            intent.putExtra("isRent", true);
        }
        // Tells the receiving screen whether the list holds a floor plan.
        intent.putExtra("haveHxt", haveHxt);
        activity.startActivity(intent);
    }

    /**
     * 选择模版分享视频
     */
    private void showSelectTemplate(Activity activity) {
        // Template 1 opens HouseShareVideoActivity and template 2 opens HouseShareVideoActivity2;
        // each button dismisses the dialog from its view tag first.
        HintUtils.showDialog(activity, "模版1(横)", "模版2(竖)", "请选择模版类型?",
                "提示：模板1只能选择横向视频，模板2只能选择竖向视频", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog dialog = (AlertDialog) view.getTag();
                        dialog.dismiss();
                        shareHouseVideo(activity, HouseShareVideoActivity.class);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog dialog = (AlertDialog) view.getTag();
                        dialog.dismiss();
                        shareHouseVideo(activity, HouseShareVideoActivity2.class);
                    }
                }, false, null, true, null);
    }

    /**
     * 分享房源视频
     */
    private void shareHouseVideo(Activity activity, Class<?> cls) {
        // Builds the same extras as shareHouseImage but with no floor plan and no haveHxt; the
        // caller chooses which activity receives them.
        ArrayList<String> picList = new ArrayList<>();
        for (int i = 0; i < shareHouseBean.getPicAddList().size(); i++) {
            picList.add(ImgUtils.getThumbUrlFy(shareHouseBean.getPicAddList().get(i)));
        }
        Intent intent = new Intent(activity, cls);
        intent.putStringArrayListExtra("picList", picList);
        if (sellDetail != null) {
            String houseType = WhiteUtils.getHouseType(sellDetail.getRoomNum(),
                    sellDetail.getHallNum(), sellDetail.getToiletNum());
            intent.putExtra("price", sellDetail.getTotalprice() + "万");
            intent.putExtra("lpName", sellDetail.getLpname());
            intent.putExtra("houseType", houseType);
            intent.putExtra("houseId", sellDetail.getHouseId());
            intent.putExtra("area", sellDetail.getArea() + "㎡");
        } else if (registInfo != null) {
            String houseType = WhiteUtils.getHouseType(registInfo.getRoomNum(),
                    registInfo.getHallNum(), registInfo.getToiletNum());
            intent.putExtra("price", registInfo.getRent() + "元");
            intent.putExtra("lpName", registInfo.getLpname());
            intent.putExtra("houseType", houseType);
            intent.putExtra("houseId", registInfo.getHouseId());
            intent.putExtra("area", registInfo.getArea() + "㎡");
            intent.putExtra("isRent", true);
        }
        activity.startActivity(intent);
    }

    /**
     * 二手房同事圈
     */
    private void shareColleague(Activity activity) {
        // Does nothing unless the listing is second-hand. The whole SellDetail goes in as an
        // extra, which putExtra accepts only for Serializable or Parcelable types.
        if (sellDetail != null) {
            Intent intent = new Intent(activity, AllContactActivity.class);
            intent.putExtra("shareHouse", true);
            intent.putExtra("sell", sellDetail);
            activity.startActivity(intent);
        }
    }

    /**
     * 分享通用方法
     */
    public void shareUrl(Activity activity, final String shareUrl, final String description, final Bitmap bitmap) {
        // Lets the user send a caller-supplied URL, description and thumbnail to a chat or to
        // moments; each button dismisses the dialog taken from its view tag.
        HintUtils.showDialog(activity, "分享好友", "分享朋友圈", "请选择分享类型", "", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog dialog = (AlertDialog) v.getTag();
                        dialog.dismiss();
                        shareWeiChatUrl(shareUrl, description, bitmap);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog dialog = (AlertDialog) v.getTag();
                        dialog.dismiss();
                        shareWeiChatMomentsUrl(shareUrl, description, bitmap);
                    }
                }, false, null
        );
    }

    /**
     * Sends the URL as a web page card to a chat session, with the description as both title and
     * body.
     */
    public void shareWeiChatUrl(String shareUrl, String description, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg1 = new WXMediaMessage(webpage);
        msg1.title = description;
        msg1.description = description;
        msg1.thumbData = ImgUtils.getThumb(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ImgUtils.buildTransaction("webpage");
        req.message = msg1;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        DemoApplication.api.sendReq(req);
    }

    /**
     * Same as shareWeiChatUrl except for the moments (timeline) scene.
     */
    public void shareWeiChatMomentsUrl(String shareUrl, String description, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg1 = new WXMediaMessage(webpage);
        msg1.title = description;
        msg1.description = description;
        msg1.thumbData = ImgUtils.getThumb(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ImgUtils.buildTransaction("webpage");
        req.message = msg1;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        DemoApplication.api.sendReq(req);
    }
}
