/*
 * Builds a customer-registration form at runtime and submits it as a purchase ("求购"), rent ("求租")
 * or new-home ("新房") request. onCreate reads mode flags and phone data from the intent, initView
 * appends each row to llContent in order, and initListener routes every row's edits into the
 * shared sendData entity. Option lists, popup lists, the stored customer and the submit calls are
 * fetched on worker threads, which pass results to handler so views change on the main thread. On
 * submit, checkSubmit validates and prepares sendData2. New-home requests are posted directly; the
 * others first fetch a completeness score and submit when it reaches 70 or the user confirms.
 */
package com.torvetec.inside.activity.tourist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.RegCheckBox;
import com.torvetec.inside.component.RegInput;
import com.torvetec.inside.component.RegInputRange;
import com.torvetec.inside.component.RegInputUnit;
import com.torvetec.inside.component.RegRadio;
import com.torvetec.inside.component.RegSpinner;
import com.torvetec.inside.component.RegSubmit;
import com.torvetec.inside.component.RegTextArea;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.GuestoriginJsonBean;
import com.torvetec.inside.entity.ItemBean;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.RentalRegister;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SchoolData;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.TourDetailData;
import com.torvetec.inside.entity.TourRegistraSubmitEntity;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.utils.BlackPhoneUtils;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.RegEditText;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 客源录入 标签页
 */

