/*
 * Shows a forced follow-up popup for a house or a guest after a broker call, takes the typed
 * follow-up note, sends it to the server on a background thread and closes the popup based on the
 * result. For houses, showHouseFllow may first fetch every house linked to the caller's phone into
 * houseList, then showHouseFllow2 builds the popup and wires its spinner and submit button, and
 * addHouseGenJin sends the note. For guests, showGuestFllow builds the popup and its radio
 * options, and addGuestGenjin sends the note. Both send paths end in clearSystemPopupWindow, which
 * opens YxqrActivity or hands off to the OnClearListener or clear(). The houseId, houseType,
 * houseNo and recordId fields are written by the show and click code and read by the send and
 * close code, so one instance serves one popup at a time.
 */
package com.torvetec.inside.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.commission.YxqrActivity;
import com.torvetec.inside.adapter.SelectHouseAdapter;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.PhoneData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.GuestUnFollowBean;
import com.torvetec.inside.entity.HouseEntity;
import com.torvetec.inside.entity.HouseUnFollowBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.ClickUtils;
import com.torvetec.inside.myutils.FllowManager;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.SystemPopupWindow;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MyUtils;
import com.tortanix.nettylibrary.InsideNettyManager;

import java.util.ArrayList;
import java.util.List;

public class FllowWindow {
    /**
     * When set, clearSystemPopupWindow passes windowId to this listener instead of calling clear()
     * itself.
     */
    private OnClearListener onClearListener;
    private SystemPopupWindow systemPopupWindow;
    /**
     * Spinner rows index straight into this list; when several houses were fetched, position 0 is
     * a prompt entry with an empty house type rather than a real house.
     */
    private List<HouseEntity> houseList = new ArrayList<>();
    /**
     * Shared state for the current house popup: set when the popup opens and again from the chosen
     * spinner row on submit, then read by addHouseGenJin and clearSystemPopupWindow.
     */
    private String houseId, recordId, houseType, houseNo;
    /**
     * Holds the call's brokercallid and is the key handed to OnClearListener.onClear.
     */
    public String windowId;

    public static FllowWindow newInstance() {
        return new FllowWindow();
    }

    /**
     * The phone lookup runs only when getListHouse is "1"; in that case this returns before the
     * popup exists, because the popup is built in the async callback.
     */
    public FllowWindow showHouseFllow(HouseUnFollowBean houseUnFollow) {
        Logger.writeErrLog("显示房源跟进:" + houseUnFollow.toString());
        windowId = houseUnFollow.getBrokercallid();
        if ("1".equals(houseUnFollow.getListHouse())) {
            PhoneData.getInstance().getAllHouseInfoByPhone(houseUnFollow.getCalluserphone(), new WebCallback<List<HouseEntity>>() {
                @Override
                public void onSuccess(List<HouseEntity> houseEntities) {
                    // A null or empty result falls back to the single-house popup built from the
                    // bean.
                    if (houseEntities != null && houseEntities.size() > 0) {
                        //有跟进过多个相关房源
                        for (int i = 0; i < houseEntities.size(); i++) {
                            houseEntities.get(i).setHouseDetails(WhiteUtils.getHouseDetail(2, houseEntities.get(i)));
                        }
                        // houseList becomes the fetched list object itself, so the prompt insert
                        // below changes that same list.
                        houseList = houseEntities;
                        // For example, 3 fetched houses give a 4-row list with the prompt at 0. A
                        // single fetched house gets no prompt and is preselected.
                        if (houseEntities.size() > 1) {
                            HouseEntity houseEntity = new HouseEntity();
                            houseEntity.setHouseDetails("请选择跟进房源");
                            houseEntity.setHouseType("");
                            houseList.add(0, houseEntity);
                        }
                        showHouseFllow2(houseUnFollow);
                    } else {
                        showHouseFllowSingle(houseUnFollow);
                    }
                }

                @Override
                public void onFail(String message) {
                    // A failed lookup still shows a popup, built from the bean's own house fields.
                    showHouseFllowSingle(houseUnFollow);
                }
            });

        } else {
            showHouseFllowSingle(houseUnFollow);
        }

        return this;
    }

