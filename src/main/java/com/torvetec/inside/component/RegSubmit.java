/*
 * Inflates a layout holding a finish button, then fixes its container at full width and 300 px
 * height. It exposes the button so callers attach their own click handling.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torvetec.inside.R;

public class RegSubmit extends LinearLayout {

    private Context mContext;
    private RelativeLayout tourRegistRL;
    private Button tourRegistFinish;

    public RegSubmit(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public RegSubmit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public RegSubmit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化数据绑定ui
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_submit,this);
        tourRegistFinish = (Button) findViewById(R.id.tourRegistFinish);
        tourRegistRL = (RelativeLayout) findViewById(R.id.tourRegistRL);
        // The height is 300 raw pixels rather than dp, so its physical size changes with screen
        // density. These params replace any layout params the XML gave tourRegistRL.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,300);
        tourRegistRL.setLayoutParams(params);
    }

    /**
     * This getter is the only way to reach the button, because this class sets no click handler of
     * its own.
     */
    public Button getTourRegistFinish() {
        return tourRegistFinish;
    }
}
