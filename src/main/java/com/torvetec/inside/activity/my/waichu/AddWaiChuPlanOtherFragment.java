/*
 * Lets the user submit an "other" outing plan with a place and a description. After the layout is
 * inflated, initView wires up the submit button. A click checks both fields, detaches the
 * listener, and sends a parameter map built on a worker thread through GetDate.addWaiChu. The int
 * that comes back reaches the main thread through mHandler. On 1 the handler closes the host
 * activity; on any other value it re-attaches the listener so the user can try again.
 */
package com.torvetec.inside.activity.my.waichu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torvetec.inside.R;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;

import java.util.HashMap;
import java.util.Map;

public class AddWaiChuPlanOtherFragment extends Fragment implements View.OnClickListener{
    private View rootView;
    private EditText locationEt;
    private EditText descEt;
    private Button confirmBtn;
    private Context mContext;
    private GetDate mGetDate;
    private static final int ADD_DAIKAN_SUCCESS = 0x110;
    private static final int ADD_DAIKAN_FAIL = 0x111;
    /**
     * One request map is reused on every submit; each put replaces the previous value under the
     * same key.
     */
    private Map<String, String> map = new HashMap<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_wai_chu_plan_other, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because initView needs both the inflated rootView
        // and a non-null getActivity().
        initView();
    }

    private void initView() {
        mContext = getActivity();
        mGetDate = new GetDate(mContext);
        locationEt = (EditText) rootView.findViewById(R.id.waichu_location);
        descEt = (EditText) rootView.findViewById(R.id.waichu_desc);
        confirmBtn = (Button) rootView.findViewById(R.id.sumbit_waichu);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sumbit_waichu){
            final String locationEtStr = locationEt.getText().toString().trim();
            final String descEtStr = descEt.getText().toString().trim();
            // Checking stops at the first empty field, which gets an inline error; the listener
            // stays attached so the user can fix it and submit again.
            if (TextUtils.isEmpty(locationEtStr)){
                locationEt.setError("外出地点不能为空");
                return;
            }
            if (TextUtils.isEmpty(descEtStr)){
                descEt.setError("外出地点不能为空");
                return;
            }
            // Block repeated submits until the request result arrives
            confirmBtn.setOnClickListener(null);
            new Thread(){
                @Override
                public void run() {
                    // The logged-in user's id is read inside the thread and sent both as the
                    // plan's user and as its creator.
                    UserLogin userLogin = DemoApplication.getUserLogin();
                    map.put("userid", userLogin.getUserId());
                    map.put("outtype", "4BAF141989837AF8E0530100007F2B37");
                    map.put("outtypename", "其他");
                    map.put("outdesc", descEtStr);
                    map.put("outplace", locationEtStr);
                    map.put("outlevelid", "4B63B5CDE3D17ECDE0530100007F9472");
                    map.put("outlevelname", "低");
                    map.put("createtuser", userLogin.getUserId());
                    map.put("showid", "");
                    map.put("flag", "0");
                    int i = mGetDate.addWaiChu(map);
                    // The result is always posted under ADD_DAIKAN_SUCCESS, whatever addWaiChu
                    // returned; the handler tells the outcomes apart by the int in obj.
                    mHandler.obtainMessage(ADD_DAIKAN_SUCCESS, i).sendToTarget();
                }
            }.start();
        }
    }
    /**
     * Created along with the fragment on the main thread, so handleMessage runs there and may
     * change views and finish the activity.
     */
    private Handler mHandler = new Handler(){
      @Override
      public void handleMessage(Message msg){
          if (msg.what == ADD_DAIKAN_SUCCESS){
              // For example, a result of 1 shows a toast and finishes the activity, while 0 or any
              // other value only restores the click listener and keeps the entered text in place.
              if ((Integer) msg.obj == 1){
                  HintUtils.showToast(mContext, "添加其他成功");
                  if (getActivity() != null) {
                      getActivity().finish();
                  }
              }else {
                  confirmBtn.setOnClickListener(AddWaiChuPlanOtherFragment.this);
              }
          }
      }
    };
}
