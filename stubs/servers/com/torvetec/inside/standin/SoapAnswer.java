package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSONObject;

/**
 * A SOAP handler's data with fields that go beside status/message/data at the top of the reply
 * (e.g. the "total" that UserServer.getTelPhoneDetail's caller reads there).
 */
final class SoapAnswer {
    final Object data;
    final JSONObject top = new JSONObject(true);

    SoapAnswer(Object data) {
        this.data = data;
    }

    SoapAnswer with(String field, Object value) {
        top.put(field, value);
        return this;
    }
}
