/*
 * Hosts four child fragments under four tab buttons and shows one of them at a time in
 * frag_three_container, starting with the first. The view and the four fragments are built once,
 * and later onCreateView calls return the same view. Clicking a tab restyles all four buttons and
 * replaces the shown child, but only while ConnectUrl.isLoginOk is true. The fragment is
 * registered on the default EventBus between onCreate and onDestroy, and its subscriber method has
 * an empty body.
 */
package com.torvetec.inside.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.message.MessageFragment;
import com.torvetec.inside.activity.message.NoticeHouseFragment;
import com.torvetec.inside.activity.message.WMessageFragment;
import com.torvetec.inside.activity.my.misscall.TwMissCallFragment;
import com.torvetec.inside.entity.TaowuCallEntity;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录
 */
public class TabFragmantThree extends Fragment implements View.OnClickListener {

    /**
     * Filled with the four fragments in tab order, but onClick switches tabs through the home
     * fields, not through this list.
     */
    private List<Fragment> fragmenetList;

    /**
     * Each is created once in initview, and every later replace reuses the same instance.
     */
    private Fragment home1;
    private Fragment home2;
    private Fragment home3;
    private Fragment home4;

    private FragmentManager fManager;

    private Button myphone_tv_message;
    private  Button myphone_tv_wmessage;
    private  Button myphone_tv_duanxin;
    private Button myphone_tv_notice;

    private RelativeLayout rlTop;
    private View parentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus rejects registering a class that has no @Subscribe method. onRevIQMsg meets
        // that rule, and onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates and wires the view only on the first call. Later calls reuse the same view, so
        // the fragments and listeners are not rebuilt.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.tabthree_myphone, container, false);
            initview();
        }
        return parentView;
    }

    private void initview() {
        rlTop = (RelativeLayout) parentView.findViewById(R.id.myphone_rl_main);

        // For store test users the view with id myphone_rl_main is hidden, and the other views are
        // still set up.
        if (ConnectUrl.isStoreTestUser()) {
            rlTop.setVisibility(View.GONE);
        }



        fragmenetList = new ArrayList<Fragment>();

        myphone_tv_message = (Button) parentView.findViewById(R.id.myphone_tv_message);
        myphone_tv_wmessage = (Button) parentView.findViewById(R.id.myphone_tv_wmessage);
        myphone_tv_duanxin = (Button) parentView.findViewById(R.id.myphone_tv_duanxin);
        myphone_tv_notice = (Button) parentView.findViewById(R.id.myphone_tv_notice);

        // The child manager ties the nested fragments to this fragment's lifecycle, not to the
        // activity's.
        fManager = getChildFragmentManager();

        myphone_tv_message.setOnClickListener(this);
        myphone_tv_wmessage.setOnClickListener(this);
        myphone_tv_duanxin.setOnClickListener(this);
        myphone_tv_notice.setOnClickListener(this);

        home1 = new MessageFragment();
        home2 = new WMessageFragment();
        home3 = new TwMissCallFragment();
        home4 = new NoticeHouseFragment();

        fragmenetList.add(home1);
        fragmenetList.add(home2);
        fragmenetList.add(home3);
        fragmenetList.add(home4);
        // 默认第一个
        fManager.beginTransaction().replace(R.id.frag_three_container, home1)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View arg0) {
        // While not logged in, clicks neither change the styles nor switch the child.
        if (ConnectUrl.isLoginOk) {
            switch (arg0.getId()) {
                case R.id.myphone_tv_message:
                    // The chosen button gets #33bb77 text and a "true" background, and the others
                    // get white text and "false" backgrounds. The first and last buttons use their
                    // own drawables, for example false3 and false2, for the same state.
                    myphone_tv_message.setTextColor(Color.parseColor("#33bb77"));
                    myphone_tv_message.setBackgroundResource(R.drawable.tongxulubg_fangyuan_true);

                    myphone_tv_wmessage.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_wmessage.setBackgroundResource(R.drawable.tongxulubg_tongshi_false);

                    myphone_tv_duanxin.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_duanxin.setBackgroundResource(R.drawable.tongxulubg_tongshi_false);

                    myphone_tv_notice.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_notice.setBackgroundResource(R.drawable.tongxulubg_tongshi_false2);

                    // commit(), unlike the first commit, throws if the host state has already been
                    // saved.
                    fManager.beginTransaction().replace(R.id.frag_three_container, home1).commit();
                    break;
                case R.id.myphone_tv_wmessage:
                    myphone_tv_message.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_message.setBackgroundResource(R.drawable.tongxulubg_tongshi_false3);

                    myphone_tv_wmessage.setTextColor(Color.parseColor("#33bb77"));
                    myphone_tv_wmessage.setBackgroundResource(R.drawable.tongxulubg_tongshi_true);

                    myphone_tv_duanxin.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_duanxin.setBackgroundResource(R.drawable.tongxulubg_tongshi_false);

                    myphone_tv_notice.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_notice.setBackgroundResource(R.drawable.tongxulubg_tongshi_false2);

                    fManager.beginTransaction().replace(R.id.frag_three_container, home2).commit();
                    break;
                case R.id.myphone_tv_duanxin:
                    myphone_tv_message.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_message.setBackgroundResource(R.drawable.tongxulubg_tongshi_false3);

                    myphone_tv_wmessage.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_wmessage.setBackgroundResource(R.drawable.tongxulubg_tongshi_false);

                    myphone_tv_duanxin.setTextColor(Color.parseColor("#33bb77"));
                    myphone_tv_duanxin.setBackgroundResource(R.drawable.tongxulubg_tongshi_true);

                    myphone_tv_notice.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_notice.setBackgroundResource(R.drawable.tongxulubg_tongshi_false2);

                    fManager.beginTransaction().replace(R.id.frag_three_container, home3).commit();
                    break;
                case R.id.myphone_tv_notice:
                    myphone_tv_message.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_message.setBackgroundResource(R.drawable.tongxulubg_tongshi_false3);

                    myphone_tv_wmessage.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_wmessage.setBackgroundResource(R.drawable.tongxulubg_tongshi_false);

                    myphone_tv_duanxin.setTextColor(Color.parseColor("#ffffff"));
                    myphone_tv_duanxin.setBackgroundResource(R.drawable.tongxulubg_tongshi_false);

                    myphone_tv_notice.setTextColor(Color.parseColor("#33bb77"));
                    myphone_tv_notice.setBackgroundResource(R.drawable.tongxulubg_fangyuan_true2);

                    fManager.beginTransaction().replace(R.id.frag_three_container, home4).commit();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on whatever thread posts the TaowuCallEntity, and the event is not used.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRevIQMsg(TaowuCallEntity taowuCallEntity) {

    }

}
