/*
 * A comparison row with a title, three value labels and two horizontal bars. setData sets the
 * first bar's progress to the smaller of num1 and num2 as a percentage of a total. It scales both
 * bar widths so the larger of that total and num3 gets maxWidth, then positions each label by its
 * left margin to sit at the end of its segment.
 */
package com.torvetec.inside.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.utils.MyUtils;

public class VerifyItemView extends LinearLayout{

    /**
     * Width in dp given to whichever bar is longer; the other is scaled down in proportion.
     */
    private final int maxWidth = 280;
    private Context mContext;
    private TextView tv_verify_title,tv_verify_str1,tv_verify_str2,tv_verify_str3;
    private ProgressBar progesss1,progesss2;
    private RelativeLayout progesss1_bg,progesss2_bg;


    public VerifyItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public VerifyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public VerifyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public VerifyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.add_verify_item, this);
        tv_verify_title = findViewById(R.id.tv_verify_title);
        tv_verify_str1 = findViewById(R.id.tv_verify_str1);
        tv_verify_str2 = findViewById(R.id.tv_verify_str2);
        tv_verify_str3 = findViewById(R.id.tv_verify_str3);
        progesss1 = findViewById(R.id.progesss1);
        progesss2 = findViewById(R.id.progesss2);
        progesss1_bg = findViewById(R.id.progesss1_bg);
        progesss2_bg = findViewById(R.id.progesss2_bg);
    }


    /**
     * Values are first written in order, and are swapped below when num1 is greater than num2.
     * With isShow false the total is num1+num2. For example, num1=30 and num2=70 give a total of
     * 100 and progress 30. With isShow true the total is the larger value, so 20 and 80 give 25.
     */
    public void setData (String title, String str1, String str2, String str3, String unitSignal, float num1, float num2, float num3, boolean isShow) {
        tv_verify_title.setText(title);
        tv_verify_str1.setText(str1 + getValue(num1) + unitSignal);
        tv_verify_str2.setText(str2 + getValue(num2) + unitSignal);
        tv_verify_str3.setText(str3 + getValue(num3) + unitSignal);
        float  mproesss1=0f;
        float totalNum = 0f;
        if (isShow) {
            totalNum = num2;
        }else {
            totalNum = num1 + num2;
        }

        if(totalNum !=0){
            mproesss1 = num1 *100/totalNum;
        }else {
            mproesss1 = 100f;
        }

        // When num1 is larger the roles are swapped, so the progress and tv_verify_str1 always
        // describe the smaller value. For example, 70 and 30 with isShow false give 30.
        if(num1>num2){
            if (isShow) {
                totalNum = num1;
            }else {
                totalNum = num1 + num2;
            }
            if(totalNum !=0){
                mproesss1 = num2*100/totalNum;
            }else {
                mproesss1 = 100f;
            }
            tv_verify_str1.setText(str2 + getValue(num2) + unitSignal);
            tv_verify_str2.setText(str1 + getValue(num1) + unitSignal);
        }

        // A zero num1 forces empty progress, overriding the 100 fallback used when the total is
        // zero.
        if(num1==0){
            mproesss1=0;
        }
        progesss1.setProgress((int) mproesss1);
        int progesss1Width = 0;
        int progesss2Width = 0;

        // A zero side gets a 10 dp stub. Otherwise, for example, a total of 100 with num3=50 gives
        // bar 1 at 280 dp and bar 2 at 140 dp.
        if(totalNum == 0 && num3 == 0){//数据都为0
            progesss1Width = MyUtils.dip2px(mContext,10);
            progesss2Width = MyUtils.dip2px(mContext,10);
        }else if(totalNum == 0 && num3 != 0) {
            progesss1Width = MyUtils.dip2px(mContext,10);
            progesss2Width = MyUtils.dip2px(mContext,maxWidth);
        }else if(totalNum != 0 && num3 == 0) {
            progesss1Width = MyUtils.dip2px(mContext,maxWidth);
            progesss2Width = MyUtils.dip2px(mContext,10);
        }else {
            if(totalNum > num3){
                progesss1Width = MyUtils.dip2px(mContext,maxWidth);
                progesss2Width = MyUtils.dip2px(mContext,maxWidth*num3/totalNum);
            }else {
                progesss1Width = MyUtils.dip2px(mContext,maxWidth*totalNum/num3);
                progesss2Width = MyUtils.dip2px(mContext,maxWidth);
            }
        }
        setWidth(progesss1_bg, progesss1Width);
        setWidth(progesss2_bg, progesss2Width);


        // start1 is where the filled part of bar 1 ends, in px. Label 1 is right-aligned there and
        // label 2 at the end of bar 1.
        double start1 = progesss1Width*(progesss1.getProgress()*0.01);
        int start1Width = getTxtWidth(tv_verify_str1);
        int start2Width = getTxtWidth(tv_verify_str2);
        int leftMargin1 = (int) start1 - start1Width;
        int leftMargin2 = progesss1Width - start2Width;
        leftMargin1 =leftMargin1<0?0:leftMargin1;
        // If label 1 is pinned at 0 and label 2 would overlap it, label 2 is pushed 10 px past
        // label 1's end.
        if(leftMargin2 < (leftMargin1+start1Width) && leftMargin1==0){
            leftMargin2 = leftMargin1+start1Width+10;
        }

        // If label 1 still runs into label 2, it is moved left to leave a 10 px gap. setMargin
        // clamps any negative result to 0.
        leftMargin1 = leftMargin1 > (leftMargin2-start1Width) ? (leftMargin2-start1Width-10) : leftMargin1;

        setMargin(tv_verify_str1,leftMargin1);
        setMargin(tv_verify_str2,leftMargin2);
        setMargin(tv_verify_str3,progesss2Width-getTxtWidth(tv_verify_str3));


    }
    /** 设置控件宽度 */
    private void setWidth(View view, int width) {
        // Works only on a view that already has layout params, which inflated children have.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    private void setMargin(View view, int leftMargin) {
        // The cast needs a parent whose layout params support margins. The clamped margin is also
        // saved as the view's tag.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        leftMargin = leftMargin<0?0:leftMargin;
        params.leftMargin = leftMargin;
        view.setTag(leftMargin);
        view.setLayoutParams(params);
    }

    /**
     * Measures the label's current text with its own paint, so it must run after that text is set.
     */
    private int getTxtWidth(TextView textView) {
        return (int) textView.getPaint().measureText(textView.getText().toString());
    }

    /**
     * Drops a trailing ".0", so 12.0f becomes "12" while 12.5f stays "12.5".
     */
    private String getValue(float f) {
        String str = String.valueOf(f);
        String substring = str.substring(str.length() - 2);
        if (".0".equals(substring)) {
            return str.substring(0,str.length()-2);
        }
        return str;
    }
}
