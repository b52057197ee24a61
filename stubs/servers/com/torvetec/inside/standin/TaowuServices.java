package com.torvetec.inside.standin;

/**
 * The server side of the taowu part's jobs.
 */
class TaowuServices {
    private final Store store;

    TaowuServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
