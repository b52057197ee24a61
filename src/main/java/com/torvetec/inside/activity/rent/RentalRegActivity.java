/*
 * Runs the form for registering a house for rent, and fills a RentalRegister that is finally
 * posted to the server. onCreate takes the house either from the "house" intent extra or, when
 * changeState is set, from a background fetch of old house info. It may also prefill room counts
 * and phones from a sell, rent or estate record. Background threads load dictionaries, spinner
 * lists and rent limits, then post message codes to mHandler, which updates views on the main
 * thread. Spinner and selector callbacks write the chosen ids into rentalRegister. The finish
 * button copies the text fields, validates them in check(), compares rent per area with the
 * configured bounds, and then submits.
 */
package com.torvetec.inside.activity.rent;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.RegistLouXingAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.LoginData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.CsFySource;
import com.torvetec.inside.entity.OldHouseBean;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.RentalRegister;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.entity.ZiDianEntity;
import com.torvetec.inside.entity.ZlpBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.utils.BlackPhoneUtils;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * Implements both listener interfaces so that all four spinners and the six count and decoration
 * selectors report to this one instance, which dispatches on the view id.
 */
public class RentalRegActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener, SelectTextView.SelectListener {

	/**
	 * Set to this in onCreate and passed as the context for dialogs, adapters and data calls,
	 * including calls made from background threads.
	 */
	private Activity mContext;
	@BindView(R.id.tvLpName)
	TextView tvLpName;
	@BindView(R.id.tvZone)
	TextView tvZone;
	@BindView(R.id.tvRoomNo)
	TextView tvRoomNo;
	@BindView(R.id.tvLouDong)
	TextView tvLouDong;
	@BindView(R.id.tvUnit)
	TextView tvUnit;
	@BindView(R.id.floorNumEdit)
	EditText floorNumEdit;
	@BindView(R.id.parkingEdit)
	EditText parkingEdit;

	/**
	 * Marker next to the toilet field; it is hidden when the floor type id is 4, 5 or 7, because
	 * check() does not require a toilet count for those types.
	 */
	@BindView(R.id.tvWcStar)
	TextView tvWcStar;
	@BindView(R.id.totalLayerEdit)
	EditText totalLayerEdit;
	@BindView(R.id.houseOwnerEdit)
	EditText houseOwnerEdit;

	@BindView(R.id.retalCheck8)
	CheckBox retalCheck8;
	@BindView(R.id.retalCheck9)
	CheckBox retalCheck9;
	@BindView(R.id.retalCheck10)
	CheckBox retalCheck10;
	@BindView(R.id.buildingsYearEdit)
	EditText buildingsYearEdit;
	@BindView(R.id.areaEdit)
	EditText areaEdit;
	@BindView(R.id.rentPriceEdit)
	EditText rentPriceEdit;

	@BindView(R.id.depositRentEdit)
	EditText depositRentEdit;
	@BindView(R.id.titleEdit)
	EditText titleEdit;
	@BindView(R.id.remarksEdit)
	EditText remarksEdit;

	// spinner

	@BindView(R.id.rentTypeSpinner)
	Spinner rentTypeSpinner;

	/**
	 * Labels for the rent-type spinner. Index 0 is always the placeholder "不选择", so spinner
	 * position p maps to entry p-1 of rentalInfo.
	 */
	private List<String> rentalInfoStrs = new ArrayList<String>();

	@BindView(R.id.sourceSpinner)
	Spinner sourceSpinner;

	@BindView(R.id.payTypeSpinner)
	Spinner payTypeSpinner;

	/**
	 * Labels for the pay-type spinner, offset by one placeholder in the same way as
	 * rentalInfoStrs, so position p maps to payType entry p-1.
	 */
	private List<String> payTypeStrs = new ArrayList<String>();

	/**
	 * Source network names for the source spinner; position p maps to csFySources entry p-1
	 * because index 0 is the placeholder.
	 */
	private List<String> czFySourceStrs = new ArrayList<String>();

	@BindView(R.id.faceSpinner)
	Spinner faceSpinner;
	/**
	 * Direction labels for faceSpinner: the placeholder, then cxZdEntity's value list. A direction
	 * id found at index i of the id list therefore shows at spinner position i+1.
	 */
	private List<String> rangeList = new ArrayList<String>();
	
	/**
	 * Dictionary entities loaded by initData. For each entity the value list and id list are read
	 * in parallel by index, so a label at index i belongs to the id at index i.
	 */
	private ZiDianEntity decorateZdEntity, hxZdEntity, cxZdEntity;
	
	/**
	 * Bounds for rent divided by area, read from server config in initData. If the config call
	 * returns null, both stay 0.0, and then any positive average is above maxRent, so clickSubmit
	 * always asks for confirmation.
	 */
	private double maxRent = 0.0, minRent = 0.0;
	@BindView(R.id.phoneNumberEdit)
	EditText phoneNumberEdit;
	@BindView(R.id.phoneNumberEdit2)
	EditText phoneNumberEdit2;
	@BindView(R.id.phoneNumberMark)
	EditText phoneNumberMark;
	@BindView(R.id.phoneNumberMark2)
	EditText phoneNumberMark2;

	/**
	 * Rebuilt from scratch on every check() call, holding one entry per phone field that was
	 * filled, with its mark text.
	 */
	private List<PhoneBean> phoneBeanList = new ArrayList<PhoneBean>();

	/**
	 * Message codes that the background threads post to mHandler; each code selects which UI step
	 * runs on the main thread.
	 */
	private final int INIT_ZIDIAN = 0x01, ADD_CZ_FY = 0x02, INIT_SELL_HOUSE = 0x03,
			INIT_RENT_HOUSE = 0x04, INIT_ZLP_HOUSE = 0x05, INIT_OLD_HOUSE = 0x06,
			INIT_FLOOR_TYPE2 = 0x07;
	
	@BindView(R.id.louXingSelect)
	TextView louXingSelect;
	@BindView(R.id.louXingSelect2)
	SelectTextView louXingSelect2;
	@BindView(R.id.huXingSelect)
	SelectTextView huXingSelect;
	@BindView(R.id.hallSelect)
	SelectTextView hallSelect;
	@BindView(R.id.toiletSelect)
	SelectTextView toiletSelect;
	@BindView(R.id.kitchenSelect)
	SelectTextView kitchenSelect;
	@BindView(R.id.balconySelect)
	SelectTextView balconySelect;
	@BindView(R.id.decorationSelect)
	SelectTextView decorationSelect;
	@BindView(R.id.retalCheck1)
	CheckBox retalCheck1;
	@BindView(R.id.retalCheck2)
	CheckBox retalCheck2;
	@BindView(R.id.retalCheck3)
	CheckBox retalCheck3;
	@BindView(R.id.retalCheck4)
	CheckBox retalCheck4;
	@BindView(R.id.retalCheck5)
	CheckBox retalCheck5;
	@BindView(R.id.retalCheck6)
	CheckBox retalCheck6;
	@BindView(R.id.retalCheck7)
	CheckBox retalCheck7;

