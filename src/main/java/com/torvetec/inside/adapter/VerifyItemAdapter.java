/*
 * Shows pending review items in a list, one recycled row per VerifyBean. getView reuses or
 * inflates a row, stores its holder in the shared viewHolder field, and then calls setInfo.
 * setInfo reads that field to fill the texts according to the bean's share step. setInfo also
 * attaches a button handler that passes the bean to whatever OnVerifyListene is set at click time.
 * The row's view tag carries its holder, so recycled rows skip the view lookups.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

/**
 * 审核条目适配器
 */
public class VerifyItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<VerifyBean> datas; //数据
    /**
     * Holds the holder of the row currently being bound; getView sets it just before setInfo reads
     * it, so the two must run in that order on the same thread.
     */
    private ViewHolder viewHolder = null;

    public VerifyItemAdapter(Context context, List<VerifyBean> datas) {
        this.datas = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return datas.size(); //返回数组的长度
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new row is inflated and tagged with a fresh holder; a recycled row already carries its
        // holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_verify, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final VerifyBean verifyBean = datas.get(position);
        // The bean is bound through the holder that was just stored in the field, not passed as an
        // argument.
        setInfo(verifyBean);
        return view;
    }

    /**
     * Fills the row by share step: 14 and below show sale, rent or a status change (14, a call
     * application, the house alone), 15 shows follow-up text, 16 shows an added or invalid phone.
     * For other steps, and for a null bean, the texts from a recycled view stay as they were. For
     * any non-null bean the button is rebound.
     */
    private void setInfo(final VerifyBean verifyBean) {
        if (verifyBean == null) return;
        if (verifyBean.getShareStep() <= 14) {
            // Any house type other than "s", null included, is shown as the rent prefix here.
            String status = "s".equals((verifyBean.getHouseType())) ? "[出售]" : "[出租]";

            // Step 2 builds a prefix from the previous status and the new one, e.g. "[A->B]"; the
            // previous status is looked up with the extra argument 发布.
            if (verifyBean.getShareStep() == 2) {//状态变更：原状态->新状态
                status = "[" + ZiDianUtils.getInstance().getHouseStatus(verifyBean.getSourceHouseStatus(), "发布")
                        + "->" + ZiDianUtils.getInstance().getHouseStatus(verifyBean.getHouseStatus()) + "]";
            } else if (verifyBean.getShareStep() == 14) {
                // Step 14 shows the house detail with no prefix at all.
                status = "";
            }

            String houseDetail = status + WhiteUtils.getHouseDetail(verifyBean);
            viewHolder.tvLpInfo.setText(houseDetail);

            String userInfo = verifyBean.getUserName() + " " + verifyBean.getDeptName();
            viewHolder.tvSubmitUser.setText(userInfo);
            viewHolder.tvSubmitTime.setText(verifyBean.getCreatetime());
            viewHolder.tvZone.setText(verifyBean.getZlpZoneName());
            // The label is reset to the text the layout had when the holder was created, undoing a
            // 15 or 16 label left on a recycled row.
            viewHolder.tvLabel2.setText(viewHolder.defaultLabel2);

        } else if (verifyBean.getShareStep() == 15) {
            // The test here is reversed from the branch above: only "r" gives the rent prefix, so
            // a null type shows as sale.
            String status = "r".equals((verifyBean.getHouseType())) ? "[租]" : "[售]";
            String houseDetail = status + WhiteUtils.getHouseDetail(verifyBean);
            viewHolder.tvLpInfo.setText(houseDetail);
            viewHolder.tvLabel2.setText("跟进内容：");
            String userInfo = verifyBean.getUserName() + " " + verifyBean.getDeptName();
            viewHolder.tvSubmitUser.setText(userInfo);
            viewHolder.tvSubmitTime.setText(verifyBean.getCreatetime());
            viewHolder.tvZone.setText(verifyBean.getFollowupcomments());

        } else if (verifyBean.getShareStep() == 16) {
            String status = "r".equals((verifyBean.getHouseType())) ? "[租]" : "[售]";
            String houseDetail = status + WhiteUtils.getHouseDetail(verifyBean);
            viewHolder.tvLpInfo.setText(houseDetail);

            viewHolder.tvLabel2.setText("审核内容：");

            String userInfo = verifyBean.getUserName() + " " + verifyBean.getDeptName();
            viewHolder.tvSubmitUser.setText(userInfo);

            // Step 16 shows the submit time, not the create time used by the other steps.
            viewHolder.tvSubmitTime.setText(verifyBean.getSubmitTime());

            String auditContent = "";
            // A non-empty new phone takes priority; otherwise the invalid phone is shown, both
            // masked by getHideNumber.
            if (StringUtils.isNotEmpty(verifyBean.getNewPhone())) {
                auditContent = "增加号码(" + MyUtils.getHideNumber(verifyBean.getNewPhone(), true) + ")";
            } else {
                auditContent = "无效号码(" + MyUtils.getHideNumber(verifyBean.getInvalidPhone(), true) + ")";
            }
            viewHolder.tvZone.setText(auditContent);
        }

        // A new listener is attached on every bind so a recycled button reports the bean now
        // shown; the listener field is read at click time, so it may be set after binding.
        viewHolder.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVerifyListener != null) {
                    onVerifyListener.onVerify(verifyBean);
                }
            }
        });

    }

    class ViewHolder {
        @BindView(R.id.tv_lpInfo)
        TextView tvLpInfo;
        @BindView(R.id.tv_zone)
        TextView tvZone;
        @BindView(R.id.tv_submit_user)
        TextView tvSubmitUser;
        @BindView(R.id.tv_submit_time)
        TextView tvSubmitTime;
        @BindView(R.id.tvLabel2)
        TextView tvLabel2;
        @BindView(R.id.btnVerify)
        Button btnVerify;
        CharSequence defaultLabel2;

        /**
         * Leaves every field null; only the view constructor binds the row.
         */
        public ViewHolder() {}

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Captures the layout's initial label text so later binds can restore it after another
            // step changed it.
            defaultLabel2 = tvLabel2.getText();
        }
    }

    private OnVerifyListene onVerifyListener;

    public void setOnVerifyListener(OnVerifyListene listener) {
        this.onVerifyListener = listener;
    }

    public interface OnVerifyListene {
        void onVerify(VerifyBean verifyBean);
    }
}
