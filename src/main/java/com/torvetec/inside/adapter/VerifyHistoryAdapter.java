/*
 * Shows a history of change records, one row per VerifyHistoryBean, with the change text, a check
 * status label, the users involved and optional review details. getView recycles rows through a
 * Butter Knife holder kept as the row tag, then fills each part from the bean at that position.
 * The content text depends on the shareStep passed to the constructor, and a play button appears
 * only when a record address is present. The check state chooses the status label and colour and
 * decides whether the check reason block is shown. OrgUtil turns stored user ids into names.
 * Tapping the creator, checker or reviewer name passes that user id to CardView.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.activity.my.organize.view.CardView;
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.entity.VerifyHistoryBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

/**
 * 验证历史     adapter
 */

public class VerifyHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<VerifyHistoryBean> datas;
    private ViewHolder viewHolder = null;
    /**
     * Fixed for the adapter's lifetime: 8 selects the price comparison, and any other value up to
     * 13 selects the change description.
     */
    private int shareStep;
    private String shareStepName;

    public VerifyHistoryAdapter(Context mContext, List<VerifyHistoryBean> datas, int shareStep, String shareStepName) {
        this.mContext = mContext;
        this.datas = datas;
        this.shareStep = shareStep;
        this.shareStepName = shareStepName;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg3) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_verify_history, arg3, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(shareStep == 8){
            // Price mode needs both strings, and each must parse as a double, or parseDouble
            // throws. For example, "120" and "100" give 120.0 > 100.0, so the row shows a green
            // down arrow between them.
            if(StringUtils.isNotEmpty(datas.get(position).getTotalprice()) && StringUtils.isNotEmpty(datas.get(position).getBargain())){
                double totalPrice = Double.parseDouble(datas.get(position).getTotalprice());
                double bargainPrice = Double.parseDouble(datas.get(position).getBargain());
                String priceIconStr;
                // Equal prices fail this test and get the orange up arrow.
                if(totalPrice > bargainPrice){
                    //总价高于议价：绿色向下箭头
                    priceIconStr = "<font color='#33bb77'> ↘ </font>";
                }else{
                    //否则：橙色向上箭头
                    priceIconStr = "<font color='#FF6600'> ↗ </font>";
                }
                // Doubles concatenate with a trailing .0 for whole numbers, so the text becomes
                // "120.0<font ...> ↘ </font>100.0" before Html.fromHtml renders the colour.
                String content = totalPrice+priceIconStr+bargainPrice;
                viewHolder.tvContent.setText(Html.fromHtml(content));
            }else{
                viewHolder.tvContent.setText(datas.get(position).getChangeDes());
            }
        }else if(shareStep <= 13){
            viewHolder.tvContent.setText(datas.get(position).getChangeDes());
        }

        // The button is hidden whenever there is no record address, so a recycled row does not
        // keep a play button. The address goes through MyUtils.getTokenUrl before Mp3Player plays
        // it.
        if (StringUtils.isNotEmpty(datas.get(position).getRecordaddress())) {
            viewHolder.btnRecord.setVisibility(View.VISIBLE);
            viewHolder.btnRecord.setOnClickListener((v) -> {
                String tokenUrl = MyUtils.getTokenUrl(datas.get(position).getRecordaddress());
                Mp3Player.getInstance().playMp3(tokenUrl);
            });
        } else {
            viewHolder.btnRecord.setVisibility(View.GONE);
        }
        // 审核未通过时显示审核理由
        if ("D8ECFAA89A6441FBB9C52D4394B671F2".equals(datas.get(position).getCheckState())) {
            viewHolder.llSh.setVisibility(View.VISIBLE);
            viewHolder.tvCheckReason.setText(datas.get(position).getCheckReason());
        } else {
            viewHolder.llSh.setVisibility(View.GONE);
        }

        // 待审核，审核未通过，审核通过
        if ("BBA5EE6520574210B8B6EA1C941ED81E".equals(datas.get(position).getCheckState())) {
            viewHolder.tvStatus.setText("[待审核]");
            viewHolder.tvStatus.setTextColor(Color.parseColor("#999999"));
        } else if ("D8ECFAA89A6441FBB9C52D4394B671F2".equals(datas.get(position).getCheckState())) {
            viewHolder.tvStatus.setText("[审核未通过]");
            viewHolder.tvStatus.setTextColor(Color.parseColor("#ff6600"));
        } else if ("E46D6B8B9FA14C2883CA48193B7AD349".equals(datas.get(position).getCheckState())) {
            viewHolder.tvStatus.setText("[审核通过]");
            viewHolder.tvStatus.setTextColor(Color.parseColor("#33bb77"));
        } else {
            viewHolder.tvStatus.setText("");
        }

        // The destination user id is resolved to a user and that user's organisation, giving text
        // such as "name org". When getProtectDays is present, "(保护期:N天)" is appended. An empty id
        // clears the text so a recycled row keeps nothing.
        if(StringUtils.isNotEmpty(datas.get(position).getDstUser())){
            UserEntity userEntity = OrgUtil.getUserEntity(datas.get(position).getDstUser());
            String orgName = OrgUtil.getOrgEntity(userEntity.getOrgId()).getOrgName();
            String nowUserText = userEntity.getName() + " " + orgName;
            if(StringUtils.isNotEmpty(datas.get(position).getProtectDays())){
                nowUserText += "(保护期:"+datas.get(position).getProtectDays()+"天)";
            }
            viewHolder.tvNowUserName.setText(nowUserText);
        }else{
            viewHolder.tvNowUserName.setText("");
        }

        String userName = OrgUtil.getUserName(datas.get(position).getCreateuser());//发布
        String checkName = OrgUtil.getUserName(datas.get(position).getCheckUserId());//审核
        // Each line is the resolved name, two spaces and the matching time taken from the bean.
        viewHolder.tvUserName.setText(userName+"  "+ datas.get(position).getCreatetime());
        viewHolder.tvCheckName.setText(checkName+"  "+ datas.get(position).getCheckTime());

        // Both review layouts are shown only when a review user id exists. A review state of "2"
        // reads as not passed, and any other value, including null, reads as passed.
        if(StringUtils.isNotEmpty(datas.get(position).getReviewUserId())){
            viewHolder.llFs1.setVisibility(View.VISIBLE);
            viewHolder.llFs2.setVisibility(View.VISIBLE);
            String fsName = OrgUtil.getUserName(datas.get(position).getReviewUserId());//复审
            viewHolder.tvReviewName.setText(fsName+"  "+ datas.get(position).getReviewTime());
            viewHolder.tvReviewStatus.setText("2".equals(datas.get(position).getReviewState())?"[复审不通过]":"[复审通过]");
            viewHolder.tvReviewReason.setText(datas.get(position).getReviewReason());
        }else{
            viewHolder.llFs1.setVisibility(View.GONE);
            viewHolder.llFs2.setVisibility(View.GONE);
        }

        // Listeners are attached again on every call, so a recycled row opens the card for the
        // bean now at this position.
        viewHolder.tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView.getInstance().show(datas.get(position).getCreateuser());
            }
        });
        viewHolder.tvCheckName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView.getInstance().show(datas.get(position).getCheckUserId());
            }
        });
        viewHolder.tvReviewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView.getInstance().show(datas.get(position).getReviewUserId());
            }
        });
        return convertView;
    }

    /**
     * Fields have package access so that the binding class in this package can assign and clear
     * them when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvNowUserName)
        TextView tvNowUserName;
        @BindView(R.id.tvOldUserName)
        TextView tvOldUserName;
        @BindView(R.id.tvCheckName)
        TextView tvCheckName;
        @BindView(R.id.tvCheckReason)
        TextView tvCheckReason;
        @BindView(R.id.tvReviewName)
        TextView tvReviewName;
        @BindView(R.id.tvReviewStatus)
        TextView tvReviewStatus;
        @BindView(R.id.tvReviewReason)
        TextView tvReviewReason;
        @BindView(R.id.btnRecord)
        ImageView btnRecord;
        @BindView(R.id.llSh)
        LinearLayout llSh;
        @BindView(R.id.llFs1)
        LinearLayout llFs1;
        @BindView(R.id.llFs2)
        LinearLayout llFs2;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