	/**
	 * The object that is finally submitted. It is filled in stages: from the intent or the old
	 * house info, then by selector and spinner callbacks, and finally by getRegisterData and
	 * check().
	 */
	private RentalRegister rentalRegister;
	private ZlpBean zlpBean;
	/**
	 * Read from the "had" intent extra in initHouse; only when true is an existing sell, rent or
	 * estate record fetched to prefill the form.
	 */
	private boolean hadHouse;
	private RentalDetail rentalDetail;
	/**
	 * sellDetail is fetched by initHouse for prefilling. sellDetail2 comes from the intent and is
	 * only passed on by submit in the changeState path.
	 */
	private SellDetail sellDetail, sellDetail2;
	private OldHouseBean oldHouseBean;
	/**
	 * Each entry is a map whose first key is used as the id and whose value for that key as the
	 * label; see setSpinnerAdapter and getRantalinfoId.
	 */
	private List<Map<String, String>> rentalInfo;
	private List<Map<String, String>> payType;
	private List<CsFySource> csFySources;
	/**
	 * Sub floor types for louXingSelect2, loaded by getFloorType2 with a placeholder entry that
	 * has an empty id at index 0.
	 */
	private List<ZdBean> floorTypeList2;

	private SearchLpResultBean searchLpResultBean;

	/**
	 * Created as a field initializer, so it binds to the looper of the thread that builds the
	 * activity, the main thread. Every background result therefore reaches the views here, and
	 * each message first hides the loading indicator.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			switch (msg.what) {
			case INIT_ZIDIAN:
				// The house-type dictionary is narrowed by the current floor type name before the
				// selectors are built. initSelectTextView relies on decorateZdEntity having been
				// loaded by the same thread.
				hxZdEntity = ZiDianUtils.getInstance().getHuXingList(hxZdEntity, rentalRegister.getFloortypeName());
				initSelectTextView();
				setSpinnerAdapter();
				break;
			case ADD_CZ_FY:
				// The result object posted by submit(). A status of "1" means the registration was
				// accepted; any other status shows the server message in a dialog and leaves the
				// form open.
				ResultBean resultBean = (ResultBean) msg.obj;
				if ("1".equals(resultBean.getStatus())) {
					showSucc();
				} else {
					HintUtils.showDialog(mContext, "温馨提示",
							resultBean.getMessage(), "", null);
				}
				break;
			case INIT_SELL_HOUSE:
				// The fetch in initHouse may leave the detail null, so the prefill is skipped
				// rather than dereferencing it.
				if (sellDetail != null) {
					initSellInfo();
				}
				break;
			case INIT_RENT_HOUSE:
				if (rentalDetail != null) {
					initRentInfo();
				}
				break;
			case INIT_ZLP_HOUSE:
				if (zlpBean != null) {
					initZlpInfo();
				}
				break;
			case INIT_OLD_HOUSE:
				// showOldHouseInfo handles a null oldHouseBean itself by showing a dialog and
				// closing the screen.
				showOldHouseInfo();
				break;
			case INIT_FLOOR_TYPE2:
				louXingSelect2.setData(mContext, floorTypeList2, true);
				// Choosing a sub floor type stores its id as housetypeId. Choosing the placeholder
				// stores an empty id, which check() rejects.
				louXingSelect2.setOnSelectListener(new SelectTextView.SelectListener() {
					@Override
					public void onTextSelect(int id, int index, String selectId, String text) {
						rentalRegister.setHousetypeId(selectId);
					}
				});
				break;
			}
		}

	};

	/**
	 * From the "changeState" intent extra. It selects the old-house path in onCreate and the
	 * extended addFychuzu call in submit.
	 */
	private boolean changeState;
	/**
	 * When true, every field that is prefilled from an existing record is also disabled, so the
	 * user cannot change it.
	 */
	private boolean isBindJG;

	/**
	 * Closes the activity only when the success dialog's button is pressed, not when the dialog
	 * first appears.
	 */
	private void showSucc() {
		HintUtils.showDialog(mContext, "温馨提示", "登记成功，等待审核！", "",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rent_reg);
		ButterKnife.bind(this);
		mContext = this;

		// Kitchen and balcony default to "0", so they are never blank unless a prefill or a
		// selector overwrites them.
		rentalRegister = new RentalRegister();
		rentalRegister.setKitchenNum("0");
		rentalRegister.setBalconyNum("0");

		// Both phone inputs are capped at the length reported by MathUitls, and the two mark
		// fields block number input.
		TextUtil.setInputMaxLength(phoneNumberEdit, MathUitls.getMaxPhoneLength());
		TextUtil.setInputMaxLength(phoneNumberEdit2, MathUitls.getMaxPhoneLength());
		TextUtil.setEditTextInhibitInputNumber(phoneNumberMark);
		TextUtil.setEditTextInhibitInputNumber(phoneNumberMark2);

		changeState = getIntent().getBooleanExtra("changeState", false);
		isBindJG = getIntent().getBooleanExtra("isBindJG", false);
		// Exactly one house source is used. The changeState path fetches old info asynchronously,
		// while the other path reads the "house" extra at once and may also prefill from an
		// existing record.
		if (changeState) {
			getOldHouseInfo();
		} else {
			searchLpResultBean = (SearchLpResultBean) getIntent()
					.getSerializableExtra("house");
			if (searchLpResultBean != null) {
				rentalRegister.setLpid(searchLpResultBean.getLpid());
				rentalRegister.setLpname(searchLpResultBean.getLpname());
				rentalRegister.setFloortypeId(searchLpResultBean
						.getFloorTypeId());
				rentalRegister.setFloortypeName(searchLpResultBean
						.getFloorTypeName());
				rentalRegister.setLdid(searchLpResultBean.getLdid());
				rentalRegister.setFloornum(searchLpResultBean.getLdnum());
				rentalRegister.setDyid(searchLpResultBean.getUnitId());
				rentalRegister.setUnitno(searchLpResultBean.getUnitName());
				rentalRegister.setHousenum(searchLpResultBean.getRoomNo());
				rentalRegister.setLpaddress(searchLpResultBean
						.getDetailedAddress());
				rentalRegister.setZoneId(searchLpResultBean.getZoneId());
				rentalRegister.setStreetId(searchLpResultBean.getStreetId());

				tvLpName.setText(searchLpResultBean.getLpname());
				louXingSelect.setText(searchLpResultBean.getFloorTypeName());
				tvLouDong.setText(searchLpResultBean.getLdnum());
				tvRoomNo.setText(searchLpResultBean.getRoomNo());
				tvUnit.setText(searchLpResultBean.getUnitName());
				tvZone.setText(searchLpResultBean.getZoneName());

				buildingsYearEdit.setText(searchLpResultBean.getBuildingsYear());
				floorNumEdit.setText(searchLpResultBean.getFloorNum());
				// For floor type ids 4, 5 and 7 the toilet count is preset to "0" and its marker
				// hidden, which matches the relaxed room rule in check().
				if ("4".equals(rentalRegister.getFloortypeId())
						|| "5".equals(rentalRegister.getFloortypeId())
						|| "7".equals(rentalRegister.getFloortypeId())) {
					tvWcStar.setVisibility(View.GONE);
					rentalRegister.setToiletNum("0");
				}
				// Must run after setFloortypeId above, because getFloorType2 does nothing while
				// the floor type id is blank.
				getFloorType2();
			}

			initHouse();
		}

		// The views and listeners are set up before initData starts its thread, so the INIT_ZIDIAN
		// result always finds the spinners already wired.
		initView();
		initData();
	}

