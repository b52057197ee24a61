/*
 * Defines the four customer types, each pairing the one-letter key sent to the server with a
 * Chinese label.
 */
package com.torvetec.inside.net;

public enum CustomerType {

    estate_house("e", "资料盘"),
    sale("s", "出售"),
    rent("r", "出租"),
    guest("g", "客源");

    private String key;
    private String name;

    CustomerType(String key,String name){
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }
}
