package com.torvetec.inside.standin;

/**
 * The server side of the estate part's jobs.
 */
class EstateServices {
    private final Store store;

    EstateServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
