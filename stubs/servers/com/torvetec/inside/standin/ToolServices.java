package com.torvetec.inside.standin;

/**
 * The server side of the tool part's jobs.
 */
class ToolServices {
    private final Store store;

    ToolServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
