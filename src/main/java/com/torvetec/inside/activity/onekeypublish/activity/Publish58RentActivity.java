/*
 * Sends one rental listing to the platforms behind checkBox58 and checkBoxAnjuke, either as a new
 * post or, when opened with isRenLing set, as a claim on an existing listing. Each server call
 * runs on its own Thread and posts its result to mHandler, whose cases update the screen on the
 * main thread. On open, initData checks the user's config and, on status "0", loads the company
 * list into btnSelectCompany. In new-post mode, edits to etLpName start community searches whose
 * newest result fills a drop-down, and tapping an entry sets selectLp, which publish requires.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.onekeypublish.entity.Company58Bean;
import com.torvetec.inside.activity.onekeypublish.entity.Lp58Bean;
import com.torvetec.inside.activity.onekeypublish.entity.PublishEntity;
import com.torvetec.inside.activity.onekeypublish.entity.Submit58Entity;
import com.torvetec.inside.adapter.Lp58SearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.myutils.TimePickerDialog;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 58房源同步
 */
public class Publish58RentActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {

  /**
   * Message codes that background threads send to mHandler; each one selects a case in
   * handleMessage.
   */
  private static final int CHECK_SEL_COMPANY = 1;
  private static final int INIT_COMPANY = 3;
  private static final int INIT_LP_ID = 4;
  private static final int PUBLISH = 5;

  @BindView(R.id.checkBox58)
  CheckBox checkBox58;
  @BindView(R.id.checkBoxAnjuke)
  CheckBox checkBoxAnjuke;
  @BindView(R.id.etTitle)
  EditText etTitle;
  @BindView(R.id.btnSelectCompany)
  SelectTextView btnSelectCompany;
  @BindView(R.id.etLpName)
  EditText etLpName;
  @BindView(R.id.etInfo)
  EditText etInfo;
  @BindView(R.id.btnPublish)
  Button btnPublish;
  @BindView(R.id.tvDate)
  TextView tvDate;
  @BindView(R.id.llFabu)
  LinearLayout llFabu;

  /**
   * Written by the worker thread in getConfig58Publish and read only after the INIT_COMPANY
   * message it sends, so the handler sees the filled list.
   */
  private List<Company58Bean> company58BeanList;
  private RentalDetail rentalDetail;
  private boolean isRenLing;
  private PopupWindow popupWindow;
  /**
   * Latest accepted search result; list positions in the drop-down index straight into it.
   */
  private List<Lp58Bean> lpResultList;
  /**
   * Community chosen from the drop-down; null until a tap, and reset whenever the user edits
   * etLpName.
   */
  private Lp58Bean selectLp;
  private TimePickerDialog mTimePickerDialog;
  /**
   * Set just before the item tap writes the chosen name into etLpName, so the watcher skips the
   * search that write would trigger and keeps selectLp.
   */
  private boolean isSure;
  /**
   * Raised by each search; touched only on the main thread, in get58XiaoquId and the INIT_LP_ID
   * case.
   */
  private int lpSearchSeq;


