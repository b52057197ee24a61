package com.torvetec.inside.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvetec.inside.widget.MyRadioGroup;

/**
 * 户型筛选下拉框：室、厅、卫、厨、阳台各一组单选（“不限”为空串），点确定回调 onSelect。
 * 同一个实例反复 show，保留上次的选择；clear() 全部回到“不限”。
 */
public class HuXingView {

    public interface SelectListener {
        /**
         * 每项是数量字符串，不限时为 ""
         */
        void onSelect(String room, String hall, String toilet, String kitchen, String balcony);
    }

    private static final String UNLIMITED = "不限";
    private static final String[] TITLES = {"室", "厅", "卫", "厨", "阳台"};
    private static final String[][] OPTIONS = {
            {UNLIMITED, "1", "2", "3", "4", "5"},
            {UNLIMITED, "0", "1", "2", "3"},
            {UNLIMITED, "1", "2", "3"},
            {UNLIMITED, "0", "1"},
            {UNLIMITED, "0", "1", "2"}
    };

    private View mAnchor;
    private Context mContext;
    private PopupWindow mPopupWindow;
    private LinearLayout[] mRows = new LinearLayout[TITLES.length];
    private MyRadioGroup[] mGroups = new MyRadioGroup[TITLES.length];
    /**
     * 每组“不限”按钮的 id，clear 时选回它
     */
    private int[] mUnlimitedIds = new int[TITLES.length];
    private SelectListener mSelectListener;

    /**
     * @param anchor 下拉框显示在它下面
     */
    public HuXingView(View anchor) {
        mAnchor = anchor;
        mContext = anchor.getContext();
        initView();
    }

    private void initView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        for (int i = 0; i < TITLES.length; i++) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(mContext);
            title.setText(TITLES[i]);
            title.setTextColor(Color.parseColor("#333333"));
            title.setMinWidth((int) (48 * density));
            row.addView(title);

            MyRadioGroup group = new MyRadioGroup(mContext);
            for (int j = 0; j < OPTIONS[i].length; j++) {
                RadioButton button = new RadioButton(mContext);
                button.setId(View.generateViewId());
                button.setText(OPTIONS[i][j]);
                button.setTag(UNLIMITED.equals(OPTIONS[i][j]) ? "" : OPTIONS[i][j]);
                group.addView(button);
                if (j == 0) {
                    mUnlimitedIds[i] = button.getId();
                }
            }
            group.check(mUnlimitedIds[i]);
            row.addView(group, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            content.addView(row);
            mRows[i] = row;
            mGroups[i] = group;
        }

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button btnReset = new Button(mContext);
        btnReset.setText("重置");
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        Button btnOk = new Button(mContext);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(getValue(0), getValue(1), getValue(2), getValue(3), getValue(4));
                }
            }
        });
        buttons.addView(btnReset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private String getValue(int index) {
        RadioButton checked = mGroups[index].findViewById(mGroups[index].getCheckedRadioButtonId());
        return checked == null || mRows[index].getVisibility() != View.VISIBLE ? "" : (String) checked.getTag();
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * 只选室和厅（客源用），卫、厨、阳台不显示，回调里恒为 ""
     */
    public void showOnlyRoomHall() {
        for (int i = 2; i < TITLES.length; i++) {
            mRows[i].setVisibility(View.GONE);
        }
    }

    public void show() {
        mPopupWindow.showAsDropDown(mAnchor);
    }

    /**
     * 全部回到“不限”，不回调
     */
    public void clear() {
        for (int i = 0; i < TITLES.length; i++) {
            mGroups[i].check(mUnlimitedIds[i]);
        }
    }
}
