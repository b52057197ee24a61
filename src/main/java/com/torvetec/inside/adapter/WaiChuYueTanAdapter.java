/*
 * Binds visit records to list rows through BaseQuickAdapter. Participant, interview time, address
 * and reason go into four text views, and an image area is shown only when the record has a
 * picture address.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.WaiChuYueTanBean;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

public class WaiChuYueTanAdapter extends BaseQuickAdapter<WaiChuYueTanBean, BaseViewHolder> {
    public WaiChuYueTanAdapter(int layoutResId, @Nullable List<WaiChuYueTanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaiChuYueTanBean item) {
        helper.setText(R.id.tvPerson, item.getParticipant())
                .setText(R.id.tvTime, item.getInterviewTime())
                .setText(R.id.tvAddress, item.getAddress())
                .setText(R.id.tvContext, item.getReason());
        // With a picture, llImg is made visible and btnLook is registered as a child click, which
        // the adapter reports to its item-child listener. Without a picture, llImg is hidden and
        // the button gets no click registration.
        if (StringUtils.isNotEmpty(item.getPicAddress())) {
            helper.setGone(R.id.llImg, true);
            helper.addOnClickListener(R.id.btnLook);
        } else {
            helper.setGone(R.id.llImg, false);
        }
    }
}
