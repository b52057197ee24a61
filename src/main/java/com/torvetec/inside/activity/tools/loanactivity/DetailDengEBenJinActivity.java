/*
 * Builds and lists an equal-principal repayment schedule from Intent extras: a loan amount, a
 * percent rate and a month count, plus an optional second amount and rate. AverageCapitalUtils
 * supplies per-month payment and interest maps. Each row subtracts that month's principal share
 * from a running balance, and with a second rate both loans are summed row by row. A closing row
 * for the final month clears the balance, and a red disclaimer footer follows the list.
 */
package com.torvetec.inside.activity.tools.loanactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.DengEBenJinAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.DengEBenJinEntity;
import com.torvetec.inside.utils.AverageCapitalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 等额本金  详情
 */
public class DetailDengEBenJinActivity extends BaseActivity {
	private List<DengEBenJinEntity> dengEBenJinList; // 还款明细
	private DengEBenJinEntity dengEBenJin;
	private DengEBenJinAdapter dengEBenJinAdapter;
	private ListView detail_dengebenjin_list;// 显示数据
	private ImageView back_image_dengebenjin;

	private float interest;// 利率
	private int month;// 贷款期数
	/**
	 * Payment and interest maps for the first loan; the 2 versions hold the second loan and stay
	 * null when no second rate is passed.
	 */
	private Map<Integer, Double> moneyOfMonth;// 每月还款额
	private Map<Integer, Double> moneyOfMonth2;
	private double moneyOfDaiKuan;// 贷款金额
	private double moneyOfGongJiJin;// 公积金贷款额
	private float interestGongJiJin;// 公积金贷款利率
	private double moneyOfShangYe = 0; // 商贷
	private Map<Integer, Double> inMap; // 利息
	private Map<Integer, Double> inMap2; // 利息2

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_dengebenjin_list_activity);
		detail_dengebenjin_list = (ListView) findViewById(R.id.detail_dengebenjin_list);
		back_image_dengebenjin = (ImageView) findViewById(R.id.back_image_dengebenjin);
		back_image_dengebenjin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initData();
	}

	private void initData() {
		inMap = new HashMap<Integer, Double>();
		dengEBenJinList = new ArrayList<DengEBenJinEntity>();
		Intent intent = getIntent();

		// Without an Intent no rows are built and no adapter is set.
		if (intent != null) {
			moneyOfDaiKuan = intent.getDoubleExtra("moneyOfDaiKuan", 0);
			interest = intent.getFloatExtra("interest", 0);
			month = intent.getIntExtra("month", 0);
			// The second amount is read only when nonzero, and it is used only when a nonzero
			// second rate is also present.
			if (intent.getDoubleExtra("moneyOfDaiKuan2", 0) != 0) {
				moneyOfGongJiJin = intent.getDoubleExtra("moneyOfDaiKuan2", 0);
			}
			// Starts as the first loan amount; with a second rate the second amount is added so
			// the balance covers both loans.
			double surplusOfAllShangye = moneyOfDaiKuan;
			float interestTemp2 = intent.getFloatExtra("interest2", 0);
			if (interestTemp2 != 0) {
				surplusOfAllShangye = moneyOfDaiKuan + moneyOfGongJiJin;
				interestGongJiJin = intent.getFloatExtra("interest2", 0);
				// Rates arrive as percents and are divided by 100, so 4.9 becomes 0.049.
				inMap2 = AverageCapitalUtils.getPerMonthInterest(moneyOfGongJiJin, interestGongJiJin / 100, month);
				moneyOfMonth2 = AverageCapitalUtils.getPerMonthPrincipalInterest(moneyOfGongJiJin, interestGongJiJin / 100, month);
			}

			inMap = AverageCapitalUtils.getPerMonthInterest(moneyOfDaiKuan, interest / 100, month);
			moneyOfMonth = AverageCapitalUtils.getPerMonthPrincipalInterest(moneyOfDaiKuan, interest / 100, month);

			if (interestTemp2 == 0) {

				// Payment minus interest is the principal removed from the balance: a balance of
				// 12000 with payment 1100 and interest 100 drops to 11000. The loop stops one
				// short of the map size, and the row for month is built after it.
				for (int i = 1; i < moneyOfMonth.size(); i++) {
					surplusOfAllShangye = surplusOfAllShangye - moneyOfMonth.get(i) + inMap.get(i);

					dengEBenJin = new DengEBenJinEntity();
					dengEBenJin.setMonth(i);
					dengEBenJin.setHuangKuangOfEveryMonth(moneyOfMonth.get(i));
					dengEBenJin.setChangHuanLiXi(inMap.get(i));
					dengEBenJin.setShengYuBenJin(surplusOfAllShangye); // 剩余本金
					dengEBenJinList.add(dengEBenJin);
				}
			} else {
				for (int i = 1; i < moneyOfMonth.size(); i++) {
					surplusOfAllShangye = surplusOfAllShangye - (moneyOfMonth.get(i) + moneyOfMonth2.get(i)) + inMap.get(i) + inMap2.get(i);

					dengEBenJin = new DengEBenJinEntity();
					dengEBenJin.setMonth(i);
					dengEBenJin.setHuangKuangOfEveryMonth(moneyOfMonth.get(i) + moneyOfMonth2.get(i));
					dengEBenJin.setChangHuanLiXi(inMap.get(i) + inMap2.get(i));
					dengEBenJin.setShengYuBenJin(surplusOfAllShangye); // 剩余本金
					dengEBenJinList.add(dengEBenJin);
				}
			}

			// The last row pays whatever balance is left plus that month's interest, and leaves 0.
			double lastInterest = 0;
			if (inMap.containsKey(month)) {
				lastInterest += inMap.get(month);
			}
			// The interestTemp2 test comes first so that inMap2, null for a single loan, is never
			// read in that case.
			if (interestTemp2 != 0 && inMap2.containsKey(month)) {
				lastInterest += inMap2.get(month);
			}
			dengEBenJin = new DengEBenJinEntity();
			dengEBenJin.setMonth(month);
			dengEBenJin.setHuangKuangOfEveryMonth(surplusOfAllShangye + lastInterest);
			dengEBenJin.setChangHuanLiXi(lastInterest);
			dengEBenJin.setShengYuBenJin(0); // 剩余本金
			dengEBenJinList.add(dengEBenJin);
			TextView footView = new TextView(this);
			footView.setTextSize(12);
			footView.setTextColor(Color.RED);
			footView.setText("*以上计算结果仅供参考！");
			dengEBenJinAdapter = new DengEBenJinAdapter(dengEBenJinList, this);
			detail_dengebenjin_list.setAdapter(dengEBenJinAdapter);
			// Passing false keeps the disclaimer footer from being selectable.
			detail_dengebenjin_list.addFooterView(footView, null, false);
			dengEBenJinAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		// Nothing is refreshed here; the schedule is built once in onCreate.
		super.onResume();

	}
}
