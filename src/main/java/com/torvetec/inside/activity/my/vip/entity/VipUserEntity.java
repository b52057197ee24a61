/*
 * Holds one VIP user record as plain strings: user id, account phone, creation and end times,
 * order amount and remaining days, each exposed through a getter and setter with no parsing or
 * checks.
 */
package com.torvetec.inside.activity.my.vip.entity;

public class VipUserEntity {
  private String userId;
  private String accountPhone;
  private String createtimeStr;
  private String endtimeStr;
  private String orderMoney;
  /**
   * Kept as text like every other field, so callers must parse it themselves before doing any day
   * arithmetic.
   */
  private String surplusDays;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getAccountPhone() {
    return accountPhone;
  }

  public void setAccountPhone(String accountPhone) {
    this.accountPhone = accountPhone;
  }

  public String getCreatetimeStr() {
    return createtimeStr;
  }

  public void setCreatetimeStr(String createtimeStr) {
    this.createtimeStr = createtimeStr;
  }

  public String getEndtimeStr() {
    return endtimeStr;
  }

  public void setEndtimeStr(String endtimeStr) {
    this.endtimeStr = endtimeStr;
  }

  public String getOrderMoney() {
    return orderMoney;
  }

  public void setOrderMoney(String orderMoney) {
    this.orderMoney = orderMoney;
  }

  public String getSurplusDays() {
    return surplusDays;
  }

  public void setSurplusDays(String surplusDays) {
    this.surplusDays = surplusDays;
  }
}
