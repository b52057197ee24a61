/*
 * Computes mortgage repayments on an Android screen for a provident-fund loan, a commercial loan,
 * or a combined loan, under equal-installment or equal-principal schemes. On create it either uses
 * the LPR values already cached in static fields or fetches them over HTTP first, and only then
 * wires up the form. Text watchers keep the house price, the loan total and the fund/commercial
 * split consistent, guarded by the shared editFlag. Spinner choices set the rate fields interest
 * and interestGongJiJin. The calculate actions read the form, write totals into shared fields,
 * then build a pie chart from those fields and fill the result texts.
 */
package com.torvetec.inside.activity.tools.loanactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.AverageCapitalUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Amounts are typed in units of 10,000 yuan (万) and are multiplied by 10000 before any repayment
 * math; rates are annual percentages such as 4.9.
 */
public class LoanCalculationActivity extends BaseActivity {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.etFangJia)
    EditText etFangJia;
    @BindView(R.id.tvShouFuBiLi)
    TextView tvShouFuBiLi;
    @BindView(R.id.etDaiKuan)
    EditText etDaiKuan;
    @BindView(R.id.etGjjDaiKuan)
    EditText etGjjDaiKuan;
    @BindView(R.id.etSyDaiKuan)
    EditText etSyDaiKuan;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvGjjLiLv)
    TextView tvGjjLiLv;
    @BindView(R.id.tvSyLiLv)
    TextView tvSyLiLv;
    @BindView(R.id.tvSyLiLvFs)
    TextView tvSyLiLvFs;
    @BindView(R.id.rlFangJia)
    RelativeLayout rlFangJia;
    @BindView(R.id.rlShouFuBiLi)
    RelativeLayout rlShouFuBiLi;
    @BindView(R.id.rlDaiKuan)
    RelativeLayout rlDaiKuan;
    @BindView(R.id.rlGjjDaiKuan)
    RelativeLayout rlGjjDaiKuan;
    @BindView(R.id.rlSyDaiKuan)
    RelativeLayout rlSyDaiKuan;
    @BindView(R.id.rlYear)
    RelativeLayout rlYear;
    @BindView(R.id.rgJiSuanType)
    RadioGroup rgJiSuanType;
    @BindView(R.id.llDebx)
    LinearLayout llDebx;
    @BindView(R.id.llDebj)
    LinearLayout llDebj;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.pieChart2)
    PieChart pieChart2;
    @BindView(R.id.tvInfoDaiKuan)
    TextView tvInfoDaiKuan;
    @BindView(R.id.tvInfoHuanKuan)
    TextView tvInfoHuanKuan;
    @BindView(R.id.tvInfoLiXi)
    TextView tvInfoLiXi;
    @BindView(R.id.tvInfoYueGong)
    TextView tvInfoYueGong;
    @BindView(R.id.tvInfoDaiKuan2)
    TextView tvInfoDaiKuan2;
    @BindView(R.id.tvInfoHuanKuan2)
    TextView tvInfoHuanKuan2;
    @BindView(R.id.tvInfoLiXi2)
    TextView tvInfoLiXi2;
    @BindView(R.id.tvInfoYueGong2)
    TextView tvInfoYueGong2;
    @BindView(R.id.rlJiSuanFangShi)
    RelativeLayout rlJiSuanFangShi;
    @BindView(R.id.rlSyLiLv)
    RelativeLayout rlSyLiLv;
    @BindView(R.id.rlGjjLiLv)
    RelativeLayout rlGjjLiLv;
    @BindView(R.id.rlSyLiLvFs)
    RelativeLayout rlSyLiLvFs;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvJiSuanFangShi)
    TextView tvJiSuanFangShi;
    /**
     * Option lists for the spinners, each built lazily on first request and reused after that.
     */
    private List<String> payListItem;
    private List<String> yearListItem;
    private List<String> gjjListItem;
    private List<String> syListItem;

    /**
     * Static, so fetched LPR values outlive this activity instance within the process; a value of
     * 0 means not fetched yet, and onCreate then calls initData.
     */
    private static float interestLpr1;
    private static float interestLpr5;
    /**
     * Rebuilt on every getLprSyList call because its labels depend on the selected term and the
     * fetched LPR.
     */
    private List<String> lprSyListItem;

    /**
     * Commercial annual rate in percent, overwritten by initSyLv or by a custom spinner entry.
     */
    private float interest = 4.9f;
    /**
     * Provident-fund annual rate in percent, overwritten by initGjjLv or by a custom spinner
     * entry.
     */
    private float interestGongJiJin = 3.25f;

    /**
     * Written only by the equal-principal calculations and read by jumpDetail for the detail
     * screen.
     */
    private int month = 0;
    private int year = 0;
    private double moneyOfDaiKuan = 0;
    private double moneyOfHouse = 0;
    private int indexTwo = 1;

    /**
     * Total interest in yuan, shared by all four calculations and read by generatePieData.
     */
    private double moneyInterestAll;


    /**
     * Total repayment (principal plus interest) in yuan, read by generatePieData for the first
     * slice.
     */
    private double moneyOfDai;

    /**
     * Commercial and fund parts of a combined loan in yuan, set by setZuHeDaiKuangBenJin and
     * passed on by jumpDetail.
     */
    private double moneyOfShangYe = 0;
    private double moneyOfGongJiJin = 0;

    /**
     * Monthly payment shown in the chart centre: the fixed installment, or total divided by months
     * for equal principal.
     */
    private double moneyOfMonthAver;
    /**
     * First-month payment for equal principal, shown in tvInfoYueGong2.
     */
    private double moneyOfMonthFrist;
    /**
     * Prefix of the chart centre text: set to "平均" (average) for equal principal and to empty for
     * equal installment, so it must be set before initPieChart runs.
     */
    private String avgString = "平均";
    /**
     * Scheme codes passed to startCount: 1 for equal installment, 2 for equal principal.
     */
    private final int DENG_E_BEN_XI = 1;
    private final int DENG_E_BEN_JIN = 2;
    private LoanSpinner paySpinner;
    private LoanSpinner gjjSpinner;
    private LoanSpinner sySpinner;
    private LoanSpinner yearSpinner;
    private List<String> typeItem;
    private LoanSpinner typeSpinner;
    /**
     * Fund-rate multipliers aligned by index with getGjjList, e.g. index 2 is the "1.1倍" entry and
     * multiplies the base by 1.1.
     */
    private float[] gjjArr = new float[]{1, 1.05f, 1.1f, 1.15f, 1.2f, 1.25f};
    /**
     * Commercial legacy-rate multipliers aligned by index with getSyList's 13 labels: discounts
     * first, then markups.
     */
    private float[] syArr = new float[]{1,0.95f,0.9f,0.88f,0.85f,0.8f,0.75f,0.7f,1.05f, 1.1f, 1.15f, 1.2f, 1.25f};
    /**
     * Basis points added to the LPR, aligned by index with getLprSyList; only 10 entries, so
     * selectSyId must stay below 10 in LPR mode.
     */
    private String[] jdArr = new String[]{"0","103","108","113","123","127.5","137.5","152","157","172"};
    /**
     * Compared by equals in several methods, so the literals here must match those set in the
     * loan-type radio listener.
     */
    private String loanType = "商业贷款";
    private String countType = "按贷款总额";
    /**
     * Selects the commercial rate mode: true means LPR plus basis points (jdArr), false means the
     * legacy base rate times a multiplier (syArr).
     */
    private boolean isLpr = true;
    /**
     * Index of the chosen rate tier into gjjArr / syArr or jdArr; -1 means a custom rate was
     * entered, and term changes then leave the rate unchanged.
     */
    private int selectGjjId;
    private int selectSyId;
    private String selectGjjStr = "最新基准利率";
    private String selectSyStr = "最新基准利率";
    private LoanSpinner syfsSpinner;
    private List<String> sydkfsItem;

    /**
     * Views must be bound by ButterKnife before initView, which touches them; when either LPR is
     * still 0, the form is set up only after the fetch succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_calculation);
        ButterKnife.bind(this);

        if (interestLpr1 == 0 || interestLpr5 == 0) {
            Logger.d("去获取LPR");
            initData();
        } else {
            Logger.d("LPR已获取过");
            initView();
        }
    }

    /**
     * OkHttp calls back off the main thread, so every UI step is posted with runOnUiThread. A
     * failure shows a dialog whose confirm button calls initData again, so the fetch repeats until
     * it succeeds.
     */
    private void initData() {
        showLoading();
        HttpUtil.doGet("http://m.rates.example/lpr.json", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        HintUtils.showDialog(mContext, "LPR获取失败，点击确定再试一次。", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read as a string and parsed with fastjson; the floats lpr1 and
                    // lpr5 are read from it.
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    // lpr1 is used for 1-year terms and lpr5 for all longer terms (see initSyLv
                    // and getLprSyList).
                    interestLpr1 = jsonObject.getFloat("lpr1");
                    interestLpr5 = jsonObject.getFloat("lpr5");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            initView();
                        }
                    });

                } else {
                    // A non-2xx response is closed and then routed through onFailure, so it gets
                    // the same retry dialog as a network error.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Watchers are installed first, so the later programmatic setText on etFangJia runs the price
     * → loan total → commercial-split chain. initSyLv parses tvYear, so the layout's initial year
     * text must be an integer.
     */
    private void initView() {
        //编辑 房价
        setEditFangJia();
        //编辑 贷款
        setEditDaiKuan();
        //编辑 公积金
        setEditGjj();
        //编辑 商业
        setEditSy();

        // Parses tvYear and builds lprSyListItem from the current LPR values.
        getLprSyList();
        initSyLv();

        // Registered before the check below so that the default selection runs the matching init
        // method and sets loanType.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View childAt = group.findViewById(checkedId);
                int indexOfChild = group.indexOfChild(childAt);
                if (indexOfChild == 0) {
                    loanType = "公积金贷款";
                    initGjj();
                } else if (indexOfChild == 1) {
                    loanType = "商业贷款";
                    initSy();
                } else if (indexOfChild == 2) {
                    loanType = "组合贷款";
                    initZh();
                }
            }
        });
        // Defaults the loan type to commercial, the second radio button.
        radioGroup.check(radioGroup.getChildAt(1).getId());
        // Checked before its listener is attached, so choosing the default scheme does not start a
        // calculation.
        rgJiSuanType.check(rgJiSuanType.getChildAt(0).getId());
        // Switching the scheme recalculates straight away from the current form values.
        rgJiSuanType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View childAt = group.findViewById(checkedId);
                int indexOfChild = group.indexOfChild(childAt);
                if (indexOfChild == 0) {
                    startCount(DENG_E_BEN_XI);
                } else {
                    startCount(DENG_E_BEN_JIN);
                }

            }
        });

        //带入房价时按房价总额计算
        String housePrice = getIntent().getStringExtra("housePrice");
        // With a house price passed in, the screen starts in price mode with a 3-tenths down
        // payment. Setting etFangJia makes its watcher fill the loan total, e.g. price 200 gives a
        // loan of 140.
        if (StringUtils.isNotEmpty(housePrice)) {
            countType = "按房价总额";
            tvJiSuanFangShi.setText(countType);
            rlFangJia.setVisibility(View.VISIBLE);
            rlShouFuBiLi.setVisibility(View.VISIBLE);
            rlDaiKuan.setVisibility(View.VISIBLE);
            tvShouFuBiLi.setText("3");
            etFangJia.setText(housePrice);
        }
    }

    private void setEditFangJia() {
        etFangJia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the price recomputes the loan total.
                fjzeChangeDkze();
            }
        });
    }

    /**
     * 房价总额变化导致贷款变化
     */
    private void fjzeChangeDkze() {
        // The down payment is in tenths (成), and the loan is price × (10 − tenths) / 10, truncated
        // to an int. E.g. 150 with 3 gives 150 × 0.7 = 105. Writing etDaiKuan then fires its
        // watcher, which moves the whole amount into the commercial box.
        if (StringUtils.isNotEmpty(etFangJia.getText().toString())) {
            double fangJia = Double.parseDouble(etFangJia.getText().toString());
            int shouFu = Integer.parseInt(tvShouFuBiLi.getText().toString());
            double daiKuan = fangJia * ((10 - shouFu) / 10.0);
            etDaiKuan.setText((int)daiKuan+"");
        } else {
            etDaiKuan.setText("");
        }
    }

    /**
     * Shared re-entry guard for the three loan-amount watchers. Each watcher clears it while
     * writing the other fields, so those writes do not run their own watchers, then sets it back.
     */
    private boolean editFlag = true;

    private void setEditDaiKuan() {
        etDaiKuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editFlag) {
                    editFlag = false;
                    // Any change to the total resets the split: the fund box is cleared and the
                    // whole total goes to commercial.
                    if ("".equals(etDaiKuan.getText().toString())) {
                        etGjjDaiKuan.setText("");
                        etSyDaiKuan.setText("");
                    } else {
                        double dk = Double.parseDouble(etDaiKuan.getText().toString());
                        etGjjDaiKuan.setText("");
                        // Truncated to whole units of 10,000 before being shown.
                        etSyDaiKuan.setText((int)dk+"");
                    }
                    editFlag = true;
                }
            }
        });
    }

    /**
     * Keeps fund + commercial equal to the total, with the fund capped at the total. E.g. total
     * 100 and fund 30 gives commercial 70; fund 120 is rewritten to 100 and commercial is cleared.
     * An empty fund box puts the whole total in commercial; nothing changes while the total is
     * empty.
     */
    private void setEditGjj() {
        etGjjDaiKuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editFlag) {
                    editFlag = false;
                    if (StringUtils.isNotEmpty(etDaiKuan.getText().toString())) {
                        double daikuan = Double.parseDouble(etDaiKuan.getText().toString());
                        if (StringUtils.isNotEmpty(etGjjDaiKuan.getText().toString())) {
                            double gjj = Double.parseDouble(etGjjDaiKuan.getText().toString());
                            if (daikuan <= gjj) {
                                // This rewrites the field being edited, but it does not re-enter
                                // the watcher because editFlag is false here.
                                etGjjDaiKuan.setText((int)daikuan+"");
                                etSyDaiKuan.setText("");
                            } else {
                                etSyDaiKuan.setText((int)(daikuan - gjj)+"");
                            }
                        } else {
                            etSyDaiKuan.setText((int)daikuan+"");
                        }
                    }
                    editFlag = true;
                }
            }
        });
    }

    /**
     * Mirror of setEditGjj with the roles swapped: commercial is capped at the total, and the fund
     * box receives the remainder.
     */
    private void setEditSy() {
        etSyDaiKuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editFlag) {
                    editFlag = false;
                    if (!"".equals(etDaiKuan.getText().toString())) {
                        double daikuan = Double.parseDouble(etDaiKuan.getText().toString());
                        if (StringUtils.isNotEmpty(etSyDaiKuan.getText().toString())) {
                            double sy = Double.parseDouble(etSyDaiKuan.getText().toString());
                            if (daikuan <= sy) {
                                etSyDaiKuan.setText((int)daikuan+"");
                                etGjjDaiKuan.setText("");
                            } else {
                                etGjjDaiKuan.setText((int)(daikuan - sy)+"");
                            }
                        } else {
                            etGjjDaiKuan.setText((int)daikuan+"");
                        }
                    }
                    editFlag = true;
                }
            }
        });
    }

    /**
     * Fund-only layout: hides the split and commercial-rate rows, shows the total and the fund
     * rate, and resets the calculation-mode label to by-loan-total.
     */
    private void initGjj() {
        countType = "按贷款总额";
        tvJiSuanFangShi.setText(countType);

        rlSyDaiKuan.setVisibility(View.GONE);
        rlSyLiLv.setVisibility(View.GONE);
        rlSyLiLvFs.setVisibility(View.GONE);
        rlGjjDaiKuan.setVisibility(View.GONE);

        rlDaiKuan.setVisibility(View.VISIBLE);
        rlGjjLiLv.setVisibility(View.VISIBLE);
    }

    /**
     * Commercial-only layout: shows the total and both commercial-rate rows, and hides the price,
     * down-payment, split and fund-rate rows.
     */
    private void initSy() {
        countType = "按贷款总额";
        tvJiSuanFangShi.setText(countType);

        rlDaiKuan.setVisibility(View.VISIBLE);

        rlSyLiLv.setVisibility(View.VISIBLE);
        rlSyLiLvFs.setVisibility(View.VISIBLE);

        rlFangJia.setVisibility(View.GONE);
        rlShouFuBiLi.setVisibility(View.GONE);

        rlSyDaiKuan.setVisibility(View.GONE);
        rlGjjDaiKuan.setVisibility(View.GONE);
        rlGjjLiLv.setVisibility(View.GONE);
    }

    /**
     * Combined layout: shows both split inputs and both rate rows; the split boxes are what the
     * combined calculations read.
     */
    private void initZh() {
        countType = "按贷款总额";
        tvJiSuanFangShi.setText(countType);

        rlSyDaiKuan.setVisibility(View.VISIBLE);
        rlSyLiLv.setVisibility(View.VISIBLE);
        rlSyLiLvFs.setVisibility(View.VISIBLE);

        rlFangJia.setVisibility(View.GONE);
        rlShouFuBiLi.setVisibility(View.GONE);

        rlGjjDaiKuan.setVisibility(View.VISIBLE);
        rlGjjLiLv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnBack, R.id.btnOk, R.id.btnInfo, R.id.btnInfo2,
            R.id.rlShouFuBiLi, R.id.rlYear, R.id.rlGjjLiLv, R.id.rlSyLiLv,
            R.id.rlJiSuanFangShi, R.id.rlSyLiLvFs})
    public void onViewClicked(View view) {
        // Each row click opens its spinner anchored to the row's parent view; btnOk calculates and
        // btnInfo2 opens the detail screen.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnOk:
                checkCount();
                break;
            case R.id.btnInfo2:
                jumpDetail();
                break;
            case R.id.rlShouFuBiLi:
                showPaySpinner(view);
                break;
            case R.id.rlYear:
                showYearSpinner(view);
                break;
            case R.id.rlGjjLiLv:
                showGjjSpinner(view);
                break;
            case R.id.rlSyLiLv:
                showSySpinner(view);
                break;
            case R.id.rlJiSuanFangShi:
                showTypeSpinner(view);
                break;
            case R.id.rlSyLiLvFs:
                showLiLvTypeSpinner(view);
                break;
        }
    }

    /**
     * 计算
     */
    private void checkCount() {
        // A loan total is required. The scheme choice is revealed, and the calculation uses
        // whichever scheme button is checked, with index 0 meaning equal installment.
        if (StringUtils.isEmpty(etDaiKuan.getText().toString())) {
            HintUtils.showToast(mContext, "请输入贷款总额");
        } else {
            rgJiSuanType.setVisibility(View.VISIBLE);
            View checked = rgJiSuanType.findViewById(rgJiSuanType.getCheckedRadioButtonId());
            startCount(rgJiSuanType.indexOfChild(checked) == 0 ? DENG_E_BEN_XI : DENG_E_BEN_JIN);
        }
    }

    /**
     * 进入详细数据
     */
    private void jumpDetail() {
        // The detail screen receives the amounts and rates. A combined loan sends both parts and
        // both rates; otherwise one amount and the rate for the loan type are sent. month and the
        // amounts are the field values from the last equal-principal calculation.
        Intent intent = new Intent(this, DetailDengEBenJinActivity.class);
        if (loanType.equals("组合贷款")) {
            AverageCapitalUtils.getPerMonthPrincipalInterest(moneyOfDaiKuan, interest / 100, month);
            intent.putExtra("moneyOfDaiKuan", moneyOfShangYe);
            intent.putExtra("moneyOfDaiKuan2", moneyOfGongJiJin);
            intent.putExtra("interest", interest);
            intent.putExtra("interest2", interestGongJiJin);
            intent.putExtra("month", month);
        } else {
            intent.putExtra("moneyOfDaiKuan", moneyOfDaiKuan);
            if (loanType.equals("商业贷款")) {
                intent.putExtra("interest", interest);
            } else {
                intent.putExtra("interest", interestGongJiJin);
            }
            intent.putExtra("month", month);
        }

        startActivity(intent);
    }

    private void showLiLvTypeSpinner(View view) {
        // The mode list is built once; position 0 selects LPR and position 1 the legacy base rate.
        if (syfsSpinner == null) {
            sydkfsItem = new ArrayList<>();
            sydkfsItem.add("按LPR");
            sydkfsItem.add("按旧版基准利率");

            syfsSpinner = new LoanSpinner(mContext, (View) view.getParent(), "利率方式", sydkfsItem);
        }
        syfsSpinner.show(new LoanSpinner.LoanSpinnerItemListener() {
            @Override
            public void onItemClick(View v, int position, long id, double money) {
                isLpr = position == 0;
                tvSyLiLvFs.setText(sydkfsItem.get(position));
                //自定义利率或超出新方式档位时回到基准利率
                if (selectSyId == -1 || selectSyId >= (isLpr ? jdArr.length : syArr.length)) {
                    selectSyId = 0;
                    selectSyStr = getSyList().get(0);
                }
                // Recomputes interest under the new mode with the possibly reset tier.
                initSyLv();
            }
        });
    }

    private void showTypeSpinner(View view) {
        // Position 0 computes from the loan total and hides the price and down-payment rows.
        // Position 1 shows them, resets the down payment to 3 tenths and clears the price.
        // Clearing etDaiKuan afterwards also clears the split boxes through its watcher.
        if (typeSpinner == null) {
            typeItem = new ArrayList<>();
            typeItem.add("按贷款总额");
            typeItem.add("按房价总额");
            typeSpinner = new LoanSpinner(mContext, (View) view.getParent(), "计算方式", typeItem);
        }
        typeSpinner.show(new LoanSpinner.LoanSpinnerItemListener() {
            @Override
            public void onItemClick(View v, int position, long id, double money) {
                countType = typeItem.get(position);
                tvJiSuanFangShi.setText(countType);
                if (position == 0) {
                    rlFangJia.setVisibility(View.GONE);
                    rlShouFuBiLi.setVisibility(View.GONE);
                    rlDaiKuan.setVisibility(View.VISIBLE);
                } else {
                    rlFangJia.setVisibility(View.VISIBLE);
                    rlShouFuBiLi.setVisibility(View.VISIBLE);
                    rlDaiKuan.setVisibility(View.VISIBLE);
                    tvShouFuBiLi.setText("3");
                    etFangJia.setText("");
                }
                etDaiKuan.setText("");
            }
        });
    }

    //首付比例
    private void showPaySpinner(View view) {
        if (paySpinner == null) {
            paySpinner = new LoanSpinner(mContext, (View) view.getParent(), "首付比例", getPayList());
        }
        paySpinner.show(new LoanSpinner.LoanSpinnerItemListener() {
            @Override
            public void onItemClick(View v, int position, long id, double money) {
                // Position p stands for p + 1 tenths, matching the "1成".."9成" labels of
                // getPayList; the loan total is then recomputed from the price.
                tvShouFuBiLi.setText((position + 1) + "");
                fjzeChangeDkze();
            }
        });
    }

    //公积金利率
    private void showGjjSpinner(View view) {
        if (gjjSpinner == null) {
            gjjSpinner = new LoanSpinner(mContext, (View) view.getParent(), "公积金利率", getGjjList());
        }
        gjjSpinner.show(new LoanSpinner.LoanSpinnerItemListener() {
            @Override
            public void onItemClick(View v, int position, long id, double money) {
                // Position -1 carries a custom rate in money, which is rounded to two decimals,
                // e.g. 3.456 → round(345.6) = 346 → 3.46. Any other position stores the tier, and
                // initGjjLv recomputes the rate from it.
                if (position == -1) {
                    selectGjjId = -1;
                    interestGongJiJin = (float) money;
                    interestGongJiJin = Math.round(interestGongJiJin * 100) / 100f;
                    tvGjjLiLv.setText("自定义利率(" + interestGongJiJin + "%)");
                } else {
                    selectGjjId = position;
                    selectGjjStr = getGjjList().get(position);
                    initGjjLv();
                }
            }
        }, true);
    }

    //贷款年限
    private void showYearSpinner(View view) {
        if (yearSpinner == null) {
            yearSpinner = new LoanSpinner(mContext, (View) view.getParent(), "贷款年限", getYearList());
        }
        yearSpinner.show(new LoanSpinner.LoanSpinnerItemListener() {
            @Override
            public void onItemClick(View v, int position, long id, double money) {
                // Position p means p + 1 years (1..30). Both rates depend on the term, so each is
                // recomputed unless it is a custom value (-1), which stays as entered.
                tvYear.setText((position + 1) + "");

                if (selectGjjId != -1) {
                    initGjjLv();
                }
                if (selectSyId != -1) {
                    initSyLv();
                }
            }
        });
    }

    //商业利率
    private void showSySpinner(View view) {
        // Created anew on every open because the LPR labels depend on the current term, the
        // fetched LPR and the mode.
        if (isLpr) {
            sySpinner = new LoanSpinner(mContext, (View) view.getParent(), "商业利率", getLprSyList());
        } else {
            sySpinner = new LoanSpinner(mContext, (View) view.getParent(), "商业利率", getSyList());
        }

        sySpinner.show(new LoanSpinner.LoanSpinnerItemListener() {
            @Override
            public void onItemClick(View v, int position, long id, double money) {
                // Same handling as the fund spinner: -1 means a custom rate rounded to two
                // decimals; otherwise the tier index is stored and initSyLv recomputes interest.
                if (position == -1) {
                    selectSyId = -1;
                    interest = (float) money;
                    interest = Math.round(interest * 100) / 100f;
                    tvSyLiLv.setText("自定义利率(" + interest + "%)");
                } else {
                    selectSyId = position;
                    selectSyStr = getSyList().get(position);
                    initSyLv();
                }
            }
        }, true);
    }

    /**
     * Nine entries, "1成" to "9成"; index i stands for i + 1 tenths.
     */
    private List<String> getPayList() {
        if (payListItem == null) {
            payListItem = new ArrayList<>();
            for (int i = 1; i < 10; i++) {
                payListItem.add(i + "成");
            }
        }
        return payListItem;
    }

    /**
     * Six labels aligned by index with gjjArr.
     */
    private List<String> getGjjList() {
        if (gjjListItem == null) {
            gjjListItem = new ArrayList<>();
            gjjListItem.add("最新基准利率");
            gjjListItem.add("最新基准利率1.05倍");
            gjjListItem.add("最新基准利率1.1倍");
            gjjListItem.add("最新基准利率1.15倍");
            gjjListItem.add("最新基准利率1.2倍");
            gjjListItem.add("最新基准利率1.25倍");
        }
        return gjjListItem;
    }

    /**
     * Thirteen labels aligned by index with syArr; also used as the tier labels stored in
     * selectSyStr.
     */
    private List<String> getSyList() {
        if (syListItem == null) {
            syListItem = new ArrayList<>();
            syListItem.add("最新基准利率");
            syListItem.add("最新基准利率9.5折");
            syListItem.add("最新基准利率9折");
            syListItem.add("最新基准利率8.8折");
            syListItem.add("最新基准利率8.5折");
            syListItem.add("最新基准利率8折");
            syListItem.add("最新基准利率7.5折");
            syListItem.add("最新基准利率7折");
            syListItem.add("最新基准利率1.05倍");
            syListItem.add("最新基准利率1.1倍");
            syListItem.add("最新基准利率1.15倍");
            syListItem.add("最新基准利率1.2倍");
            syListItem.add("最新基准利率1.25倍");
        }
        return syListItem;
    }

    private List<String> getLprSyList() {
        float interestHouse = 0;
        // The base is lpr1 for a 1-year term and lpr5 for any other term.
        if (Integer.parseInt(tvYear.getText().toString()) == 1) {
            interestHouse = interestLpr1;
        } else {
            interestHouse = interestLpr5;
        }

        lprSyListItem = new ArrayList<>();
        for (int i = 0; i < jdArr.length; i++) {
            float lpr = Float.parseFloat(jdArr[i]);
            // Each entry is base + basis points / 100, shown to three decimals with one trailing
            // zero trimmed. E.g. a base of 4.2 with 103 points gives 5.230 → "5.23%(LPR+103基点)".
            String format = String.format("%.3f",(interestHouse + (lpr)/100));
            if (format.endsWith("0")) {
                format = format.substring(0, format.length() -1);
            }
            lprSyListItem.add(format+"%(LPR+"+jdArr[i]+"基点)");
        }

        return lprSyListItem;
    }

    /**
     * Thirty entries, "1年" to "30年"; index i stands for i + 1 years.
     */
    private List<String> getYearList() {
        if (yearListItem == null) {
            yearListItem = new ArrayList<>();
            for (int i = 1; i <= 30; i++) {
                yearListItem.add(i + "年");
            }
        }
        return yearListItem;
    }

    /**
     * 开始计算
     */
    private void startCount(int countType) {
        // The int parameter shadows the String field countType and holds a scheme code here.
        // Combined loans split into per-part calculations; fund and commercial loans share one
        // path each.
        if (loanType.equals("组合贷款")) {
            if (countType == DENG_E_BEN_XI) {
                setZuHeDaiKuangBenXi();
            } else if (countType == DENG_E_BEN_JIN) {
                setZuHeDaiKuangBenJin();
            }
        } else {
            if (countType == DENG_E_BEN_XI) {
                setDengEBenXiShangYe();
            } else if (countType == DENG_E_BEN_JIN) {
                setDengEBenJin();
            }
        }
    }

    /**
     * 设置饼图
     */
    private void initPieChart(PieChart pieChart) {
        // Must run after a calculation, because the centre text and slices read moneyOfMonthAver,
        // moneyOfDai and moneyInterestAll at call time.
        pieChart.setDescription(null);
        pieChart.setDrawCenterText(true);
        pieChart.setUsePercentValues(false);

        pieChart.setHoleRadius(48f);
        pieChart.setTransparentCircleRadius(52f);

        pieChart.animateXY(600, 600);

        // E.g. avgString "平均" and 4500.5 give "平均月供\n￥4500.50".
        pieChart.setCenterText(avgString + "月供\n￥" + String.format("%.2f", moneyOfMonthAver));
        pieChart.setCenterTextSize(13.3f);
        pieChart.setCenterTextColor(Color.argb(180, 0, 0, 0));
        pieChart.setEntryLabelColor(Color.argb(180, 50, 50, 50));

        Legend l = pieChart.getLegend();
        l.setTextColor(Color.argb(180, 0, 0, 0));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setTextSize(12f);
        pieChart.setData(generatePieData());
    }

    /**
     * 生成饼图数据
     */
    protected PieData generatePieData() {
        // Two slices, total repayment and total interest, both in yuan.
        ArrayList<PieEntry> entries1 = new ArrayList<PieEntry>();

        PieEntry pieEntry1 = new PieEntry((float) moneyOfDai, "还款总额");
        PieEntry pieEntry2 = new PieEntry((float) moneyInterestAll, "利息总计");

        entries1.add(pieEntry1);
        entries1.add(pieEntry2);

        // The last setColors call below applies this list, so the first slice is blue and the
        // second orange.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(68, 170, 255));
        colors.add(Color.rgb(255, 153, 119));

        PieDataSet ds1 = new PieDataSet(entries1, "");
        ds1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        ds1.setSliceSpace(2f);
        ds1.setValueTextColor(getResources().getColor(R.color.color_f7f7f7));
        ds1.setValueTextSize(12f);
        ds1.setColors(colors);

        return new PieData(ds1);
    }

    private void initGjjLv() {
        // The fund base rate is 2.75 for terms up to 5 years and 3.25 above. It is multiplied by
        // the tier factor and rounded to two decimals, e.g. 20 years with tier 2 gives 3.25 × 1.1
        // = 3.575 → 3.58. Callers only run this when selectGjjId is not -1.
        if (Integer.parseInt(tvYear.getText().toString()) <= 5) {
            interestGongJiJin = 2.75f;
        } else {
            interestGongJiJin = 3.25f;
        }
        interestGongJiJin = interestGongJiJin * gjjArr[selectGjjId];
        interestGongJiJin = Math.round(interestGongJiJin * 100) / 100f;
        tvGjjLiLv.setText(selectGjjStr + "(" + interestGongJiJin + "%)");
    }

    private void initSyLv(){
        int year = Integer.parseInt(tvYear.getText().toString());
        // In LPR mode the rate is base + points / 100 and is not rounded, e.g. lpr5 of 4.2 with
        // tier 0 gives 4.2.
        if(isLpr){
            float interestHouse = 0;
            if (year == 1) {
                interestHouse = interestLpr1;
            } else {
                interestHouse = interestLpr5;
            }

            float lpr = Float.parseFloat(jdArr[selectSyId]);
            interest = interestHouse + (lpr)/100;
            tvSyLiLv.setText(interest+"%(LPR+"+jdArr[selectSyId]+"基点)");

        }else{
            // Legacy base rates are 4.35 for 1 year, 4.75 for 2–5 years and 4.9 above; the result
            // is times the tier factor, rounded to two decimals. E.g. 30 years with tier 2 gives
            // 4.9 × 0.9 = 4.41.
            if(year == 1){
                interest = 4.35f;
            }else if(year > 1 && year <= 5){
                interest = 4.75f;
            }else if(year > 5 ){
                interest = 4.9f;
            }
            interest = interest*syArr[selectSyId];
            interest = Math.round(interest*100)/100f;
            tvSyLiLv.setText(selectSyStr + "(" + interest + "%)");
        }
    }

    /**
     * Annuity formula with monthly rate r = rate / 100 / 12: payment = P·r·(1+r)^n / ((1+r)^n −
     * 1). E.g. P = 1,000,000 at 4.9 over 360 months gives about 5307.27 a month, about 1,910,617
     * in total and 910,617 in interest.
     */
    private void calculateByDengEBenXi(float rate, int month, double daiKuan){
        float money = rate/100.0f/12f*1000.0f;
        double rateOfMonth = money / 1000 + 1;
        Double yuGong = Math.pow(rateOfMonth, month) * money / 1000.0 * daiKuan / (Math.pow(rateOfMonth, month) - 1);
        moneyOfDai = yuGong * month;
        moneyOfMonthAver = yuGong;
        moneyInterestAll = moneyOfDai - daiKuan;
    }
    /**
     * 设置商业/公积金贷款等额本息计算出的数据
     */
    private void setDengEBenXiShangYe() {
        llDebx.setVisibility(View.VISIBLE);
        llDebj.setVisibility(View.GONE);
        avgString = "";

        // These locals shadow the month and moneyOfDaiKuan fields, so the fields jumpDetail reads
        // keep their values from the last equal-principal run.
        int month = Integer.parseInt(tvYear.getText().toString()) * 12;
        double moneyOfDaiKuan = Double.parseDouble(etDaiKuan.getText().toString()) * 10000;

        // Picks the commercial or the fund rate by loan type; the combined type goes through
        // startCount's other branch.
        if (loanType.equals("商业贷款")) {
            calculateByDengEBenXi(interest, month, moneyOfDaiKuan);
        } else if (loanType.equals("公积金贷款")) {
            calculateByDengEBenXi(interestGongJiJin, month, moneyOfDaiKuan);
        }

        initPieChart(pieChart);

        tvInfoDaiKuan.setText(String.format(etDaiKuan.getText().toString()) + "万");
        tvInfoHuanKuan.setText(String.format("%.2f", moneyOfDai / 10000) + "万");
        tvInfoLiXi.setText(String.format("%.2f", moneyInterestAll / 10000) + "万");
        tvInfoYueGong.setText(String.format("%.2f", moneyOfMonthAver) + "元");

        // Posted so the scroll runs after layout has measured the newly visible results, letting
        // it reach the true bottom.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }


    /**
     * 设置等额本金计算出的数据
     */
    private void setDengEBenJin() {
        llDebx.setVisibility(View.GONE);
        llDebj.setVisibility(View.VISIBLE);
        avgString = "平均";

        // These assignments go to fields, which jumpDetail later sends to the detail screen.
        year = Integer.parseInt(tvYear.getText().toString());
        month = year * 12;
        moneyOfDaiKuan = Double.parseDouble(etDaiKuan.getText().toString()) * 10000;
        // Total interest at the loan type's rate (provident fund or commercial). The average
        // monthly value is total repayment divided by the month count.
        float rate = loanType.equals("公积金贷款") ? interestGongJiJin : interest;
        moneyInterestAll = AverageCapitalUtils.getInterestCount(moneyOfDaiKuan, rate / 100, month);
        moneyOfDai = moneyInterestAll + moneyOfDaiKuan;
        moneyOfMonthAver = moneyOfDai / month;
        Map<Integer, Double> integerDoubleMap = AverageCapitalUtils.getPerMonthPrincipalInterest(moneyOfDaiKuan, rate / 100, month);
        // The per-month map is read with key 1 for the first month, and that value is shown as the
        // monthly payment.
        moneyOfMonthFrist = integerDoubleMap.get(1);


        initPieChart(pieChart2);

        tvInfoDaiKuan2.setText(etDaiKuan.getText().toString() + "万");
        tvInfoHuanKuan2.setText(String.format("%.2f", moneyOfDai / 10000) + "万");
        tvInfoLiXi2.setText(String.format("%.2f", moneyInterestAll / 10000) + "万");
        tvInfoYueGong2.setText(String.format("%.2f", moneyOfMonthFrist) + "元");
    }

    /**
     * 设置组合贷款等额本息数据
     */
    private void setZuHeDaiKuangBenXi() {
        llDebx.setVisibility(View.VISIBLE);
        llDebj.setVisibility(View.GONE);
        avgString = "";
        avgString = "";

        int month = Integer.parseInt(tvYear.getText().toString()) * 12;
        // An empty split box counts as zero, and a zero part then adds a zero payment.
        double moneyOfShangye = 0, moneyOfgjj = 0;
        if (StringUtils.isEmpty(etSyDaiKuan.getText().toString())) {
            moneyOfShangye = 0;
        } else {
            moneyOfShangye = Double.parseDouble(etSyDaiKuan.getText().toString()) * 10000;
        }
        if ("".equals(etGjjDaiKuan.getText().toString())) {
            moneyOfgjj = 0;
        } else {
            moneyOfgjj = Double.parseDouble(etGjjDaiKuan.getText().toString()) * 10000;
        }

        //商业贷款
        float money1 = interest / 100 / 12f * 1000;
        //公积金贷款
        float money2 = interestGongJiJin / 100 / 12f * 1000;

        double rateOfMonth1 = money1 / 1000 + 1;
        Double yuGong1 = Math.pow(rateOfMonth1, month) * money1 / 1000.0 * moneyOfShangye / (Math.pow(rateOfMonth1, month) - 1);

        double rateOfMonth2 = money2 / 1000 + 1;
        Double yuGong2 = Math.pow(rateOfMonth2, month) * money2 / 1000.0 * moneyOfgjj / (Math.pow(rateOfMonth2, month) - 1);

        moneyOfDai = (yuGong1 + yuGong2) * month;
        moneyOfMonthAver = yuGong1 + yuGong2;
        // Interest is the total repaid minus both principals.
        moneyInterestAll = moneyOfDai - moneyOfShangye - moneyOfgjj;

        initPieChart(pieChart);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });


        // The principal shown is the loan-total text, which the split watchers keep equal to the
        // sum of the two parts.
        tvInfoDaiKuan.setText(etDaiKuan.getText().toString() + "万");
        tvInfoHuanKuan.setText(String.format("%.2f", moneyOfDai / 10000) + "万");
        tvInfoLiXi.setText(String.format("%.2f", moneyInterestAll / 10000) + "万");
        tvInfoYueGong.setText(String.format("%.2f", moneyOfMonthAver) + "元");
    }

    /**
     * 设置组合贷款等额本金数据
     */
    private void setZuHeDaiKuangBenJin() {
        llDebx.setVisibility(View.GONE);
        llDebj.setVisibility(View.VISIBLE);
        avgString = "平均";

        year = Integer.parseInt(tvYear.getText().toString());
        month = year * 12;
        // Parsed into fields that jumpDetail passes on; empty boxes count as zero.
        if ("".equals(etSyDaiKuan.getText().toString())) {
            moneyOfShangYe = 0;
        } else {
            moneyOfShangYe = Double.parseDouble(etSyDaiKuan.getText().toString()) * 10000;
        }
        if ("".equals(etGjjDaiKuan.getText().toString())) {
            moneyOfGongJiJin = 0;
        } else {
            moneyOfGongJiJin = Double.parseDouble(etGjjDaiKuan.getText().toString()) * 10000;
        }

        // Each part's interest and monthly schedule come from AverageCapitalUtils at that part's
        // own rate.
        double moneyOfLiXi1 = AverageCapitalUtils.getInterestCount(moneyOfShangYe, interest / 100, month);
        Map<Integer, Double> integerDoubleMap1 = AverageCapitalUtils.getPerMonthPrincipalInterest(moneyOfShangYe, interest / 100, month);

        double moneyOfLiXi2 = AverageCapitalUtils.getInterestCount(moneyOfGongJiJin, interestGongJiJin / 100, month);
        Map<Integer, Double> integerDoubleMap2 = AverageCapitalUtils.getPerMonthPrincipalInterest(moneyOfGongJiJin, interestGongJiJin / 100, month);


        // Totals are the sums of both principals and both interests, and the average is that total
        // over the month count.
        moneyOfDai = moneyOfGongJiJin + moneyOfLiXi2 + moneyOfShangYe + moneyOfLiXi1;
        moneyOfMonthAver = moneyOfDai / month;
        // The first-month payment is the sum of each part's month-1 entry.
        moneyOfMonthFrist = integerDoubleMap2.get(1) + integerDoubleMap1.get(1);
        moneyInterestAll = (moneyOfLiXi2 + moneyOfLiXi1);

        initPieChart(pieChart2);


        tvInfoDaiKuan2.setText(etDaiKuan.getText().toString() + "万");
        tvInfoHuanKuan2.setText(String.format("%.2f", moneyOfDai / 10000) + "万");
        tvInfoLiXi2.setText(String.format("%.2f", moneyInterestAll / 10000) + "万");
        tvInfoYueGong2.setText(String.format("%.2f", moneyOfMonthFrist) + "元");
    }
}
