/*
 * String tags for content kinds: media and text, a house kind, and four listing kinds. Matching is
 * by value, so SELL_HOUSE is matched by "second_hand", not by its name.
 */
package com.tortanix.taowulibrary.content;

public class ContentType {
    public static final String IMAGE = "img";
    public static final String AUDIO = "audio";
    public static final String VIDEO = "video";
    public static final String TEXT = "text";
    public static final String HOUSE = "house";
    //楼盘
    public static final String NEW_HOUSE = "new";
    //出租
    public static final String RENT_HOUSE = "rent";
    //待售
    public static final String SELL_HOUSE = "second_hand";
    //委托
    public static final String TRUST_AGENT = "trust_agent";
}
