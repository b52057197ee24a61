package com.torvetec.inside.standin;

/**
 * The server side of the home part's jobs.
 */
class HomeServices {
    private final Store store;

    HomeServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
