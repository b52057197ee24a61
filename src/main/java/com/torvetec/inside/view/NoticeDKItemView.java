package com.torvetec.inside.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ChangePriceBean;

/**
 * 房源看房记录的一行：类型（带看/自看/陪看）、客户、日期、次数和结果
 */
public class NoticeDKItemView extends LinearLayout {
    private TextView tvType;
    private TextView tvGuest;
    private TextView tvDate;
    private TextView tvResult;

    public NoticeDKItemView(Context context) {
        this(context, null);
    }

    public NoticeDKItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_notice_dk_item, this);
        tvType = findViewById(R.id.tvType);
        tvGuest = findViewById(R.id.tvGuest);
        tvDate = findViewById(R.id.tvDate);
        tvResult = findViewById(R.id.tvResult);
    }

    public void setData(ChangePriceBean.KFData data) {
        tvType.setText(data.getOuttype());
        // 自看记录没有客户，只有次数
        StringBuilder guest = new StringBuilder();
        if (data.getGuestname() != null) {
            guest.append(data.getGuestname());
        }
        if (data.getGuestno() != null) {
            guest.append(" ").append(data.getGuestno());
        }
        if (data.getCount() > 0) {
            guest.append(" 共").append(data.getCount()).append("次");
        }
        tvGuest.setText(guest.toString().trim());
        tvDate.setText(data.getDate());
        tvResult.setText(data.getWorkresult());
    }
}
