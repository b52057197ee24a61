/*
 * Stand-in for the Baidu Location SDK (com.baidu.location): the address of a fix.
 */
package com.baidu.location;

public final class Address {

    /** The full address text. */
    public final String address;

    private Address(Builder builder) {
        this.address = builder.address;
    }

    public static class Builder {

        private String address;

        Builder address(String address) {
            this.address = address;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
