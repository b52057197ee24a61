package com.torvetec.inside.standin;

/**
 * The server side of the my part's jobs.
 */
class MyServices {
    private final Store store;

    MyServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
