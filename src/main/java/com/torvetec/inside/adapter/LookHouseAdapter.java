/*
 * Binds a RecyclerView list of house-viewing posts. Each row shows the poster's avatar, name, time
 * and company, a one-line house description built from the post's house fields, a grid of photos
 * that opens a full-screen viewer, a like state and count, and a comment thread with an inline
 * comment or reply box. Every clickable view in every row reports to the single onClick, which
 * tells them apart by view id and reads the row data from view tags. Tapping a comment or reply
 * stores it in shared fields, and the send button later reads those fields back. Photo grid
 * adapters are cached by position, dropped when a row is recycled, and released by releaseThis.
 */
package com.torvetec.inside.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.BigImagePW;
import com.torvetec.inside.entity.DianZanEntity;
import com.torvetec.inside.entity.ImageReview;
import com.torvetec.inside.entity.RelayReview;
import com.torvetec.inside.entity.ShiJinKanFangBean;
import com.torvetec.inside.entity.ShiJinKanFangPicBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 看房列表 adapter
 *
 */
public class LookHouseAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final static String TAG = LookHouseAdapter.class.getSimpleName();
    /**
     * These three strings are only compared with equals, both against the shared type field and
     * against the copy stored as a tag on an edit box, so they only need to differ from each
     * other.
     */
    private final String TYPE_HUIFU_1 = "huifu1";//回复评论
    private final String TYPE_HUIFU_2 = "huifu2";//回复回复
    private final String TYPE_PINGLUN = "pinglun";//评论
    private Context mContext;
    private List<ShiJinKanFangBean> imgHouseLoadList;
    /**
     * Built once in the constructor and reused for every avatar load.
     */
    private DisplayImageOptions options;  // 图片加载类参数（用于显示图片到视图）
    /**
     * Reused across photo taps: it is created on the first tap, then cleared and refilled on each
     * later tap before being put into the viewer intent.
     */
    private ArrayList<String> listImageUrl;
    /**
     * Key is the adapter position. onBindViewHolder fills it, onViewRecycled removes the entry for
     * a recycled row, and releaseThis releases every entry and then sets the map to null.
     */
    private HashMap<Integer, SJKFGridViewAdapter> sjkfGridViewAdapterHashMap = new HashMap<>();//适配器集合
    /**
     * Holds TYPE_PINGLUN, TYPE_HUIFU_1 or TYPE_HUIFU_2. It is shared by all rows. Each opened box
     * also keeps its own copy, and that copy decides how its send is routed.
     */
    private String type;//记录评论或（回复）1或回复2
    /**
     * imageReview and relayReview hold the target of the most recent comment or reply tap across
     * all rows. sendPingLunOrHuiFu reads them back, so a reply goes to whatever was tapped last.
     */
    private ImageReview imageReview;
    private RelayReview relayReview;
    /**
     * The listeners are optional. Likes and row clicks are ignored while theirs is null, and both
     * sending and tapping a comment need onPingLunSendClickListener to be set.
     */
    private OnItemClickListener onItemClickListener;
    private OnPingLunSendClickListener onPingLunSendClickListener;
    private OnDianZanClickListener onDianZanClickListener;

    /**
     * The list is stored as given and read on every bind, so changes the caller makes to it show
     * up the next time a row is bound.
     */
    public LookHouseAdapter(Context context, List<ShiJinKanFangBean> imgHouseLoadList) {
        this.mContext = context;
        this.imgHouseLoadList = imgHouseLoadList;
        // dx_tx is shown while an avatar loads, when its URI is empty and when loading fails.
        // Images are cached in memory and on disk, and EXIF data is taken into account.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .showImageForEmptyUri(R.drawable.dx_tx)
                .showImageOnFail(R.drawable.dx_tx)
                .showImageOnLoading(R.drawable.dx_tx)
                .considerExifParams(true)
                .build();// 创建配置过得DisplayImageOption对象
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.imghouse_list2, null);
        return new LookHouseViewHolder(view);
    }

    // 将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates LookHouseViewHolder, so this check holds for every
        // row.
        if (holder instanceof LookHouseViewHolder) {
            // Each text field falls back to "" so that a recycled row does not keep the previous
            // item's text.
            if (StringUtils.isNotBlank(imgHouseLoadList.get(position).getHouse().getCreateuserName()))
                ((LookHouseViewHolder) holder).lookHouseUser.setText(imgHouseLoadList.get(position).getHouse().getCreateuserName());
            else ((LookHouseViewHolder) holder).lookHouseUser.setText("");
            if (StringUtils.isNotBlank(imgHouseLoadList.get(position).getHouse().getCreateTimeStr()))
                ((LookHouseViewHolder) holder).lookHouseTime.setText(imgHouseLoadList.get(position).getHouse().getCreateTimeStr());
            else ((LookHouseViewHolder) holder).lookHouseTime.setText("");
            if (StringUtils.isNotBlank(imgHouseLoadList.get(position).getHouse().getDeptName()))
                ((LookHouseViewHolder) holder).lookHouseItemCompany.setText(imgHouseLoadList.get(position).getHouse().getDeptName());
            else ((LookHouseViewHolder) holder).lookHouseItemCompany.setText("");
            // getDesc is called twice here, once to test for blank and once to set the text.
            if (StringUtils.isNotBlank(getDesc(imgHouseLoadList.get(position))))
                ((LookHouseViewHolder) holder).lookHouseItemDesc.setText(getDesc(imgHouseLoadList.get(position)));
            else ((LookHouseViewHolder) holder).lookHouseItemDesc.setText("");

            // The avatar URL is ConnectUrl.mainServer followed by the stored path. A blank path
            // shows dx_tx directly without going through the loader.
            if (StringUtils.isNotBlank(imgHouseLoadList.get(position).getHouse().getUserPic())) {
                String headUrl = ConnectUrl.mainServer + imgHouseLoadList.get(position).getHouse().getUserPic();
                ImageLoader.getInstance().displayImage(headUrl, ((LookHouseViewHolder) holder).lookHouseUserIco, options);
            } else ((LookHouseViewHolder) holder).lookHouseUserIco.setImageResource(R.drawable.dx_tx);

            ((LookHouseViewHolder) holder).lookHousePicList.setAdapter(null);
            // The grid was cleared just before this, so a row without photos shows none.
            // getPicList() must not be null, because size() is called on it.
            if (imgHouseLoadList.get(position).getPicList().size() > 0) {
                SJKFGridViewAdapter sjkfGridViewAdapter;
                // The key is the position and not the item, so a cached adapter keeps the picture
                // list of the item that was at that position when the adapter was created.
                if (sjkfGridViewAdapterHashMap.get(position) == null) {
                    sjkfGridViewAdapter = new SJKFGridViewAdapter(mContext, imgHouseLoadList.get(position).getPicList());
                    sjkfGridViewAdapterHashMap.put(position, sjkfGridViewAdapter);
                } else {
                    sjkfGridViewAdapter = sjkfGridViewAdapterHashMap.get(position);
                }
                ((LookHouseViewHolder) holder).lookHousePicList.setAdapter(sjkfGridViewAdapter);
                ((LookHouseViewHolder) holder).lookHousePicList.setTag(position);
                ((LookHouseViewHolder) holder).lookHousePicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        if (listImageUrl == null) listImageUrl = new ArrayList<String>();
                        else listImageUrl.clear();
                        for (int i = 0; i < imgHouseLoadList.get((int) parent.getTag()).getPicList().size(); i++) {
                            // Every picture of the row is converted with MyUtils.getTokenUrl, so
                            // the viewer gets the whole set and not just the tapped one.
                            listImageUrl.add(MyUtils.getTokenUrl(imgHouseLoadList.get((int) parent.getTag()).getPicList().get(i).getPicaddress()));
                        }
                        Intent intent = new Intent(parent.getContext(), BigImagePW.class);
                        intent.putStringArrayListExtra("imgUrls", listImageUrl);
                        // size is the picture count and position is the tapped cell. For example,
                        // tapping the second of three photos sends size 3 and position 1.
                        intent.putExtra("size", imgHouseLoadList.get((int) parent.getTag()).getPicList().size());
                        intent.putExtra("position", position1);
                        mContext.startActivity(intent);
                    }
                });
            }
            ((LookHouseViewHolder) holder).lookHouseItemZan.setChecked(false);
            // The checkbox was reset to unchecked just before this, then it is checked if any
            // like's praisId equals the logged-in user's id. DemoApplication.getUserLogin() must
            // not be null whenever a row has likes.
            if (imgHouseLoadList.get(position).getDianZanEntities() != null && imgHouseLoadList.get(position).getDianZanEntities().size() > 0) {
                for (DianZanEntity dianZanEntity : imgHouseLoadList.get(position).getDianZanEntities()) {
                    if (DemoApplication.getUserLogin().getUserId().equals(dianZanEntity.getPraisId())) {
                        ((LookHouseViewHolder) holder).lookHouseItemZan.setChecked(true);
                    }
                }

            }
            // For example, 4 likes give "赞(4)", while a null or empty list gives plain "赞".
            if (imgHouseLoadList.get(position).getDianZanEntities() != null && imgHouseLoadList.get(position).getDianZanEntities().size() != 0)
                ((LookHouseViewHolder) holder).lookHouseItemZanNumber.setText("赞(" + imgHouseLoadList.get(position).getDianZanEntities().size() + ")");
            else
                ((LookHouseViewHolder) holder).lookHouseItemZanNumber.setText("赞");
            // A null list shows "评论(0)", and an empty list gives the same text through size().
            if (imgHouseLoadList.get(position).getImgReviews() != null)
                ((LookHouseViewHolder) holder).lookHouseItemPingLunNumber.setText("评论(" + imgHouseLoadList.get(position).getImgReviews().size() + ")");
            else ((LookHouseViewHolder) holder).lookHouseItemPingLunNumber.setText("评论(0)");
            ((LookHouseViewHolder) holder).lookHousePingLunList.removeAllViews();
            // The thread is rebuilt from scratch on each bind after removeAllViews. Each comment
            // is followed at once by its own replies, so the order is comment A, A's replies,
            // comment B, and so on.
            if (imgHouseLoadList.get(position).getImgReviews() != null && imgHouseLoadList.get(position).getImgReviews().size() > 0) {
                for (ImageReview imgReview : imgHouseLoadList.get(position).getImgReviews()) {
                    addPingLunView(((LookHouseViewHolder) holder).lookHousePingLun, imgReview, ((LookHouseViewHolder) holder).lookHousePingLunList);
                    if (imgReview.getRrList() != null && imgReview.getRrList().size() > 0)
                        for (RelayReview relayReview : imgReview.getRrList()) {
                            addHuiFuView(((LookHouseViewHolder) holder).lookHousePingLun, relayReview, ((LookHouseViewHolder) holder).lookHousePingLunList);
                        }

                }
            }

            ((LookHouseViewHolder) holder).lookHousePingLun.setVisibility(View.GONE);
            // The send button's tag is a two-item list of position then edit box, and
            // sendPingLunOrHuiFu reads the items by index 0 and 1 in that order. The like area and
            // main area are tagged with the position, and the comment toggle with the row's
            // comment box.
            ArrayList<Object> lists = new ArrayList<Object>();
            lists.add(position);
            lists.add(((LookHouseViewHolder) holder).lookHouseEditPingLun);
            ((LookHouseViewHolder) holder).lookHouseItemZanAll.setTag(position);
            ((LookHouseViewHolder) holder).lookHouseItemZanAll.setOnClickListener(this);
            ((LookHouseViewHolder) holder).lookHouseSendPingLun.setTag(lists);
            ((LookHouseViewHolder) holder).lookHouseSendPingLun.setOnClickListener(this);
            ((LookHouseViewHolder) holder).lookHouseItemPingLun.setTag(((LookHouseViewHolder) holder).lookHousePingLun);
            ((LookHouseViewHolder) holder).lookHouseItemPingLun.setOnClickListener(this);
            ((LookHouseViewHolder) holder).imghouselist_rl_main1.setTag(position);
            ((LookHouseViewHolder) holder).imghouselist_rl_main1.setOnClickListener(this);
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return imgHouseLoadList.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof LookHouseViewHolder) {
            if (((LookHouseViewHolder) holder).lookHousePicList.getAdapter() instanceof SJKFGridViewAdapter) {
                // Putting null and then removing leaves no entry for the key, so the next bind of
                // that position builds a new grid adapter. The tag is always set whenever the
                // adapter is, so the int cast has a value.
                sjkfGridViewAdapterHashMap.put((int) ((LookHouseViewHolder) holder).lookHousePicList.getTag(), null);
                sjkfGridViewAdapterHashMap.remove(((LookHouseViewHolder) holder).lookHousePicList.getTag());
                ((LookHouseViewHolder) holder).lookHousePicList.setAdapter(null);
            }
        }
    }

    /**
     * Joins the non-blank house fields with three-space separators. For example, listing "A1",
     * lpName "X", iftwoyears "2", area 90 and price 150 give "A1   X   满二唯一   90平   150万", plus
     * the school, decoration and room-layout parts when those are present.
     */
    private String getDesc(ShiJinKanFangBean data) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(data.getHouse().getListingid()))
            sb.append(data.getHouse().getListingid());
        if (StringUtils.isNotBlank(data.getHouse().getLpName()))
            sb.append("   " + data.getHouse().getLpName());
        // Any non-empty string form of either flag adds the school label, even a value such as
        // "0". Both getters must return non-null values, because toString() is called on them.
        if (!data.getHouse().getIfXueQu().toString().equals("") || !data.getHouse().getIfGaoXueQu().toString().equals("")) {
            sb.append("   学区房");
        }
        // Only the codes "1", "2" and "3" have labels. Any other non-blank code appends an empty
        // string.
        if (StringUtils.isNotBlank(data.getHouse().getIftwoyears())) {
            String s = "";
            if (data.getHouse().getIftwoyears().equals("1"))
                s += "   未满两年";
            else if (data.getHouse().getIftwoyears().equals("2"))
                s += "   满二唯一";
            else if (data.getHouse().getIftwoyears().equals("3"))
                s += "   满五唯一";
            sb.append(s);
        }

        if (StringUtils.isNotBlank(data.getHouse().getDecorateName()))
            sb.append("   " + data.getHouse().getDecorateName());
        String houseType = WhiteUtils.getHouseType(data.getHouse().getRoomNum(), data.getHouse().getHallNum(), data.getHouse().getToiletNum());
        if (StringUtils.isNotBlank(houseType))
            sb.append("   " + houseType);
        // Area and price are tested after concatenating them with "", so a numeric zero still
        // appears, as in "   0平".
        if (StringUtils.isNotBlank("" + data.getHouse().getArea()))
            sb.append("   " + data.getHouse().getArea() + "平");
        if (StringUtils.isNotBlank("" + data.getHouse().getTotalprice()))
            sb.append("   " + data.getHouse().getTotalprice() + "万");
        return sb.toString();
    }

    //显示和隐藏评论框
    private void setOnOrOffView(View view, boolean quXiao, String userName) {
        if (quXiao) {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            } else if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        } else {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        }
        // getType() must not be null here. Each caller in this class sets the type just before
        // calling.
        if (getType().equals(TYPE_PINGLUN)) {
            ((EditText) view.findViewById(R.id.lookHouseEditPingLun)).setHint("请说点什么吧");
        } else if (getType().equals(TYPE_HUIFU_1) || getType().equals(TYPE_HUIFU_2)) {
            ((EditText) view.findViewById(R.id.lookHouseEditPingLun)).setHint("回复  " + userName);
        }
        // The current type is copied onto the edit box, so sending follows the mode the box was
        // opened in even if the shared type changes later.
        view.findViewById(R.id.lookHouseEditPingLun).setTag(getType());
        view.findViewById(R.id.lookHouseEditPingLun).requestFocus();
        view.findViewById(R.id.lookHouseEditPingLun).setFocusable(true);
        view.findViewById(R.id.lookHouseEditPingLun).setFocusableInTouchMode(true);
        // The keyboard is only requested when the context is an Activity. Focus is still requested
        // in every case.
        if (mContext instanceof Activity) {
            //弹出软键盘
            InputMethodManager inputManager =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view.findViewById(R.id.lookHouseEditPingLun), 0);
        }
    }

    /**
     * 添加评论数据
     *
     * @param lookHousePingLun     评论框
     * @param imgReview            评论数据
     * @param imgReviewLinearLayout 填装的容器
     */
    private void addPingLunView(RelativeLayout lookHousePingLun, ImageReview imgReview,
                                ViewGroup imgReviewLinearLayout) {
        // The comment row hides its item_image_review view and its reply-target name, and shows
        // "author：text".
        View imgReviewView1 = LayoutInflater.from(mContext).inflate(R.layout.item_image_review, null);
        imgReviewView1.findViewById(R.id.item_image_review).setVisibility(View.GONE);
        imgReviewView1.findViewById(R.id.item_image_review_reviewuserName).setVisibility(View.GONE);
        ((TextView) imgReviewView1.findViewById(R.id.item_image_review_createuserName)).setText(
                imgReview.getReviewuserName() + "：");
        ((TextView) imgReviewView1.findViewById(R.id.item_image_review_content)).setText(
                imgReview.getReview());
        // The container is set to the full screen width on every added row. Each call sets the
        // same parameters again.
        imgReviewLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                mContext.getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        imgReviewLinearLayout.addView(imgReviewView1);
        // The tag is a list of comment box then comment. onClick handles it under
        // R.id.itemImageReview, so a tap only opens a reply if the inflated root has that id.
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(lookHousePingLun);
        objects.add(imgReview);
        imgReviewView1.setTag(objects);
        imgReviewView1.setOnClickListener(this);
    }

    /**
     * 添加回复数据
     *
     * @param lookHousePingLun 评论框
     * @param relayReview      回复数据
     * @param addview          填装的容器
     */
    private void addHuiFuView(RelativeLayout lookHousePingLun,
                              RelayReview relayReview, ViewGroup addview) {
        // A reply is indented 20px on the left. Its replyuserName goes into the reviewuserName
        // text and its reviewuserName into createuserName, each followed by "：".
        View imgReviewView1 = LayoutInflater.from(mContext).inflate(R.layout.item_image_review, null);
        imgReviewView1.findViewById(R.id.reviewAll).setPadding(20, 0, 0, 0);
        ((TextView) imgReviewView1.findViewById(R.id.item_image_review_reviewuserName)).setText(
                relayReview.getReplyuserName() + "：");
        ((TextView) imgReviewView1.findViewById(R.id.item_image_review_createuserName)).setText(
                relayReview.getReviewuserName() + "：");
        ((TextView) imgReviewView1.findViewById(R.id.item_image_review_content)).setText(
                relayReview.getReply());
        addview.setLayoutParams(new LinearLayout.LayoutParams(
                mContext.getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        addview.addView(imgReviewView1);
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(lookHousePingLun);
        objects.add(relayReview);
        imgReviewView1.setTag(objects);
        imgReviewView1.setOnClickListener(this);
    }

    //验证并设置数据
    private void getTagAndSetType(View v) {
        ArrayList<Object> tag = (ArrayList<Object>) v.getTag();
        if (tag != null && tag.size() != 0) {
            if (tag.get(1) instanceof ImageReview) {
                // The field is assigned directly and then again through the setter, which writes
                // the same value.
                imageReview = (ImageReview) tag.get(1);
                setImageReview(imageReview);
                setType(TYPE_HUIFU_1);
                setOnOrOffView((View) tag.get(0), false, imageReview.getReviewuserName());
            } else if (tag.get(1) instanceof RelayReview) {
                relayReview = (RelayReview) tag.get(1);
                setRelayReview(relayReview);
                setType(TYPE_HUIFU_2);
                setOnOrOffView((View) tag.get(0), false, relayReview.getReplyuserName());
            }
        }
    }

    /**
     * The route comes from the mode stored on the edit box, or from the shared type if that tag is
     * not a String. sendType must not be null, which holds once any box has been opened.
     */
    private void sendPingLunOrHuiFu(OnPingLunSendClickListener onPingLunSendClickListener, View v) {
        ArrayList<Object> tag = (ArrayList<Object>) v.getTag();
        if (tag != null && tag.size() != 0) {
            int position = (int) tag.get(0);
            EditText editText = (EditText) tag.get(1);
            String sendType = editText.getTag() instanceof String ? (String) editText.getTag() : getType();
            if (sendType.equals(TYPE_PINGLUN)) {
                // A new comment is tied to the house id of this row. The text is sent as typed,
                // even when it is empty.
                onPingLunSendClickListener.onPingLunSendClick(position,
                        imgHouseLoadList.get(position).getHouse().getHouseId(),
                        editText.getText().toString());
            } else if (sendType.equals(TYPE_HUIFU_1)) {
                // The reply target comes from the shared fields, so it is the last comment or
                // reply tapped in any row. TYPE_HUIFU_1 sends the comment's own reviewer id, while
                // TYPE_HUIFU_2 sends the reply's replyuserId.
                if (getImageReview() != null) {
                    onPingLunSendClickListener.onHuiFuSendClick(position,
                            getImageReview().getReviewId(),
                            getImageReview().getReviewuserId(), editText.getText().toString());
                }
            } else if (sendType.equals(TYPE_HUIFU_2)) {
                if (getRelayReview() != null) {
                    onPingLunSendClickListener.onHuiFuSendClick(position,
                            getRelayReview().getReviewId(),
                            getRelayReview().getReplyuserId(), editText.getText().toString());
                }
            }
            // Clearing, resetting the hint and hiding the keyboard happen after every send
            // attempt, including when a reply branch skipped a null target.
            editText.setText("");
            editText.setHint("请说点什么吧");
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Releases the cached grid adapters for positions 0 up to size−1 and then sets the map to
     * null. After this, binding or recycling a row would dereference the null map, so call it only
     * once the list is no longer in use.
     */
    public void releaseThis() {
        if (imgHouseLoadList != null) {
            for (int i = 0; i < imgHouseLoadList.size(); i++) {
                if (sjkfGridViewAdapterHashMap.get(i) != null) {
                    sjkfGridViewAdapterHashMap.get(i).releaseThis();
                }
            }
        }
        if (sjkfGridViewAdapterHashMap != null) {
            sjkfGridViewAdapterHashMap.clear();
            sjkfGridViewAdapterHashMap = null;
        }
    }

    /**
     * One listener serves every row, and the row data comes from each view's tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lookHouseSendPingLun:
                //发送评论、回复
                if (onPingLunSendClickListener != null) {
                    sendPingLunOrHuiFu(onPingLunSendClickListener, v);
                }
                break;
            // With no send listener set, tapping a comment does nothing at all, so no reply box
            // opens.
            case R.id.itemImageReview:
                //点击评论回复
                if (onPingLunSendClickListener != null) {
                    getTagAndSetType(v);
                }
                break;
            case R.id.lookHouseItemPingLun:
                //评论框显示
                setType(TYPE_PINGLUN);
                setOnOrOffView((RelativeLayout) v.getTag(), false, null);
                break;
            case R.id.lookHouseItemZanAll:
                //点赞
                if (onDianZanClickListener != null) {
                    // The tag is the row position that was set during binding.
                    onDianZanClickListener.onDianZanClick((int) v.getTag());
                }
                break;
            case R.id.imghouselist_rl_main1:
                //条目点击
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((int) v.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 包含RecyclerView中的子布局，自己调用findViewById查找
     */
    private class LookHouseViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are filled once in the constructor and reused on every bind of this holder.
         */
        public ImageView lookHouseUserIco;//用户头像
        public TextView lookHouseUser;//上传者
        public TextView lookHouseTime;//上传时间
        public TextView lookHouseItemCompany;//公司
        public TextView lookHouseItemDesc;//自定义描述
        public MyGridView lookHousePicList;//自定义网格图片显示
        public CheckBox lookHouseItemZan;//点赞
        public TextView lookHouseItemZanNumber;//点赞数
        public Button lookHouseItemZanAll;//点赞按钮
        public TextView lookHouseItemPingLunNumber;//评论数
        public LinearLayout lookHouseItemPingLun;//评论
        public LinearLayout lookHousePingLunList;//评论列表
        public Button lookHouseSendPingLun;// 发送评论
        public EditText lookHouseEditPingLun;// 编辑评论
        public RelativeLayout imghouselist_rl_main1;//主数据显示详情
        public RelativeLayout lookHousePingLun;//评论框


        /**
         * Each cast has to match the view type used in imghouse_list2, or the lookup throws when
         * the holder is created.
         */
        public LookHouseViewHolder(View view) {
            super(view);
            lookHouseUserIco = (ImageView) view.findViewById(R.id.lookHouseUserIco);
            lookHouseUser = (TextView) view.findViewById(R.id.lookHouseUser);
            lookHouseTime = (TextView) view.findViewById(R.id.lookHouseTime);
            lookHouseItemCompany = (TextView) view.findViewById(R.id.lookHouseItemCompany);
            lookHouseItemDesc = (TextView) view.findViewById(R.id.lookHouseItemDesc);
            lookHouseItemPingLunNumber = (TextView) view.findViewById(R.id.lookHouseItemPingLunNumber);
            lookHouseItemZanNumber = (TextView) view.findViewById(R.id.lookHouseItemZanNumber);
            lookHousePicList = (MyGridView) view.findViewById(R.id.lookHousePicList);
            lookHouseItemZan = (CheckBox) view.findViewById(R.id.lookHouseItemZan);
            lookHouseItemZanAll = (Button) view.findViewById(R.id.lookHouseItemZanAll);
            lookHouseItemPingLun = (LinearLayout) view.findViewById(R.id.lookHouseItemPingLun);
            lookHousePingLunList = (LinearLayout) view.findViewById(R.id.lookHousePingLunList);
            lookHouseSendPingLun = (Button) view.findViewById(R.id.lookHouseSendPingLun);
            lookHouseEditPingLun = (EditText) view.findViewById(R.id.lookHouseEditPingLun);
            lookHousePingLun = (RelativeLayout) view.findViewById(R.id.lookHousePingLun);
            imghouselist_rl_main1 = (RelativeLayout) view.findViewById(R.id.imghouselist_rl_main1);
        }
    }

    /**
     * Also used by sendPingLunOrHuiFu as the fallback route when the edit box carries no String
     * tag.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * getTagAndSetType sets this, and a TYPE_HUIFU_1 send reads it.
     */
    public ImageReview getImageReview() {
        return imageReview;
    }

    public void setImageReview(ImageReview imageReview) {
        this.imageReview = imageReview;
    }

    /**
     * getTagAndSetType sets this, and a TYPE_HUIFU_2 send reads it.
     */
    public RelayReview getRelayReview() {
        return relayReview;
    }

    public void setRelayReview(RelayReview relayReview) {
        this.relayReview = relayReview;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The position passed here is the one tagged on the row's main area during binding.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnPingLunSendClickListener(OnPingLunSendClickListener onPingLunSendClickListener) {
        this.onPingLunSendClickListener = onPingLunSendClickListener;
    }

    //评论回复接口
    public interface OnPingLunSendClickListener {
        /**
         * houseId is the house id of the item at position, and pingLunContent is the edit box text
         * as typed.
         */
        void onPingLunSendClick(int position, String houseId, String pingLunContent);

        /**
         * For a reply to a comment, replyuserId is the comment's reviewer. For a reply to a reply,
         * it is that reply's replyuserId.
         */
        void onHuiFuSendClick(int position, String reviewId, String replyuserId, String pingLunContent);
    }

    public void setOnDianZanClickListener(OnDianZanClickListener onDianZanClickListener) {
        this.onDianZanClickListener = onDianZanClickListener;
    }

    //点赞接口
    public interface OnDianZanClickListener {
        /**
         * Called with the tagged row position. Any change to the like state has to come from a
         * later bind.
         */
        void onDianZanClick(int position);
    }
}