    /**
     * Appends one entry built from the bean's house fields; on a fresh instance houseList starts
     * empty, so the popup then has exactly one row.
     */
    private void showHouseFllowSingle(HouseUnFollowBean houseUnFollow) {
        HouseEntity houseEntity = new HouseEntity();
        houseEntity.setHouseId(houseUnFollow.getHouseId());
        houseEntity.setListingid(houseUnFollow.getHouseNo());
        houseEntity.setHouseType(houseUnFollow.getHouseType());
        houseEntity.setHouseDetails(WhiteUtils.getHouseDetail(2, houseUnFollow));
        houseEntity.setFloortypeId(houseUnFollow.getFloortypeId());
        houseEntity.setHousedes(houseUnFollow.getHousedes());
        houseList.add(houseEntity);
        showHouseFllow2(houseUnFollow);
    }

    private void showHouseFllow2(HouseUnFollowBean houseUnFollow) {
        recordId = houseUnFollow.getBrokercallid();
        houseId = houseUnFollow.getHouseId();
        // With several houses this reads the prompt's empty type, so houseType is only set to a
        // real house type once a spinner row is selected.
        houseType = houseList.get(0).getHouseType();
        Logger.writeErrLog("弹出房源跟进框:" + houseId + "," + houseType + "," + recordId);
        systemPopupWindow = SystemPopupWindow.newInstance(R.layout.house_user_fllow2);
        systemPopupWindow.setId(houseId);
        systemPopupWindow.show();
        final Button okBtn = (Button) systemPopupWindow.findViewById(R.id.tour_genjin_complete);
        final CheckBox check_wuxiao = (CheckBox) systemPopupWindow.findViewById(R.id.check_wuxiao);
        final CheckBox isPublicCB = (CheckBox) systemPopupWindow.findViewById(R.id.fllow_checkBox);
        final EditText editTxt = (EditText) systemPopupWindow.findViewById(R.id.tourSee_tv_context);
        final Spinner spinner = (Spinner) systemPopupWindow.findViewById(R.id.houselistSpinner);
        Button button1 = (Button) systemPopupWindow.findViewById(R.id.usually_words);
        TextView fllow_tv = (TextView) systemPopupWindow.findViewById(R.id.fllow_tv);
        CheckBox cbJumpFy = (CheckBox) systemPopupWindow.findViewById(R.id.cbJumpFy);
        if (FlavorUtils.isFllowToFy()) {
            cbJumpFy.setVisibility(View.VISIBLE);
        }
        // The hint text is hidden by default and shown only in the multi-house branch below.
        fllow_tv.setVisibility(View.INVISIBLE);
        spinner.setAdapter(new SelectHouseAdapter(DemoApplication.getContext(), houseList));
        spinner.setSelection(0);
        // With one house, the invalid row hides only by flavor and the public row hides for rental
        // type "r". With several houses, both rows start hidden until a selection is made.
        if (houseList.size() == 1) {
            if (FlavorUtils.isHideFllowWuxiao()) {
                systemPopupWindow.findViewById(R.id.ll_wuxiao).setVisibility(View.GONE);
            }
            if ("r".equals(houseType)) {//出租房源没有公共按钮
                systemPopupWindow.findViewById(R.id.ll_public).setVisibility(View.GONE);
            }
        } else {
            fllow_tv.setVisibility(View.VISIBLE);
            systemPopupWindow.findViewById(R.id.ll_public).setVisibility(View.GONE);
            systemPopupWindow.findViewById(R.id.ll_wuxiao).setVisibility(View.GONE);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any selection, including the prompt at position 0, clears the note, updates
                // houseType and re-shows the public row (not for "r") and the invalid row (unless
                // the flavor hides it).
                if (i >= 0) {
                    editTxt.setText("");
                    houseType = houseList.get(i).getHouseType();
                    if ("r".equals(houseType)) {
                        systemPopupWindow.findViewById(R.id.ll_public).setVisibility(View.GONE);
                    } else {
                        systemPopupWindow.findViewById(R.id.ll_public).setVisibility(View.VISIBLE);
                    }

                    if (FlavorUtils.isHideFllowWuxiao()) {
                        systemPopupWindow.findViewById(R.id.ll_wuxiao).setVisibility(View.GONE);
                    } else {
                        systemPopupWindow.findViewById(R.id.ll_wuxiao).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // houseType is passed so the common-phrase list follows the currently selected
                // house.
                MyUtils.showUsuallyWords(DemoApplication.getContext(), view, editTxt, true, houseType);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the multi-house case position 0 is the prompt, so the note cannot be sent
                // until a real house is picked. For example, with 4 rows and position 0 selected,
                // a toast is shown and nothing is sent.
                if (houseList.size() > 1 && spinner.getSelectedItemPosition() < 1) {
                    String msg = "请选择跟进房源";
                    Logger.writeErrLog(msg);
                    HintUtils.showToastOnBottom(DemoApplication.getContext(), msg);
                    return;
                }
                String txt = editTxt.getText().toString();
                if (StringUtils.isEmpty(txt)) {
                    String msg = "请填写跟进内容";
                    Logger.writeErrLog(msg);
                    HintUtils.showToastOnBottom(DemoApplication.getContext(), msg);
                    return;
                }
                // The click limit is applied only after both checks pass, so a rejected submit
                // leaves the button usable.
                ClickUtils.limitClick(okBtn);
                // A checked public box maps to "0" and an unchecked one to "1".
                String publicType = isPublicCB.isChecked() ? "0" : "1";
                boolean isWuXiao = check_wuxiao.isChecked();
                boolean isJumpFy = cbJumpFy.isChecked();
                int i = spinner.getSelectedItemPosition();
                // Copies the chosen row into the shared fields; houseNo comes from the listing id
                // and later goes to YxqrActivity.
                houseId = houseList.get(i).getHouseId();
                houseNo = houseList.get(i).getListingid();
                houseType = houseList.get(i).getHouseType();
                addHouseGenJin(txt, publicType, isWuXiao, isJumpFy);
            }
        });
        // Voice input is bound to the note field; the sound button opens the voice UI.
        FlyVoice.getInstance(DemoApplication.getContext()).bindEditText(editTxt);
        FlyVoice.getInstance(DemoApplication.getContext()).setDiyUI(systemPopupWindow.findViewById(R.id.rl_voice), ((ImageView) systemPopupWindow.findViewById(R.id.img_voice)));
        systemPopupWindow.findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlyVoice.getInstance(DemoApplication.getContext()).show2();
            }
        });
    }

    /**
     * The request runs on a new thread. The Handler is created with no Looper argument, so it
     * binds to the thread that calls this method (here the click handler on the main thread), and
     * the result is handled there.
     */
    private void addHouseGenJin(final String txt, final String isPublic, final boolean isWuXiao, final boolean isJumpFy) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResultBean resultBean = (ResultBean) msg.obj;
                Logger.writeErrLog("房源跟进结果:" + resultBean.toString());
                // On status "1" the popup is closed first (and may jump to YxqrActivity), then the
                // PC client is notified with houseId and recordId.
                if ("1".equals(resultBean.getStatus())) {
                    Logger.writeErrLog("跟进成功，关闭房源跟进窗口");
                    clearSystemPopupWindow(isJumpFy);
                    InsideNettyManager.sendAddFllowToPc(houseId, recordId);

                } else {
                    // A banned-words message only shows a toast and keeps the popup open so the
                    // note can be edited. Any other failure shows a toast and still closes the
                    // popup.
                    if (StringUtils.isNotEmpty(resultBean.getMessage()) && resultBean.getMessage().contains("包含禁用语")) {
                        HintUtils.showToastOnBottom(DemoApplication.getContext(), "跟进失败：" + resultBean.getMessage());
                    } else {
                        HintUtils.showToastOnBottom(DemoApplication.getContext(), "跟进失败：" + resultBean.getMessage());
                        Logger.writeErrLog("跟进失败，关闭房源跟进窗口" + resultBean.getMessage());
                        clearSystemPopupWindow(isJumpFy);
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                ResultBean resultBean;
                // Rental ("r") houses use addCzGenJin, which takes no public flag. Other houses
                // use addGenJin with isPublic, and the remaining arguments are passed as empty
                // strings or false.
                if ("r".equals(houseType)) {
                    Logger.writeErrLog("出租跟进:" + houseId + "==" + recordId);
                    resultBean = new GetDate(DemoApplication.getContext()).addCzGenJin(houseId, txt, recordId, isWuXiao);
                } else {
                    Logger.writeErrLog("出售跟进:" + houseId + "==" + recordId);
                    resultBean = new GetDate(DemoApplication.getContext()).addGenJin(houseId, txt, "", isPublic, recordId, isWuXiao, "", "", false, "");
                }
                // The handler reads only msg.obj; the what value 1 is not checked.
                handler.obtainMessage(1, resultBean).sendToTarget();
            }
        }.start();
    }

