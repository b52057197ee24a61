/*
 * A singleton popup for adding one house to the user's collection, with a required collection
 * type, an optional title and free text. show() stores the activity, house and callback, then
 * chains three steps: getCollectType loads the type dictionary, getCollectTitle loads the titles,
 * and initCollectView builds or resets the popup and shows it. Both lists are cached on the
 * instance, so later shows skip the network. The OK button runs the add request on a worker thread
 * and posts the result to mHandler, which dismisses the popup and passes the returned string to
 * the caller's callback. reCollectTitle refetches the titles and reloads the title selector in
 * place.
 */
package com.torvetec.inside.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.CollectTitleEditActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.CollectTitleBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 收藏房源的popWindow
 */

public class CollectHouseView implements View.OnClickListener {
    /**
     * Message code the worker thread posts with the add result; mHandler ignores any other code.
     */
    private static final int COLLECT_HOUSE = 2;

    /**
     * 请求数据listener监听
     */
    private WebCallback<String> webCallback;
    /**
     * 用于传递房源id和房源类型
     */
    private String houseType;
    private String houseId;

    /**
     * Activity from the latest show(); it is used for toasts, the popup and intents, and is
     * compared with popActivity to decide whether the popup must be rebuilt.
     */
    private Activity mActivity;
    private CustomPopWindow collectPopWindow;
    /**
     * The activity the current popup and its views were built with.
     */
    private Activity popActivity;

    /**
     * 收藏的类型
     */
    private List<ZdBean> collectTypeZdBean;
    /**
     * 用来存储收藏的标题字典数据
     */
    private List<ZdBean> collectTileZdBean;
    /**
     * Value ids picked in the two selectors; an empty string means nothing is picked. OK requires
     * a non-blank type id, but the title id may stay empty.
     */
    private String addCollectTypeId;
    private String addCollectTitleId;
    private SelectTextView selectTextView;
    private SelectTextView selectTitle;
    private EditText etContext;

    /**
     * One shared instance, so cached dictionaries, the popup and the last activity all carry over
     * between shows.
     */
    private static CollectHouseView instance;

    private CollectHouseView() {
    }

    public static CollectHouseView getInstance() {
        if (instance == null) {
            instance = new CollectHouseView();
        }
        return instance;
    }

    /**
     * Returns false until a popup has been built at least once.
     */
    public boolean isShowing() {
        if (collectPopWindow != null) {
            return collectPopWindow.getPopupWindow().isShowing();
        }
        return false;
    }

