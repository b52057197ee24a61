/*
 * Stores four already-computed values for one month and performs no calculation itself. month is
 * an int, and the other three are doubles kept exactly as passed, so any rounding to cents is the
 * caller's job.
 */
package com.torvetec.inside.entity;

/**
 * 等额本金还款中某一个月的数据
 */
public class DengEBenJinEntity{
	private int month;
	private double changHuanLiXi;
	private double huangKuangOfEveryMonth;
	private double shengYuBenJin;

	public DengEBenJinEntity(int month, double changHuanLiXi, double huangKuangOfEveryMonth, double shengYuBenJin) {
		this.month = month;
		this.changHuanLiXi = changHuanLiXi;
		this.huangKuangOfEveryMonth = huangKuangOfEveryMonth;
		this.shengYuBenJin = shengYuBenJin;
	}

	/**
	 * Leaves month at 0 and every amount at 0.0 until the setters are called.
	 */
	public DengEBenJinEntity() {
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public double getChangHuanLiXi() {
		return changHuanLiXi;
	}

	public void setChangHuanLiXi(double changHuanLiXi) {
		this.changHuanLiXi = changHuanLiXi;
	}

	public double getHuangKuangOfEveryMonth() {
		return huangKuangOfEveryMonth;
	}

	public void setHuangKuangOfEveryMonth(double huangKuangOfEveryMonth) {
		this.huangKuangOfEveryMonth = huangKuangOfEveryMonth;
	}

	public double getShengYuBenJin() {
		return shengYuBenJin;
	}

	public void setShengYuBenJin(double shengYuBenJin) {
		this.shengYuBenJin = shengYuBenJin;
	}
}