	private RecordBean selectRecordBean;
	private String targetHouseTypeId, sellStatus2;

	/**
	 * Reads the extras needed later by submit, then fetches the old house info on a worker thread
	 * and posts INIT_OLD_HOUSE whether or not the fetch succeeded.
	 */
	private void getOldHouseInfo() {
		final String houseNo = getIntent().getStringExtra("houseNo");
		targetHouseTypeId = getIntent().getStringExtra("targetHouseTypeId");
		sellStatus2 = getIntent().getStringExtra("sellStatus2");
		sellDetail2 = (SellDetail) getIntent().getSerializableExtra("sellDetail");
		selectRecordBean = (RecordBean) getIntent().getSerializableExtra("selectRecordBean");
		new Thread() {
			public void run() {
				super.run();
				// 获取老盘信息
				oldHouseBean = FyData.getInstance().getOldInfoToBusiness(houseNo, targetHouseTypeId);
				mHandler.obtainMessage(INIT_OLD_HOUSE).sendToTarget();
			};
		}.start();
	}

	/**
	 * Runs on the main thread. A null oldHouseBean means the fetch returned nothing; the dialog
	 * then reports an existing sell business and closes the activity on confirm.
	 */
	private void showOldHouseInfo() {
		if (oldHouseBean == null) {
			HintUtils.showDialog(mContext, "温馨提示", "", "该房源已存在出售业务，无需重复登记", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((AlertDialog) v.getTag()).dismiss();
					finish();
				}
			});
			return;
		}

		// 老盘信息解密
		oldHouseBean.setFloornum(WhiteUtils.decode(oldHouseBean.getFloornum(), oldHouseBean.getEstateHouseId()));
		oldHouseBean.setHousenum(WhiteUtils.decode(oldHouseBean.getHousenum(), oldHouseBean.getEstateHouseId()));
		oldHouseBean.setUnitno(WhiteUtils.decode(oldHouseBean.getUnitno(), oldHouseBean.getEstateHouseId()));

		rentalRegister.setLpid(oldHouseBean.getLpid());
		rentalRegister.setLpname(oldHouseBean.getLpname());
		rentalRegister.setFloortypeId(oldHouseBean.getFloortypeId());
		rentalRegister.setFloortypeName(oldHouseBean.getFloortypeName());
		rentalRegister.setLdid(oldHouseBean.getLdid());
		rentalRegister.setFloornum(oldHouseBean.getFloornum());
		rentalRegister.setDyid(oldHouseBean.getDyid());
		rentalRegister.setUnitno(oldHouseBean.getUnitno());
		rentalRegister.setHousenum(oldHouseBean.getHousenum());
		rentalRegister.setLpaddress(oldHouseBean.getLpaddress());
		rentalRegister.setZoneId(oldHouseBean.getZoneId());
		rentalRegister.setStreetId(oldHouseBean.getStreetId());

		tvLpName.setText(oldHouseBean.getLpname());
		louXingSelect.setText(oldHouseBean.getFloortypeName());
		tvLouDong.setText(oldHouseBean.getFloornum());
		tvRoomNo.setText(oldHouseBean.getHousenum());
		tvUnit.setText(oldHouseBean.getUnitno());
		tvZone.setText(oldHouseBean.getZoneName());

		// Each prefilled field is copied only when it is non-blank, so a blank value keeps the
		// default or the user's own entry. With isBindJG the prefilled control is also locked.
		if (StringUtils.isNotBlank(oldHouseBean.getCurrentfloor())) {
			floorNumEdit.setText(oldHouseBean.getCurrentfloor());
			if (isBindJG) {
				floorNumEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getTotallayer())) {
			totalLayerEdit.setText(oldHouseBean.getTotallayer());
			if (isBindJG) {
				totalLayerEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getHousetypeId())) {
			louXingSelect2.setText(oldHouseBean.getHousetypeName());
			rentalRegister.setHousetypeId(oldHouseBean.getHousetypeId());
			if (isBindJG) {
				louXingSelect2.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getRoomNum())) {
			huXingSelect.setText(oldHouseBean.getRoomNum());
			rentalRegister.setRoomNum(oldHouseBean.getRoomNum());
			if (isBindJG) {
				huXingSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getHallNum())) {
			hallSelect.setText(oldHouseBean.getHallNum());
			rentalRegister.setHallNum(oldHouseBean.getHallNum());
			if (isBindJG) {
				hallSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getToiletNum())) {
			toiletSelect.setText(oldHouseBean.getToiletNum());
			rentalRegister.setToiletNum(oldHouseBean.getToiletNum());
			if (isBindJG) {
				toiletSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getKitchenNum())) {
			kitchenSelect.setText(oldHouseBean.getKitchenNum());
			rentalRegister.setKitchenNum(oldHouseBean.getKitchenNum());
			if (isBindJG) {
				kitchenSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getBalconyNum())) {
			balconySelect.setText(oldHouseBean.getBalconyNum());
			rentalRegister.setBalconyNum(oldHouseBean.getBalconyNum());
			if (isBindJG) {
				balconySelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getArea())) {
			areaEdit.setText(oldHouseBean.getArea());
			if (isBindJG) {
				areaEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getDecorateId())) {
			decorationSelect.setText(oldHouseBean.getDecorateName());
			rentalRegister.setDecorateId(oldHouseBean.getDecorateId());
			if (isBindJG) {
				decorationSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(oldHouseBean.getHomeownersname())) {
			houseOwnerEdit.setText(oldHouseBean.getHomeownersname());
		}

		if (StringUtils.isNotBlank(oldHouseBean.getDirectionId())) {
			rentalRegister.setDirectionId(oldHouseBean.getDirectionId());
			// The direction can only be shown if the direction dictionary has already loaded;
			// otherwise setSpinnerAdapter applies the stored directionId later.
			if (cxZdEntity != null) {
				for (int i = 0; i < cxZdEntity.getValueList().size(); i++) {
					if (oldHouseBean.getDirectionId().equals(cxZdEntity.getIdList().get(i))) {
						// The position is offset by one because rangeList starts with the
						// placeholder. For example, an id at index 2 selects spinner position 3.
						faceSpinner.setSelection(i + 1);
						break;
					}
				}
			}
		}

		String phoneStr = oldHouseBean.getHomeownersphone();
		setPhoneInfo(phoneStr);

		// Called again here because the floor type id is only known after the old info arrives.
		getFloorType2();
	}

	/**
	 * Decodes the comma-separated phone list and keeps the full decoded string in rentalRegister.
	 * Each field shows a masked number and is made non-focusable, so check() can see the "*" and
	 * reuse the stored number at the same index. For example, "a,b" fills both fields, while "a"
	 * fills only the first and leaves the second editable.
	 */
	private void setPhoneInfo(String phoneStr) {
		phoneStr = JiaMiUtils.decode(phoneStr);
		rentalRegister.setHomeownersphone(phoneStr);
		if (StringUtils.isNotBlank(phoneStr)) {
			String[] phoneStrs = phoneStr.split(",");
			if (phoneStrs.length > 0 && StringUtils.isNotBlank(phoneStrs[0])) {
				phoneNumberEdit.setText(MyUtils.getHideNumber(phoneStrs[0], false));
				phoneNumberEdit.setFocusable(false);
			} else {
				phoneNumberEdit.setFocusable(true);
			}

			if (phoneStrs.length > 1 && StringUtils.isNotBlank(phoneStrs[1])) {
				phoneNumberEdit2.setText(MyUtils.getHideNumber(phoneStrs[1], false));
				phoneNumberEdit2.setFocusable(false);
			} else {
				phoneNumberEdit2.setFocusable(true);
			}
		}
	}

	/**
	 * Only one record is fetched, in priority order: the sell id first, then the rent id, then the
	 * estate house id. If all three extras are blank, no message is posted.
	 */
	private void initHouse() {
		hadHouse = getIntent().getBooleanExtra("had", false);
		if (hadHouse) {
			new Thread() {

				@Override
				public void run() {
					super.run();
					String houseIdS = getIntent().getStringExtra("houseIdS"), houseIdR = getIntent().getStringExtra("houseIdR"), estateHouseId = getIntent()
							.getStringExtra("estateHouseId");
					if (StringUtils.isNotBlank(houseIdS)) {
						sellDetail = new GetDate(mContext).getCsDetail(houseIdS, "0");
						mHandler.obtainMessage(INIT_SELL_HOUSE).sendToTarget();
					} else if (StringUtils.isNotBlank(houseIdR)) {
						rentalDetail = new GetDate(mContext).getCzFyDetail(houseIdR, "0");
						mHandler.obtainMessage(INIT_RENT_HOUSE).sendToTarget();
					} else if (StringUtils.isNotBlank(estateHouseId)) {
						zlpBean = FyData.getInstance().getZlpInfo(estateHouseId, "0");
						mHandler.obtainMessage(INIT_ZLP_HOUSE).sendToTarget();
					}
				}

			}.start();

		}
	}

	/**
	 * Copies the sell record into the form with the same per-field rule as the old house path: a
	 * non-blank value is shown, stored where the register needs an id or a count, and locked when
	 * isBindJG is set.
	 */
	private void initSellInfo() {
		if (StringUtils.isNotBlank(sellDetail.getCurrentfloor())) {
			floorNumEdit.setText(sellDetail.getCurrentfloor());
			if (isBindJG) {
				floorNumEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getTotallayer())) {
			totalLayerEdit.setText(sellDetail.getTotallayer());
			if (isBindJG) {
				totalLayerEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getHousetypeId())) {
			louXingSelect2.setText(sellDetail.getHousetypeName());
			rentalRegister.setHousetypeId(sellDetail.getHousetypeId());
			if (isBindJG) {
				louXingSelect2.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getRoomNum())) {
			huXingSelect.setText(sellDetail.getRoomNum());
			rentalRegister.setRoomNum(sellDetail.getRoomNum());
			if (isBindJG) {
				huXingSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getHallNum())) {
			hallSelect.setText(sellDetail.getHallNum());
			rentalRegister.setHallNum(sellDetail.getHallNum());
			if (isBindJG) {
				hallSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getToiletNum())) {
			toiletSelect.setText(sellDetail.getToiletNum());
			rentalRegister.setToiletNum(sellDetail.getToiletNum());
			if (isBindJG) {
				toiletSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getKitchenNum())) {
			kitchenSelect.setText(sellDetail.getKitchenNum());
			rentalRegister.setKitchenNum(sellDetail.getKitchenNum());
			if (isBindJG) {
				kitchenSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getBalconyNum())) {
			balconySelect.setText(sellDetail.getBalconyNum());
			rentalRegister.setBalconyNum(sellDetail.getBalconyNum());
			if (isBindJG) {
				balconySelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getArea())) {
			areaEdit.setText(sellDetail.getArea());
			if (isBindJG) {
				areaEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getDecorateId())) {
			decorationSelect.setText(sellDetail.getDecorateName());
			rentalRegister.setDecorateId(sellDetail.getDecorateId());
			if (isBindJG) {
				decorationSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(sellDetail.getHomeownersName())) {
			houseOwnerEdit.setText(sellDetail.getHomeownersName());
		}
		// The direction id is stored even when the dictionary has not loaded yet, so
		// setSpinnerAdapter can select it once the labels exist.
		if (StringUtils.isNotBlank(sellDetail.getDirectionId())) {
			rentalRegister.setDirectionId(sellDetail.getDirectionId());
			if (cxZdEntity != null) {
				for (int i = 0; i < cxZdEntity.getValueList().size(); i++) {
					if (sellDetail.getDirectionId().equals(cxZdEntity.getIdList().get(i))) {
						faceSpinner.setSelection(i + 1);
						break;
					}
				}
			}
		}

		setPhoneInfo(sellDetail.getPhoneNumber());
	}

	/**
	 * Same prefill as initSellInfo, but from the rental record and its homeowner phone list.
	 */
	private void initRentInfo() {
		if (StringUtils.isNotBlank(rentalDetail.getCurrentfloor())) {
			floorNumEdit.setText(rentalDetail.getCurrentfloor());
			if (isBindJG) {
				floorNumEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getTotallayer())) {
			totalLayerEdit.setText(rentalDetail.getTotallayer());
			if (isBindJG) {
				totalLayerEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getHousetypeId())) {
			louXingSelect2.setText(rentalDetail.getHousetypeName());
			rentalRegister.setHousetypeId(rentalDetail.getHousetypeId());
			if (isBindJG) {
				louXingSelect2.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getRoomNum())) {
			huXingSelect.setText(rentalDetail.getRoomNum());
			rentalRegister.setRoomNum(rentalDetail.getRoomNum());
			if (isBindJG) {
				huXingSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getHallNum())) {
			hallSelect.setText(rentalDetail.getHallNum());
			rentalRegister.setHallNum(rentalDetail.getHallNum());
			if (isBindJG) {
				hallSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getToiletNum())) {
			toiletSelect.setText(rentalDetail.getToiletNum());
			rentalRegister.setToiletNum(rentalDetail.getToiletNum());
			if (isBindJG) {
				toiletSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getKitchenNum())) {
			kitchenSelect.setText(rentalDetail.getKitchenNum());
			rentalRegister.setKitchenNum(rentalDetail.getKitchenNum());
			if (isBindJG) {
				kitchenSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getBalconyNum())) {
			balconySelect.setText(rentalDetail.getBalconyNum());
			rentalRegister.setBalconyNum(rentalDetail.getBalconyNum());
			if (isBindJG) {
				balconySelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getArea())) {
			areaEdit.setText(rentalDetail.getArea());
			if (isBindJG) {
				areaEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getDecorateId())) {
			decorationSelect.setText(rentalDetail.getDecorateName());
			rentalRegister.setDecorateId(rentalDetail.getDecorateId());
			if (isBindJG) {
				decorationSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(rentalDetail.getHomeownersname())) {
			houseOwnerEdit.setText(rentalDetail.getHomeownersname());
		}

		if (StringUtils.isNotBlank(rentalDetail.getDirectionId())) {
			rentalRegister.setDirectionId(rentalDetail.getDirectionId());
			if (cxZdEntity != null) {
				for (int i = 0; i < cxZdEntity.getValueList().size(); i++) {
					if (rentalDetail.getDirectionId().equals(cxZdEntity.getIdList().get(i))) {
						faceSpinner.setSelection(i + 1);
						break;
					}
				}
			}
		}

		setPhoneInfo(rentalDetail.getHomeownersphone());
	}

	/**
	 * Same prefill rule, applied to the estate record fetched by estate house id.
	 */
	private void initZlpInfo() {
		if (StringUtils.isNotBlank(zlpBean.getCurrentfloor())) {
			floorNumEdit.setText(zlpBean.getCurrentfloor());
			if (isBindJG) {
				floorNumEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(zlpBean.getTotallayer())) {
			totalLayerEdit.setText(zlpBean.getTotallayer());
			if (isBindJG) {
				totalLayerEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(zlpBean.getRoomNum())) {
			huXingSelect.setText(zlpBean.getRoomNum());
			rentalRegister.setRoomNum(zlpBean.getRoomNum());
			if (isBindJG) {
				huXingSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(zlpBean.getHallNum())) {
			hallSelect.setText(zlpBean.getHallNum());
			rentalRegister.setHallNum(zlpBean.getHallNum());
			if (isBindJG) {
				hallSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(zlpBean.getToiletNum())) {
			toiletSelect.setText(zlpBean.getToiletNum());
			rentalRegister.setToiletNum(zlpBean.getToiletNum());
			if (isBindJG) {
				toiletSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(zlpBean.getKitchenNum())) {
			kitchenSelect.setText(zlpBean.getKitchenNum());
			rentalRegister.setKitchenNum(zlpBean.getKitchenNum());
			if (isBindJG) {
				kitchenSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(zlpBean.getBalconyNum())) {
			balconySelect.setText(zlpBean.getBalconyNum());
			rentalRegister.setBalconyNum(zlpBean.getBalconyNum());
			if (isBindJG) {
				balconySelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(zlpBean.getArea())) {
			areaEdit.setText(zlpBean.getArea());
			if (isBindJG) {
				areaEdit.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(zlpBean.getDecorateId())) {
			decorationSelect.setText(zlpBean.getDecorateName());
			rentalRegister.setDecorateId(zlpBean.getDecorateId());
			if (isBindJG) {
				decorationSelect.setEnabled(false);
			}
		}
		if (StringUtils.isNotBlank(zlpBean.getHomeownersname())) {
			houseOwnerEdit.setText(zlpBean.getHomeownersname());
		}
		if (StringUtils.isNotBlank(zlpBean.getDirectionId())) {
			rentalRegister.setDirectionId(zlpBean.getDirectionId());
			if (cxZdEntity != null) {
				for (int i = 0; i < cxZdEntity.getValueList().size(); i++) {
					if (zlpBean.getDirectionId().equals(cxZdEntity.getIdList().get(i))) {
						faceSpinner.setSelection(i + 1);
						break;
					}
				}
			}
		}

		setPhoneInfo(zlpBean.getHomeownersphone());
	}

	/**
	 * 初始化下拉框
	 */
	private void setSpinnerAdapter() {
		// Only the first key of each map is read, and its value becomes the label. The list is
		// rebuilt only when data arrived, so an empty result leaves the previous labels in place.
		if (rentalInfo != null && rentalInfo.size() > 0) {
			rentalInfoStrs.clear();
			rentalInfoStrs.add("不选择");
			for (int i = 0; i < rentalInfo.size(); i++) {
				Map<String, String> map = rentalInfo.get(i);
				Set<String> keys = map.keySet();
				Iterator<String> iterator = keys.iterator();
				String key = iterator.next();
				String value = map.get(key);
				rentalInfoStrs.add(value);
			}
		}

		// Replaced with a new list instead of cleared, so the adapter built below gets the fresh
		// labels.
		if (cxZdEntity != null) {
			rangeList = new ArrayList<String>();
			rangeList.add("不选择");
			rangeList.addAll(cxZdEntity.getValueList());
		}

		if (payType != null && payType.size() > 0) {
			payTypeStrs.clear();
			payTypeStrs.add("不选择");
			for (int i = 0; i < payType.size(); i++) {
				Map<String, String> map = payType.get(i);
				Set<String> keys = map.keySet();
				Iterator<String> iterator = keys.iterator();
				String key = iterator.next();
				String value = map.get(key);
				payTypeStrs.add(value);
			}
		}

		if (csFySources != null && csFySources.size() > 0) {
			czFySourceStrs.clear();
			czFySourceStrs.add("不选择");
			for (int i = 0; i < csFySources.size(); i++) {
				czFySourceStrs.add(csFySources.get(i).getNetworkname());
			}
		}

		// A new adapter is set on each spinner every time this runs. A list that never loaded
		// stays empty, so its spinner has no entries at all.
		RegistLouXingAdapter rentTypeAdapter = new RegistLouXingAdapter(
				mContext, rentalInfoStrs);
		rentTypeSpinner.setAdapter(rentTypeAdapter);
		RegistLouXingAdapter typeAdapter2 = new RegistLouXingAdapter(mContext, payTypeStrs);
		payTypeSpinner.setAdapter(typeAdapter2);
		RegistLouXingAdapter fromAdapter = new RegistLouXingAdapter(mContext, czFySourceStrs);
		sourceSpinner.setAdapter(fromAdapter);
		RegistLouXingAdapter rangeAdapter = new RegistLouXingAdapter(mContext,
				rangeList);
		faceSpinner.setAdapter(rangeAdapter);

		// Reapplies a direction that a prefill stored before cxZdEntity was available, using the
		// same i+1 offset as the prefill methods.
		if (StringUtils.isNotBlank(rentalRegister.getDirectionId()) && cxZdEntity != null) {
			for (int i = 0; i < cxZdEntity.getValueList().size(); i++) {
				if (rentalRegister.getDirectionId().equals(cxZdEntity.getIdList().get(i))) {
					faceSpinner.setSelection(i + 1);
					break;
				}
			}
		}

	}

	/**
	 * Requires decorateZdEntity to be loaded. The count selectors all share one list of the
	 * strings "0" to "10", which gives 11 options.
	 */
	private void initSelectTextView() {
		
		decorationSelect.setData(mContext, decorateZdEntity.getValueList(), decorateZdEntity.getIdList());
		List<String> list = new ArrayList<>();
		for (int i = 0; i <= 10; i++) {
			list.add(i + "");
		}
		huXingSelect.setData(mContext, list);
		hallSelect.setData(mContext, list);
		toiletSelect.setData(mContext, list);
		kitchenSelect.setData(mContext, list);
		balconySelect.setData(mContext, list);
		
		decorationSelect.setOnSelectListener(this);
		huXingSelect.setOnSelectListener(this);
		hallSelect.setOnSelectListener(this);
		toiletSelect.setOnSelectListener(this);
		kitchenSelect.setOnSelectListener(this);
		balconySelect.setOnSelectListener(this);
		
	}

	/**
	 * The decoration selector stores the dictionary id it was given, while the count selectors
	 * store the chosen text itself, such as "3".
	 */
	@Override
	public void onTextSelect(int id, int index, String selectId, String text) {
		switch (id) {
		case R.id.decorationSelect:
			rentalRegister.setDecorateId(selectId);
			break;
		case R.id.huXingSelect:
			rentalRegister.setRoomNum(text);
			break;
		case R.id.hallSelect:
			rentalRegister.setHallNum(text);
			break;
		case R.id.toiletSelect:
			rentalRegister.setToiletNum(text);
			break;
		case R.id.kitchenSelect:
			rentalRegister.setKitchenNum(text);
			break;
		case R.id.balconySelect:
			rentalRegister.setBalconyNum(text);
			break;
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		new Thread() {
			public void run() {
				GetDate getDate = new GetDate(mContext);
				rentalInfo = getDate.getCZFS();
				decorateZdEntity = ZdData.getInstance().getZiDian("A74AD356689A452B872700630BC8D43E");
				payType = getDate.getFkfs();
				csFySources = getDate.getCzfySource();
				cxZdEntity = ZdData.getInstance().getZiDian("20EFBDF11BE14EDC8DE6E5F4F478C924");
				hxZdEntity = ZdData.getInstance().getZiDian("D1832702F3E246589A4CF00D4EF3FED6");

				// 获取出租单价上下限
				JSONObject jsonObject = LoginData.getInstance().getCnfproperty("rent.min.unitprice,rent.max.unitprice");
				if (jsonObject != null) {
					minRent = jsonObject.getDouble("rent.min.unitprice");
					maxRent = jsonObject.getDouble("rent.max.unitprice");
				}

				mHandler.obtainMessage(INIT_ZIDIAN).sendToTarget();
				super.run();
			}

		}.start();

	}

	/**
	 * Looks up the parent of the current floor type and loads its children from the house-type
	 * dictionary. Nothing runs while the floor type id is blank.
	 */
	private void getFloorType2() {
		if (StringUtils.isNotBlank(rentalRegister.getFloortypeId())) {
			new Thread() {
				@Override
				public void run() {
					super.run();
					String floorTypeParentId = ZdData.getInstance().getLouXingParentId(rentalRegister.getFloortypeId());
					floorTypeList2 = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", floorTypeParentId);
					// The placeholder is placed at index 0 so that the selector starts with "不选择",
					// whose empty id fails the sub floor type rule in check().
					floorTypeList2.add(0, new ZdBean("不选择", ""));
					mHandler.obtainMessage(INIT_FLOOR_TYPE2).sendToTarget();
				}
			}.start();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initView() {
		TextUtil.setEditTextInhibitInputSpeChatSpace(houseOwnerEdit);
		rentTypeSpinner.setOnItemSelectedListener(this);
		sourceSpinner.setOnItemSelectedListener(this);
		payTypeSpinner.setOnItemSelectedListener(this);
		faceSpinner.setOnItemSelectedListener(this);

		// One watcher is attached to both the floor and total layer fields. Either change re-reads
		// floorNumEdit, keeps only its digits and dots, and re-runs selectLouxing.
		TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String inputString = floorNumEdit.getText().toString();
				Pattern p = Pattern.compile("[0-9\\.]+");
				Matcher m = p.matcher(inputString);
				// The matched runs are joined together. For example, "12F" gives "12", and "B1"
				// gives "1".
				String lc = "";
				while (m.find()) {
					lc += m.group();
				}
				rentalRegister.setCurrentfloor(lc);
				selectLouxing();
			}
		};

		totalLayerEdit.addTextChangedListener(textWatcher);
		floorNumEdit.addTextChangedListener(textWatcher);

		// Both phone fields share one callback, so a blacklist result from either field can
		// trigger a pending submit.
		BlackPhoneUtils.checkBlackPhone(phoneNumberEdit, checkCallBack);
        BlackPhoneUtils.checkBlackPhone(phoneNumberEdit2, checkCallBack);

	}

	/**
	 * Stays 0 until selectLouxing has run; check() overwrites the floor type id only when it is
	 * greater than 0.
	 */
	private int lxId;

	/**
	 * Runs only when a total layer is entered, a floor type is set and the floor has digits. It
	 * reclassifies floor type ids 3 and below by total layers: up to 7 gives 1, 8 to 12 gives 2,
	 * and above 12 gives 3. For example, 10 layers gives 2. The result waits in lxId until check().
	 */
	private void selectLouxing() {
		if (StringUtils.isNotBlank(totalLayerEdit.getText().toString())
				&& StringUtils.isNotBlank(rentalRegister.getFloortypeId())) {

			String inputString = floorNumEdit.getText().toString();
			Pattern p = Pattern.compile("[0-9\\.]+");
			Matcher m = p.matcher(inputString);
			String lc = "";
			while (m.find()) {
				lc += m.group();
			}
			// lxId first takes the current floor type id itself, so when the layer rule does not
			// apply, check() writes back the same id.
			lxId = Integer.parseInt(rentalRegister.getFloortypeId());

			if (!lc.equals("")) {
				if (lxId <= 3) {

					int cz = Integer.parseInt(totalLayerEdit.getText()
							.toString());
					if (cz <= 7) {
						lxId = 1;

					} else if (cz > 12) {
						lxId = 3;
					} else {
						lxId = 2;
					}
				}
			}
		}
	}

    /**
     * Set when submit is pressed while a phone field has focus. The callback submits only if this
     * is set and the number is not blacklisted, and it always resets the flag afterwards.
     */
    private boolean isClickSubmit = false;
    private BlackPhoneUtils.CheckCallBack checkCallBack = new BlackPhoneUtils.CheckCallBack() {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onComplete(boolean isBlackPhone) {
            hideLoading();
            if (!isBlackPhone && isClickSubmit) {
                clickSubmit();
            }
            isClickSubmit = false;
        }
    };

	@OnClick({R.id.llBack, R.id.btnFinish})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.llBack:
				finish();
				break;
			case R.id.btnFinish:
                // Submission is deferred while a phone field has focus: focus is cleared and the
                // blacklist callback decides whether clickSubmit runs.
                if (phoneNumberEdit.isFocused() || phoneNumberEdit2.isFocused()) {
                    isClickSubmit = true;
                    phoneNumberEdit.clearFocus();
                    phoneNumberEdit2.clearFocus();
                } else {
                    clickSubmit();
                }
				break;
		}
	}

	/**
	 * The form values are copied into rentalRegister before validation, because check() reads
	 * several of them from there. isLoading() blocks a second submit while one is still running.
	 */
	private void clickSubmit() {
		getRegisterData();
		if (check() && !isLoading()) {
			// jj is rent divided by area, parsed from the raw strings. For example, rent 3000 over
			// area 100 gives 30: with bounds 10 and 50 it submits directly, while a result outside
			// the bounds asks for confirmation first.
			double jj = new Double(rentalRegister.rent)
					/ new Double(rentalRegister.area);
			if (jj < minRent || jj > maxRent) {// 出租均价不在范围内
				HintUtils.showDialog(mContext, "确认", "取消", "温馨提示", "你确定要发布租金为"
						+ rentalRegister.rent + "元，面积为"
						+ rentalRegister.area + "平米的房源么？", "",
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The submit starts from the dialog's confirm button; the dialog
								// itself is carried in the view tag and dismissed afterwards.
								submit();
								AlertDialog dialog = (AlertDialog) v.getTag();
								dialog.dismiss();
							}
						}, null, false, null);
			} else {
				submit();
			}
		}
	}

	/**
	 * Copies every text field into rentalRegister and maps each of the ten facility check boxes to
	 * "Y" or "N", so every flag is always set before check().
	 */
	private void getRegisterData() {
		rentalRegister.buildingsYear = buildingsYearEdit.getText().toString();
		rentalRegister.currentfloor = floorNumEdit.getText().toString();
		rentalRegister.totallayer = totalLayerEdit.getText().toString();
		rentalRegister.area = areaEdit.getText().toString();
		rentalRegister.rent = rentPriceEdit.getText().toString();
		rentalRegister.depositamount = depositRentEdit.getText().toString();
		rentalRegister.rentallistingsname = titleEdit.getText().toString();
		rentalRegister.remarks = remarksEdit.getText().toString();
		rentalRegister.homeownersname = houseOwnerEdit.getText().toString();
		rentalRegister.setParking(parkingEdit.getText().toString());
		if (retalCheck1.isChecked()) {
			rentalRegister.ifbed = "Y";
		} else {
			rentalRegister.ifbed = "N";
		}
		if (retalCheck2.isChecked()) {
			rentalRegister.iffurniture = "Y";
		} else {
			rentalRegister.iffurniture = "N";
		}
		if (retalCheck3.isChecked()) {
			rentalRegister.ifgas = "Y";
		} else {
			rentalRegister.ifgas = "N";
		}
		if (retalCheck4.isChecked()) {
			rentalRegister.ifheater = "Y";
		} else {
			rentalRegister.ifheater = "N";
		}
		if (retalCheck5.isChecked()) {
			rentalRegister.ifbroadband = "Y";
		} else {
			rentalRegister.ifbroadband = "N";
		}
		if (retalCheck6.isChecked()) {
			rentalRegister.iftv = "Y";
		} else {
			rentalRegister.iftv = "N";
		}
		if (retalCheck7.isChecked()) {
			rentalRegister.ifaircondition = "Y";
		} else {
			rentalRegister.ifaircondition = "N";
		}
		if (retalCheck8.isChecked()) {
			rentalRegister.ifrefrigerator = "Y";
		} else {
			rentalRegister.ifrefrigerator = "N";
		}
		if (retalCheck9.isChecked()) {
			rentalRegister.ifwashingmachine = "Y";
		} else {
			rentalRegister.ifwashingmachine = "N";
		}
		if (retalCheck10.isChecked()) {
			rentalRegister.ifwaterheater = "Y";
		} else {
			rentalRegister.ifwaterheater = "N";
		}

	}

	/**
	 * Shows loading and posts on a worker thread. The changeState path also sends the sell record,
	 * selected record, sell status and target type read in getOldHouseInfo. Either result arrives
	 * as ADD_CZ_FY.
	 */
	private void submit() {
		showLoading();
		new Thread() {
			public void run() {
				if (changeState) {
					ResultBean result = GetDate.getInstance(mContext).addFychuzu(
							rentalRegister, changeState, sellDetail2, selectRecordBean,
							sellStatus2, targetHouseTypeId);
					mHandler.obtainMessage(ADD_CZ_FY, result).sendToTarget();
				} else {
					ResultBean result = GetDate.getInstance(mContext)
							.addFychuzu(rentalRegister);
					mHandler.obtainMessage(ADD_CZ_FY, result).sendToTarget();
				}

			};
		}.start();

	}

	// 检验填写是否正确
	private boolean check() {

		// Applies the floor class computed by selectLouxing before any rule below reads the floor
		// type id.
		if (lxId > 0) {
			rentalRegister.setFloortypeId(lxId + "");
		}
		if (StringUtils.isBlank(rentalRegister.getHousetypeId())) {
			HintUtils.showToast(mContext, "请选择子楼型");
			return false;
		}

		// Rules are checked in a fixed order. The first failure shows a toast or dialog and
		// returns false, so only one message appears per attempt.
		if (floorNumEdit.getText().toString().trim().length() <= 0) {
			HintUtils.showToast(mContext, "请输入楼层");
			return false;
		} else {
			int lc;
			try {
				lc = Integer.parseInt(floorNumEdit.getText().toString().trim());
			} catch (NumberFormatException e) {
				HintUtils.showToast(mContext, "请输入楼层");
				return false;
			}

			if (totalLayerEdit.getText().toString().trim().length() <= 0) {
				HintUtils.showToast(mContext, "请输入总层");
				return false;
			} else {
				int zc = Integer.parseInt(totalLayerEdit.getText().toString()
						.trim());
				// The total layer must not be below the floor. For example, floor 12 with total 10
				// is rejected, while floor 10 with total 10 passes.
				if (zc < lc) {
					HintUtils.showToast(mContext, "总层不可低于楼层");
					return false;
				}
			}
		}

		if (StringUtils.isBlank(rentalRegister.area)) {
			HintUtils.showToast(mContext, "请输入面积");
			return false;
		}

		if (StringUtils.isBlank(rentalRegister.rent)) {
			HintUtils.showToast(mContext, "请输入租金");
			return false;
		}
		if (StringUtils.isBlank(rentalRegister.depositamount)) {
			HintUtils.showToast(mContext, "请输入押金");
			return false;
		}
		if (StringUtils.isBlank(rentalRegister.rantalinfoId)) {
			HintUtils.showToast(mContext, "请选择出租方式");
			return false;
		}

		// Types 4, 5 and 7 need only room and hall counts; every other type also needs a toilet
		// count.
		if ("4".equals(rentalRegister.getFloortypeId())
				|| "5".equals(rentalRegister.getFloortypeId())
				|| "7".equals(rentalRegister.getFloortypeId())) {
			if (StringUtils.isBlank(rentalRegister.getRoomNum())
					|| StringUtils.isBlank(rentalRegister.getHallNum())) {
				HintUtils.showToast(mContext, "请选择户型[室/厅]");
				return false;
			}

		} else {
			if (StringUtils.isBlank(rentalRegister.getRoomNum())
					|| StringUtils.isBlank(rentalRegister.getHallNum())
					|| StringUtils.isBlank(rentalRegister.getToiletNum())) {
				HintUtils.showToast(mContext, "请选择户型[室/厅/卫]");
				return false;
			}
		}

		if (StringUtils.isBlank(rentalRegister.decorateId)) {
			HintUtils.showToast(mContext, "请选择装潢");
			return false;
		}
		if (StringUtils.isBlank(rentalRegister.housesourceId)) {
			HintUtils.showToast(mContext, "请选择来源");
			return false;
		}
		if (StringUtils.isBlank(rentalRegister.paymentmethodId)) {
			HintUtils.showToast(mContext, "请选择支付方式");
			return false;
		}

		if (houseOwnerEdit.getText().toString().trim().length() == 0) {
			HintUtils.showToast(mContext, "请输入房主姓名");
			return false;
		}

		// A blank stored phone list is turned into "" so that the split below always yields an
		// array.
		if (StringUtils.isBlank(rentalRegister.getHomeownersphone())) {
			rentalRegister.setHomeownersphone("");
		}

		// phones holds the decoded numbers stored by setPhoneInfo. A field still containing "*" is
		// the unchanged masked display, so the stored number at the same index is used instead of
		// the field text.
		String phones[] = rentalRegister.getHomeownersphone().split(",");
		String phoneStr = "";
		String phone = phoneNumberEdit.getText().toString();
		String phone2 = phoneNumberEdit2.getText().toString();
		PhoneBean phoneBean;
		phoneBeanList.clear();
		if (phone.contains("*")) {
			phoneStr = phones[0];
			phoneBean = new PhoneBean(JiaMiUtils.encode(phones[0]),
					phoneNumberMark.getText().toString());
			phoneBeanList.add(phoneBean);
		} else {
			if (StringUtils.isNotBlank(phone)) {
				phoneBean = new PhoneBean(JiaMiUtils.encode(phone),
						phoneNumberMark.getText().toString());
				phoneBeanList.add(phoneBean);
				// 当号码被修改过格式要进行判断
				if (!MathUitls.checkPhoneLength(phone)) {
					HintUtils.showDialog(mContext,
							"房主号码1填写错误," + MathUitls.getErrorPhoneTip());
					return false;
				}
				phoneStr = phone;
			}

		}

		if (phone2.contains("*")) {
			phoneStr += "," + phones[1];
			phoneBean = new PhoneBean(JiaMiUtils.encode(phones[1]),
					phoneNumberMark2.getText().toString());
			phoneBeanList.add(phoneBean);
		} else {

			if (StringUtils.isNotBlank(phone2)) {
				phoneStr += "," + phone2;
				phoneBean = new PhoneBean(JiaMiUtils.encode(phone2),
						phoneNumberMark2.getText().toString());
				phoneBeanList.add(phoneBean);
				// 当号码被修改过格式要进行判断
				if (!MathUitls.checkPhoneLength(phone2)) {
					HintUtils.showDialog(mContext,
							"房主号码2填写错误," + MathUitls.getErrorPhoneTip());
					return false;
				}
			}

		}
		// The joined phone string replaces the stored list, and the phone beans carry each number
		// encoded together with its mark.
		rentalRegister.setHomeownersphone(phoneStr);
		rentalRegister.setPhoneBeanList(phoneBeanList);
		// Rejects the form when neither field supplied a number.
		if (StringUtils.isBlank(rentalRegister.getHomeownersphone())) {
			HintUtils.showToast(mContext, "请填写房主号码");
			return false;
		}
		return true;
	}

	// 传递数据
	private void getRantalinfoId(int arg2) {
		if (arg2 != 0) {

			Map<String, String> map = rentalInfo.get(arg2 - 1);
			Set<String> keys = map.keySet();
			Iterator<String> iterator = keys.iterator();
			String key = iterator.next();
			rentalRegister.rantalinfoId = key;

		} else {
			rentalRegister.rantalinfoId = "";
		}
	}

	/**
	 * Maps a source spinner position to the network id of csFySources entry position-1, or to an
	 * empty id for the placeholder.
	 */
	private void getFrom(int arg2) {
		if (arg2 != 0) {
			rentalRegister.housesourceId = csFySources.get(arg2 - 1)
					.getNetworkId();
		} else {
			rentalRegister.housesourceId = "";
		}

	}

	/**
	 * Same mapping as getRantalinfoId, applied to the payment method list.
	 */
	private void getPayType(int arg2) {
		if (arg2 != 0) {
			Map<String, String> map = payType.get(arg2 - 1);
			Set<String> keys = map.keySet();
			Iterator<String> iterator = keys.iterator();
			String key = iterator.next();
			rentalRegister.paymentmethodId = key;
		} else {
			rentalRegister.paymentmethodId = "";
		}
	}

	/**
	 * Maps a direction position to cxZdEntity's id at position-1, matching the i+1 offset used
	 * when a direction is preselected.
	 */
	private void getRange(int arg2) {
		if (arg2 != 0) {
			rentalRegister.directionId = cxZdEntity.getIdList().get(arg2 - 1);

		} else {
			rentalRegister.directionId = "";
		}
	}

	/**
	 * All four spinners share this callback and are told apart by the parent's view id; each
	 * branch stores an id, or an empty id for the placeholder.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		int viewId = parent.getId();
		switch (viewId) {
		case R.id.rentTypeSpinner: // 出租方式
			getRantalinfoId(position);
			break;
		case R.id.sourceSpinner: // 来源
			getFrom(position);
			break;
		case R.id.payTypeSpinner: // 支付信息
			getPayType(position);
			break;
		case R.id.faceSpinner:
			getRange(position);
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
