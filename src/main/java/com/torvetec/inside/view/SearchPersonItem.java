/*
 * A list row that shows one user's name next to an editable text field and a delete button. It
 * reports delete clicks, with the user and the row itself, to a listener that can be registered at
 * any time. Each constructor runs initView, so the child views exist before setData, getText or a
 * click can use them.
 */
package com.torvetec.inside.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;

public class SearchPersonItem extends LinearLayout {

    private TextView tvName;
    private EditText editText;
    private ImageView btnDel;
    private Context mContext;
    private UserEntity userEntity;
    private Context context;
    private OnDelListener onDelListener;
    public SearchPersonItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SearchPersonItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SearchPersonItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public SearchPersonItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * Inflating with this as the root attaches the layout's children to this row, which is why
     * findViewById on the row itself finds them.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.search_person_item, this);
        tvName = findViewById(R.id.tvUserName);
        editText = findViewById(R.id.editText);
        btnDel = findViewById(R.id.btnDel);
    }
    /**
     * Stores the entity so getUserId can read it later. Calling setData again rebinds the name and
     * replaces the click listener, so only the latest user is reported.
     */
    public void setData(final UserEntity userEntity) {
        this.userEntity = userEntity;
        tvName.setText(userEntity.getName());
        btnDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time rather than when setData runs, so
                // setOnDelListener may be called before or after setData. A click with no listener
                // does nothing.
                if(onDelListener != null) {
                    onDelListener.onDel(userEntity, SearchPersonItem.this);
                }
            }
        });
    }
    /**
     * Before setData has been called this returns an empty string rather than null.
     */
    public String getUserId() {
        return userEntity != null ? userEntity.getUserId() : "";
    }
    /**
     * Returns whatever the user has typed so far, converted from the field's editable text.
     */
    public String getText() {
        return editText.getText().toString();
    }
    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }
    public interface OnDelListener {
        void onDel(UserEntity userEntity, SearchPersonItem searchPersonItem);
    }
}
