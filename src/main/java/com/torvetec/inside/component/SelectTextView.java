/*
 * A TextView that, when clicked, opens a PopupWindow list of option labels and records the chosen
 * label and its key in the public fields selectValue and selectKey. Each setData overload fills
 * valueList with labels and keyList with the key at the same index, then installs the click
 * listener. Until some setData call has run, clicks have no listener. Where no keys are given, the
 * keys are the position strings "0", "1", and so on. setSelectedByKey shows an option without
 * opening the popup, clear resets the selection, and a registered SelectListener hears about each
 * pick.
 */
package com.torvetec.inside.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class SelectTextView extends TextView {

    /**
     * Created on first show and reused for later shows.
     */
    private PopupWindow selectWindows;
    private Context mContext;
    private List<String> valueList;
    private List<String> keyList;
    /**
     * A value of 0 or less means half the screen width is used.
     */
    private int popWidth;
    /**
     * An empty string means nothing is selected; callers read these fields directly.
     */
    public String selectKey = "";
    public String selectValue = "";
    private SelectListener selectListener;

    public SelectTextView(Context context) {
        super(context);
    }

    public SelectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Example: "a,b,c" gives the keys "0","1","2" and the labels a, b, c. String.split drops
     * trailing empty strings, so "a,b," gives only two entries.
     */
    public void setData(Context context ,String values) {
        this.mContext = context;
        keyList = new ArrayList<>();
        valueList = new ArrayList<>();
        String[] vs = values.split(",");
        for (int i =0;i<vs.length;i++){
            keyList.add(i+"");
            valueList.add(vs[i]);
        }
        initListener();
    }

    public void setData(Context context ,String keys,String values) {
        this.mContext = context;
        keyList = new ArrayList<>();
        valueList = new ArrayList<>();
        String[] ks = keys.split(",");
        String[] vs = values.split(",");
        // The loop runs once per value, so keys must have at least as many entries or ks[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i =0;i<vs.length;i++){
            keyList.add(ks[i]);
            valueList.add(vs[i]);
        }
        initListener();
    }

    public void setData(Context context ,String[] values) {
        this.mContext = context;
        keyList = new ArrayList<>();
        valueList = new ArrayList<>();
        for (int i =0;i<values.length;i++){
            keyList.add(i+"");
            valueList.add(values[i]);
        }
        initListener();
    }

    public void setData(Context context ,String[] keys,String[] values) {
        this.mContext = context;
        keyList = new ArrayList<>();
        valueList = new ArrayList<>();
        // The loop runs once per key, so values must be at least as long as keys.
        for (int i =0;i<keys.length;i++){
            keyList.add(keys[i]);
            valueList.add(values[i]);
        }
        initListener();
    }

    public void setData(Context context ,List<String> values) {
        this.mContext = context;
        // keyList is not touched here, so it keeps the keys from an earlier call, or stays null;
        // when it is null, a pick sets selectKey to "".
        this.valueList = values;
        initListener();
    }

    /**
     * The labels come before the keys in this overload's arguments.
     */
    public void setData(Context context ,List<String> values,List<String> keys) {
        this.mContext = context;
        this.valueList = values;
        this.keyList = keys;
        initListener();
    }

    public void setData(Context context,List<ZdBean> values, boolean isValueId) {
        this.mContext = context;
        valueList = new ArrayList<>();
        keyList = new ArrayList<>();
        for (int i =0;i<values.size();i++){
            // isValueId chooses getValueId or getCode as the key; the label is always
            // getValuename.
            if(isValueId){
                keyList.add(values.get(i).getValueId());
            }else{
                keyList.add(values.get(i).getCode());
            }
            valueList.add(values.get(i).getValuename());
        }
        initListener();
    }

    private void initListener() {
        // Each setData call replaces the previous click listener. A null or empty valueList shows
        // a toast instead of the popup.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(valueList == null || valueList.size() <= 0){
                    HintUtils.showToast(mContext,"暂无数据");
                    return;
                }
                showSelectWindows();
            }
        });
    }

    public void setSelectedByKey(String key){
        // Does nothing for a null or empty key or for unset lists; a key with no match leaves the
        // current selection unchanged.
        if(StringUtils.isEmpty(key)||keyList == null || valueList == null){
            return;
        }
        for (int i = 0;i<keyList.size();i++){
            if(key.equals(keyList.get(i))){
                selectKey = keyList.get(i);
                selectValue = valueList.get(i);
                setText(valueList.get(i));
                break;
            }
        }
    }


    public void clear(){
        selectKey = "";
        selectValue = "";
        setText("");
    }


    private void showSelectWindows() {
        if(selectWindows == null){
            selectWindows = new PopupWindow(mContext);
        }
        if (selectWindows.isShowing()) {
            selectWindows.dismiss();
        }
        // With more than 4 items the height is a quarter of the screen height and the list
        // scrolls. Otherwise it is dip2px(40) per item, so 3 items get 3 × dip2px(40).
        if (valueList.size() > 4) {
            selectWindows.setHeight(ScreenUtils.getScreenHeight() / 4);
        } else {
            selectWindows.setHeight(MyUtils.dip2px(mContext,40)*valueList.size());
        }

        if(popWidth <= 0){
            selectWindows.setWidth(ScreenUtils.getScreenWidth()/2);
        }else{
            selectWindows.setWidth(popWidth);
        }
        //个性化设置(如果加了图片在点击其他区域的时候无法自动消失)
        selectWindows.setTouchable(true);
        selectWindows.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部消失
        selectWindows.setOutsideTouchable(true);
        // A fresh content view and adapter are built on every show, so each show reflects the
        // current valueList.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_popupwindow_listview, null);
        ListView lv = (ListView) contentView.findViewById(R.id.popListView);
        lv.setAdapter(new ArrayAdapter(mContext,R.layout.textview_item,valueList));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectWindows.dismiss();
                setText(valueList.get(i));
                // Position i indexes keyList and valueList alike, which relies on both lists being
                // built in the same order.
                selectKey = keyList == null ? "" : keyList.get(i);
                selectValue = valueList.get(i);
                if(selectListener != null){
                    selectListener.onTextSelect(getId(), i, selectKey,selectValue);
                }
            }
        });
        // The view stays disabled while the popup is open and is enabled again 200 ms after
        // dismissal, so a tap on this view that closes the popup cannot reopen it at once.
        setEnabled(false);
        selectWindows.setContentView(contentView);
        selectWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEnabled(true);
                    }
                },200);
            }
        });
        // On API 23 and below the popup is centred on the window; above that it drops down under
        // this view, falling back to centred if that throws. Both centred paths cast mContext to
        // Activity, so mContext must be an Activity.
        if (Build.VERSION.SDK_INT <= 23) {
            selectWindows.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            try {
                selectWindows.showAsDropDown(this);
            }catch (Exception ex){
                selectWindows.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Takes effect the next time the popup is shown.
     */
    public void setPopWidth(int width) {
        this.popWidth = width;
    }

    /**
     * Receives this view's id, the picked position, and the key and label at that position.
     */
    public interface SelectListener {
        void onTextSelect(int id, int position, String key,String value);
    }

    public void setOnSelectListener(SelectListener selectListener){
        this.selectListener = selectListener;
    }

}