  /**
   * Built while the activity is constructed on the main thread, so every case below runs there and
   * may touch views.
   */
  private Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {

      switch (msg.what) {
        case CHECK_SEL_COMPANY:
          ResultBean resultBean = (ResultBean) msg.obj;
          if ("0".equals(resultBean.getStatus())) {
            // 初始化58公司
            getConfig58Publish();
          }
          break;
        case INIT_COMPANY:
          btnSelectCompany.setVisibility(View.VISIBLE);
          List<ZdBean> zdBeanList = new ArrayList<>();
          // Each company becomes a ZdBean of name and id; the id chosen here is later read back as
          // btnSelectCompany.selectKey and sent as cId.
          for (int i = 0; i < company58BeanList.size(); i++) {
            zdBeanList.add(new ZdBean(company58BeanList.get(i).getCompanyName(), company58BeanList.get(i).getCId()));
          }
          btnSelectCompany.setData(mContext, zdBeanList, true);
          break;
        case INIT_LP_ID:
          // Only the result of the most recent search is shown.
          if (msg.arg1 == lpSearchSeq) {
            // Example: typing "a" then "ab" starts searches 1 and 2; if the reply tagged 1 arrives
            // last, arg1 is 1 while lpSearchSeq is 2, so it is dropped.
            lpResultList = (List<Lp58Bean>) msg.obj;
            initLpList();
          }
          break;
        case PUBLISH:
          // Pairs with the showLoading call in publish and publish2.
          hideLoading();
          ResultBean resultBean1 = (ResultBean) msg.obj;
          // Status "1" closes the screen; any other status keeps it open and shows the server's
          // message.
          if ("1".equals(resultBean1.getStatus())) {
            showToast("发布成功");
            finish();
          } else {
            showToast("" + resultBean1.getMessage());
          }
          break;
      }
    }
  };


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_publish_58rent);
    // Must precede initView, which reads the bound fields.
    ButterKnife.bind(this);

    // Missing extra means new-post mode.
    isRenLing = getIntent().getBooleanExtra("isRenLing", false);
    if (getIntent().hasExtra("publishEntity")) {
      PublishEntity publishEntity = (PublishEntity) getIntent().getSerializableExtra("publishEntity");
      if (publishEntity != null) {
        // rentalDetail is set only when publishEntity is present; initView and both publish paths
        // read it.
        rentalDetail = publishEntity.getRentalDetail();
      }
    }

    initView();
    initData();

  }

  private void initView() {
    mTimePickerDialog = new TimePickerDialog(mContext);
    // A single popup is reused for every search result.
    popupWindow = new PopupWindow(mContext);
    TextUtil.setInputMaxLength(etTitle, 30);
    // Hidden until the company list arrives in the INIT_COMPANY case.
    btnSelectCompany.setVisibility(View.GONE);

    if (!isRenLing) {
      etLpName.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          // Any edit hides the old suggestions at once, before the next search replies.
          if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        }

        @Override
        public void afterTextChanged(Editable editable) {

          // A user edit drops the earlier pick and starts a fresh search; the programmatic write
          // from an item tap skips both and only clears the flag.
          if (!isSure) {
            selectLp = null;
            get58XiaoquId(editable.toString());
          }

          if (isSure) {
            isSure = false;
          }
        }
      });

      // This setText fires the watcher above, so an initial search runs for the prefilled
      // community name.
      etLpName.setText(rentalDetail.getLpname());
      etTitle.setText(rentalDetail.getRentallistingsname());
    } else {
      HintUtils.showDialog(mContext, "该房源已发布过，您不是发布人，可认领");
    }


    // In claim mode llFabu is hidden.
    if (isRenLing) {
      llFabu.setVisibility(View.GONE);
    }
  }

  private void initData() {
    // The config request runs off the main thread, and its result reaches the CHECK_SEL_COMPANY
    // case.
    new Thread() {
      public void run() {
        super.run();
        ResultBean resultBean = YjfbData.getInstance().getConfigByUserId();
        mHandler.obtainMessage(CHECK_SEL_COMPANY, resultBean).sendToTarget();
      }
    }.start();
  }


  @OnClick({R.id.btnBack, R.id.btnPublish, R.id.btnSelectDate})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnBack:
        finish();
        break;
      case R.id.btnPublish:
        // Claim mode posts through publish2; otherwise a new post goes through publish.
        if (isRenLing) {
          publish2();
        } else {
          publish();
        }
        break;
      case R.id.btnSelectDate:
        mTimePickerDialog.showDatePickerDialog();
        break;
    }
  }

  // 发布
  private void publish() {

    final String title = etTitle.getText().toString();
    // Combined with the 30-character cap from initView, a title must be 10 to 30 characters; a
    // 9-character title stops here.
    if (StringUtils.isBlank(title) || (title.length() < 10)) {
      showToast("标题长度不能少于10字");
      return;
    }

    // selectLp is set only by tapping a suggestion, and typing a name alone does not set it.
    // Editing the field afterwards drops the earlier pick.
    if (selectLp == null) {
      showToast("请选择小区");
      return;
    }

    // tvDate is filled only by positiveListener.
    String date = tvDate.getText().toString();
    if (StringUtils.isBlank(date)) {
      showToast("请选择最早入住日期");
      return;
    }

    final String info = etInfo.getText().toString();
    if (StringUtils.isBlank(info) || (info.length() < 10)) {
      showToast("房源详情不能少于10字");
      return;
    }
    // Checked boxes map to codes joined by "|": both checked gives "1|2", only checkBoxAnjuke
    // gives "2".
    List<String> platList = new ArrayList<>();
    if (checkBox58.isChecked()) {
      platList.add("1");
    }
    if (checkBoxAnjuke.isChecked()) {
      platList.add("2");
    }
    if (platList.size() == 0) {
      showToast("请选择平台");
      return;
    }

    // Shown before the thread starts; the PUBLISH case hides it.
    showLoading();


    // Built fully on the main thread and declared final so the worker thread can send it.
    final Submit58Entity submit58Entity = new Submit58Entity();
    submit58Entity.setTitle(title);

    submit58Entity.setXiaoquId(selectLp.getCommunityId());
    submit58Entity.setEarliestMoveInTime(date);// 最早入住日期
    submit58Entity.setFangyuanxiangqing(info);
    submit58Entity.setHouseId(rentalDetail.getHouseId());
    submit58Entity.setHouseNo(rentalDetail.getHouseNo());
    submit58Entity.setPlats(StringUtils.join(platList, "|"));
    submit58Entity.setUserId(DemoApplication.getUserLogin().getUserId());
    submit58Entity.setDeptId(DemoApplication.getUserLogin().getDeptId());
    submit58Entity.setcId(btnSelectCompany.selectKey);

    new Thread() {
      public void run() {
        super.run();
        ResultBean resultBean = YjfbData.getInstance().addSyncHouseInfoRent_58(submit58Entity);
        mHandler.obtainMessage(PUBLISH, resultBean).sendToTarget();
      }
    }.start();

  }

  // 认领的发布
  private void publish2() {

    // Claim mode checks only that the title is not blank, needs no community or date, and marks
    // the request with house type "r".
    final String title = etTitle.getText().toString();
    if (StringUtils.isBlank(title)) {
      showToast("请输入标题");
      return;
    }

    final String info = etInfo.getText().toString();
    if (StringUtils.isBlank(info) || (info.length() < 10)) {
      showToast("房源详情不能少于10字");
      return;
    }
    List<String> list = new ArrayList<>();
    if (checkBox58.isChecked()) {
      list.add("1");
    }
    if (checkBoxAnjuke.isChecked()) {
      list.add("2");
    }
    if (list.size() == 0) {
      showToast("请选择平台");
      return;
    }

    showLoading();

    final Submit58Entity submit58Entity = new Submit58Entity();
    submit58Entity.setTitle(title);
    submit58Entity.setFangyuanxiangqing(info);
    submit58Entity.setHouseId(rentalDetail.getHouseId());
    submit58Entity.setHouseNo(rentalDetail.getHouseNo());
    submit58Entity.setHouseType("r");
    submit58Entity.setPlats(StringUtils.join(list, "|"));
    submit58Entity.setUserId(DemoApplication.getUserLogin().getUserId());
    submit58Entity.setDeptId(DemoApplication.getUserLogin().getDeptId());
    submit58Entity.setcId(btnSelectCompany.selectKey);

    new Thread() {
      public void run() {
        super.run();
        ResultBean resultBean = YjfbData.getInstance().postBrokerHouse(submit58Entity);
        mHandler.obtainMessage(PUBLISH, resultBean).sendToTarget();
      }
    }.start();
  }

  private void getConfig58Publish() {
    new Thread() {
      public void run() {
        super.run();
        // The list is stored before the message is sent, so the handler never reads it early.
        company58BeanList = YjfbData.getInstance().getConfig58Publish();
        mHandler.sendEmptyMessage(INIT_COMPANY);
      }
    }.start();
  }


  private void get58XiaoquId(final String lp_name) {
    // The number is taken on the main thread before the thread starts, and the reply carries it in
    // arg1.
    final int seq = ++lpSearchSeq;
    new Thread() {
      public void run() {
        super.run();
        List<Lp58Bean> result = YjfbData.getInstance().get58XiaoquId(lp_name, btnSelectCompany.selectKey);
        mHandler.obtainMessage(INIT_LP_ID, seq, 0, result).sendToTarget();
      }
    }.start();
  }

  private void initLpList() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    // The drop-down opens only when the field still has text and the search found at least one
    // community.
    if (StringUtils.isNotBlank(etLpName.getText().toString()) && (lpResultList.size() > 0)) {
      // A size of 266 by 166 dp is converted to pixels for this device.
      popupWindow.setWidth(MyUtils.dip2px(mContext, 266f));
      popupWindow.setHeight(MyUtils.dip2px(mContext, 166f));
      View popupWinView = LayoutInflater.from(mContext).inflate(R.layout.lp_list, null);
      popupWindow.setContentView(popupWinView);
      ListView lp_list = (ListView) popupWinView.findViewById(R.id.lp_list);
      lp_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          // Set before setText so the watcher treats the write as a selection, not an edit.
          isSure = true;
          selectLp = lpResultList.get(i);
          etLpName.setText(selectLp.getCommunityName());
          popupWindow.dismiss();
          hideSoftKeyboard();
        }
      });
      lp_list.setAdapter(new Lp58SearchAdapter(mContext, lpResultList));

      popupWindow.showAsDropDown(etLpName);
    }
  }

  @Override
  public void positiveListener() {
    // Month and day get a leading zero: a month of 3 and a day of 7 become "03" and "07", giving
    // y-03-07.
    String y = mTimePickerDialog.getYear() + "";
    String m = mTimePickerDialog.getMonth() + "";
    String d = mTimePickerDialog.getDay() + "";
    if (m.length() == 1) {
      m = "0" + m;
    }
    if (d.length() == 1) {
      d = "0" + d;
    }
    tvDate.setText(y + "-" + m + "-" + d);
  }

  /**
   * Cancelling leaves tvDate unchanged.
   */
  @Override
  public void negativeListener() {

  }
}
