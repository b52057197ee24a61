package com.torvetec.inside.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * 登记表单的输入框。
 * setOnTextChangeListener：内容每次变化都回调 onTextChange(本控件, 当前文字)。
 * setOnCustomClickListener：把输入框变成“点击选择”框——不能获得焦点、不弹键盘，点一下回调 onClick。
 */
public class RegEditText extends EditText {

    public interface OnTextChangeListener {
        void onTextChange(View v, String text);
    }

    public interface OnCustomClickListener {
        void onClick(View v);
    }

    private OnTextChangeListener onTextChangeListener;

    public RegEditText(Context context) {
        this(context, null);
    }

    public RegEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RegEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(RegEditText.this, s.toString());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setOnCustomClickListener(final OnCustomClickListener onCustomClickListener) {
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCursorVisible(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomClickListener.onClick(v);
            }
        });
    }
}
