package com.torvetec.inside.standin;

/**
 * The server side of the messaging part's jobs.
 */
class MessagingServices {
    private final Store store;

    MessagingServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
