// Stand-in for LikeButton (com.like, jd-alexander's library, not served by Maven Central): a
// heart-style toggle. A tap flips the liked state and tells the OnLikeListener (liked/unLiked);
// setLiked changes the state without telling it.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LikeButton extends TextView implements View.OnClickListener {
    private boolean mLiked;
    private OnLikeListener mListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        show();
    }

    public void setLiked(Boolean liked) {
        mLiked = liked != null && liked;
        show();
    }

    public boolean isLiked() {
        return mLiked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        mLiked = !mLiked;
        show();
        if (mListener != null) {
            if (mLiked) {
                mListener.liked(this);
            } else {
                mListener.unLiked(this);
            }
        }
    }

    private void show() {
        setText(mLiked ? "\u2665" : "\u2661");
        setSelected(mLiked);
    }
}
