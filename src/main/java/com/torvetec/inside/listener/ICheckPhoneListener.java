/*
 * Callback contract for a phone check with three outcomes: a match carrying customer info, no
 * match, or a network error text.
 */
package com.torvetec.inside.listener;

import com.torvetec.inside.phonecall.CustomerInfo;

public interface ICheckPhoneListener {

    void isOurPhone(String phone, CustomerInfo customerInfo);

    void isNotOurPhone(String phone);

    void netNotWork(String phone, String errorInfo);
}
