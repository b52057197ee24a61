/*
 * Holds the title and RadioGroup of a choice registration row. Each call to setRadioList rebuilds
 * the group's buttons from a list of labels.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.List;

public class RegistrItemHolderOfRadioButton extends RecyclerView.ViewHolder  {
    private RadioGroup radioGroup;
    private TextView registerRadioTitle;

    public RegistrItemHolderOfRadioButton(View itemView) {
        super(itemView);
        registerRadioTitle= (TextView) itemView.findViewById(R.id.registerRadioTitle);
        radioGroup= (RadioGroup) itemView.findViewById(R.id.radioGroup);
    }
    public void setRadioList(List<String> list,int checkNum){
        // Clearing and removing first drops the buttons from any earlier binding, so a recycled
        // holder never shows stale options.
        radioGroup.clearCheck();
        radioGroup.removeAllViews();
        radioGroup.setGravity(Gravity.CENTER);
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = new RadioButton(itemView.getContext());
            RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT, 1);
            // A checkNum outside 0 to size-1, such as -1, leaves no button checked.
            if (i==checkNum){
                radioButton.setChecked(true);
            }

            // Ids equal list indexes, so the group's checked id maps straight back to a position;
            // for example, id 2 is the third label.
            radioButton.setId(i);
            radioButton.setLayoutParams(radioParams);
            radioButton.setText(list.get(i));
            radioButton.setTag(list.get(i));
            radioGroup.addView(radioButton, i);
        }
    }
    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public TextView getRegisterRadioTitle() {
        return registerRadioTitle;
    }
}
