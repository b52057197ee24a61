package com.torvetec.inside.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 等额本金还款计算
 * <p>
 * 每月归还相同的本金（贷款总额 / 期数），利息按剩余本金计算，所以月供逐月递减：
 * 第 i 月利息 = (本金 - 本金 / 期数 * (i - 1)) * 年利率 / 12，
 * 第 i 月月供 = 本金 / 期数 + 第 i 月利息。
 * 返回的 Map 以月份为键，从 1 开始到期数为止。
 */
public class AverageCapitalUtils {

    /**
     * 每月偿还利息
     *
     * @param invest     贷款总额（元）
     * @param yearRate   年利率，小数形式，例如 4.9% 传 0.049
     * @param totalMonth 还款总月数
     * @return 键为月份（1..totalMonth），值为当月利息
     */
    public static Map<Integer, Double> getPerMonthInterest(double invest, double yearRate, int totalMonth) {
        Map<Integer, Double> inMap = new HashMap<Integer, Double>();
        if (totalMonth <= 0) {
            return inMap;
        }
        double monthRate = yearRate / 12;
        double monthPri = invest / totalMonth;
        for (int i = 1; i <= totalMonth; i++) {
            double remain = invest - monthPri * (i - 1);
            inMap.put(i, remain * monthRate);
        }
        return inMap;
    }

    /**
     * 每月偿还本息（月供）
     *
     * @param invest     贷款总额（元）
     * @param yearRate   年利率，小数形式
     * @param totalMonth 还款总月数
     * @return 键为月份（1..totalMonth），值为当月应还本金加利息
     */
    public static Map<Integer, Double> getPerMonthPrincipalInterest(double invest, double yearRate, int totalMonth) {
        Map<Integer, Double> map = new HashMap<Integer, Double>();
        if (totalMonth <= 0) {
            return map;
        }
        double monthPri = invest / totalMonth;
        Map<Integer, Double> inMap = getPerMonthInterest(invest, yearRate, totalMonth);
        for (int i = 1; i <= totalMonth; i++) {
            map.put(i, monthPri + inMap.get(i));
        }
        return map;
    }

    /**
     * 总利息
     *
     * @param invest     贷款总额（元）
     * @param yearRate   年利率，小数形式
     * @param totalMonth 还款总月数
     * @return 各月利息之和，等于 本金 * 月利率 * (期数 + 1) / 2
     */
    public static double getInterestCount(double invest, double yearRate, int totalMonth) {
        double count = 0;
        Map<Integer, Double> inMap = getPerMonthInterest(invest, yearRate, totalMonth);
        for (Double interest : inMap.values()) {
            count += interest;
        }
        return count;
    }
}
