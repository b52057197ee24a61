package com.torvetec.inside.standin;

/**
 * The server side of the customer part's jobs.
 */
class CustomerServices {
    private final Store store;

    CustomerServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
