/*
 * Lists guest records for review. Each row shows a buy or rent tag with the guest's name and code,
 * two counts, the creator and checker with their times, and a check state in brackets. getView
 * inflates a new row and binds a fresh ViewHolder on every call, ignoring the recycled view. The
 * state id decides the state's colour and whether the check button is shown; the button passes the
 * row's bean to OnVerifyListener.onVerify.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.entity.TourConvertVerifyBean;

import java.util.List;

public class TourConvertVerifyAdapter extends BaseAdapter {

    private Context mContext;
    private List<TourConvertVerifyBean> keYuanList;
    /**
     * Optional; a tap on the check button does nothing while it is null.
     */
    private OnVerifyListener onVerifyListener;

    public TourConvertVerifyAdapter(Context mContext, List<TourConvertVerifyBean> keYuanList) {
        this.mContext = mContext;
        this.keYuanList = keYuanList;
    }

    @Override
    public int getCount() {
        return keYuanList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view is not used, so each call pays for a full inflate and a ButterKnife
        // bind.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_tourists_convert,null);
        final ViewHolder viewHolder = new ViewHolder(rootView);

        final TourConvertVerifyBean tourBean=keYuanList.get(position);
        String guestCategory=tourBean.getGuestCategory();
        // Category "1" shows 求购; any other value, null included, shows 求租.
        String customerTypeName="1".equals(guestCategory)? "求购" : "求租";
        viewHolder.tvGuestInfo.setText("【"+customerTypeName+"】"+tourBean.getGuestName()+" "+tourBean.getKycode());
        // For example, a DkCount of 2 and a RecordCount of 5 display as "2次/5次".
        viewHolder.tvKaiKan.setText(String.format("%s次/%s次",tourBean.getDkCount(),tourBean.getRecordCount()));
        // The name that OrgUtil.getUserName returns for the creator's id, then a space and the
        // apply time; the checker line below follows the same pattern.
        viewHolder.tvCreater.setText(OrgUtil.getUserName(tourBean.getUserId())+" "+ tourBean.getApplyTime());
        viewHolder.tvChecker.setText(OrgUtil.getUserName(tourBean.getCheckUserId())+" "+tourBean.getCheckTime());
        viewHolder.tvCheckState.setText(String.format("[%s]",tourBean.getCheckStateName()));

        // Three state ids each set their own text colour. Only the first shows the check button
        // and the other two hide it; any other state leaves both the colour and the button as the
        // layout defines them.
        if("BBA5EE6520574210B8B6EA1C941ED81E".equals(tourBean.getCheckState())){
            viewHolder.tvCheckState.setTextColor(Color.parseColor("#FF6600"));
            //待审核状态才能被审核
            viewHolder.btnCheck.setVisibility(View.VISIBLE);
        }else if("E46D6B8B9FA14C2883CA48193B7AD349".equals(tourBean.getCheckState())){
            viewHolder.tvCheckState.setTextColor(Color.parseColor("#33BB77"));
            viewHolder.btnCheck.setVisibility(View.GONE);
        }else if("D8ECFAA89A6441FBB9C52D4394B671F2".equals(tourBean.getCheckState())){
            viewHolder.tvCheckState.setTextColor(Color.parseColor("#FF0000"));
            viewHolder.btnCheck.setVisibility(View.GONE);
        }
        // The listener is read when the button is clicked, so one set after the rows are drawn
        // still receives the call.
        viewHolder.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onVerifyListener!=null){
                    onVerifyListener.onVerify(tourBean);
                }
            }
        });
        return rootView;
    }

    public void setOnVerifyListener(OnVerifyListener onVerifyListener) {
        this.onVerifyListener = onVerifyListener;
    }

    /**
     * Callback for the check button; it receives the bean of the row that was tapped.
     */
    public interface OnVerifyListener{
        /**
         * 审核
         * @param tourBean
         */
        void onVerify(TourConvertVerifyBean tourBean);
    }

    static class ViewHolder {
        @BindView(R.id.tvGuestInfo)
        TextView tvGuestInfo;
        @BindView(R.id.tvCheckState)
        TextView tvCheckState;
        @BindView(R.id.tvKaiKan)
        TextView tvKaiKan;
        @BindView(R.id.tvCreater)
        TextView tvCreater;
        @BindView(R.id.tvChecker)
        TextView tvChecker;
        @BindView(R.id.btnCheck)
        Button btnCheck;

        /**
         * ButterKnife fills the six annotated fields from view by their ids as soon as the holder
         * is built.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
