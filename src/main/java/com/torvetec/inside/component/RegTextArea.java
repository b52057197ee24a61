/*
 * Inflates a layout holding one RegEditText and forwards text, tag and hint calls to that field.
 * initView gives the field a default hint, and setHint replaces it.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.view.RegEditText;

public class RegTextArea extends LinearLayout {

    private RegEditText registEdContent;
    private Context mContext;

    public RegTextArea(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public RegTextArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public RegTextArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化数据绑定ui
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_desc,this);
        registEdContent = (RegEditText) findViewById(R.id.registEdContent);
        registEdContent.setHint("请输入内容");
    }

    /**
     * Clears only the typed text; the hint and the tag stay as they are.
     */
    public void init() {
        registEdContent.setText("");
    }

    public void setText(String content){
        registEdContent.setText(content);
    }

    /**
     * This overloads View.setTag(Object). A call with a String argument resolves here and tags the
     * inner field, while a call with any other Object tags this layout itself.
     */
    public void setTag(String tag){
        registEdContent.setTag(tag);
    }

    public void setHint(String hint){
        registEdContent.setHint(hint);
    }

    /**
     * Returns the inner field, which is how callers read the typed text or its tag.
     */
    public RegEditText getRegisterNormalValues() {
        return registEdContent;
    }

}
