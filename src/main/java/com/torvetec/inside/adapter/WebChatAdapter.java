/*
 * Renders a chat conversation in a RecyclerView with one row per TwMsg. Each row goes to the
 * logged-in user's side or the other party's side by comparing the sender with the login username.
 * onBindViewHolder clears the holder's extra containers, then setItemOfMine or setItemOfOther sets
 * visibilities and fills the text. showPicture, showHouse and showVoice inflate extra views for
 * image, house and audio messages. Those views carry their data in view tags and send clicks
 * through the adapter's own onClick, which forwards each click to whichever optional callback the
 * caller registered. One PopupWindow field is shared by the long-press menu on pictures.
 */
package com.torvetec.inside.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.holder.ChatMessageItemHolder;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.baiduface.GsonUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;
import com.tortanix.taowulibrary.entity.TwHouseBean;
import com.tortanix.taowulibrary.entity.TwMsg;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 聊天信息适配器
 */
public class WebChatAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Backing list, kept by reference from the constructor. getItemCount and every bind read it
     * directly, so the caller must notify the adapter after changing it.
     */
    private List<TwMsg> chatNewsBeanList;

    private Context mContext;
    private String dateFormat = "yyyy-MM-dd HH:mm";
    /**
     * Base address for uploaded chat files, built from ConnectUrl.chatFileServer and handed out
     * through getUrlRead.
     */
    private String urlRead = ConnectUrl.chatFileServer + "/updateload/upload/";
    /**
     * Name shown in the left-hand name label of the other party's messages.
     */
    private String customer;

    /**
     * Long-press menu currently on screen, or null. showPopWindow dismisses it before building a
     * new one, so at most one is open from this adapter.
     */
    private PopupWindow popupWindow;

    public WebChatAdapter(Context context, List<TwMsg> list, String customer) {
        this.mContext = context;
        this.chatNewsBeanList = list;
        this.customer = customer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from XML are not applied.
        // Every row uses this single holder type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_chat_list_item, null);
        return new ChatMessageItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatMessageItemHolder) {
            // A row counts as the user's own when the login username equals the message's from
            // field. A null from gives false, and the row shows as the other party's.
            boolean isMine = DemoApplication.getUserLogin().getUsername().equals(chatNewsBeanList.get(position).getFrom());
            ChatMessageItemHolder chatMessageItemHolder = (ChatMessageItemHolder) holder;
            // Holders are recycled, so views added by an earlier bind (picture, house, voice) are
            // removed first. Without this they would pile up in the row.
            chatMessageItemHolder.addMessageMoreLLMine.removeAllViews();
            chatMessageItemHolder.addMessageMoreLLOther.removeAllViews();
            TwMsg chatNewsBean = chatNewsBeanList.get(position);
            if (chatNewsBean != null) {
                chatMessageItemHolder.messageItemDate.setText(DateUtils.date2Str(chatNewsBean.getTime()));
                View voiceView = null;
                // The audio view is built before the side-specific setup. setItemOfMine and
                // setItemOfOther treat audio as text, so the voice block below must run after them
                // to clear and hide that text and add the voice view in its place.
                if ("audio".equals(chatNewsBean.getContent().getType())) {
                    voiceView = showVoice(chatNewsBean, isMine);
                }

                if (isMine) {
                    setItemOfMine(position, chatMessageItemHolder, chatNewsBean);
                } else {
                    setItemOfOther(position, chatMessageItemHolder, chatNewsBean);
                }
                if (isMine) {
                    if (voiceView != null) {
                        chatMessageItemHolder.messageMimeMessage.setText("");
                        chatMessageItemHolder.messageMimeMessage.setVisibility(View.GONE);
                        // For the user's own voice message the date is hidden, while the
                        // other-party branch below shows it.
                        chatMessageItemHolder.messageItemDate.setVisibility(View.GONE);
                        chatMessageItemHolder.addMessageMoreLLMine.addView(voiceView);
                    }
                } else {
                    if (voiceView != null) {
                        chatMessageItemHolder.messageOtherMessage.setText("");
                        chatMessageItemHolder.messageOtherMessage.setVisibility(View.GONE);
                        chatMessageItemHolder.messageItemDate.setVisibility(View.VISIBLE);
                        chatMessageItemHolder.addMessageMoreLLOther.addView(voiceView);
                    }
                }

            }
        }
    }

    /**
     * 本人发送的信息展示
     *
     * @param position
     * @param holder
     * @param chatNewsBean
     */
    private void setItemOfMine(int position, ChatMessageItemHolder holder, TwMsg chatNewsBean) {
        // Other-party views are hidden first, because a recycled holder may still show the
        // opposite layout.
        holder.messageOtherMessage.setVisibility(View.GONE);
        holder.messageUserImg.setVisibility(View.GONE);
        holder.messageOtherRL.setVisibility(View.GONE);
        holder.addMessageMoreLLMine.setVisibility(View.GONE);

        holder.messageMimeMessage.setVisibility(View.VISIBLE);
        holder.userImg.setVisibility(View.VISIBLE);
        holder.messageMineRL.setVisibility(View.VISIBLE);
        holder.addMessageMoreLLMine.setVisibility(View.VISIBLE);
        holder.messageItemDate.setVisibility(View.VISIBLE);

        holder.leftName.setVisibility(View.INVISIBLE);
        holder.rightName.setVisibility(View.INVISIBLE);

        //本人始终用登录时的头像
        Glide.with(mContext)
                .load(ConnectUrl.mainServer + DemoApplication.getUserLogin().getPicaddress())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.iconfont_morentouxiang)
                .error(R.drawable.iconfont_morentouxiang)
                .into(holder.userImg);
        // The progress indicator stays visible until the message is marked sent.
        if (chatNewsBean.getIsSend()) {
            holder.messageSendPB.setVisibility(View.GONE);
        } else {
            holder.messageSendPB.setVisibility(View.VISIBLE);
        }
        holder.userImg.setOnClickListener(this);
        // Image and house messages replace the text bubble with an inflated view in the user's
        // container. Any other type, audio included, goes to the text branch, where emoji codes
        // are turned into spans.
        if ("img".equals(chatNewsBean.getContent().getType())) {//本人发送的图片
            View view = showPicture(chatNewsBean.getContent().getMessage());
            holder.addMessageMoreLLMine.addView(view);
            holder.messageMimeMessage.setVisibility(View.GONE);
        } else if ("house".equals(chatNewsBean.getContent().getType())) {//发送房源信息
            View view = showHouse(chatNewsBean, position);
            holder.addMessageMoreLLMine.addView(view);
            holder.messageMimeMessage.setVisibility(View.GONE);
        } else {//本人发送的文本图文混排
            holder.messageMimeMessage.setText(InsideNettyUtils.getInsideNettyUtils().praseTaowuFace(mContext, holder.messageMimeMessage, chatNewsBean.getContent().getMessage()));
        }
    }


    /**
     * 其他人的回复显示
     *
     * @param position
     * @param holder
     * @param chatNewsBean
     */
    private void setItemOfOther(int position, ChatMessageItemHolder holder, TwMsg chatNewsBean) {
        // Mirror of setItemOfMine: own-side views are hidden and other-party views shown, because
        // the holder may last have shown the user's own message.
        holder.messageOtherMessage.setVisibility(View.VISIBLE);
        holder.messageUserImg.setVisibility(View.VISIBLE);
        holder.messageOtherRL.setVisibility(View.VISIBLE);
        holder.addMessageMoreLLMine.setVisibility(View.VISIBLE);

        holder.messageMimeMessage.setVisibility(View.GONE);
        holder.userImg.setVisibility(View.GONE);
        holder.messageMineRL.setVisibility(View.GONE);
        holder.messageSendPB.setVisibility(View.GONE);
        holder.addMessageMoreLLMine.setVisibility(View.GONE);
        holder.messageItemDate.setVisibility(View.VISIBLE);

        // The row position is stored as the avatar's tag so onClick can pass it to
        // OtherOnClickListener.
        holder.messageUserImgRL.setTag(position);
        holder.messageUserImgRL.setOnClickListener(this);

        // The other party's name comes from the adapter-wide customer string, not from the
        // message.
        holder.leftName.setText(customer);

        holder.rightName.setVisibility(View.INVISIBLE);
        holder.leftName.setVisibility(View.VISIBLE);
        holder.userImg.setOnClickListener(this);

        if ("img".equals(chatNewsBean.getContent().getType())) {//接收方发送过来的图片
            View view = showPicture(chatNewsBean.getContent().getMessage());
            holder.addMessageMoreLLOther.addView(view);
            holder.messageOtherMessage.setVisibility(View.GONE);
        } else if ("house".equals(chatNewsBean.getContent().getType())) {//接收方发送房源信息
            View view = showHouse(chatNewsBean, position);
            holder.addMessageMoreLLOther.addView(view);
            holder.messageOtherMessage.setVisibility(View.GONE);
        } else {//接收方回复的文本图文混排
            holder.messageOtherMessage.setText(InsideNettyUtils.getInsideNettyUtils().praseTaowuFace(mContext, holder.messageOtherMessage, chatNewsBean.getContent().getMessage()));
        }
    }

    /**
     * 展开图片
     *
     * @param fileUrl
     * @return
     */
    private View showPicture(String fileUrl) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_chat_pictrue, null);
        LinearLayout pictureLayout = (LinearLayout) view.findViewById(R.id.messageChatPictrueLL);
        ImageView pictureView = (ImageView) view.findViewById(R.id.messageChatPictrue);
        // A path containing storage/emulated is loaded as a file on the device. Anything else is
        // parsed as a URI and fetched by Glide.
        if (fileUrl.contains("storage/emulated")) {
            Glide.with(mContext).asBitmap().load(new File(fileUrl)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_launcher)
                    .into(pictureView);
        } else {
            Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(Uri.parse(fileUrl)).error(R.drawable.ic_launcher).into(pictureView);
        }

        // The size is a fixed 400 by 400 pixels, not dp, so the shown size changes with screen
        // density.
        pictureView.setLayoutParams(new LinearLayout.LayoutParams(400, 400));
        // The URL is kept as the tag so onClick can hand it to PictureOnClickListener.
        pictureLayout.setTag(fileUrl);
        pictureLayout.setOnClickListener(this);
        pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false for a blank URL leaves the long press unconsumed and shows no
                // menu.
                if (StringUtils.isNotBlank(fileUrl)) {
                    showPopWindow(v, fileUrl);
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    /**
     * 长按图片弹出打开/保存菜单
     *
     * @param v
     */
    private void showPopWindow(final View v, final String fileUrl) {
        // An earlier popup is closed and dropped before a new one is built, so only one menu is
        // open at a time.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }


        View view = LayoutInflater.from(mContext).inflate(R.layout.longpress_image, null, false);
        TextView openImage = (TextView) view.findViewById(R.id.openImage);
        TextView saveImage = (TextView) view.findViewById(R.id.saveImage);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        // Size is 150 by 120 dp, converted to pixels for the current screen.
        popupWindow.setWidth(MyUtils.dip2px(mContext, 150));
        popupWindow.setHeight(MyUtils.dip2px(mContext, 120));
        // Shown anchored below the long-pressed picture view.
        popupWindow.showAsDropDown(v);
        openImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // Opening passes the original picture view back to the adapter's onClick. It then
                // takes the same path as a normal tap and reaches PictureOnClickListener with the
                // stored URL.
                WebChatAdapter.this.onClick(v);
                popupWindow.dismiss();
            }
        });

        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving casts the context to Activity, so the adapter must be created with an
                // Activity context for this menu item to work.
                FileUtil.downloadChatFile((Activity) mContext, fileUrl);
                popupWindow.dismiss();
            }
        });


    }

    /**
     * 展开语音
     *
     * @param chatNewsBean
     * @param isMine
     * @return
     */
    private View showVoice(TwMsg chatNewsBean, boolean isMine) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_voice_view, null);
        TextView luyingTimeLeft = (TextView) view.findViewById(R.id.luyingTime);
        ImageView luyingImg = (ImageView) view.findViewById(R.id.luyingImg);
        TextView luyingTimeRight = (TextView) view.findViewById(R.id.luyingTime1);
        // The default is 0 followed by a seconds mark, kept when the message has no duration key.
        String voiceTime = "0\"";
        // Tag layout read back by onClick: index 0 is the audio URL, null if the key is absent,
        // and index 1 is the image view passed to VoiceOnClickListener.
        Object[] tag = new Object[2];
        JSONObject jsonObject = JSONObject.parseObject(chatNewsBean.getContent().getMessage());
        if (jsonObject != null) {
            if (jsonObject.containsKey("url")) {
                tag[0] = jsonObject.getString("url");
            }
            if (jsonObject.containsKey("duration")) {
                voiceTime = jsonObject.getString("duration") + "\"";
            }
            // A string longer than three characters loses its last four, quote mark included. A
            // duration of 2000 becomes 2000 plus the mark, five characters, and is cut to 2. A
            // duration of 12 gives three characters and is kept whole.
            if (voiceTime.length() > 3) {
                voiceTime = voiceTime.substring(0, voiceTime.length() - 4);
            }
        }
        tag[1] = luyingImg;
        // The own side shows the length in the left label. The other side uses the right label and
        // mirrors the icon with a 180 degree Y rotation.
        if (isMine) {
            luyingTimeLeft.setText(voiceTime);
            luyingTimeRight.setText("");
        } else {
            luyingTimeLeft.setText("");
            luyingTimeRight.setText(voiceTime);
            luyingImg.setRotationY(180);
        }
        view.setTag(tag);
        view.setOnClickListener(this);
        return view;

    }


    /**
     * 展开房源
     *
     * @param chatNewsBean
     * @param position
     * @return
     */
    private View showHouse(TwMsg chatNewsBean, int position) {
        // The message text is parsed as JSON into a house bean. If that gives null, the view is
        // returned with empty fields and no click handler.
        TwHouseBean twHouseBean = GsonUtils.fromJson(chatNewsBean.getContent().getMessage(), TwHouseBean.class);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_house_view, null);
        ImageView message_house_img = (ImageView) view.findViewById(R.id.message_house_img);
        TextView message_house_title = (TextView) view.findViewById(R.id.message_house_title);
        TextView message_house_detail = (TextView) view.findViewById(R.id.message_house_detail);
        LinearLayout messageHouseLL = (LinearLayout) view.findViewById(R.id.messageHouseLL);
        if (twHouseBean != null) {
            message_house_title.setText(twHouseBean.getTitle());
            ImgLoader.loadImagePlaceholder(mContext, twHouseBean.getCover(), message_house_img);
            // Second-hand listings show the total and rentals show the price. For any other type
            // the detail line stays as inflated.
            if ("second_hand".equals(twHouseBean.getType())) {
                message_house_detail.setText(twHouseBean.getCommunityName() + " " + twHouseBean.getAcreage() + " " + twHouseBean.getTotal() + " " + twHouseBean.getHousetype());
            } else if ("rent".equals(twHouseBean.getType())) {
                message_house_detail.setText(twHouseBean.getCommunityName() + " " + twHouseBean.getAcreage() + " " + twHouseBean.getPrice() + " " + twHouseBean.getHousetype());
            }
            // The whole bean is kept on the tag so onClick can pass it to HouseOnClickListener.
            messageHouseLL.setTag(twHouseBean);
            messageHouseLL.setOnClickListener(this);
        }
        return view;

    }


    @Override
    public int getItemCount() {
        return chatNewsBeanList.size();
    }

    /**
     * Optional callbacks: each may stay null, and onClick then ignores the matching tap.
     */
    private MineOnClickListener mineOnClickListener;

    public interface MineOnClickListener {
        void onMineClick();
    }

    public void setMineOnClickListener(MineOnClickListener mineOnClickListener) {
        this.mineOnClickListener = mineOnClickListener;
    }

    private OtherOnClickListener otherOnClickListener;

    public interface OtherOnClickListener {
        void onOtherClick(int position);
    }

    public void setOtherOnClickListener(OtherOnClickListener otherOnClickListener) {
        this.otherOnClickListener = otherOnClickListener;
    }

    private PictureOnClickListener pictureOnClickListener;

    public interface PictureOnClickListener {
        void onPictureClick(String fileName);
    }

    public void setPictureOnClickListener(PictureOnClickListener pictureOnClickListener) {
        this.pictureOnClickListener = pictureOnClickListener;
    }

    private FileDownloadOnClickListener fileDownloadOnClickListener;

    public interface FileDownloadOnClickListener {
        void onFileDownloadClick(int position);
    }

    public void setFileDownloadOnClickListener(FileDownloadOnClickListener fileDownloadOnClickListener) {
        this.fileDownloadOnClickListener = fileDownloadOnClickListener;
    }

    private LocationOnClickListener locationOnClickListener;

    public interface LocationOnClickListener {
        void onLocationClick(int position);
    }

    public void setLocationOnClickListener(LocationOnClickListener locationOnClickListener) {
        this.locationOnClickListener = locationOnClickListener;
    }

    private HouseOnClickListener houseOnClickListener;

    public interface HouseOnClickListener {
        void onHouseClick(TwHouseBean twHouseBean);
    }

    public void setHouseOnClickListener(HouseOnClickListener houseOnClickListener) {
        this.houseOnClickListener = houseOnClickListener;
    }

    private VoiceOnClickListener voiceOnClickListener;

    public interface VoiceOnClickListener {
        void onVoiceClick(String url, ImageView imageView);
    }

    public void setVoiceOnClickListener(VoiceOnClickListener voiceOnClickListener) {
        this.voiceOnClickListener = voiceOnClickListener;
    }

    public String getUrlRead() {
        return urlRead;
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, and each case expects the tag type set when the view was built.
        // Avatars, file and location views carry Integer positions, pictures a String URL, houses
        // a TwHouseBean and voice views a two-element Object array.
        switch (view.getId()) {
            case R.id.userImg:
                if (null != mineOnClickListener) {
                    mineOnClickListener.onMineClick();
                }
                break;
            case R.id.messageUserImgRL:
                if (null != otherOnClickListener) {
                    otherOnClickListener.onOtherClick((Integer) view.getTag());
                }
                break;
            case R.id.messageFileLL:
                if (null != fileDownloadOnClickListener) {
                    fileDownloadOnClickListener.onFileDownloadClick((Integer) view.getTag());
                }
                break;
            case R.id.messageLocationBT:
                if (null != locationOnClickListener) {
                    locationOnClickListener.onLocationClick((Integer) view.getTag());
                }
                break;
            case R.id.messageChatPictrueLL:
                String fileName = (String) view.getTag();
                if (null != pictureOnClickListener) {
                    pictureOnClickListener.onPictureClick(fileName);
                }
                break;
            case R.id.messageHouseLL:
                if (null != houseOnClickListener) {
                    houseOnClickListener.onHouseClick((TwHouseBean) view.getTag());
                }
                break;
            case R.id.sendVioce:
                if (null != voiceOnClickListener) {
                    // Unpacks the array built in showVoice: the URL at index 0 and the image view
                    // at index 1.
                    voiceOnClickListener.onVoiceClick((String) ((Object[]) view.getTag())[0], (ImageView) ((Object[]) view.getTag())[1]);
                }
                break;
        }
    }
}
