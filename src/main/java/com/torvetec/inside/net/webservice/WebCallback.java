/*
 * Receives either a failure message or, on success, the typed payload.
 */
package com.torvetec.inside.net.webservice;

public interface WebCallback<K> {

    public void onFail(String msg);

    public void onSuccess(K k);

}
