/*
 * Wraps a titled Spinner with a star marker that is shown on request, all inflated from a layout
 * in each constructor. A selection by text can be asked for before the options arrive. In that
 * case setSelectByText stores the text in memTxt while list is still null, and setSpinnerData
 * applies it and clears it once the adapter is set. setData only sets the title text and the
 * spinner's tag.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

public class RegSpinner extends LinearLayout {

    /**
     * tvStar becomes visible only through showStar; until then it keeps whatever visibility the
     * layout gives it.
     */
    private TextView registerSpinnerTitle,tvStar;
    private Spinner registerSpinner;
    private RelativeLayout registerSpinnerRl;

    private Context mContext;
    /**
     * Holds selection text requested before any data was loaded.
     */
    private String memTxt;
    private List<String> list;

    public RegSpinner(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public RegSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public RegSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化数据绑定ui
     */
    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_spinner,this);

        registerSpinnerRl = (RelativeLayout) findViewById(R.id.registerSpinnerRl);
        registerSpinnerTitle = (TextView) findViewById(R.id.registerSpinnerTitle);
        tvStar = (TextView) findViewById(R.id.tvStar);
        registerSpinner = (Spinner) findViewById(R.id.registerSpinner);
    }

    public void showStar() {
        tvStar.setVisibility(View.VISIBLE);
    }

    public void setData(String title, String tag){
        registerSpinner.setTag(tag);
        registerSpinnerTitle.setText(title);
    }

    public void setSpinnerData(List<String> data){
        this.list = data;
        // The adapter and the list field share the same data list, so indexes found in
        // setSelectByText match the spinner's positions.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.textview_item, data);
        registerSpinner.setAdapter(adapter);
        // Example: setSelectByText("B") with no data stores memTxt = "B"; a later
        // setSpinnerData(["A","B"]) selects index 1, then resets memTxt to "" so later loads do
        // not apply it again.
        if(StringUtils.isNotEmpty(memTxt)){
            setSelectByText(memTxt);
            memTxt = "";
        }
    }


    public Spinner getSpinner() {
        return registerSpinner;
    }

    /**
     * Sets the spinner's prompt, not the title TextView.
     */
    public void setText(String title){
        registerSpinner.setPrompt(title);
    }

    /**
     * Once data is loaded, this selects the first equal entry, and no match leaves the selection
     * unchanged. mem must be non-null.
     */
    public void setSelectByText(String mem) {
        if(list != null){
            for(int i = 0;i<list.size();i++){
                if(mem.equals(list.get(i))){
                    registerSpinner.setSelection(i);
                    break;
                }
            }
        }else{
            this.memTxt = mem;
        }
    }
}
