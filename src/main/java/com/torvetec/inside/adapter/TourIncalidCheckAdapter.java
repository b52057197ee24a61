/*
 * Fills one ListView row for each TourInvalidCheckBean in the list handed to the constructor. Each
 * row shows the guest summary, source, state, entrust and maintenance days, the change from the
 * current state to the invalid type, the submitter, the checker and the check state. getView
 * inflates and binds a fresh row on every call. When the bean has a recording address, the play
 * button sends it to Mp3Player. The check button passes the bean to the OnVerifyListener given to
 * setOnVerifyListener.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.entity.TourInvalidCheckBean;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

public class TourIncalidCheckAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getView see any later change the caller makes
     * to this list.
     */
    private List<TourInvalidCheckBean> keYuanList;
    private Context mContext;

    /**
     * Null until setOnVerifyListener is called, and the check button then has no effect.
     */
    private OnVerifyListener onVerifyListener;

    public TourIncalidCheckAdapter(Context context, List<TourInvalidCheckBean> keyuanList) {
        mContext = context;
        keYuanList = keyuanList;
    }

    @Override
    public int getCount() {
        return keYuanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers that need the bean must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is ignored and a new row is inflated on every call, so nothing carries over
        // from an earlier row but each scroll inflates again.
        convertView = LayoutInflater.from(mContext).inflate(
                R.layout.list_tourists_incalidcheck, null);
        holder = new ViewHolder(convertView);
        final TourInvalidCheckBean tourBean = keYuanList.get(position);//这个是人员信息

        //最近联系时间
        if (StringUtils.isEmpty(tourBean.getRecentContactTime())) {
            // Writes "0" back into the bean itself, so the maintenance text below shows zero days
            // and the item in the shared list stays changed.
            tourBean.setRecentContactTime("0");
        }

        //客源信息
        String keyuanInfo = "【" + ("1".equals(tourBean.getIsPublic()) ? "公客" : "私客") + "】" + tourBean.getUsername() + " " + tourBean.getKycode();
        holder.tvGuestInfo.setText(keyuanInfo);

        //客源渠道
        holder.tvSource.setText(tourBean.getGuestoriginName());
        //客源状态
        holder.tvState.setText(tourBean.getGuestState());
        //委托天数
        holder.tvWtDay.setText(String.format("委托%s天", tourBean.getCreatetimeName()));
        //维护天数
        holder.tvWhDay.setText(String.format("有效维护%s天", tourBean.getRecentContactTime()));
        //失效转移
        holder.tvTransfer.setText(tourBean.getNowState() + "--->" + tourBean.getInvalidType());
        //提交时间
        holder.tvCreater.setText(OrgUtil.getUserName(tourBean.getCreateuserId()) + " " + tourBean.getCreatetime());
        //审核记录
        holder.tvChecker.setText(OrgUtil.getUserName(tourBean.getCheckUserId()) + " " + tourBean.getCheckTime());
        // 审核状态
        holder.tvCheckState.setText(String.format("[%s]", tourBean.getCheckState()));
        // Only these three exact state strings set the colour and the check button. Any other
        // state keeps the layout's defaults, since the row is freshly inflated.
        if ("未审核".equals(tourBean.getCheckState())) {
            holder.tvCheckState.setTextColor(Color.parseColor("#FF6600"));
            holder.btnCheck.setVisibility(View.VISIBLE);
        } else if ("审核通过".equals(tourBean.getCheckState())) {
            holder.tvCheckState.setTextColor(Color.parseColor("#33BB77"));
            holder.btnCheck.setVisibility(View.GONE);
        } else if ("审核未通过".equals(tourBean.getCheckState())) {
            holder.tvCheckState.setTextColor(Color.parseColor("#FF0000"));
            holder.btnCheck.setVisibility(View.GONE);
        }

        // 是否显示播放录音按钮
        if (StringUtils.isEmpty(tourBean.getCallRecordAddress())) {
            holder.btnPlay.setVisibility(View.GONE);
        } else {
            holder.btnPlay.setVisibility(View.VISIBLE);
            // The listener captures this row's final tourBean, so each row plays its own recording
            // after MyUtils.getTokenUrl turns the address into the URL passed to the player.
            holder.btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mp3Url = MyUtils.getTokenUrl(tourBean.getCallRecordAddress());
                    Logger.d("mp3Url:" + mp3Url);
                    Mp3Player.getInstance().playMp3(mp3Url);
                }
            });
        }

        // This handler is set on every row, even when the button is hidden. The null check lets
        // the adapter work before any listener is set.
        holder.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVerifyListener != null) {
                    onVerifyListener.onVerify(tourBean);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvGuestInfo)
        TextView tvGuestInfo;
        @BindView(R.id.tvCheckState)
        TextView tvCheckState;
        @BindView(R.id.tvSource)
        TextView tvSource;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvWtDay)
        TextView tvWtDay;
        @BindView(R.id.tvWhDay)
        TextView tvWhDay;
        @BindView(R.id.tvTransfer)
        TextView tvTransfer;
        @BindView(R.id.tvCreater)
        TextView tvCreater;
        @BindView(R.id.tvChecker)
        TextView tvChecker;
        @BindView(R.id.btnPlay)
        ImageView btnPlay;
        @BindView(R.id.btnCheck)
        Button btnCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnVerifyListener {
        void onVerify(TourInvalidCheckBean tourInfo);
    }

    /**
     * Replaces any earlier listener, and passing null turns the check button into a no-op.
     */
    public void setOnVerifyListener(OnVerifyListener onSmsListener) {
        this.onVerifyListener = onSmsListener;
    }

}
