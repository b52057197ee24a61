/*
 * Holds the container, name label and value editor of a plain registration row. The constructor
 * looks the three views up once. getValues reads the editor's current text, and the setters only
 * swap the stored references without touching the layout.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.view.RegEditText;

public class RegistrItemHolderOfNormal extends RecyclerView.ViewHolder  {
    private RelativeLayout registerNormalRl;
    private TextView registerNormalName;
    private RegEditText registerNormalValues;

    public RegistrItemHolderOfNormal(View view) {
        super(view);
        registerNormalRl= (RelativeLayout) view.findViewById(R.id.registerNormalRL);
        registerNormalName= (TextView) view.findViewById(R.id.registerNormalName);
        registerNormalValues= (RegEditText) view.findViewById(R.id.registerNormalValues);
    }
    public String getValues(){
        // Returns null only when the editor reference is null, either because the layout lacked
        // the id or because a setter stored null; an empty editor gives "".
        if (registerNormalValues != null)
        {
            return registerNormalValues.getText().toString();
        }
        return null;
    }

    public RelativeLayout getRegisterNormalRL() {
        return registerNormalRl;
    }

    /**
     * Replaces only the held reference; the view already in the row is unaffected.
     */
    public void setRegisterNormalRL(RelativeLayout registerNormalRl) {
        this.registerNormalRl = registerNormalRl;
    }

    public TextView getRegisterNormalName() {
        return registerNormalName;
    }

    public void setRegisterNormalName(TextView registerNormalName) {
        this.registerNormalName = registerNormalName;
    }

    public RegEditText getRegisterNormalValues() {
        return registerNormalValues;
    }

    public void setRegisterNormalValues(RegEditText registerNormalValues) {
        this.registerNormalValues = registerNormalValues;
    }
}
