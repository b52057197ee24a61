/*
 * Wraps a labelled text field that can also be filled from a drop-down list of ItemBean options.
 * Callers fill listMap, then showPopWindow lists it. Confirm copies the selected keys and values
 * into selectIdStr and selectNameStr through initSelectData and writes the names into the field,
 * while Clear resets them through clearSelect. Both paths end by notifying the
 * OnItemChangeListener with the field. init empties listMap and both strings, so the list must be
 * refilled before the popup is shown again.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.MutiOptionAdapter;
import com.torvetec.inside.entity.ItemBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.RegEditText;

import java.util.ArrayList;
import java.util.List;

public class RegInput extends LinearLayout {

    private TextView tipTxt, tvStar;
    private RegEditText editTxt;
    /**
     * The same list object is handed to the popup's adapter, and initSelectData reads each item's
     * selected flag from it.
     */
    public List<ItemBean> listMap = new ArrayList<>();
    private Context mContext;
    /**
     * Comma-joined keys and values of the last confirmed selection; empty after Clear, after init,
     * or after a Confirm with nothing selected.
     */
    public String selectIdStr = "", selectNameStr = "";
    /**
     * True only while setText writes the field.
     */
    public boolean noCheck = false;

    private OnItemChangeListener onItemChangeListener;

    public RegInput(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RegInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        // Only this constructor reads XML attributes; the other two leave label and hint empty
        // until setData is called.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomData);
        //获取自定义属性值,一定要按照顺序，不能乱写
        String tipTxt = mTypedArray.getString(2);
        String editHint = mTypedArray.getString(1);
        mTypedArray.recycle();
        setData(tipTxt, editHint);
    }

    public RegInput(Context context, AttributeSet attrs,
                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private PopupWindow popupWindow;

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.registr_item_holder_normal, this);
        tipTxt = (TextView) findViewById(R.id.registerNormalName);
        tvStar = (TextView) findViewById(R.id.tvStar);
        editTxt = (RegEditText) findViewById(R.id.registerNormalValues);
    }
    //设置除了星号部分的全部颜色
    public void setAllTextColor(String color){
        // The color string must be one that Color.parseColor accepts, such as "#333333"; otherwise
        // it throws IllegalArgumentException.
        tipTxt.setTextColor(Color.parseColor(color));
        editTxt.setTextColor(Color.parseColor(color));
    }
    //设置头部颜色
    public void setTitleTextColor(String color){
        tipTxt.setTextColor(Color.parseColor(color));
    }

    public void setEditTextColor(String color){
        editTxt.setTextColor(Color.parseColor(color));
    }
    public void setMaxLenth(int maxLenth) {
        // Replaces the field's whole filter array with this single length limit.
        editTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenth)});
    }
    public void showStar(){
        tvStar.setVisibility(VISIBLE);
    }
    public void initInputType() {

        //需要禁止输入内容包含特殊字符
        TextUtil.setEditTextInhibitInputSpeChatSpace(editTxt);

    }

    public void setData(String tipTxtStr, String editHintStr) {
        tipTxt.setText(tipTxtStr);
        editTxt.setHint(editHintStr);
        // The label also becomes the field's tag, so code holding only the field can tell which
        // entry it belongs to.
        editTxt.setTag(tipTxtStr);
    }

    public RegEditText getEditText() {
        return editTxt;
    }

    public String getText() {
        return editTxt.getText().toString();
    }


    public void showPopWindow(int ifMulti) {
        // The default popup size is 200 by 266 dp, converted to pixels for the current screen.
        showPopWindow(MyUtils.dip2px(mContext, 200),
                MyUtils.dip2px(mContext, 266), ifMulti);
    }

    public void showPopWindow(int width, int height, int ifMulti) {
        if (listMap.size() > 0) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.zone_list, null, false);
            ListView zoneList = (ListView) view.findViewById(R.id.zone_list);
            final Button btnConfirm = (Button) view
                    .findViewById(R.id.btnConfirm);
            Button btnClear = (Button) view.findViewById(R.id.btnClear);
            // Only one popup is kept, so an open one is closed before the new one replaces it.
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            popupWindow = new PopupWindow(mContext);
            popupWindow.setContentView(view);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            zoneList.setAdapter(new MutiOptionAdapter(mContext, listMap,
                    ifMulti));
            popupWindow.showAsDropDown(editTxt);

            btnConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    initSelectData();
                    editTxt.setText(selectNameStr);
                    // The dismiss listener is removed first so that this dismiss does not run the
                    // confirm handler a second time.
                    popupWindow.setOnDismissListener(null);
                    popupWindow.dismiss();
                    if (onItemChangeListener != null) {
                        onItemChangeListener.onChange(editTxt);
                    }
                }
            });

            btnClear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelect();
                    // Removing the listener first stops this dismiss from also running the confirm
                    // handler and notifying the listener a second time.
                    popupWindow.setOnDismissListener(null);
                    popupWindow.dismiss();
                    if (onItemChangeListener != null) {
                        onItemChangeListener.onChange(editTxt);
                    }
                }
            });

            // Any dismissal other than through Confirm or Clear, such as an outside touch, runs the
            // confirm handler.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                    btnConfirm.performClick();
                }
            });
        } else {
            HintUtils.showToast(mContext, "没有找到筛选项");
        }
    }

    //选中数据赋值
    public void initSelectData() {
        selectIdStr = "";
        selectNameStr = "";
        // Walks listMap in order and appends each selected item's key and value with a trailing
        // comma. E.g. selected items (3, "North") and (7, "South") give "3,7" and "North,South"
        // once the last comma is cut.
        for (int i = 0; i < listMap.size(); i++) {
            if (listMap.get(i).isSelected()) {
                selectIdStr += listMap.get(i).getKey() + ",";
                selectNameStr += listMap.get(i).getValue() + ",";
            }
        }
        if (selectIdStr.length() > 0) {
            selectIdStr = selectIdStr.substring(0, selectIdStr.length() - 1);
        }
        if (selectNameStr.length() > 0) {
            selectNameStr = selectNameStr.substring(0, selectNameStr.length() - 1);
        }
    }

    //清理数据
    public void clearSelect() {
        selectIdStr = "";
        selectNameStr = "";
        editTxt.setText("");
        for (int i = 0; i < listMap.size(); i++) {
            // Unticks every option, so the next Confirm finds nothing selected.
            listMap.get(i).setSelected(false);
        }
    }
    public void init(){
        selectIdStr = "";
        selectNameStr = "";
        // Empties the option list itself, so showPopWindow shows the toast until listMap is filled
        // again.
        listMap.clear();
        editTxt.setText("");
    }
    public void setText(String detailData){
        noCheck=true;
        editTxt.setText(detailData);
        noCheck=false;
    }

    public interface OnItemChangeListener {

        public void onChange(View view);
    }

    public void setOnItemChangeListener(
            OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

}
