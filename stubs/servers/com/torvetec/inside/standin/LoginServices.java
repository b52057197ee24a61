package com.torvetec.inside.standin;

/**
 * The start and account jobs' server side: SOAP LoginServer / WarnService and the group
 * server's /6/…, /7/…, /13/… paths.
 */
class LoginServices {
    private final Store store;

    LoginServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
