package com.torvetec.inside.standin;

/**
 * The server side of the listing part's jobs.
 */
class ListingServices {
    private final Store store;

    ListingServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
