package com.torvetec.inside.standin;

/**
 * The server side of the contract part's jobs.
 */
class ContractServices {
    private final Store store;

    ContractServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
    }

    void register(GroupServer group) {
    }
}