public class TourRegActivity extends BaseActivity implements RegEditText.OnCustomClickListener, RadioGroup.OnCheckedChangeListener,
		RegEditText.OnTextChangeListener, AdapterView.OnItemSelectedListener, RegInputRange.OnRangeChangeListener {

	/**
	 * Message codes for handler. Each background task posts its result with one of these, and
	 * handleMessage switches on them; the popup loaders use the literal 10010 instead.
	 */
	private static final int INIT_TOUR = 100;
	private static final int PAYFOR_TYPE = 101;
	private static final int RENT_TYPE = 102;
	private static final int FROM_WHERE = 103;
	private static final int SHOW_SCORE = 104;
	private static final int FROM_WHERE2 = 105;
	private static final int ADD_GUEST = 106;
	private static final int UPDATE_GUEST = 107;

	/**
	 * Label of the current registration type, set by showChuShou, showChuZu and initTourInfo.
	 * clickSubmit routes on it, checkSubmit picks which filter count to limit by it, and
	 * checkScore and submitData turn it into a tour type: "1" for "求购", "0" otherwise.
	 */
	private String actStr = "";
	/**
	 * Mode flags read from the intent in onCreate. toEdit makes submitData call the update,
	 * toEditReg hides the phone rows in initTourInfo, and toRegNew locks the type to "新房" and
	 * makes 报备楼盘 required. toEdit, toEditReg and toRegNew also widen the source list requested in
	 * getDataAndSetSpinner.
	 */
	private boolean toEdit;
	private boolean toReg;
	private boolean toEditReg;
	private boolean toRegNew;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.ll_content)
	LinearLayout llContent;

	/**
	 * Form rows created by initView. The labels given to the add helpers are the same strings that
	 * onClick, onTextChange and onRangeTextChange match against the row tags.
	 */
	private RegInput regName, phoneInput1, phoneInput2, phoneInput3, ageInput;
	private RegInput schoolInput1, schoolInput2, schoolInput3, subwayInput1, subwayInput2, streetInput;
	private RegInput houseTypeInput, houseTypeInput2;
	private RegInput decoratingInput;
	private RegInput buildInput;
	private RegInput phoneRemark1, phoneRemark2, phoneRemark3;
	private RegInput zoneInput, floorTypeInput, bbBuildInput;
	private RegInputRange buildYearInput, areaInput, rentPriceInput, totalPriceInput, floorInput;
	private RegInputUnit priceInput, paymentAmountInput;
	private RegRadio sexRadio, regTypeRadio, fourRadio, threeRadio;
	private RegCheckBox checkBoxes;
	private RegTextArea remarksTxtArea;
	private RegSpinner sourceSpinner, rentTypeSpinner, payforSpinner, sourceSpinner2;
	private RegSubmit submitBtn;

	/**
	 * School lists from the last lookup in showChildSchool, showPrimaryschool and showHighschool;
	 * the popups show listMap entries built from these.
	 */
	private List<SchoolData> mSchoolInfo1;
	private List<SchoolData> mSchoolInfo2;
	private List<SchoolData> mSchoolInfo3;
	/**
	 * Assigned by getDataAndSetSpinner's worker thread. submitData and submitNewData send nothing
	 * while it is still null, and getPortList reads it.
	 */
	private GetDate getData;
	/**
	 * Present only when the intent carries "guestId"; it triggers loading the stored customer and
	 * is passed to tourRegist. tourType "1" restores a purchase record, and "2" skips the detail
	 * fetch in initData.
	 */
	private String guestId;
	private String tourType;
	/**
	 * Comma-separated raw numbers from the intent. When set, initView shows them masked and
	 * locked, checkSubmit submits these raw values instead of the field text, and submitData sends
	 * ifhouseCall "1". houseNo and houseType are only passed on to tourRegist.
	 */
	private String phoneNum;
	private String houseNo = "";
	private String houseType = "";
	/**
	 * Floor-type labels built in getDataAndSetSpinner; showLouXing numbers them from 1 as popup
	 * ids.
	 */
	private ArrayList<String> floorTypeList;
	/**
	 * Option beans behind the spinners, in the same order as the spinner entries after the leading
	 * "---". So spinner position p maps to list index p - 1.
	 */
	private List<GuestoriginJsonBean> guestoriginJsonBeanList;
	private List<GuestoriginJsonBean> guestoriginJsonBeanList2;
	private List<GuestoriginJsonBean> guestorRentTypeBeanList;
	private List<GuestoriginJsonBean> guestorPayforTypeBeanList;
	/**
	 * sendData collects every edit as it happens. sendData2 is taken from it by checkSubmit and is
	 * what gets validated, trimmed and sent, so trimming hidden fields leaves sendData as the user
	 * entered it.
	 */
	private TourRegistraSubmitEntity sendData;
	private TourRegistraSubmitEntity sendData2;
	/**
	 * Rebuilt on each checkSubmit with one PhoneBean per filled number.
	 */
	private List<PhoneBean> phoneBeanList;

	/**
	 * Call-record values from the intent, copied into sendData2 at the end of checkSubmit.
	 */
	private String callRecordId = "";
	private String callRecordAddress = "";
	/**
	 * Stored customer fetched by initData. It stays null until INIT_TOUR arrives, which is why
	 * handler's spinner cases check it before reselecting saved values.
	 */
	private TourDetailData tourDetail;

	/**
	 * Reads the mode flags and intent extras, optionally starts loading the stored customer, then
	 * builds the rows and wires their listeners.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_registration_tab);
		// ButterKnife needs the layout from setContentView in place to find tvTitle and llContent.
		ButterKnife.bind(this);
		phoneBeanList = new ArrayList<>();
		toEdit = getIntent().getBooleanExtra("toEdit", false);
		toReg = getIntent().getBooleanExtra("toReg", false);
		toEditReg = getIntent().getBooleanExtra("toEditReg", false);
		toRegNew = getIntent().getBooleanExtra("toRegNew", false);

		if (toEdit) tvTitle.setText("客源编辑");

		// The phone extras are read together. houseNo, houseType and the call-record values are
		// null if the caller left them out, because getStringExtra returns null for a missing key.
		if (getIntent().hasExtra("phoneNum")) {
			phoneNum = getIntent().getStringExtra("phoneNum");
			houseNo = getIntent().getStringExtra("houseNo");
			houseType = getIntent().getStringExtra("houseType");
			callRecordId = getIntent().getStringExtra("callRecordId");
			callRecordAddress = getIntent().getStringExtra("callRecordAddress");
		}
		if (getIntent().hasExtra("guestId")) {
			guestId = getIntent().getStringExtra("guestId");
			tourType = getIntent().getStringExtra("tourType");
			// initData only starts a thread. Its INIT_TOUR message is handled on the main thread
			// after onCreate returns, so initView below has built the rows by the time
			// initTourInfo fills them.
			initData();
		}
		// initView must run before initListener, which attaches listeners to the rows initView
		// creates.
		initView();
		initListener();
	}

	private void initView() {
		sendData = new TourRegistraSubmitEntity();
		// The sex radio starts on its first option, so sendData's sex is preset to "M" to match it
		// without waiting for a check event.
		sendData.setSex("M", 0);
		regName = addNormal("客户姓名", "请输入姓名");
		regName.showStar();
		regName.initInputType();
		String[] sexs = {"男", "女"};
		sexRadio = addRadio("性别", sexs, "sexRadio");
		ageInput = addNormal("客户年龄", "请输入客户年龄");
		phoneInput1 = addNormal("手机号码", "请输入手机号码");
		phoneInput1.showStar();
		// Each phone row is capped at the length MathUitls reports for a phone number.
		phoneInput1.setMaxLenth(MathUitls.getMaxPhoneLength());

		phoneRemark1 = addNormal("号码备注", "请输入号码备注");
		phoneInput2 = addNormal("备用号码1", "请输入备用号码");
		phoneInput2.setMaxLenth(MathUitls.getMaxPhoneLength());
		phoneRemark2 = addNormal("号码备注", "请输入号码备注");
		phoneInput3 = addNormal("备用号码2", "请输入备用号码");
		phoneRemark3 = addNormal("号码备注", "请输入号码备注");
		phoneInput3.setMaxLenth(MathUitls.getMaxPhoneLength());

		sourceSpinner = addSpinner("来源");
		sourceSpinner.showStar();
		sourceSpinner2 = addSpinner("端口来源");

		String[] regTypes = {"求购", "求租", "新房"};
		regTypeRadio = addRadio("登记类型", regTypes, "regTypeRadio");
		String[] fours = {"期望楼盘", "选择区域", "选择学区"};
		// Chooses which location rows onCheckedChanged shows: the building row, zone and street,
		// or the three schools.
		fourRadio = addRadio(" ", fours, "fourRadio");
		buildInput = addNormal("期望楼盘", "请输入期望的楼盘");
		zoneInput = addNormal("区域", "请输入期望的区域");
		streetInput = addNormal("片区", "请选择期望的片区");
		schoolInput1 = addNormal("幼儿园", "请输入期望的周边幼儿园");
		schoolInput2 = addNormal("小学", "请输入期望的周边小学");
		schoolInput3 = addNormal("中学", "请输入期望的周边中学");
		subwayInput1 = addNormal("地铁线路", "请选择地铁线路");
		subwayInput2 = addNormal("地铁站点", "请选择地铁站点");
		// Chooses which two of area, unit price and total price are shown; see the threeRadio case
		// in onCheckedChanged.
		String[] threes = {"单价面积", "总价面积", "单价总价"};
		threeRadio = addRadio(" ", threes, "threeRadio");
		rentTypeSpinner = addSpinner("求租方式");
		rentPriceInput = addRange("租金", "元");
		areaInput = addRange("面积", "m²");
		totalPriceInput = addRange("总价", "万");
		priceInput = addNormalUint("单价", "请输入单价", "元左右");
		floorInput = addRange("楼层", "层");
		floorTypeInput = addNormal("楼型", "请选择楼型");
		houseTypeInput = addNormal("户型-室", "请选择室");
		houseTypeInput2 = addNormal("户型-厅", "请选择厅");
		decoratingInput = addNormal("装潢", "请选择装潢");
		paymentAmountInput = addNormalUint("首付金额", "请输入首付金额", "万");
		buildYearInput = addRange("建筑年代", "年");
		payforSpinner = addSpinner("付款方式");
		// Limits the year entries to four characters, as in 2005.
		buildYearInput.setMaxLenth(4);
		// The check boxes and text area are built directly rather than through a helper, but they
		// are appended to llContent at this point in the form order.
		checkBoxes = new RegCheckBox(mContext);
		llContent.addView(checkBoxes);
		remarksTxtArea = new RegTextArea(mContext);
		remarksTxtArea.setTag("备注");
		remarksTxtArea.setHint("请输入备注内容");
		llContent.addView(remarksTxtArea);
		// Hidden until the user picks "新房" in toRegNew mode; see the regTypeRadio case in
		// onCheckedChanged.
		bbBuildInput = addNormal("报备楼盘", "请输入报备的楼盘");
		bbBuildInput.showStar();
		bbBuildInput.setVisibility(View.GONE);
		submitBtn = new RegSubmit(mContext);
		submitBtn.setTag("提交");
		llContent.addView(submitBtn);

		// The port-source spinner starts hidden; its entries come only from getPortList.
		sourceSpinner2.setVisibility(View.GONE);

		// Age and the three phone rows get a numeric keyboard.
		ageInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput1.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput2.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput3.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

		// Numbers passed in the intent are shown masked and locked against editing. Only the first
		// three entries are used, so "a,b,c,d" leaves d unshown. checkSubmit later reads the raw
		// values from phoneNum, not this masked text.
		if (StringUtils.isNotBlank(phoneNum)) {
			String[] phones = phoneNum.split(",");
			for (int i = 0; i < phones.length; i++) {
				if (i == 0) {
					phoneInput1.setText(MyUtils.getHideNumber(phones[i], false));
					phoneInput1.getEditText().setEnabled(false);
					phoneInput1.getEditText().setFocusable(false);
				} else if (i == 1) {
					phoneInput2.setText(MyUtils.getHideNumber(phones[i], false));
					phoneInput2.getEditText().setEnabled(false);
					phoneInput2.getEditText().setFocusable(false);
				} else if (i == 2) {
					phoneInput3.setText(MyUtils.getHideNumber(phones[i], false));
					phoneInput3.getEditText().setEnabled(false);
					phoneInput3.getEditText().setFocusable(false);
				}
			}
		}

		// Starts the form in purchase mode, matching regTypeRadio's first option.
		showChuShou(false);
		// Loads the spinner option lists in the background; see getDataAndSetSpinner.
		getDataAndSetSpinner();

		// Each phone row is checked by BlackPhoneUtils. checkCallBack shows loading while a check
		// runs and resumes a submit that was waiting for it.
		BlackPhoneUtils.checkBlackPhone(phoneInput1.getEditText(), checkCallBack);
		BlackPhoneUtils.checkBlackPhone(phoneInput2.getEditText(), checkCallBack);
		BlackPhoneUtils.checkBlackPhone(phoneInput3.getEditText(), checkCallBack);
	}

	/**
	 * Fetches the stored customer off the main thread and posts it as INIT_TOUR. For tourType "2"
	 * nothing is fetched or posted, so the rows stay empty.
	 */
	private void initData() {
		new Thread() {
			public void run() {
				super.run();
				if (!"2".equals(tourType)) {
					tourDetail = new TourData().getKeYuanDetail(guestId);
					handler.obtainMessage(INIT_TOUR, tourDetail).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * Routes every row's events to this activity's listener methods, which dispatch on the row's
	 * tag. ageInput is not wired and is read only at submit time. The building rows get their own
	 * click handlers below.
	 */
	private void initListener() {
		sexRadio.getRadioGroup().setOnCheckedChangeListener(this);
		regTypeRadio.getRadioGroup().setOnCheckedChangeListener(this);
		fourRadio.getRadioGroup().setOnCheckedChangeListener(this);
		threeRadio.getRadioGroup().setOnCheckedChangeListener(this);

		regName.getEditText().setOnTextChangeListener(this);
		phoneInput1.getEditText().setOnTextChangeListener(this);
		phoneInput2.getEditText().setOnTextChangeListener(this);
		phoneInput3.getEditText().setOnTextChangeListener(this);
		phoneRemark1.getEditText().setOnTextChangeListener(this);
		phoneRemark2.getEditText().setOnTextChangeListener(this);
		phoneRemark3.getEditText().setOnTextChangeListener(this);

		priceInput.getEditText().setOnTextChangeListener(this);
		paymentAmountInput.getEditText().setOnTextChangeListener(this);
		remarksTxtArea.getRegisterNormalValues().setOnTextChangeListener(this);

		zoneInput.getEditText().setOnCustomClickListener(this);
		streetInput.getEditText().setOnCustomClickListener(this);
		schoolInput1.getEditText().setOnCustomClickListener(this);
		schoolInput2.getEditText().setOnCustomClickListener(this);
		schoolInput3.getEditText().setOnCustomClickListener(this);
		subwayInput1.getEditText().setOnCustomClickListener(this);
		subwayInput2.getEditText().setOnCustomClickListener(this);
		floorTypeInput.getEditText().setOnCustomClickListener(this);
		houseTypeInput.getEditText().setOnCustomClickListener(this);
		houseTypeInput2.getEditText().setOnCustomClickListener(this);
		decoratingInput.getEditText().setOnCustomClickListener(this);

		sourceSpinner.getSpinner().setOnItemSelectedListener(this);
		sourceSpinner2.getSpinner().setOnItemSelectedListener(this);
		rentTypeSpinner.getSpinner().setOnItemSelectedListener(this);
		payforSpinner.getSpinner().setOnItemSelectedListener(this);

		rentPriceInput.setOnRangeChangeListener(this);
		areaInput.setOnRangeChangeListener(this);
		totalPriceInput.setOnRangeChangeListener(this);
		floorInput.setOnRangeChangeListener(this);
		buildYearInput.setOnRangeChangeListener(this);

		submitBtn.getTourRegistFinish().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If a phone field has focus, submission waits. The flag is raised and focus is
				// cleared, and checkCallBack.onComplete calls clickSubmit only if it reports no
				// blocked number.
				if (phoneInput1.getEditText().isFocused() || phoneInput2.getEditText().isFocused() || phoneInput3.getEditText().isFocused()) {
					isClickSubmit = true;
					phoneInput1.getEditText().clearFocus();
					phoneInput2.getEditText().clearFocus();
					phoneInput3.getEditText().clearFocus();
				} else {
					clickSubmit();
				}
			}
		});

		// A new zone empties the street row and the street id, since showStreet looks streets up
		// per chosen zone.
		zoneInput.setOnItemChangeListener(new RegInput.OnItemChangeListener() {
			@Override
			public void onChange(View view) {
				streetInput.init();
				sendData.setStreetId("", 0);
			}
		});

		// A new subway line empties the station row and the station id, since stations are looked
		// up per line in showSubway2.
		subwayInput1.setOnItemChangeListener(new RegInput.OnItemChangeListener() {
			@Override
			public void onChange(View view) {
				subwayInput2.init();
				sendData.stationId = "";
			}
		});

		// The building row cannot be typed into. Tapping it opens SearchLpActivity with
		// searchList1 as its starting selection, limited to new-home buildings only when actStr is
		// "新房". The result returns to onActivityResult under request 100.
		buildInput.getEditText().setFocusable(false);
		buildInput.getEditText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchLpActivity.searchList = searchList1;
				Intent intent = new Intent(mContext, SearchLpActivity.class);
				intent.putExtra("searchNew", "新房".equals(actStr));
				startActivityForResult(intent, 100);
			}
		});
		// 报备楼盘 works the same way with searchList2 and request 101, and its search is always
		// limited to new homes.
		bbBuildInput.getEditText().setFocusable(false);
		bbBuildInput.getEditText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchLpActivity.searchList = searchList2;
				Intent intent = new Intent(mContext, SearchLpActivity.class);
				intent.putExtra("searchNew", true);
				startActivityForResult(intent, 101);
			}
		});
	}

	/**
	 * Set when submit is tapped while a phone field has focus; checkCallBack resets it after every
	 * completed check.
	 */
	private boolean isClickSubmit = false;

	/**
	 * Runs checkSubmit first, which builds sendData2. New-home requests go straight to
	 * submitNewData, but in toRegNew mode only after 报备楼盘 ids are chosen. Purchase and rent
	 * requests go through checkScore.
	 */
	private void clickSubmit() {
		if (checkSubmit()) {
			if ("新房".equals(actStr)) {
				if (toRegNew) {
					// The 报备楼盘 ids were stored in sendData by onActivityResult and reach sendData2
					// through the clone in checkSubmit.
					if (StringUtils.isEmpty(sendData2.getLpids())) {
						showToast("请选择报备楼盘");
						return;
					}
				}
				submitNewData();
			} else {
				checkScore();
			}
		}
	}

	/**
	 * Switches the form to purchase mode, or to new-home mode when isNew is true. Location and
	 * rent rows are hidden, purchase rows are shown, and both radio groups are checked at id 0,
	 * the first option in onCheckedChanged's numbering. paymentAmountInput appears only for new
	 * homes.
	 */
	private void showChuShou(boolean isNew) {
		actStr = isNew ? "新房" : "求购";

		if (isNew) {
			paymentAmountInput.setVisibility(View.VISIBLE);
			buildYearInput.setVisibility(View.GONE);
		} else {
			paymentAmountInput.setVisibility(View.GONE);
			buildYearInput.setVisibility(View.VISIBLE);
		}

		zoneInput.setVisibility(View.GONE);
		streetInput.setVisibility(View.GONE);
		schoolInput1.setVisibility(View.GONE);
		schoolInput2.setVisibility(View.GONE);
		schoolInput3.setVisibility(View.GONE);
		subwayInput1.setVisibility(View.GONE);
		subwayInput2.setVisibility(View.GONE);
		rentTypeSpinner.setVisibility(View.GONE);
		rentPriceInput.setVisibility(View.GONE);
		totalPriceInput.setVisibility(View.GONE);
		checkBoxes.setVisibility(View.GONE);

		areaInput.setVisibility(View.VISIBLE);
		priceInput.setVisibility(View.VISIBLE);
		buildYearInput.setVisibility(View.VISIBLE);
		payforSpinner.setVisibility(View.VISIBLE);
		threeRadio.setVisibility(View.VISIBLE);
		floorInput.setVisibility(View.VISIBLE);
		remarksTxtArea.setVisibility(View.VISIBLE);

		fourRadio.getRadioGroup().check(0);
		threeRadio.getRadioGroup().check(0);

	}

	/**
	 * Switches to rent mode. Price, year, payment, floor and remarks rows are hidden; rent type,
	 * rent range, area and the amenity check boxes are shown. The location choice is reset to id
	 * 0.
	 */
	private void showChuZu() {

		actStr = "求租";
		zoneInput.setVisibility(View.GONE);
		streetInput.setVisibility(View.GONE);
		schoolInput1.setVisibility(View.GONE);
		schoolInput2.setVisibility(View.GONE);
		schoolInput3.setVisibility(View.GONE);
		subwayInput1.setVisibility(View.GONE);
		subwayInput2.setVisibility(View.GONE);
		totalPriceInput.setVisibility(View.GONE);
		priceInput.setVisibility(View.GONE);
		buildYearInput.setVisibility(View.GONE);
		paymentAmountInput.setVisibility(View.GONE);
		payforSpinner.setVisibility(View.GONE);
		threeRadio.setVisibility(View.GONE);
		floorInput.setVisibility(View.GONE);
		remarksTxtArea.setVisibility(View.GONE);

		areaInput.setVisibility(View.VISIBLE);
		rentTypeSpinner.setVisibility(View.VISIBLE);
		rentPriceInput.setVisibility(View.VISIBLE);
		checkBoxes.setVisibility(View.VISIBLE);
		fourRadio.getRadioGroup().check(0);
	}

	/**
	 * Fills the rows from tourDetail and copies the same values into sendData, so fields the user
	 * leaves untouched are still submitted. In toRegNew mode only identity fields are carried and
	 * the tour type is "2"; otherwise the purchase or rent request is restored in full.
	 */
	private void initTourInfo() {
		if (StringUtils.isNotBlank(tourDetail.getPhone())) {
			// Stored numbers are shown unmasked, one per row, and at most three are used.
			String[] phones = tourDetail.getPhone().split(",");
			for (int i = 0; i < phones.length; i++) {
				if (i == 0) {
					phoneInput1.setText(phones[i]);
				} else if (i == 1) {
					phoneInput2.setText(phones[i]);
				} else if (i == 2) {
					phoneInput3.setText(phones[i]);
				}
			}
			// Stored numbers are locked only when the intent sets "canEditPhone" to false. Without
			// that extra they stay editable, and empty rows stay editable either way.
			if (getIntent().hasExtra("canEditPhone")) {
				if (!getIntent().getBooleanExtra("canEditPhone", false)) {
					if (StringUtils.isNotBlank(phoneInput1.getText())) {
						phoneInput1.getEditText().setEnabled(false);
						phoneInput1.getEditText().setFocusable(false);
					}
					if (StringUtils.isNotBlank(phoneInput2.getText())) {
						phoneInput2.getEditText().setEnabled(false);
						phoneInput2.getEditText().setFocusable(false);
					}
					if (StringUtils.isNotBlank(phoneInput3.getText())) {
						phoneInput3.getEditText().setEnabled(false);
						phoneInput3.getEditText().setFocusable(false);
					}
				}
			}
		}
		// Converted records ("1") and toEditReg mode hide the phone rows and their remarks.
		// checkSubmit still reads the rows' text, so the numbers set above are still submitted.
		if ("1".equals(tourDetail.getIfHouseConvert()) || toEditReg) {
			phoneInput1.setVisibility(View.GONE);
			phoneInput2.setVisibility(View.GONE);
			phoneInput3.setVisibility(View.GONE);

			phoneRemark1.setVisibility(View.GONE);
			phoneRemark2.setVisibility(View.GONE);
			phoneRemark3.setVisibility(View.GONE);
		}
		regName.setText(tourDetail.getUsername());
		String sex;
		// Any sex code other than "M" shows "女".
		if ("M".equals(tourDetail.getSex())) {
			sex = "男";
		} else {
			sex = "女";
		}
		sexRadio.setSelected(sex);
		ageInput.setText(tourDetail.getAge());
		sourceSpinner.setSelectByText(tourDetail.getGuestoriginName());

		// New-home registration for an existing customer: the type is fixed to "新房" and its radio
		// hidden, and only name, sex, age and source are carried into sendData.
		if (toRegNew) {
			actStr = "新房";
			regTypeRadio.setVisibility(View.GONE);
			regTypeRadio.setSelected("新房");

			sendData.setGuestId(tourDetail.getGuestId());
			sendData.setSex(tourDetail.getSex(), 0);
			sendData.setAge(tourDetail.getAge());
			sendData.setUsername(tourDetail.getUsername(), 0);
			sendData.setGuestorigin(tourDetail.getGuestorigin(), 0);
			sendData.setTourType("2");

		} else {
			// A stored purchase or rent record cannot become a new-home one, so that option is
			// hidden. tourType "1" restores "求购"; any other value restores "求租".
			regTypeRadio.hideChild("新房");
			String regType;
			if ("1".equals(tourType)) {
				regType = "求购";
			} else {
				regType = "求租";
			}
			regTypeRadio.setSelected(regType);
			buildInput.setText(tourDetail.getLpname());
			zoneInput.setText(tourDetail.getZonename());
			streetInput.setText(tourDetail.getSteetName());
			schoolInput1.setText(tourDetail.getChildSchoolName());
			schoolInput2.setText(tourDetail.getPrimarySchoolName());
			schoolInput3.setText(tourDetail.getHighSchoolName());

			// Blank or "0" stored values count as unset and leave the row empty. For example,
			// smallsize "0" shows no area range.
			if (StringUtils.isNotBlank(tourDetail.getSmallsize()) && !"0".equals(tourDetail.getSmallsize())) {
				areaInput.setTexts(tourDetail.getSmallsize(), tourDetail.getLargearea());
			}
			if (StringUtils.isNotBlank(tourDetail.getPrice()) && !"0".equals(tourDetail.getPrice())) {
				priceInput.setText(tourDetail.getPrice());
			}

			if (StringUtils.isNotBlank(tourDetail.getLowprice()) && !"0".equals(tourDetail.getLowprice())) {
				totalPriceInput.setTexts(tourDetail.getLowprice(), tourDetail.getTotalpricehigh());
			}

			floorInput.setTexts(tourDetail.getLowfloor(), tourDetail.getHighfloor());
			floorTypeInput.setText(tourDetail.getFloortypeName());
			houseTypeInput.setText(tourDetail.getRoomNums());
			houseTypeInput2.setText(tourDetail.getHallNums());
			decoratingInput.setText(tourDetail.getDecoratename());

			// selectIdStr holds the ids a popup pick would have set; checkSubmit copies these into
			// sendData2, so the stored choices survive. Room and hall use their counts as ids,
			// matching the ids built in showHuXing.
			floorTypeInput.selectIdStr = tourDetail.getFloortypeId();
			houseTypeInput.selectIdStr = tourDetail.getRoomNums();
			houseTypeInput2.selectIdStr = tourDetail.getHallNums();
			decoratingInput.selectIdStr = tourDetail.getDecorateId();
			buildYearInput.setTexts(tourDetail.getYearagoName(), tourDetail.getAfteryearsName());
			payforSpinner.setText(tourDetail.getPaymentmethodIdName());
			rentTypeSpinner.setSelectByText(tourDetail.getRentalinfoIdName());
			rentPriceInput.setTexts(tourDetail.getMinRent(), tourDetail.getMaxRent());
			remarksTxtArea.setText(tourDetail.getRemarks());
			checkBoxes.setData(tourDetail);
			// With a stored total price, the price mode follows the unit price. lowprice "100"
			// with price "0" checks the second child (总价面积); lowprice "100" with price "12000"
			// checks the third (单价总价). Without a total price the radio is left as it was.
			if (StringUtils.isNotBlank(tourDetail.getLowprice())) {
				if (StringUtils.isNotBlank(tourDetail.getPrice()) && !"0".equals(tourDetail.getPrice())) {
					threeRadio.getRadioGroup().check(threeRadio.getRadioGroup().getChildAt(2).getId());
				} else {
					threeRadio.getRadioGroup().check(threeRadio.getRadioGroup().getChildAt(1).getId());
				}
			}
			sendData.setGuestId(tourDetail.getGuestId());
			sendData.setSex(tourDetail.getSex(), 0);
			sendData.setAge(tourDetail.getAge());
			sendData.setUsername(tourDetail.getUsername(), 0);
			sendData.setGuestorigin(tourDetail.getGuestorigin(), 0);
			sendData.setTourType(tourType);

			sendData.setLpid(tourDetail.getLpid());
			sendData.setZoneId(tourDetail.getZoneId(), 0);
			sendData.setStreetId(tourDetail.getStreetId(), 0);
			sendData.setPrimarySchoolId(tourDetail.getPrimarySchoolId());
			sendData.setHighSchoolId(tourDetail.getHighSchoolId());
			sendData.setSmallsize(tourDetail.getSmallsize(), 0);
			sendData.setLargearea(tourDetail.getLargearea());
			sendData.setTotalpricehigh(tourDetail.getTotalpricehigh());
			sendData.setLowprice(tourDetail.getLowprice(), 0);
			sendData.setPrice(tourDetail.getPrice(), 0);
			sendData.setLowfloor(tourDetail.getLowfloor(), 0);
			sendData.setHighfloor(tourDetail.getHighfloor());
			sendData.setRoomNum(tourDetail.getRoomNums());
			sendData.setHallNum(tourDetail.getHallNums());
			sendData.setDecorateId(tourDetail.getDecorateId(), 0);
			// Blank stored years are sent as "" instead of the stored value.
			sendData.setYearago(StringUtils.isNotBlank(tourDetail.getYearago()) ? tourDetail.getYearago() : "");
			sendData.setAfteryears(StringUtils.isNotBlank(tourDetail.getAfteryears()) ? tourDetail.getAfteryears() : "", 0);

			sendData.setPayforTypeId(tourDetail.getPaymentmethodId(), 0);
			sendData.setRentTypeId(tourDetail.getRentalinfoId(), 0);
			sendData.setFloortypeId(tourDetail.getFloortypeId(), 0);
			sendData.minRent = tourDetail.getMinRent();
			sendData.maxRent = tourDetail.getMaxRent();
			sendData.setRemarks(tourDetail.getRemarks(), 0);
			sendData.ifaircondition = tourDetail.getIfaircondition();
			sendData.ifbed = tourDetail.getIfbed();
			sendData.ifbroadband = tourDetail.getIfbroadband();
			sendData.iffurniture = tourDetail.getIffurniture();
			sendData.ifgas = tourDetail.getIfgas();
			sendData.ifheater = tourDetail.getIfheater();
			sendData.ifrefrigerator = tourDetail.getIfrefrigerator();
			sendData.ifwashingmachine = tourDetail.getIfwashingmachine();
			sendData.iftv = tourDetail.getIftv();
			sendData.ifwaterheater = tourDetail.getIfwaterheater();
			sendData.ifaircondition = tourDetail.getIfaircondition();

			// Saved ids and names are comma-separated and paired by index. They are loaded into
			// this field's search list so the building search opens with them already picked.
			if (StringUtils.isNotBlank(tourDetail.getLpname())) {
				sendData.setLpid(tourDetail.getLpid());
				sendData.setLpname(tourDetail.getLpname(), 0);
				String[] lpIds = tourDetail.getLpid().split(",");
				String[] lpNames = tourDetail.getLpname().split(",");
				// Ids are read with the same index as names, so the id list needs at least as many
				// entries as the name list.
				for (int i = 0; i < lpNames.length; i++) {
					SearchLpResultBean result = new SearchLpResultBean();
					result.setLpid(lpIds[i]);
					result.setLpname(lpNames[i]);
					searchList1.add(result);
				}
			}
		}
	}

	/**
	 * Created with the activity on the main thread, so every message from the worker threads is
	 * handled there. Each message first hides the loading indicator that was shown before its
	 * request.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			switch (msg.what) {
				case INIT_TOUR:
					initTourInfo();
					break;
				case FROM_WHERE:
					// Lists arrive already prefixed with "---". If the stored customer has loaded,
					// its saved source is selected again after the entries are replaced, which
					// covers INIT_TOUR arriving before the list.
					List<String> fromList = (List<String>) msg.obj;
					sourceSpinner.setSpinnerData(fromList);
					if (tourDetail != null && StringUtils.isNotBlank(tourDetail.getGuestoriginName())) {
						sourceSpinner.setSelectByText(tourDetail.getGuestoriginName());
					}
					break;
				case FROM_WHERE2:
					List<String> fromList2 = (List<String>) msg.obj;
					sourceSpinner2.setSpinnerData(fromList2);
					break;
				case RENT_TYPE:
					List<String> rentList = (List<String>) msg.obj;
					rentTypeSpinner.setSpinnerData(rentList);
					if (tourDetail != null && StringUtils.isNotBlank(tourDetail.getRentalinfoIdName())) {
						rentTypeSpinner.setSelectByText(tourDetail.getRentalinfoIdName());
					}
					break;
				case PAYFOR_TYPE:
					List<String> payforList = (List<String>) msg.obj;
					payforSpinner.setSpinnerData(payforList);
					if (tourDetail != null && StringUtils.isNotBlank(tourDetail.getPaymentmethodIdName())) {
						payforSpinner.setSelectByText(tourDetail.getPaymentmethodIdName());
					}
					break;
				// Scores of 70 or more submit at once, lower scores ask the user first, and a
				// score that does not parse submits anyway. For example, "85" submits, "60" opens
				// the prompt, and "abc" submits.
				case SHOW_SCORE:
					String score = (String) msg.obj;
					try {
						int realScore = Integer.parseInt(score);
						if (realScore >= 70) {
							submitData();
						} else {
							showScore(score);
						}
					} catch (Exception e) {
						submitData();
					}
					break;
				case ADD_GUEST:
					// Status "1" means success: the shared building list is cleared and the screen
					// closes. The server's message is shown in both cases.
					ResultBean result = (ResultBean) msg.obj;
					if ("1".equals(result.getStatus())) {
						SearchLpActivity.searchList.clear();
						finish();
					}
					showToast(result.getMessage());
					break;

				// A successful update closes the screen with a fixed message; a failed one shows
				// the server's message and keeps the form open.
				case UPDATE_GUEST:
					ResultBean updateResult = (ResultBean) msg.obj;
					if ("1".equals(updateResult.getStatus())) {
						showToast("修改成功");
						finish();
					} else {
						showToast(updateResult.getMessage());
					}
					break;

				// Posted by the popup loaders with the row to open. Opening it here keeps view
				// work on the main thread even when the list was filled on a worker.
				case 10010:
					RegInput regInput = (RegInput) msg.obj;
					regInput.showPopWindow(3);
					break;
			}
		}
	};

	/**
	 * Loads the source, rent-type and payment option lists on a worker thread and posts each one
	 * as soon as it is ready. Every posted list starts with "---", so spinner position 0 means no
	 * choice. It also assigns getData and floorTypeList, which later steps rely on.
	 */
	private void getDataAndSetSpinner() {
		showLoading();
		new Thread() {
			public void run() {
				super.run();
				getData = GetDate.getInstance(mContext);

				floorTypeList = new ArrayList<>();
				floorTypeList.add("多层");
				floorTypeList.add("小高层");
				floorTypeList.add("高层");
				floorTypeList.add("门面");
				floorTypeList.add("商铺");
				floorTypeList.add("别墅");
				floorTypeList.add("写字楼");
				floorTypeList.add("公寓");

				// Edit and registration modes request the source codes "1,2,3,5"; a plain new
				// entry requests "2,3,5".
				if (toEdit || toEditReg || toRegNew) {
					guestoriginJsonBeanList = getData.getGuestorigin("1,2,3,5");
				} else {
					guestoriginJsonBeanList = getData.getGuestorigin("2,3,5");
				}

				List<String> guestoriginNameList = new ArrayList<>();
				guestoriginNameList.add("---");
				for (GuestoriginJsonBean guestoriginJsonBean : guestoriginJsonBeanList) {
					guestoriginNameList.add(guestoriginJsonBean.getValuename());
				}
				handler.obtainMessage(FROM_WHERE, guestoriginNameList).sendToTarget();

				guestorRentTypeBeanList = getData.getRentType();
				List<String> guestorRentTypeNameList = new ArrayList<>();
				guestorRentTypeNameList.add("---");
				for (GuestoriginJsonBean guestoriginJsonBean : guestorRentTypeBeanList) {
					guestorRentTypeNameList.add(guestoriginJsonBean.getValuename());
				}
				handler.obtainMessage(RENT_TYPE, guestorRentTypeNameList).sendToTarget();

				guestorPayforTypeBeanList = getData.getPayforType();
				List<String> guestorPayforTypeNameList = new ArrayList<>();
				guestorPayforTypeNameList.add("---");
				for (GuestoriginJsonBean guestoriginJsonBean : guestorPayforTypeBeanList) {
					guestorPayforTypeNameList.add(guestoriginJsonBean.getValuename());
				}
				handler.obtainMessage(PAYFOR_TYPE, guestorPayforTypeNameList).sendToTarget();
			}
		}.start();
	}

	/**
	 * Handles taps on the select-only rows by tag. Loading is shown first and hidden by handler
	 * when the popup message arrives. showHuXing and the two early-exit branches hide it
	 * themselves because they post no message.
	 */
	@Override
	public void onClick(View v) {
		String tag = v.getTag() + "";
		showLoading();
		switch (tag) {
			case "区域":
				showZone();
				break;
			case "片区":
				// Streets depend on the zone. Without loaded zone entries and a picked zone id, a
				// toast asks for the zone first.
				if (zoneInput.listMap.size() != 0 && !StringUtils.isBlank(zoneInput.selectIdStr)) {
					showStreet(zoneInput.selectIdStr);
				} else {
					hideLoading();
					HintUtils.showToast(mContext, "请先选择区域");
					return;
				}
				break;
			case "幼儿园":
				showChildSchool();
				break;
			case "小学":
				showPrimaryschool();
				break;
			case "中学":
				showHighschool();
				break;
			case "地铁线路":
				showSubway();
				break;
			case "地铁站点":
				// Stations depend on the line. Without loaded lines and a picked line id, a toast
				// asks for the line first.
				if (subwayInput1.listMap.size() != 0 && !StringUtils.isBlank(subwayInput1.selectIdStr)) {
					showSubway2(subwayInput1.selectIdStr);
				} else {
					hideLoading();
					HintUtils.showToast(mContext, "请先选择线路");
				}
				break;
			case "楼型":
				showLouXing();
				break;
			case "户型-室":
				showHuXing("室");
				break;
			case "户型-厅":
				showHuXing("厅");
				break;
			case "装潢":
				showZhuangHuang();
				break;
		}
	}

	/**
	 * Dispatches on the group's tag and treats id as the option index, with 0 for the first
	 * option.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {
		switch (String.valueOf(radioGroup.getTag())) {
			case "sexRadio":
				switch (id) {
					case 0:
						sendData.setSex("M", 0);
						break;
					case 1:
						sendData.setSex("F", 0);
						break;
				}
				break;
			case "regTypeRadio":
				// 0 is purchase, 1 is rent, 2 is new home. 报备楼盘 is shown only for new homes in
				// toRegNew mode and is hidden for the other two.
				switch (id) {
					case 0:
						showChuShou(false);
						bbBuildInput.setVisibility(View.GONE);
						break;
					case 1:
						showChuZu();
						bbBuildInput.setVisibility(View.GONE);
						break;
					case 2:
						showChuShou(true);
						if (toRegNew) {
							bbBuildInput.setVisibility(View.VISIBLE);
						}
						break;
				}
				break;
			case "fourRadio":
				// Each choice shows one location group and hides the rest: 0 the building row, 1
				// zone and street, 2 the three schools, 3 the subway line and station.
				switch (id) {
					case 0:
						buildInput.setVisibility(View.VISIBLE);
						zoneInput.setVisibility(View.GONE);
						streetInput.setVisibility(View.GONE);
						schoolInput1.setVisibility(View.GONE);
						schoolInput2.setVisibility(View.GONE);
						schoolInput3.setVisibility(View.GONE);
						subwayInput1.setVisibility(View.GONE);
						subwayInput2.setVisibility(View.GONE);
						break;
					case 1:
						buildInput.setVisibility(View.GONE);
						zoneInput.setVisibility(View.VISIBLE);
						streetInput.setVisibility(View.VISIBLE);
						schoolInput1.setVisibility(View.GONE);
						schoolInput2.setVisibility(View.GONE);
						schoolInput3.setVisibility(View.GONE);
						subwayInput1.setVisibility(View.GONE);
						subwayInput2.setVisibility(View.GONE);
						break;
					case 2:
						buildInput.setVisibility(View.GONE);
						zoneInput.setVisibility(View.GONE);
						streetInput.setVisibility(View.GONE);
						schoolInput1.setVisibility(View.VISIBLE);
						schoolInput2.setVisibility(View.VISIBLE);
						schoolInput3.setVisibility(View.VISIBLE);
						subwayInput1.setVisibility(View.GONE);
						subwayInput2.setVisibility(View.GONE);
						break;
					case 3:
						buildInput.setVisibility(View.GONE);
						zoneInput.setVisibility(View.GONE);
						streetInput.setVisibility(View.GONE);
						schoolInput1.setVisibility(View.GONE);
						schoolInput2.setVisibility(View.GONE);
						schoolInput3.setVisibility(View.GONE);
						subwayInput1.setVisibility(View.VISIBLE);
						subwayInput2.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
				break;
			case "threeRadio":
				// Each option leaves two of the three price rows visible. checkSubmit later drops
				// any value held for the hidden one.
				switch (id) {
					case 0:
						areaInput.setVisibility(View.VISIBLE);
						priceInput.setVisibility(View.VISIBLE);
						totalPriceInput.setVisibility(View.GONE);
						break;
					case 1:
						areaInput.setVisibility(View.VISIBLE);
						priceInput.setVisibility(View.GONE);
						totalPriceInput.setVisibility(View.VISIBLE);
						break;
					case 2:
						areaInput.setVisibility(View.GONE);
						priceInput.setVisibility(View.VISIBLE);
						totalPriceInput.setVisibility(View.VISIBLE);
						break;
				}
				break;
		}
	}


	/**
	 * Turns a spinner position into an option id; position 0 is the "---" entry and yields "". For
	 * example, position 3 on the source spinner reads guestoriginJsonBeanList.get(2). The null
	 * checks cover selections made before getDataAndSetSpinner has assigned the lists.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch (String.valueOf(parent.getTag())) {
			case "来源":
				String originId = "";
				if (guestoriginJsonBeanList != null) {
					if (position != 0) {
						originId = guestoriginJsonBeanList.get(position - 1).getValueId();
					}
				}
				sendData.setGuestorigin(originId, position);
				break;
			case "端口来源":
				if (position > 0 && guestoriginJsonBeanList2 != null) {
					guestoriginJsonBeanList2.get(position - 1).getValuename();
				}
				sendData.setGenesource("", position);
				break;
			case "求租方式":
				String rentTypeId = "";
				if (guestorRentTypeBeanList != null && position > 0) {
					rentTypeId = guestorRentTypeBeanList.get(position - 1).getValueId();
				}
				sendData.setRentTypeId(rentTypeId, position);
				break;
			case "付款方式":
				String payforTypeId = "";
				if (position > 0) {
					if (guestorPayforTypeBeanList != null) {
						payforTypeId = guestorPayforTypeBeanList.get(position - 1).getValueId();
					}
				}
				sendData.setPayforTypeId(payforTypeId, position);
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Copies typed text into sendData by tag and sets inline errors. Phone numbers are not stored
	 * here because checkSubmit reads all three phone rows at submit time.
	 */
	@Override
	public void onTextChange(View v, String text) {
		RegEditText regEditText = (RegEditText) v;
		switch (String.valueOf(regEditText.getTag())) {
			case "客户姓名":
				if (StringUtils.isBlank(text)) {
					regEditText.setError("客户名称不可为空");
				} else {
					regEditText.setError(null);
				}
				sendData.setUsername(text, 0);
				break;
			case "手机号码":
				// An empty main phone sets no error; a non-empty one is checked with
				// MathUitls.isMobileNO and flagged if it fails.
				if (StringUtils.isNotBlank(text)) {
					if (MathUitls.isMobileNO(text)) {
						regEditText.setError(null);
					} else {
						regEditText.setError("电话号码格式不正确");
					}
				}
				break;
			case "备用电话1":
			case "备用电话2":
				break;

			case "期望楼盘":
				break;

			case "单价":
				sendData.setPrice(text, 0);
				break;
			case "首付金额":
				sendData.setPaymentAmount(text, 0);
				break;
			case "备注":
				sendData.setRemarks(text, 0);
				break;
		}
	}

	/**
	 * from is the lower bound and to is the upper. For example, an area of 80 to 120 stores
	 * smallsize "80" and largearea "120".
	 */
	@Override
	public void onRangeTextChange(RegInputRange regInputRange, String from, String to) {
		switch (String.valueOf(regInputRange.getTag())) {
			case "租金":
				sendData.minRent = from;
				sendData.maxRent = to;
				break;

			case "面积":
				sendData.setSmallsize(from, 0);
				sendData.setLargearea(to);
				break;
			case "总价":
				sendData.setLowprice(from, 0);
				sendData.setTotalpricehigh(to);
				break;

			case "楼层":
				sendData.setLowfloor(from, 0);
				sendData.setHighfloor(to);
				break;

			case "建筑年代":
				sendData.setYearago(from);
				sendData.setAfteryears(to,0);
				break;
		}
	}

	/**
	 * Building choices for each search row. Each is handed to SearchLpActivity through its static
	 * searchList before a search and taken back in onActivityResult; searchList1 is also seeded by
	 * initTourInfo.
	 */
	private List<SearchLpResultBean> searchList1 = new ArrayList<>();
	private List<SearchLpResultBean> searchList2 = new ArrayList<>();

	/**
	 * Any result that carries data is accepted, whatever resultCode says. Request 100 fills the
	 * expected-building row and sendData's lpid and lpname. Request 101 fills 报备楼盘 and only
	 * sendData's lpids, which clickSubmit checks in toRegNew mode.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			if (requestCode == 100) {
				searchList1 = SearchLpActivity.searchList;
				String lpIds = data.getStringExtra("lpIds");
				String lpNames = data.getStringExtra("lpNames");
				buildInput.setText(lpNames);
				sendData.setLpid(lpIds);
				sendData.setLpname(lpNames, 0);
			} else if (requestCode == 101) {
				searchList2 = SearchLpActivity.searchList;
				String lpIds = data.getStringExtra("lpIds");
				String lpNames = data.getStringExtra("lpNames");
				bbBuildInput.setText(lpNames);
				sendData.setLpids(lpIds);
			}
		}
	}

	/**
	 * Loads the port-source list once on a worker thread and posts it as FROM_WHERE2 for
	 * sourceSpinner2. Later calls do nothing while the list is set. It reads getData, so it needs
	 * getDataAndSetSpinner to have assigned it.
	 */
	private void getPortList() {
		if (guestoriginJsonBeanList2 == null) {
			new Thread() {
				public void run() {
					super.run();
					guestoriginJsonBeanList2 = getData.getTourPortList();
					List<String> guestorPortList = new ArrayList<>();
					guestorPortList.add("---");
					for (GuestoriginJsonBean guestoriginJsonBean : guestoriginJsonBeanList2) {
						guestorPortList.add(guestoriginJsonBean.getValuename());
					}
					handler.obtainMessage(FROM_WHERE2, guestorPortList).sendToTarget();
				}
			}.start();
		}
	}

	/**
	 * Fills the floor-type popup once, with ids numbered from 1: "多层" is "1" and "公寓" is "8". It
	 * posts 10010 even though it runs on the main thread, so handler hides loading and opens the
	 * popup as for the other loaders.
	 */
	private void showLouXing() {
		if (floorTypeInput.listMap.size() == 0) {
			for (int i = 0; i < floorTypeList.size(); i++) {
				floorTypeInput.listMap.add(new ItemBean(String.valueOf(i + 1), floorTypeList.get(i)));
			}
		}
		handler.obtainMessage(10010, floorTypeInput).sendToTarget();
	}

	/**
	 * Fills the room and hall lists together, checking only the room list, with counts 1 to 10 as
	 * ids; id "3" shows as "3室". It opens the popup directly and hides loading itself because it
	 * posts no message.
	 */
	private void showHuXing(String type) {
		hideLoading();
		if (houseTypeInput.listMap.size() == 0) {
			for (int i = 1; i <= 10; i++) {
				houseTypeInput.listMap.add(new ItemBean(i + "", i + "室"));
				houseTypeInput2.listMap.add(new ItemBean(i + "", i + "厅"));
			}
		}
		if ("室".equals(type)) {
			houseTypeInput.showPopWindow(5);
		} else if ("厅".equals(type)) {
			houseTypeInput2.showPopWindow(5);
		}
	}

	//装潢
	private void showZhuangHuang() {
		// Loads decoration options once from ZdData on a worker thread and turns each ZdBean into
		// an ItemBean of value id and name.
		new Thread() {
			public void run() {
				if (decoratingInput.listMap.size() == 0) {
					List<ZdBean> decorateList = ZdData.getInstance().getZdMiniValue("A74AD356689A452B872700630BC8D43E");
					for (int i = 0; i < decorateList.size(); i++) {
						decoratingInput.listMap.add(new ItemBean(decorateList.get(i).getValueId(), decorateList.get(i).getValuename()));
					}
				}
				handler.obtainMessage(10010, decoratingInput).sendToTarget();
			}
		}.start();
	}

	/**
	 * Zone options come from the same ZdData call, filtered by the logged-in user's default city
	 * id. They are kept in listMap after the first load.
	 */
	private void showZone() {
		new Thread() {
			public void run() {
				if (zoneInput.listMap.size() == 0) {
					List<ZdBean> zoneList = ZdData.getInstance().getZdMiniValue("97099EE6CA3F43DCBB41F248A1E5E074", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
					for (int i = 0; i < zoneList.size(); i++) {
						zoneInput.listMap.add(new ItemBean(zoneList.get(i).getValueId(), zoneList.get(i).getValuename()));
					}
				}
				handler.obtainMessage(10010, zoneInput).sendToTarget();
			}
		}.start();
	}

	/**
	 * zoneId may hold several ids separated by commas. Each is looked up and the streets are
	 * appended in order, so "a,b" gives a's streets then b's. Lookups happen only while listMap is
	 * empty.
	 */
	private void showStreet(final String zoneId) {
		new Thread() {
			public void run() {
				if (streetInput.listMap.size() == 0) {
					String[] allZones = zoneId.split(",");
					for (String oneId : allZones) {
						List<ZdBean> streetList = ZdData.getInstance().getZdMiniValue("97099EE6CA3F43DCBB41F248A1E5E074", oneId);
						for (int j = 0; j < streetList.size(); j++) {
							streetInput.listMap.add(new ItemBean(streetList.get(j).getValueId(), streetList.get(j).getValuename()));
						}
					}
				}
				handler.obtainMessage(10010, streetInput).sendToTarget();
			}
		}.start();
	}

	private void showChildSchool() {
		new Thread() {
			public void run() {
				if (schoolInput1.listMap.size() == 0) {
					mSchoolInfo1 = new TourData().getSchoolInfo("1279C62419DD44E7B35A62595DF5E22D");
					// If the lookup returns null, the thread ends without posting, so no popup
					// opens. The school loaders below behave the same way.
					if (mSchoolInfo1 == null) {
						return;
					}
					for (int i = 0; i < mSchoolInfo1.size(); i++) {
						schoolInput1.listMap.add(new ItemBean(mSchoolInfo1.get(i).getSchoolId(), mSchoolInfo1.get(i).getSchoolname()));
					}
				}
				handler.obtainMessage(10010, schoolInput1).sendToTarget();
			}
		}.start();
	}

	private void showPrimaryschool() {
		new Thread() {
			public void run() {
				if (schoolInput2.listMap.size() == 0) {
					mSchoolInfo2 = new TourData().getSchoolInfo("4F16E95109234EA3A9023C4BE5FE43C9");
					if (mSchoolInfo2 == null) {
						return;
					}
					for (int i = 0; i < mSchoolInfo2.size(); i++) {
						schoolInput2.listMap.add(new ItemBean(mSchoolInfo2.get(i).getSchoolId(), mSchoolInfo2.get(i).getSchoolname()));
					}
				}
				handler.obtainMessage(10010, schoolInput2).sendToTarget();
			}
		}.start();
	}

	private void showHighschool() {
		new Thread() {
			public void run() {
				if (schoolInput3.listMap.size() == 0) {
					mSchoolInfo3 = new TourData().getSchoolInfo("8979C62419DD44E7B35A62595DF5E22D");
					if (mSchoolInfo3 == null) {
						return;
					}
					for (int i = 0; i < mSchoolInfo3.size(); i++) {
						schoolInput3.listMap.add(new ItemBean(mSchoolInfo3.get(i).getSchoolId(), mSchoolInfo3.get(i).getSchoolname()));
					}
				}
				handler.obtainMessage(10010, schoolInput3).sendToTarget();
			}
		}.start();
	}

	/**
	 * Loads the subway lines once. A null result leaves the list empty, but the popup message is
	 * still posted.
	 */
	private void showSubway() {
		new Thread() {
			public void run() {
				GetDate getDate = new GetDate(mContext);
				if (subwayInput1.listMap.size() == 0) {
					List<ItemBean> subwayList = getDate.getSubwayLine();
					if (subwayList != null)
						subwayInput1.listMap.addAll(subwayList);
				}
				handler.obtainMessage(10010, subwayInput1).sendToTarget();
			}
		}.start();
	}

	/**
	 * Station lists for each comma-separated line id are appended one after another, loaded only
	 * while listMap is empty.
	 */
	private void showSubway2(final String subwayLineId) {
		new Thread() {
			public void run() {
				if (subwayInput2.listMap.size() == 0) {
					String[] lineIds = subwayLineId.split(",");
					for (String oneId : lineIds) {
						List<ItemBean> subwayList2 = new GetDate(mContext).getSubwayStation(oneId);
						subwayInput2.listMap.addAll(subwayList2);
					}
				}
				handler.obtainMessage(10010, subwayInput2).sendToTarget();
			}
		}.start();
	}

	/**
	 * Prepares sendData2 and reports whether submission may go on. It writes phones and age into
	 * sendData, takes sendData2 from it, and adds the popup picks of visible rows. It then checks
	 * name, phone and source and limits the number of filters: more than 6 fails for "求购"
	 * (countSex) and for "求租" (countRent), while "新房" has no limit. Each failure shows a dialog
	 * and returns false.
	 */
	private Boolean checkSubmit() {
		// The phone string joins the filled numbers with commas, e.g. "a,b,c". Each number also
		// becomes a PhoneBean holding the encoded number and its remark. An input showing a masked
		// number from the intent takes that unmasked number instead of its text.
		String phoneStr = "";
		// Cleared first so repeated submit taps do not pile up beans.
		phoneBeanList.clear();
		String[] phones = StringUtils.isNotBlank(phoneNum) ? phoneNum.split(",") : new String[0];
		String phone1 = phones.length > 0 ? phones[0] : phoneInput1.getText();
		String phone2 = phones.length > 1 ? phones[1] : phoneInput2.getText();
		String phone3 = phones.length > 2 ? phones[2] : phoneInput3.getText();
		if (StringUtils.isNotBlank(phone1)) {
			phoneStr = phoneStr + phone1;
			PhoneBean phoneBean1 = new PhoneBean(JiaMiUtils.encode(phone1), phoneRemark1.getText());
			phoneBeanList.add(phoneBean1);
		}
		if (StringUtils.isNotBlank(phone2)) {
			phoneStr = phoneStr + "," + phone2;
			PhoneBean phoneBean1 = new PhoneBean(JiaMiUtils.encode(phone2), phoneRemark2.getText());
			phoneBeanList.add(phoneBean1);
		}
		if (StringUtils.isNotBlank(phone3)) {
			phoneStr = phoneStr + "," + phone3;
			PhoneBean phoneBean1 = new PhoneBean(JiaMiUtils.encode(phone3), phoneRemark3.getText());
			phoneBeanList.add(phoneBean1);
		}

		sendData.setPhoneBeanList(phoneBeanList);
		sendData.setPhone(phoneStr, 0);
		sendData.setAge(ageInput.getText());

		// Popup picks and cleared hidden values go into sendData2, while sendData keeps what the
		// user entered. A row that is shown again still has its earlier entries in sendData.
		sendData2 = sendData.clone();
		sendData2.setFloortypeId(floorTypeInput.selectIdStr, 0);
		sendData2.setRoomNum(houseTypeInput.selectIdStr);
		sendData2.setHallNum(houseTypeInput2.selectIdStr);
		sendData2.setDecorateId(decoratingInput.selectIdStr, 0);
		if (zoneInput.getVisibility() == View.VISIBLE)
			sendData2.setZoneId(zoneInput.selectIdStr, 0);
		if (streetInput.getVisibility() == View.VISIBLE)
			sendData2.setStreetId(streetInput.selectIdStr, 0);

		if (schoolInput1.getVisibility() == View.VISIBLE)
			sendData2.setChildSchoolId(schoolInput1.selectIdStr);
		if (schoolInput1.getVisibility() == View.VISIBLE)
			sendData2.setChildSchoolName(schoolInput1.selectNameStr);
		if (schoolInput2.getVisibility() == View.VISIBLE)
			sendData2.setPrimarySchoolId(schoolInput2.selectIdStr);
		if (schoolInput2.getVisibility() == View.VISIBLE)
			sendData2.setPrimaryschoolName(schoolInput2.selectNameStr, 0);
		if (schoolInput3.getVisibility() == View.VISIBLE)
			sendData2.setHighSchoolId(schoolInput3.selectIdStr);
		if (schoolInput3.getVisibility() == View.VISIBLE)
			sendData2.setHighschoolName(schoolInput3.selectNameStr, 0);

		if (subwayInput1.getVisibility() == View.VISIBLE)
			sendData2.subwayId = subwayInput1.selectIdStr;
		if (subwayInput2.getVisibility() == View.VISIBLE)
			sendData2.stationId = subwayInput2.selectIdStr;
		if (checkBoxes.getVisibility() == View.VISIBLE) {
			RentalRegister rentalRegister = checkBoxes.getData();
			sendData2.ifhave = checkBoxes.isHavePeiZhi();
			sendData2.ifbed = rentalRegister.ifbed;
			sendData2.iffurniture = rentalRegister.iffurniture;
			sendData2.ifgas = rentalRegister.ifgas;
			sendData2.ifheater = rentalRegister.ifheater;
			sendData2.ifbroadband = rentalRegister.ifbroadband;
			sendData2.iftv = rentalRegister.iftv;
			sendData2.ifaircondition = rentalRegister.ifaircondition;
			sendData2.ifrefrigerator = rentalRegister.ifrefrigerator;
			sendData2.ifwashingmachine = rentalRegister.ifwashingmachine;
			sendData2.ifwaterheater = rentalRegister.ifwaterheater;
		}
		// With intent phones, the raw phoneNum string replaces the joined one, so "a,b" is sent
		// exactly as passed in.
		if (StringUtils.isNotBlank(phoneNum)) {
			sendData2.setPhone(phoneNum, 0);
		}

		// Required fields are checked in order: name, then phone, then source. The source is blank
		// while its spinner sits on "---".
		if (StringUtils.isBlank(sendData2.getUsername())) {
			HintUtils.showDialog(mContext, "温馨提示", "", "客户姓名没有输入", null);
			return false;
		}
		if (StringUtils.isBlank(sendData2.getPhone())) {
			HintUtils.showDialog(mContext, "温馨提示", "", "客户电话没有输入", null);
			return false;
		}
		if (StringUtils.isBlank(sendData2.getGuestorigin())) {
			HintUtils.showDialog(mContext, "温馨提示", "", "请选择来源", null);
			return false;
		}

		// countSex counts filters for purchase and countRent for rent; a value held for a hidden
		// row is cleared instead of counted. Example for "求购": building, area, unit price, floor
		// type, low floor, room count and decoration give countSex 7, which is over 6 and
		// rejected.
		int countSex = 0;
		int countRent = 0;
		if (StringUtils.isNotBlank(sendData2.getLpid())) {
			if (buildInput.getVisibility() == View.VISIBLE) {
				countSex++;
				countRent++;
			} else {
				sendData2.setLpid(null);
			}
		}
		if (StringUtils.isNotBlank(sendData2.getZoneId())) {
			if (zoneInput.getVisibility() == View.VISIBLE) {
				countSex++;
				countRent++;
			} else {
				sendData2.setZoneId("", 0);
			}
		}
		if (StringUtils.isNotBlank(sendData2.getPrimarySchoolId()) || StringUtils.isNotBlank(sendData2.getHighSchoolId())) {
			if (schoolInput1.getVisibility() == View.VISIBLE) {
				countSex++;
				countRent++;
			} else {
				sendData2.setPrimarySchoolId("");
				sendData2.setHighSchoolId("");
			}
		}
		// Station, floor type, floor, room or hall, and decoration are counted without a
		// visibility check.
		if (StringUtils.isNotBlank(sendData2.stationId)) {
			countSex++;
			countRent++;
		}
		if (StringUtils.isNotBlank(sendData2.getSmallsize())) {
			if (areaInput.getVisibility() == View.VISIBLE) {
				countSex++;
				countRent++;
			} else {
				sendData2.setSmallsize(null, 0);
				sendData2.setLargearea(null);
			}
		}
		// Total price counts only toward purchase, as do unit price, build year and payment
		// method. Rent type, rent range and amenities count only toward rent.
		if (StringUtils.isNotBlank(sendData2.getLowprice()) || StringUtils.isNotBlank(sendData2.getTotalpricehigh())) {
			if (totalPriceInput.getVisibility() == View.VISIBLE) {
				countSex++;
			} else {
				sendData2.setLowprice(null, 0);
				sendData2.setTotalpricehigh(null);
			}
		}
		if (StringUtils.isNotBlank(sendData2.getPrice())) {
			if (priceInput.getVisibility() == View.VISIBLE) {
				countSex++;
			} else {
				sendData2.setPrice(null, 0);
			}
		}
		if (StringUtils.isNotBlank(sendData2.getRentTypeId())) {
			if (rentTypeSpinner.getVisibility() == View.VISIBLE) {
				countRent++;
			} else {
				sendData2.setRentTypeId(null, 0);
			}
		}
		if (StringUtils.isNotBlank(sendData2.minRent)) {
			if (rentPriceInput.getVisibility() == View.VISIBLE) {
				countRent++;
			} else {
				sendData2.minRent = "";
				sendData2.maxRent = "";
			}
		}
		if (StringUtils.isNotBlank(sendData2.getFloortypeId())) {
			countSex++;
			countRent++;
		}
		if (StringUtils.isNotBlank(sendData2.getLowfloor())) {
			countSex++;
			countRent++;
		}
		if (StringUtils.isNotBlank(sendData2.getRoomNum()) || StringUtils.isNotBlank(sendData2.getHallNum())) {
			countSex++;
			countRent++;
		}
		if (StringUtils.isNotBlank(sendData2.getYearago()) || StringUtils.isNotBlank(sendData2.getAfteryears())) {
			countSex++;
		}
		if (StringUtils.isNotBlank(sendData2.getDecorateId())) {
			countSex++;
			countRent++;
		}
		if (StringUtils.isNotBlank(sendData2.getPayforTypeId())) {
			countSex++;
		}
		if (checkBoxes.getVisibility() == View.VISIBLE) {
			if (sendData2.ifhave) {
				countRent++;
			}
		}
		// The call-record values from the intent travel with the submission.
		sendData2.setCallRecordId(callRecordId);
		sendData2.setCallRecordAddress(callRecordAddress);

		Logger.d(sendData2.toString());
		// The limit applies only to the current type, so "新房" passes whatever the counts are.
		if (actStr.equals("求购") && countSex > 6) {
			HintUtils.showDialog(mContext, "错误", "", "填入的筛选项大于6项，请去掉某些筛选项", null);
			return false;
		} else if (actStr.equals("求租") && countRent > 6) {
			HintUtils.showDialog(mContext, "错误", "", "填入的筛选项大于6项，请去掉某些筛选项", null);
			return false;
		}
		return true;
	}

	/**
	 * Asks TourData for a completeness score of sendData2 on a worker thread. The reply is
	 * comma-separated, and only when its first part is "1" is the third part posted as SHOW_SCORE;
	 * "1,x,65" posts "65". Any other reply posts nothing, so nothing is submitted.
	 */
	private void checkScore() {
		new Thread() {
			@Override
			public void run() {
				super.run();
				String type = actStr.equals("求购") ? "1" : "0";
				sendData2.setTourType(type);

				String score = new TourData().tourRegistCheckScore(sendData2);

				if (StringUtils.isNotBlank(score)) {
					String[] scoreArr = score.split(",");
					if (scoreArr.length > 0) {
						if ("1".equals(scoreArr[0])) {
							String realScore = scoreArr[2];
							handler.obtainMessage(SHOW_SCORE, realScore).sendToTarget();
						}
					}
				}
			}
		}.start();
	}

	/**
	 * At most one score popup is kept; removeScorePopupWindow dismisses it and clears the field.
	 */
	private PopupWindow scorePopupWindow;

	/**
	 * Shows the score with a prompt that 70 is needed, rendered from HTML so the numbers appear
	 * red. Yes dismisses the popup and submits anyway; no only dismisses it and leaves the form
	 * open for edits.
	 */
	private void showScore(String score) {
		View popupView = LayoutInflater.from(mContext).inflate(R.layout.tour_reg_score, null);
		TextView tipText = (TextView) popupView.findViewById(R.id.tour_reg_tip);
		Button yesBtn = (Button) popupView.findViewById(R.id.tour_reg_yes);
		Button noBtn = (Button) popupView.findViewById(R.id.tour_reg_no);
		yesBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeScorePopupWindow();
				submitData();
			}
		});

		noBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeScorePopupWindow();
			}
		});
		String allText = "您目前信息度得分为<font color='#FF0000'>" + score + "</font>分，达到<font color='#FF0000'>70</font>分才可以使用" +
				"<font color='#FF0000'>客配房</font>功能，是否继续添加？";
		tipText.setTextSize(15);
		tipText.setText(Html.fromHtml(allText));
		// Any earlier popup is dismissed before a new one is made, so popups never stack.
		removeScorePopupWindow();
		scorePopupWindow = new SupportPopupWindow(mContext);
		scorePopupWindow.setContentView(popupView);
		scorePopupWindow.setTouchable(true);
		scorePopupWindow.setFocusable(true);
		scorePopupWindow.setOutsideTouchable(true);
		// The popup size is given in dp and converted to pixels, 300 by 250.
		scorePopupWindow.setWidth(MyUtils.dip2px(mContext, 300));
		scorePopupWindow.setHeight(MyUtils.dip2px(mContext, 250));
		scorePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	private void removeScorePopupWindow() {
		if (scorePopupWindow != null) {
			scorePopupWindow.dismiss();
			scorePopupWindow = null;
		}
	}

	/**
	 * Sends sendData2 on a worker thread. toEdit updates the existing record and posts
	 * UPDATE_GUEST; otherwise a new registration posts ADD_GUEST. The tour type is set again from
	 * actStr, and ifhouseCall is "1" only when the intent supplied phone numbers. Nothing is sent
	 * while getData is still null.
	 */
	private void submitData() {
		new Thread() {
			public void run() {
				super.run();
				if (getData != null) {
					String tourType = actStr.equals("求购") ? "1" : "0";
					String ifhouseCall = StringUtils.isNotBlank(phoneNum) ? "1" : "";
					sendData2.setTourType(tourType);
					ResultBean result = new ResultBean();
					if (toEdit) {
						result = new TourData().updateKy(sendData2);
						handler.obtainMessage(UPDATE_GUEST, result).sendToTarget();
					} else {
						// houseNo, houseType and guestId come from the intent; guestId is null
						// when the intent had none.
						result = new TourData().tourRegist(sendData2, ifhouseCall, houseNo, houseType, guestId);
						handler.obtainMessage(ADD_GUEST, result).sendToTarget();
					}
				}
			}
		}.start();
	}

	/**
	 * New-home path: sends sendData2 through NewPropertyData and reuses ADD_GUEST, so success
	 * closes the screen as for other registrations.
	 */
	private void submitNewData() {
		new Thread() {
			public void run() {
				super.run();
				if (getData != null) {
					ResultBean result = NewPropertyData.getInstance().addGuestInfo(sendData2);
					handler.obtainMessage(ADD_GUEST, result).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * Row builders. Each creates a component, sets its label and hint, and appends it to
	 * llContent, so the form order is the order of calls in initView.
	 */
	private RegInput addNormal(String tag, String hint) {
		RegInput inputLose = new RegInput(mContext);
		inputLose.setData(tag, hint);
		llContent.addView(inputLose);
		return inputLose;
	}

	/**
	 * tag is the value onCheckedChanged switches on to tell the radio groups apart.
	 */
	private RegRadio addRadio(String title, String[] data, String tag) {
		RegRadio inputLoseRadio = new RegRadio(mContext);
		inputLoseRadio.setData(title, data, 0, tag);
		llContent.addView(inputLoseRadio);
		return inputLoseRadio;
	}

	/**
	 * The title doubles as the tag that onRangeTextChange matches, such as "面积".
	 */
	private RegInputRange addRange(String title, String unit) {
		RegInputRange rangeRegInput = new RegInputRange(mContext);
		rangeRegInput.setData(title, unit);
		llContent.addView(rangeRegInput);
		return rangeRegInput;
	}

	private RegInputUnit addNormalUint(String tag, String hide, String unit) {
		RegInputUnit inputUnit = new RegInputUnit(mContext);
		inputUnit.setData(tag, hide, unit);
		llContent.addView(inputUnit);
		return inputUnit;
	}

	/**
	 * The title is passed twice to setData; onItemSelected matches spinners by these same title
	 * strings.
	 */
	private RegSpinner addSpinner(String title) {
		RegSpinner spinner = new RegSpinner(mContext);
		spinner.setData(title, title);
		llContent.addView(spinner);
		return spinner;
	}

	/**
	 * Callback for the phone checks started in initView. onStart shows loading. onComplete hides
	 * it, runs a submit the button had deferred only when no blocked number was found, and always
	 * resets the flag, so a blocked number cancels that pending submit.
	 */
	private BlackPhoneUtils.CheckCallBack checkCallBack = new BlackPhoneUtils.CheckCallBack() {
		@Override
		public void onStart() {
			showLoading();
		}

		@Override
		public void onComplete(boolean isHaveBlackPhone) {
			hideLoading();
			if (!isHaveBlackPhone && isClickSubmit) {
				clickSubmit();
			}
			isClickSubmit = false;
		}
	};

	/**
	 * 清除数据
	 */
	public void clearData() {
		// Resets every search row, then restarts the activity with its original intent and
		// animations suppressed on both sides of finish.
		areaInput.init();
		priceInput.init();
		totalPriceInput.init();
		rentPriceInput.init();
		floorInput.init();
		buildYearInput.init();
		zoneInput.init();
		streetInput.init();
		subwayInput1.init();
		subwayInput2.init();
		schoolInput1.init();
		schoolInput2.init();
		schoolInput3.init();
		decoratingInput.init();
		houseTypeInput.init();
		houseTypeInput2.init();
		floorTypeInput.init();
		buildInput.init();
		checkBoxes.init();
		remarksTxtArea.init();
		// The same intent is reused, so phoneNum, guestId and the mode flags apply again after the
		// restart.
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}

	/**
	 * SearchLpActivity.searchList is static and outlives this screen, so it is emptied here to
	 * keep building picks from carrying into the next form.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		SearchLpActivity.searchList.clear();
	}

	/**
	 * Back closes the screen without saving; clear restarts it through clearData.
	 */
	@OnClick({R.id.btnBack, R.id.btnClear})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.btnClear:
				clearData();
				break;
		}
	}
}
