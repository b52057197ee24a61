// Stand-in for RxBinding (com.jakewharton.rxbinding3): one text change of a TextView, as
// TextWatcher.onTextChanged reports it.
package com.jakewharton.rxbinding3.widget;

import android.widget.TextView;

public final class TextViewTextChangeEvent {

    private final TextView view;
    private final CharSequence text;
    private final int start;
    private final int before;
    private final int count;

    public TextViewTextChangeEvent(TextView view, CharSequence text, int start, int before, int count) {
        this.view = view;
        this.text = text;
        this.start = start;
        this.before = before;
        this.count = count;
    }

    public TextView getView() {
        return view;
    }

    public CharSequence getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    public int getBefore() {
        return before;
    }

    public int getCount() {
        return count;
    }
}
