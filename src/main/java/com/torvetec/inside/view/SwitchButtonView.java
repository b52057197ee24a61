/*
 * A row that pairs a title label with a SwitchButton and hands the switch to callers, who set its
 * state and listeners directly. The title is shown only when the (Context, String) constructor is
 * used.
 */
package com.torvetec.inside.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.torvetec.inside.R;

public class SwitchButtonView extends LinearLayout {

    private TextView tvTitle;
    private SwitchButton switchBtn;
    private Context mContext;
    /**
     * The constructors used from XML never assign a title, so for them the label stays blank.
     */
    private String title = "";
    public SwitchButtonView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SwitchButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SwitchButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public SwitchButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }
    /**
     * The title must be assigned before initView runs, because initView writes it to the label
     * only once and nothing updates it later.
     */
    public SwitchButtonView(Context context, String title) {
        super(context);
        this.mContext = context;
        this.title = title;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_swtich_button, this);
        tvTitle = findViewById(R.id.tvTitle);
        switchBtn = findViewById(R.id.switchBtn);
        tvTitle.setText(title);
    }

    /**
     * This is the only way to reach the switch, so callers read its checked state and attach
     * listeners through it.
     */
    public SwitchButton getSwitchBtn() {
        return switchBtn;
    }
}
