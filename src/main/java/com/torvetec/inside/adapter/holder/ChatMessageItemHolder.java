/*
 * Holds the views of one chat message row for a RecyclerView and hides or shows the message text
 * views depending on their content. Both message text views report edits to this holder. After
 * each edit, the holder sets the visibility of both views together from the edited text. Fields
 * are public, so binding code reads and writes them directly.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;

public class ChatMessageItemHolder extends RecyclerView.ViewHolder implements TextWatcher {
    public TextView messageItemDate,messageMimeMessage,messageOtherMessage,leftName,rightName;
    public ImageView messageUserImg,userImg;
    public RelativeLayout messageOtherRL,messageMineRL,messageUserImgRL;
    public LinearLayout messageChatLL;
    public ProgressBar messageSendPB;
    public LinearLayout addMessageMoreLLOther,addMessageMoreLLMine;
    public ChatMessageItemHolder(View itemView) {
        super(itemView);
        messageItemDate = itemView.findViewById(R.id.messageItemDate);
        messageOtherMessage = itemView.findViewById(R.id.messageOtherMessage);
        messageMimeMessage = itemView.findViewById(R.id.messageMimeMessage);
        leftName = itemView.findViewById(R.id.leftName);
        rightName = itemView.findViewById(R.id.rightName);
        messageUserImg = itemView.findViewById(R.id.messageUserImg);
        userImg = itemView.findViewById(R.id.userImg);
        messageOtherRL = itemView.findViewById(R.id.messageOtherRL);
        messageMineRL = itemView.findViewById(R.id.messageMineRL);
        messageChatLL = itemView.findViewById(R.id.messageChatLL);
        messageSendPB = itemView.findViewById(R.id.messageSendPB);
        addMessageMoreLLOther = itemView.findViewById(R.id.addMessageMoreLLOther);
        addMessageMoreLLMine = itemView.findViewById(R.id.addMessageMoreLLMine);
        messageUserImgRL = itemView.findViewById(R.id.messageUserImgRL);
        // Registering in the constructor means each holder watches its own two views for its whole
        // life, across every rebind.
        messageOtherMessage.addTextChangedListener(this);
        messageMimeMessage.addTextChangedListener(this);
    }

    /**
     * Required by TextWatcher; nothing happens before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Also required by TextWatcher and left empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Setting either view's text to "" hides both views, and any non-empty text shows both
        // again, so the last text set on either view decides both.
        if (s != null && s.length() == 0){
            messageOtherMessage.setVisibility(View.GONE);
            messageMimeMessage.setVisibility(View.GONE);
        } else {
            messageOtherMessage.setVisibility(View.VISIBLE);
            messageMimeMessage.setVisibility(View.VISIBLE);
        }
    }
}
