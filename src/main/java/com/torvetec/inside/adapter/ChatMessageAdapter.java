/*
 * Binds a list of chat message beans into RecyclerView rows. Each row holds both an own-side and
 * an other-side layout, and only one of them is shown. onBindViewHolder decides ownership by
 * comparing the logged-in user id with the message sender. It then scans the content for marker
 * strings to build an extra view for files, locations, houses or voice clips, extracts embedded
 * pictures, and fills the chosen side. Every tappable child view carries a tag (a position, a
 * picture URL, or a position plus an image view) that onClick reads to route the tap to one of
 * seven optional listeners. Long-pressing a picture opens a single shared popup that offers open
 * and save.
 */
package com.torvetec.inside.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.holder.ChatMessageItemHolder;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.ClickUtils;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.PhoneUtils;
import com.tortanix.nettylibrary.entity.ChatPicture;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Registers itself as the click listener for every interactive child view, so all taps funnel into
 * onClick below.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Each listener stays null until its setter is called; onClick checks for null and drops the
     * tap otherwise.
     */
    private OtherOnClickListener otherOnClickListener;
    private MineOnClickListener mineOnClickListener;
    private PictureOnClickListener pictureOnClickListener;
    private FileDownloadOnClickListener fileDownloadOnClickListener;
    private LocationOnClickListener locationOnClickListener;
    private HouseOnClickListener houseOnClickListener;
    private VoiceOnClickListener voiceOnClickListener;

    private Context mContext;
    private List<InsideNettyMessageBean> chatNewsBeanList;
    /**
     * Pattern passed to PhoneUtils.transferLongToDate together with each message's send time to
     * produce the row's date label.
     */
    private String dateFormat="yyyy-MM-dd HH:mm";
    /**
     * Base for remote picture URLs: relative picture paths from message bodies are appended to it
     * when loading and when long-pressing, and callers can read it through getUrlRead.
     */
    private String urlRead = ConnectUrl.chatFileServer + "/updateload/upload/";//访问路径
    /**
     * At most one long-press popup is kept; showPopWindow dismisses the previous one before
     * creating a new one.
     */
    private PopupWindow popupWindow;

    public ChatMessageAdapter(Context context, List<InsideNettyMessageBean> chatNewsBeanList) {
        this.mContext = context;
        this.chatNewsBeanList = chatNewsBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are not applied; every row
        // uses this one layout and binding toggles its halves.
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_chat_list_item, null);
        return new ChatMessageItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Starts empty so that rows without pictures, or rows whose picture parsing throws, still
        // bind with no picture views.
        List<ChatPicture> chatPictures = new ArrayList<>();
        // Pictures are extracted only when the content carries the component marker; showPicture
        // later turns each one into its own view.
        if (chatNewsBeanList.get(position).getContext() != null && chatNewsBeanList.get(position).getContext().contains("component::Cimg")) {
            try {
                chatPictures = InsideNettyUtils.getInsideNettyUtils().getMessageBodyPicture(chatNewsBeanList.get(position).getContext());
            } catch (Exception e) {
                chatPictures = new ArrayList<>();
                e.printStackTrace();
            }
        }

        if (holder instanceof ChatMessageItemHolder) {
            // The sender id is compared with the logged-in user's id. The result picks the own
            // (right) or other (left) layout and is also passed to the voice and location
            // builders.
            boolean userMine = DemoApplication.getUserLogin().getUserId().equals(chatNewsBeanList.get(position).getFrom());//true是 false否
            ChatMessageItemHolder itemHolder = (ChatMessageItemHolder) holder;
            // Holders are recycled, so extra views added for a previous message must be cleared
            // from both containers before this one is bound.
            itemHolder.addMessageMoreLLMine.removeAllViews();
            itemHolder.addMessageMoreLLOther.removeAllViews();
            String dateSend = PhoneUtils.transferLongToDate(dateFormat, chatNewsBeanList.get(position).getSendTime());
            itemHolder.messageItemDate.setText(dateSend);

            View showView = null;
            // Markers are tested in order and the first match wins, and a null showView leaves the
            // row as plain text. The vibration branch builds no view; instead it overwrites the
            // bean's content in the list with a fixed notice, so that text is shown now and on
            // every later bind.
            if (chatNewsBeanList.get(position).getContext() != null && chatNewsBeanList.get(position).getContext().contains("yd@^Lg#9HM4@Z!WA")) {
                //文件
                showView = showFileDownload(position);
            } else if (chatNewsBeanList.get(position).getContext() != null && chatNewsBeanList.get(position).getContext().contains("yd@^Lg#9HM4@Z!LOCATION")) {
                //位置
                showView = showLocation(position, userMine);

            } else if (chatNewsBeanList.get(position).getContext() != null && chatNewsBeanList.get(position).getContext().contains("yd@^Lg#9HM4@Z!HOUSE")) {
                //房源
                showView = showHouse(position);

            } else if (chatNewsBeanList.get(position).getContext() != null && chatNewsBeanList.get(position).getContext().contains("yd@^Lg#9HM1@Z!WA")) {
                //震动
                chatNewsBeanList.get(position).setContext("[震动了一下]");
            }else if (chatNewsBeanList.get(position).getContext() != null && chatNewsBeanList.get(position).getContext().contains("yd@^Lg#9HM4@Z!VOICE")) {
                //语音
                showView = showVoice(position, userMine);

            }

            // The side is filled before showView is attached because setItemOfMine and
            // setItemOfOther clear the extra container and refill it with pictures; a view
            // attached earlier would be removed.
            if (userMine) {
                setItemOfMine(position, itemHolder, chatNewsBeanList.get(position), chatPictures);
            } else {
                setItemOfOther(position, itemHolder, chatNewsBeanList.get(position), chatPictures);
            }

            // With a special view, the text bubble is emptied and hidden so only that view shows;
            // own rows also hide the date, while other rows keep it visible.
            if (userMine && showView != null) {
                //是我发送的
                itemHolder.messageMimeMessage.setText("");
                itemHolder.messageMimeMessage.setVisibility(View.GONE);
                itemHolder.messageItemDate.setVisibility(View.GONE);
                itemHolder.addMessageMoreLLMine.addView(showView);
            } else if (showView != null) {
                itemHolder.messageOtherMessage.setText("");
                itemHolder.messageOtherMessage.setVisibility(View.GONE);
                itemHolder.messageItemDate.setVisibility(View.VISIBLE);
                itemHolder.addMessageMoreLLOther.addView(showView);
            }
        }
    }

    /**
     * Shows the own-side half and hides the other-side half, then fills the name, avatar, send
     * progress, text and pictures from the bean.
     */
    private void setItemOfMine(int position, ChatMessageItemHolder itemHolder, final InsideNettyMessageBean chatNewsBean, List<ChatPicture> chatPictures) {
        itemHolder.messageOtherMessage.setVisibility(View.GONE);
        itemHolder.messageUserImg.setVisibility(View.GONE);
        itemHolder.messageOtherRL.setVisibility(View.GONE);
        itemHolder.addMessageMoreLLMine.setVisibility(View.GONE);

        itemHolder.messageMimeMessage.setVisibility(View.VISIBLE);
        itemHolder.userImg.setVisibility(View.VISIBLE);
        itemHolder.messageMineRL.setVisibility(View.VISIBLE);
        itemHolder.addMessageMoreLLMine.setVisibility(View.VISIBLE);
        itemHolder.messageItemDate.setVisibility(View.VISIBLE);

        itemHolder.leftName.setText(chatNewsBean.getSendName());
        itemHolder.rightName.setText(chatNewsBean.getSendName());
        // The left name is made invisible rather than gone, so it keeps its space in the layout.
        itemHolder.leftName.setVisibility(View.INVISIBLE);

        // Only group chats show the sender name; one-to-one chats hide it.
        if ("group".equals(chatNewsBean.getType())) {
            itemHolder.rightName.setVisibility(View.VISIBLE);
        } else {
            itemHolder.rightName.setVisibility(View.INVISIBLE);
        }

        // The own avatar comes from the logged-in user's picture path appended to the main server
        // address, not from the message bean; the default head icon covers both loading and
        // errors.
        Glide.with(mContext)
                .load(ConnectUrl.mainServer + DemoApplication.getUserLogin().getPicaddress())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.iconfont_morentouxiang)
                .error(R.drawable.iconfont_morentouxiang)
                .into(itemHolder.userImg);
        // The progress bar stays visible until the bean reports that the message was sent.
        if (chatNewsBean.getIsSend()) {
            itemHolder.messageSendPB.setVisibility(View.GONE);
        } else {
            itemHolder.messageSendPB.setVisibility(View.VISIBLE);
        }

        // onClick maps taps on userImg to MineOnClickListener.onMineClick, which takes no
        // position.
        itemHolder.userImg.setOnClickListener(this);

        try {
            // The body text is extracted from the raw content, and each "[#0x]" token becomes a
            // line break before prase renders it into the text view; if extraction throws, the raw
            // content is rendered instead.
            String context = InsideNettyUtils.getInsideNettyUtils().getMessageBodyStr(chatNewsBean.getContext()).replace("[#0x]", "\n");
            if (context != null) {
                itemHolder.messageMimeMessage.setText(InsideNettyUtils.getInsideNettyUtils().prase(mContext, itemHolder.messageMimeMessage, context));
            }
        } catch (Exception e) {
            itemHolder.messageMimeMessage.setText(InsideNettyUtils.getInsideNettyUtils().prase(mContext, itemHolder.messageMimeMessage, chatNewsBean.getContext()));
            e.printStackTrace();
        }
        // Each extracted picture gets its own inflated view, appended in list order to the
        // own-side container.
        if (chatPictures != null && chatPictures.size() > 0) {
            itemHolder.addMessageMoreLLMine.removeAllViews();
            for (ChatPicture picture : chatPictures) {
                View ll = showPicture(position, picture);
                itemHolder.addMessageMoreLLMine.addView(ll);
            }
        } else {
            itemHolder.addMessageMoreLLMine.removeAllViews();
        }
    }

    /**
     * Mirror of setItemOfMine for messages from others: it shows the left half, hides the own half
     * and the send progress bar, and uses the bean's receiver name and image URL.
     */
    private void setItemOfOther(int position, ChatMessageItemHolder itemHolder, final InsideNettyMessageBean chatNewsBean, List<ChatPicture> chatPictures) {

        itemHolder.messageOtherMessage.setVisibility(View.VISIBLE);
        itemHolder.messageUserImg.setVisibility(View.VISIBLE);
        itemHolder.messageOtherRL.setVisibility(View.VISIBLE);
        itemHolder.addMessageMoreLLMine.setVisibility(View.VISIBLE);

        itemHolder.messageMimeMessage.setVisibility(View.GONE);
        itemHolder.userImg.setVisibility(View.GONE);
        itemHolder.messageMineRL.setVisibility(View.GONE);
        itemHolder.messageSendPB.setVisibility(View.GONE);
        itemHolder.addMessageMoreLLMine.setVisibility(View.GONE);

        itemHolder.messageItemDate.setVisibility(View.VISIBLE);

        //点击头像事件
        itemHolder.messageUserImgRL.setTag(position);
        // The avatar container is tagged with the row position so onClick can pass it to
        // OtherOnClickListener.
        itemHolder.messageUserImgRL.setOnClickListener(this);

        // Both name views take the receiver name, but only the left one can become visible, and
        // only for group chats.
        itemHolder.leftName.setText(chatNewsBean.getReceiverName());
        itemHolder.rightName.setText(chatNewsBean.getReceiverName());
        itemHolder.rightName.setVisibility(View.INVISIBLE);

        // Unlike own rows, the avatar path here comes from the message bean itself.
        Glide.with(mContext)
                .load(ConnectUrl.mainServer + chatNewsBean.getUserImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.iconfont_morentouxiang)
                .error(R.drawable.iconfont_morentouxiang)
                .into(itemHolder.messageUserImg);

        if ("group".equals(chatNewsBean.getType())) {
            itemHolder.leftName.setVisibility(View.VISIBLE);
        } else {
            itemHolder.leftName.setVisibility(View.INVISIBLE);
        }
        try {
            // Same extraction and raw-content fallback as the own side, rendered into the
            // left-hand text view.
            String context = InsideNettyUtils.getInsideNettyUtils().getMessageBodyStr(chatNewsBean.getContext()).replace("[#0x]", "\n");
            if (context != null) {
                itemHolder.messageOtherMessage.setText(InsideNettyUtils.getInsideNettyUtils().prase(mContext, itemHolder.messageOtherMessage, context));
            }
        } catch (Exception e) {
            itemHolder.messageOtherMessage.setText(InsideNettyUtils.getInsideNettyUtils().prase(mContext, itemHolder.messageOtherMessage, chatNewsBean.getContext()));
            e.printStackTrace();
        }
        if (chatPictures != null && chatPictures.size() > 0) {
            itemHolder.addMessageMoreLLOther.removeAllViews();
            for (ChatPicture picture : chatPictures) {
                View ll = showPicture(position, picture);
                itemHolder.addMessageMoreLLOther.addView(ll);
            }
        } else {
            itemHolder.addMessageMoreLLOther.removeAllViews();
        }
    }

    /**
     * Builds one picture cell: it loads the image, sizes it from the picture's recorded width and
     * height, and wires up tap and long-press.
     */
    private View showPicture(int position, ChatPicture picture) {
        View ll = LayoutInflater.from(mContext).inflate(R.layout.view_chat_pictrue, null);
        LinearLayout messageChatPictrueLL = (LinearLayout) ll.findViewById(R.id.messageChatPictrueLL);
        final ImageView iv = (ImageView) ll.findViewById(R.id.messageChatPictrue);

        // A "fileLocation:||" prefix marks a path on the device, which is loaded as a File after
        // the prefix is stripped; any other URL is treated as relative to urlRead.
        if (picture.getUrl().contains("fileLocation:||")) {
            String url = picture.getUrl().replace("fileLocation:||", "");
            Glide.with(mContext)
                    .asBitmap()
                    .load(new File(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_launcher)
                    .into(iv);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(Uri.parse(urlRead + picture.getUrl()))
                    .error(R.drawable.ic_launcher)
                    .into(iv);
        }
        iv.setPadding(0, 10, 0, 0);
        LinearLayout.LayoutParams layoutParams;
        // Wide pictures are capped at 500 px wide with the aspect ratio kept, and others are shown
        // at half size; for example, 1200x800 gives 500x333 and 400x300 gives 200x150.
        if (picture.getWidth() / 2 > 500) {
            layoutParams = new LinearLayout.LayoutParams(500, 500 * picture.getHeight() / picture.getWidth());
        } else {
            layoutParams = new LinearLayout.LayoutParams(picture.getWidth() / 2, picture.getHeight() / 2);
        }
        iv.setLayoutParams(layoutParams);

        // Later checks replace earlier params. A width under 100 forces 100 wide with a scaled
        // height (80x60 gives 100x75), and a height under 100 then overrides everything with full
        // screen width by 100 tall.
        if (picture.getWidth() < 100) {
            layoutParams = new LinearLayout.LayoutParams(100, (int) (100 * (((double) picture.getHeight()) / picture.getWidth())));
            iv.setLayoutParams(layoutParams);
        }
        if (picture.getHeight() < 100) {
            layoutParams = new LinearLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels, 100);
            iv.setLayoutParams(layoutParams);
        }

        // A tap passes the URL exactly as stored in the message, while the long-press path below
        // uses it prefixed with urlRead.
        messageChatPictrueLL.setTag(picture.getUrl());
        messageChatPictrueLL.setOnClickListener(this);
        final String picUrl = urlRead + picture.getUrl();
        // Returning true consumes the long press when a popup is shown, so the tap listener does
        // not also fire for that gesture.
        messageChatPictrueLL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //弹出PopupWindow
                if (StringUtils.isNotBlank(picUrl)) {
                    showPopWindow(v, picUrl);
                    return true;
                }
                return false;
            }
        });
        return ll;
    }

    /**
     * Requires mContext to be an Activity, because the save action casts it to one.
     */
    private void showPopWindow(View view, String url) {
        // Dismisses and drops any earlier popup so that at most one is open.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
       final View contentView = LayoutInflater.from(mContext).inflate(R.layout.longpress_image, null, false);
        TextView open = contentView.findViewById(R.id.openImage);
        TextView save = contentView.findViewById(R.id.saveImage);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(MyUtils.dip2px(mContext, 150));
        popupWindow.setHeight(MyUtils.dip2px(mContext, 120));
        // Sized to 150 by 120 dp through MyUtils.dip2px and anchored below the long-pressed
        // picture cell; touching outside dismisses it.
        popupWindow.showAsDropDown(view);

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open reuses the adapter's own onClick with the long-pressed cell, so it behaves
                // like a tap and reaches PictureOnClickListener with the cell's URL tag.
                ChatMessageAdapter.this.onClick(view);
                popupWindow.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save hands the prefixed URL to FileUtil.downloadChatFile and then closes the
                // popup.
                FileUtil.downloadChatFile((Activity) mContext, url);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * A house card needs exactly five "||"-separated fields, with field 2 as the title and field 3
     * as the detail; for example, a||b||c||d||e gives title c and detail d. Any other count
     * returns null and the row falls back to text.
     */
    private View showHouse(int position) {
        String[] split = chatNewsBeanList.get(position).getContext().split("\\|\\|");
        if (split.length != 5) {
            return null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_house_view, null);
        ImageView message_myLocation_map = (ImageView) view.findViewById(R.id.message_house_img);
        TextView message_myLocation = (TextView) view.findViewById(R.id.message_house_title);
        TextView message_myLocation_dec = (TextView) view.findViewById(R.id.message_house_detail);
        LinearLayout messageLocationLL = (LinearLayout) view.findViewById(R.id.messageHouseLL);
        message_myLocation.setText(split[2]);
        message_myLocation_dec.setText(split[3]);

        // The row position is the tag that onClick passes to HouseOnClickListener.
        messageLocationLL.setTag(position);
        messageLocationLL.setOnClickListener(this);
        return view;
    }

    /**
     * A voice item needs exactly three "||" fields, with field 1 parsed as a duration in seconds;
     * any other count returns null.
     */
    private View showVoice(int position, boolean isMine) {
        String[] split = chatNewsBeanList.get(position).getContext().split("\\|\\|");
        if (split.length != 3) {
            return null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_voice_view, null);
        TextView luyingTime = (TextView) view.findViewById(R.id.luyingTime);
        ImageView luyingImg = (ImageView) view.findViewById(R.id.luyingImg);
        TextView luyingTime1 = (TextView) view.findViewById(R.id.luyingTime1);
        // The seconds are split into minute and second parts, e.g. 75 -> minute 1, second 15,
        // shown as 1"15".
        long timelong = Long.parseLong(split[1]);
        long minute = timelong / 60;
        long second = timelong % 60;
        // Own rows write the duration into the first label. Other rows write it into the second
        // label and mirror the icon horizontally.
        if (minute != 0) {
            if (isMine) {
                luyingTime.setText(minute + "\"" + second + "\"");
                luyingTime1.setText("");
            } else {
                luyingTime.setText("");
                luyingTime1.setText(minute + "\"" + second + "\"");
                luyingImg.setRotationY(180);
            }

        } else {
            if (isMine) {
                luyingTime.setText(second + "\"");
                luyingTime1.setText("");
            } else {

                luyingTime.setText("");
                luyingTime1.setText(second + "\"");
                luyingImg.setRotationY(180);
            }

        }
        // The tag holds the position and the icon view together so the voice listener receives
        // both; onClick unpacks them in that order.
        view.setTag(new Object[]{position, luyingImg});
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Builds a location card from at least four "||" fields: fields 1 and 2 form the map center
     * and marker, and field 3 is the description. The layout is inflated before the field check,
     * and fewer fields return null.
     */
    private View showLocation(int position, boolean isMine) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_location, null);
        TextView message_myLocation = (TextView) view.findViewById(R.id.message_myLocation);
        TextView message_myLocation_dec = (TextView) view.findViewById(R.id.message_myLocation_dec);
        ImageView message_myLocation_map = (ImageView) view.findViewById(R.id.message_myLocation_map);
        LinearLayout messageLocationLL = (LinearLayout) view.findViewById(R.id.messageLocationLL);
        Button messageLocationBT = (Button) view.findViewById(R.id.messageLocationBT);
        String[] split = chatNewsBeanList.get(position).getContext().split("\\|\\|");
        if (split.length < 4) {
            return null;
        }
        // Own messages get a fixed label; others show the sender's name followed by a suffix.
        if (isMine) {
            message_myLocation.setText("我的位置");
        } else {
            message_myLocation.setText(chatNewsBeanList.get(position).getSendName() + " 的位置");
        }

        message_myLocation_dec.setText(split[3]);

        // The map image is a static map request of 800x300, centered and marked at the two
        // coordinate fields at zoom 18, cropped to fill the view, with a placeholder shown while
        // loading.
        Glide.with(mContext)
                .asBitmap()
                .placeholder(R.drawable.map_staticimage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .load(Uri.parse("http://api.map.baidu.com/staticimage?width=800&height=300&center=" + split[1] + "," + split[2] + "&zoom=18&markers=" + split[1] + "," + split[2] + "&markerStyles=l,,0xFF0000,"))
                .into(message_myLocation_map);

        // Only the button, not the whole card, carries the position tag and the click listener.
        messageLocationBT.setTag(position);
        messageLocationBT.setOnClickListener(this);
        return view;
    }

    /**
     * Unlike the other builders this never returns null. The file name from field 1 is set only
     * when the content splits into exactly three fields; otherwise the label keeps its layout
     * default.
     */
    private View showFileDownload(int position) {
        String[] split = chatNewsBeanList.get(position).getContext().split("\\|\\|");
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_chat_file_download, null);
        TextView fileName = (TextView) view.findViewById(R.id.messageFileName);
        LinearLayout fileLL = (LinearLayout) view.findViewById(R.id.messageFileLL);
        if (split.length == 3) {
            fileName.setText(split[1]);
        }
        // The position tag lets FileDownloadOnClickListener look up the message in the caller's
        // list.
        fileLL.setTag(position);
        fileLL.setOnClickListener(this);
        return view;
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor directly, so the caller's changes show up once
        // it notifies the adapter.
        return chatNewsBeanList.size();
    }

    public void setMineOnClickListener(MineOnClickListener listener) {
        this.mineOnClickListener = listener;
    }

    public void setOtherOnClickListener(OtherOnClickListener listener) {
        this.otherOnClickListener = listener;
    }

    public void setPictureOnClickListener(PictureOnClickListener pictureOnClickListener) {
        this.pictureOnClickListener = pictureOnClickListener;
    }

    public void setFileDownloadOnClickListener(FileDownloadOnClickListener fileDownloadOnClickListener) {
        this.fileDownloadOnClickListener = fileDownloadOnClickListener;
    }

    public void setLocationOnClickListener(LocationOnClickListener locationOnClickListener) {
        this.locationOnClickListener = locationOnClickListener;
    }

    public void setHouseOnClickListener(HouseOnClickListener houseOnClickListener) {
        this.houseOnClickListener = houseOnClickListener;
    }

    public void setVoiceOnClickListener(VoiceOnClickListener voiceOnClickListener) {
        this.voiceOnClickListener = voiceOnClickListener;
    }

    /**
     * Lets code receiving the stored picture URL from PictureOnClickListener build the same remote
     * address used here.
     */
    public String getUrlRead() {
        return urlRead;
    }

    /**
     * Calls ClickUtils.limitClick with the view and 800 first, then dispatches on view id. Each
     * case casts the tag set during binding, so tag types must match: Integer for positions,
     * String for picture URLs and Object[] for voice.
     */
    @Override
    public void onClick(View v) {
        ClickUtils.limitClick(v, 800);
        switch (v.getId()) {
            case R.id.userImg:
                if (mineOnClickListener != null) {
                    mineOnClickListener.onMineClick();
                }
                break;
            case R.id.messageUserImgRL:
                if (otherOnClickListener != null) {
                    otherOnClickListener.onOtherClick((Integer) v.getTag());
                }
                break;
            case R.id.messageChatPictrueLL:
                String picUrl = (String) v.getTag();
                if (pictureOnClickListener != null) {
                    pictureOnClickListener.onPictureClick(picUrl);
                }
                break;
            case R.id.messageFileLL:
                Integer position = (Integer) v.getTag();
                if (fileDownloadOnClickListener != null) {
                    fileDownloadOnClickListener.onFileDownloadClick(position);
                }
                break;
            case R.id.messageLocationBT:
                Integer tag = (Integer) v.getTag();
                if (locationOnClickListener != null) {
                    locationOnClickListener.onLocationClick(tag);
                }
                break;
            case R.id.messageHouseLL:
                Integer position1 = (Integer) v.getTag();
                if (houseOnClickListener != null) {
                    houseOnClickListener.onHouseClick(position1);
                }
                break;
            // The voice tag is an Object[] holding the position and then the ImageView, as set in
            // showVoice.
            case R.id.sendVioce:
                if (voiceOnClickListener != null) {
                    voiceOnClickListener.onVoiceClick((Integer) ((Object[]) v.getTag())[0],
                            (ImageView) ((Object[]) v.getTag())[1]);
                }
                break;
        }
    }

    /**
     * Receives the adapter position, captured at bind time, of a message from another user whose
     * avatar was tapped.
     */
    public interface OtherOnClickListener {
        void onOtherClick(int position);
    }

    public interface MineOnClickListener {
        void onMineClick();
    }

    /**
     * Positions passed to the listeners are those captured when the row was last bound.
     */
    public interface FileDownloadOnClickListener {
        void onFileDownloadClick(int position);
    }

    public interface PictureOnClickListener {
        void onPictureClick(String url);
    }

    public interface LocationOnClickListener {
        void onLocationClick(int position);
    }

    public interface VoiceOnClickListener {
        void onVoiceClick(int position, ImageView iv);
    }

    public interface HouseOnClickListener {
        void onHouseClick(int position);
    }
}
