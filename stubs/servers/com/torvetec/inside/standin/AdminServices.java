package com.torvetec.inside.standin;

/**
 * The server side of the admin part's jobs.
 */
class AdminServices {
    private final Store store;

    AdminServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
