package com.torvetec.inside.standin;

/**
 * The server side of the publish part's jobs.
 */
class PublishServices {
    private final Store store;

    PublishServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
