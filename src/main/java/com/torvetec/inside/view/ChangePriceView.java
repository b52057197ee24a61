package com.torvetec.inside.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ChangePriceBean;

/**
 * 房源议价记录的一行：日期、经纪人（部门）、价格变化
 */
public class ChangePriceView extends LinearLayout {
    private TextView tvDate;
    private TextView tvName;
    private TextView tvPrice;

    public ChangePriceView(Context context) {
        this(context, null);
    }

    public ChangePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_change_price_item, this);
        tvDate = findViewById(R.id.tvDate);
        tvName = findViewById(R.id.tvName);
        tvPrice = findViewById(R.id.tvPrice);
    }

    /**
     * @param isFirst true 时是房源录入时的首次报价（只有总价），否则是一次议价（原价 -> 议价）
     */
    public void setData(ChangePriceBean.YJData data, boolean isFirst) {
        tvDate.setText(data.getDate());
        String name = data.getName();
        String deptName = data.getDeptname();
        tvName.setText(deptName == null ? name : name + "(" + deptName + ")");
        if (isFirst) {
            tvPrice.setText("首次报价 " + data.getTotalprice() + "万");
        } else {
            tvPrice.setText(data.getTotalprice() + "万 → " + data.getBargain() + "万");
        }
    }
}