/*****************************************************
 * 显示客源跟进框
 *****************************************************/

    public FllowWindow showGuestFllow(GuestUnFollowBean guestUnFollow) {
        // The popup is keyed by guestId. windowId takes the brokercallid so the listener can tell
        // which window closed.
        final String guestId = guestUnFollow.getGuestId();
        final String brokercallid = guestUnFollow.getBrokercallid();
        String guestCategory = guestUnFollow.getGuestCategory();
        String createuserId = guestUnFollow.getCreateuserId();
        String invalidType = guestUnFollow.getInvalidType();
        String tvContent = guestUnFollow.getUsername() + " " + guestUnFollow.getKycode();
        Logger.writeErrLog("弹出客源跟进框:" + guestId + "," + guestCategory + "," + invalidType + "," + brokercallid);
        windowId = guestUnFollow.getBrokercallid();
        systemPopupWindow = SystemPopupWindow.newInstance(R.layout.tour_fllow_popup);
        systemPopupWindow.setId(guestId);
        systemPopupWindow.show();
        final TextView tvTitle = (TextView) systemPopupWindow.findViewById(R.id.tvTitle);
        final EditText editText = (EditText) systemPopupWindow.findViewById(R.id.etContent);
        final Button btnClear = (Button) systemPopupWindow.findViewById(R.id.btnClear);
        final Button btnSubmit = (Button) systemPopupWindow.findViewById(R.id.btnSubmit);
        final RadioGroup radioGroup = (RadioGroup) systemPopupWindow.findViewById(R.id.radioGroup);
        tvTitle.setText(tvContent);
        //客源跟踪结果选择,注意这里只有在是客源自己的时候才显示无效选项
        if (StringUtils.isNotEmpty(createuserId) && StringUtils.isNotEmpty(guestCategory)) {
            // Radio options are built only when createuserId and guestCategory are both non-empty
            // and the creator is the logged-in user; otherwise the group stays empty and submit
            // sends an empty invalidType. Category "1" uses guestFollowZdList and any other value
            // uses guestFollowRentZdList.
            if (createuserId.equals(DemoApplication.getUserLogin().getUserId())) {
                if ("1".equals(guestCategory)) {
                    for (int i = 0; i < ZiDianUtils.guestFollowZdList.size(); i++) {
                        if (!"我购".equals(ZiDianUtils.guestFollowZdList.get(i).getValuename())
                                && !ZiDianUtils.guestFollowZdList.get(i).getValueId().equals(invalidType)) {//我购不可选择
                            // Options that match the guest's current invalidType are skipped. Each
                            // button's tag holds its valueId, which submit reads back.
                            RadioButton radioButton = new RadioButton(systemPopupWindow.getContext());
                            radioButton.setText(ZiDianUtils.guestFollowZdList.get(i).getValuename());
                            radioButton.setTag(ZiDianUtils.guestFollowZdList.get(i).getValueId());
                            radioGroup.addView(radioButton);
                        }
                    }
                } else {
                    for (int i = 0; i < ZiDianUtils.guestFollowRentZdList.size(); i++) {
                        if (!"我租".equals(ZiDianUtils.guestFollowRentZdList.get(i).getValuename())
                                && !ZiDianUtils.guestFollowRentZdList.get(i).getValueId().equals(invalidType)) {//我租不可选择
                            RadioButton radioButton = new RadioButton(systemPopupWindow.getContext());
                            radioButton.setText(ZiDianUtils.guestFollowRentZdList.get(i).getValuename());
                            radioButton.setTag(ZiDianUtils.guestFollowRentZdList.get(i).getValueId());
                            radioGroup.addView(radioButton);
                        }
                    }
                }
            }
        }
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets both the note and the chosen option, so a later submit sends no invalid
                // type.
                editText.setText("");
                radioGroup.clearCheck();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                String invalidType = "";
                // getCheckedRadioButtonId returns -1 when nothing is checked, which leaves
                // invalidType empty.
                int selectId = radioGroup.getCheckedRadioButtonId();
                // Only the note is required; choosing an invalid option is optional.
                if (StringUtils.isNotEmpty(editText.getText().toString())) {
                    if (selectId > -1) {
                        invalidType = (String) radioGroup.findViewById(selectId).getTag();
                    }
                    ClickUtils.limitClick(btnSubmit);
                    addGuestGenjin(guestId, content, brokercallid, invalidType);
                } else {
                    HintUtils.showToastOnBottom(DemoApplication.getContext(), "请填写跟进内容");
                }
            }
        });

        return this;
    }

    /**
     * The follow-up is sent first. The invalid-review call is made only when invalidType is
     * non-empty, and its result is not used; only the follow-up result reaches the handler.
     */
    private void addGuestGenjin(final String guestId, final String content, final String brokercallid, final String invalidType) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResultBean resultBean = (ResultBean) msg.obj;
                Logger.writeErrLog("客源跟进结果:" + resultBean.toString());
                // Success here comes from isSuccess(), unlike the house path, which compares the
                // status string with "1".
                if (resultBean.isSuccess()) {
                    Logger.writeErrLog("跟进成功，关闭客源跟进窗口");
                    // The guest path never jumps to YxqrActivity.
                    clearSystemPopupWindow(false);
                    InsideNettyManager.sendAddFllowGuestToPc(guestId, brokercallid);

                } else {
                    if (StringUtils.isNotEmpty(resultBean.getMessage()) && resultBean.getMessage().contains("包含禁用语")) {
                        HintUtils.showToastOnBottom(DemoApplication.getContext(), "跟进失败：" + resultBean.getMessage());
                    } else {
                        HintUtils.showToastOnBottom(DemoApplication.getContext(), "跟进失败：" + resultBean.getMessage());
                        Logger.writeErrLog("跟进失败，关闭客源跟进窗口" + resultBean.getMessage());
                        clearSystemPopupWindow(false);
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Logger.writeErrLog("客源跟进:" + guestId + "==" + brokercallid);
                ResultBean resultBean = TourData.instanceTourData().addTourGenJin(guestId, content, DemoApplication.getUserLogin().getUserId(), brokercallid);
                if (StringUtils.isNotEmpty(invalidType)) {
                    TourData.instanceTourData().addInvalidKeyuanShenhe(guestId, brokercallid, invalidType);
                }
                handler.obtainMessage(1, resultBean).sendToTarget();
            }
        }.start();
    }

    /**
     * When true, every follow-up window is closed through FllowManager, and YxqrActivity is
     * started from the application context with the houseNo, houseType and recordId from the last
     * house submit. When false, closing is left to the listener, or to clear() when no listener is
     * set.
     */
    private void clearSystemPopupWindow(boolean isToYxqr) {
        if (isToYxqr) {
            FllowManager.getInstance().clearAllWindow();
            Intent intent = new Intent(DemoApplication.getContext(), YxqrActivity.class);
            intent.putExtra("houseNo", houseNo);
            intent.putExtra("houseType", houseType);
            intent.putExtra("recordId", recordId);
            DemoApplication.getContext().startActivity(intent);
        } else {
            if (onClearListener != null) {
                onClearListener.onClear(windowId);
            } else {
                clear();
            }
        }
    }

    /**
     * Does nothing when no popup was ever shown on this instance.
     */
    public void clear() {
        if (systemPopupWindow != null) {
            systemPopupWindow.clear();
            Logger.writeErrLog("关闭强制跟进框");
        }
    }

    /**
     * False before any show method has built the popup.
     */
    public boolean isShowing() {
        return systemPopupWindow != null && systemPopupWindow.isShowing();
    }

    /**
     * Must be set before a submit finishes to take effect, since clearSystemPopupWindow reads the
     * field at that moment.
     */
    public void seOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    /**
     * Called with the closing window's windowId, the brokercallid of its call.
     */
    public interface OnClearListener {
        void onClear(String windowId);
    }

}