    /**
     * Each call overwrites the house, type and callback from the previous show. No popup appears
     * until both dictionaries are loaded; if either fetch fails, only a toast is shown.
     */
    public void show(Activity activity, String houseType, String houseId, WebCallback<String> webCallback) {
        this.mActivity = activity;
        this.houseType = houseType;
        this.houseId = houseId;
        this.webCallback = webCallback;
        getCollectType();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COLLECT_HOUSE) {
                ResultBean resultBean = (ResultBean) msg.obj;
                // On failure the popup stays open with the chosen values, so the user can press OK
                // again.
                if (resultBean.isSuccess()) {
                    if (collectPopWindow != null) collectPopWindow.dismiss();
                    webCallback.onSuccess((String) resultBean.getObj());
                } else {
                    HintUtils.showToast(mActivity, resultBean.getMessage());
                }
            }
        }
    };

    private void getCollectType() {
        // A null list means the types are not loaded yet; a failed fetch leaves it null, so the
        // next show tries again.
        if (collectTypeZdBean == null) {
            ZdData.getInstance().getZdMiniValue("house_collect_type", "", new WebCallback<List<ZdBean>>() {
                @Override
                public void onSuccess(List<ZdBean> zdBeanList) {
                    collectTypeZdBean = zdBeanList;
                    getCollectTitle();
                }

                @Override
                public void onFail(String message) {
                    HintUtils.showToast(mActivity, "收藏类型获取失败");
                }
            });
        } else {
            getCollectTitle();
        }
    }

    /**
     * 获取收藏标题
     */
    private void getCollectTitle() {
        // Each title is wrapped as a ZdBean built from its title and titleId, so the title
        // selector takes the same element type as the type selector.
        if (collectTileZdBean == null) {
            FyzbData.getInstance().getShoucangTitle(new WebCallback<List<CollectTitleBean>>() {
                @Override
                public void onSuccess(List<CollectTitleBean> zdbeanList) {
                    collectTileZdBean = new ArrayList<>();
                    for (int i = 0; i < zdbeanList.size(); i++) {
                        collectTileZdBean.add(new ZdBean(zdbeanList.get(i).getTitle(), zdbeanList.get(i).getTitleId()));
                    }
                    initCollectView();
                }

                @Override
                public void onFail(String message) {
                    HintUtils.showToast(mActivity, "收藏标题获取失败");
                }
            });
        } else {
            initCollectView();
        }
    }

    /**
     * 重新获取收藏标题
     */
    public void reCollectTitle() {
        FyzbData.getInstance().getShoucangTitle(new WebCallback<List<CollectTitleBean>>() {
            @Override
            public void onSuccess(List<CollectTitleBean> zdbeanList) {
                collectTileZdBean = new ArrayList<>();
                for (int i = 0; i < zdbeanList.size(); i++) {
                    collectTileZdBean.add(new ZdBean(zdbeanList.get(i).getTitle(), zdbeanList.get(i).getTitleId()));
                }
                selectTitle.setData(mActivity, collectTileZdBean, true);
            }

            @Override
            public void onFail(String message) {
                HintUtils.showToast(mActivity, "收藏标题获取失败");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initCollectView() {
        // The popup and its views are built once per activity. Later shows from the same activity
        // reuse them and reset the selectors, text and chosen ids, so nothing from the previous
        // house carries over.
        if (collectPopWindow == null || popActivity != mActivity) {
            // The width is four fifths of the screen width, for example 864 px on a 1080 px
            // screen.
            collectPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity).setView(R.layout.view_collect_select)
                    .enableBackgroundDark(true)
                    .size(ScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            popActivity = mActivity;
            addCollectTypeId = "";
            addCollectTitleId = "";
            etContext = collectPopWindow.find(R.id.etContext);
            selectTextView = collectPopWindow.find(R.id.selectTextView);
            selectTitle = collectPopWindow.find(R.id.selectTitle);
            selectTextView.setPopWidth(MyUtils.dip2px(mActivity, 130));
            selectTextView.setData(mActivity, collectTypeZdBean, true);
            // Both listeners use the ids argument as an index into their cached list to look up
            // the value id.
            selectTextView.setOnSelectListener(new SelectTextView.SelectListener() {
                @Override
                public void onTextSelect(int index, int ids, String optionsN, String valueId) {
                    addCollectTypeId = collectTypeZdBean.get(ids).getValueId();
                }
            });
            selectTitle.setData(mActivity, collectTileZdBean, true);
            selectTitle.setOnSelectListener(new SelectTextView.SelectListener() {
                @Override
                public void onTextSelect(int index, int ids, String optionsN, String valueId) {
                    addCollectTitleId = collectTileZdBean.get(ids).getValueId();
                }
            });
            collectPopWindow.find(R.id.btnOk).setOnClickListener(this);
            collectPopWindow.find(R.id.btnClose).setOnClickListener(this);
            collectPopWindow.find(R.id.btnSound).setOnClickListener(this);
            collectPopWindow.find(R.id.addCollectTitle).setOnClickListener(this);
        } else {
            // The reset path does not reload the lists into the selectors, so newer title data
            // reaches the popup only through reCollectTitle.
            selectTextView.clear();
            selectTextView.setText("请选择");

            selectTitle.clear();
            selectTitle.setText("请选择");

            etContext.setText("");
            addCollectTypeId = "";
            addCollectTitleId = "";
        }
        // Runs on both paths, so voice input is rebound to the text field on every show.
        FlyVoice.getInstance(mActivity).bindEditText(etContext);
        collectPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // Only the type is checked; an empty title id and empty text are sent as they are.
                if (StringUtils.isNotBlank(addCollectTypeId)) {
                    new Thread() {
                        @Override
                        public void run() {
                            String userId = DemoApplication.getUserLogin().getUserId();
                            String content = etContext.getText().toString();
                            ResultBean resultBean = null;
                            //判断是出售还是出租，调用不同的添加方法
                            if ("s".equals(houseType)) {
                                resultBean = new GetDate(mActivity).addCsShouCang(
                                        houseId, userId, addCollectTypeId, content, addCollectTitleId);
                            } else if ("r".equals(houseType)) {
                                resultBean = new GetDate(mActivity).addCzShouCang(
                                        houseId, userId, addCollectTypeId, content, addCollectTitleId);
                            }
                            // The result goes back through mHandler so that the dismissal and the
                            // callback run on the handler's thread.
                            mHandler.obtainMessage(COLLECT_HOUSE, resultBean).sendToTarget();
                        }
                    }.start();
                } else {
                    HintUtils.showToast(mActivity, "请选择收藏类型");
                }

                break;
            case R.id.btnClose:
                collectPopWindow.dismiss();
                break;
            case R.id.btnSound:
                FlyVoice.getInstance(mActivity).show();
                break;
            case R.id.addCollectTitle:
                //跳转到收藏标题的添加界面
                Intent intent = new Intent(mActivity, CollectTitleEditActivity.class);
                // The popup is left open while the title edit screen is shown.
                mActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
