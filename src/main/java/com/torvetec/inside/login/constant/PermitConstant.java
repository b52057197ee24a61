/*
 * Holds permission ids as String constants whose names repeat their digits after ID_; the class
 * has no logic. The values form a digit ladder: single digits 1 to 9, three-digit values that
 * start with one of those digits, five-digit values that start with a declared three-digit value,
 * and seven-digit values that start with a declared five-digit value. The two-digit ids 10 and 11
 * and the four-digit ids 1001, 1002 and 1101 sit outside that ladder. As static final String
 * literals they are compile-time constants that Java copies into every class reading them, so a
 * changed value only reaches callers that are recompiled.
 */
package com.torvetec.inside.login.constant;

/**
 * 权限id常量
 */
public class PermitConstant {
    /**
     * The values are Strings, so code matching an id must compare with equals, not ==, and "1"
     * differs from "01". Field names must be unique and each value repeats its name's digits, so
     * no two constants here hold the same value.
     */
    public static final String ID_1 = "1";
    /**
     * ID_10 and ID_11 are the only two-digit ids. "10" and "11" are also the leading digits of
     * ID_101 to ID_113, ID_1001, ID_1002 and ID_1101, so a string prefix test for "10" would match
     * all of those too.
     */
    public static final String ID_10 = "10";
    public static final String ID_11 = "11";
    /**
     * The three-digit ids under 1 run from 101 to 113 with no gap. Every one of them except ID_106
     * starts a block of five-digit ids further down.
     */
    public static final String ID_101 = "101";
    public static final String ID_102 = "102";
    public static final String ID_103 = "103";
    public static final String ID_104 = "104";
    public static final String ID_105 = "105";
    public static final String ID_106 = "106";
    public static final String ID_107 = "107";
    public static final String ID_108 = "108";
    public static final String ID_109 = "109";
    public static final String ID_110 = "110";
    public static final String ID_111 = "111";
    public static final String ID_112 = "112";
    public static final String ID_113 = "113";
    /**
     * ID_201 is declared before ID_2, so source order is not numeric order. When adding an id,
     * search by value to see whether it already exists rather than trusting its position.
     */
    public static final String ID_201 = "201";
    public static final String ID_2 = "2";
    /**
     * Under 2 the ids run from 201 to 209; only 201, 203, 204, 205 and 208 are followed by
     * five-digit ids below.
     */
    public static final String ID_202 = "202";
    public static final String ID_203 = "203";
    public static final String ID_204 = "204";
    public static final String ID_205 = "205";
    public static final String ID_206 = "206";
    public static final String ID_207 = "207";
    public static final String ID_208 = "208";
    public static final String ID_209 = "209";
    /**
     * Under 3 the ids run from 301 to 306; five-digit ids follow only for 301 and 304.
     */
    public static final String ID_3 = "3";
    public static final String ID_301 = "301";
    public static final String ID_302 = "302";
    public static final String ID_303 = "303";
    public static final String ID_304 = "304";
    public static final String ID_305 = "305";
    public static final String ID_306 = "306";
    /**
     * Under 4 the ids run from 401 to 409. Five-digit ids follow for 401, 403, 404, 407 and 408,
     * and 40102, 40402 and 40701 go one level further, to seven digits.
     */
    public static final String ID_4 = "4";
    public static final String ID_401 = "401";
    public static final String ID_402 = "402";
    public static final String ID_403 = "403";
    public static final String ID_404 = "404";
    public static final String ID_405 = "405";
    public static final String ID_406 = "406";
    public static final String ID_407 = "407";
    public static final String ID_408 = "408";
    public static final String ID_409 = "409";
    /**
     * Under 5 the ids run from 501 to 507, but 505 is declared after 506 and 507. Five-digit ids
     * follow for 501 and 503.
     */
    public static final String ID_5 = "5";
    public static final String ID_501 = "501";
    public static final String ID_502 = "502";
    public static final String ID_503 = "503";
    public static final String ID_504 = "504";
    public static final String ID_506 = "506";
    public static final String ID_507 = "507";
    public static final String ID_505 = "505";
    /**
     * Under 6 the ids run from 601 to 605; five-digit ids follow for 601 and 603.
     */
    public static final String ID_6 = "6";
    public static final String ID_601 = "601";
    public static final String ID_602 = "602";
    public static final String ID_603 = "603";
    public static final String ID_604 = "604";
    public static final String ID_605 = "605";
    /**
     * Under 7 the ids run from 701 to 709, with 707 declared last in the group. Five-digit ids
     * follow for 701, 703, 704 and 707.
     */
    public static final String ID_7 = "7";
    public static final String ID_701 = "701";
    public static final String ID_702 = "702";
    public static final String ID_703 = "703";
    public static final String ID_704 = "704";
    public static final String ID_705 = "705";
    public static final String ID_706 = "706";
    public static final String ID_708 = "708";
    public static final String ID_709 = "709";
    public static final String ID_707 = "707";
    /**
     * Under 8 the ids run from 801 to 805. Five-digit ids follow for 801, 802, 804 and 805, and
     * 80201 and 80202 are extended again to seven digits.
     */
    public static final String ID_8 = "8";
    public static final String ID_801 = "801";
    public static final String ID_802 = "802";
    public static final String ID_803 = "803";
    public static final String ID_804 = "804";
    public static final String ID_805 = "805";
    /**
     * Under 9 there is a single three-digit id, 901, which leads ID_90101 and ID_90102.
     */
    public static final String ID_9 = "9";
    public static final String ID_901 = "901";
    /**
     * Five-digit ids begin here. Each one is a three-digit id from above followed by two more
     * digits, for example 10101 is 101 followed by 01. Most blocks start at 01, but the 404 block
     * starts at 40402.
     */
    public static final String ID_10101 = "10101";
    public static final String ID_10102 = "10102";
    public static final String ID_10103 = "10103";
    public static final String ID_10104 = "10104";
    public static final String ID_10105 = "10105";
    /**
     * 10201 and 10202 are each extended to seven digits further down: 1020101 to 1020109, and
     * 1020201 and 1020202.
     */
    public static final String ID_10201 = "10201";
    public static final String ID_10202 = "10202";
    /**
     * The 103 block runs from 10301 to 10312 without gaps and has no seven-digit extensions.
     */
    public static final String ID_10301 = "10301";
    public static final String ID_10302 = "10302";
    public static final String ID_10303 = "10303";
    public static final String ID_10304 = "10304";
    public static final String ID_10305 = "10305";
    public static final String ID_10306 = "10306";
    public static final String ID_10307 = "10307";
    public static final String ID_10308 = "10308";
    public static final String ID_10309 = "10309";
    public static final String ID_10310 = "10310";
    public static final String ID_10311 = "10311";
    public static final String ID_10312 = "10312";
    /**
     * Of the 104 block, only 10404 is extended to seven digits, as 1040401 to 1040406.
     */
    public static final String ID_10401 = "10401";
    public static final String ID_10402 = "10402";
    public static final String ID_10403 = "10403";
    public static final String ID_10404 = "10404";
    public static final String ID_10405 = "10405";
    public static final String ID_10406 = "10406";
    public static final String ID_10407 = "10407";
    /**
     * Both 10501 and 10502 are extended to seven digits, as 1050101 to 1050104 and 1050201 to
     * 1050205.
     */
    public static final String ID_10501 = "10501";
    public static final String ID_10502 = "10502";
    /**
     * The 107 block runs from 10701 to 10721. 10702, 10703, 10705, 10717, 10718, 10719 and 10721
     * are each extended to seven digits; 10705 has the most extensions, twelve.
     */
    public static final String ID_10701 = "10701";
    public static final String ID_10702 = "10702";
    public static final String ID_10703 = "10703";
    public static final String ID_10704 = "10704";
    public static final String ID_10705 = "10705";
    public static final String ID_10706 = "10706";
    public static final String ID_10707 = "10707";
    public static final String ID_10708 = "10708";
    public static final String ID_10709 = "10709";
    public static final String ID_10710 = "10710";
    public static final String ID_10711 = "10711";
    public static final String ID_10712 = "10712";
    public static final String ID_10713 = "10713";
    public static final String ID_10714 = "10714";
    public static final String ID_10715 = "10715";
    public static final String ID_10716 = "10716";
    public static final String ID_10717 = "10717";
    public static final String ID_10718 = "10718";
    public static final String ID_10719 = "10719";
    public static final String ID_10720 = "10720";
    public static final String ID_10721 = "10721";
    /**
     * Of the 108 block, 10805 and 10809 are extended to seven digits, as 1080501 to 1080504 and
     * 1080901 to 1080905.
     */
    public static final String ID_10801 = "10801";
    public static final String ID_10802 = "10802";
    public static final String ID_10803 = "10803";
    public static final String ID_10804 = "10804";
    public static final String ID_10805 = "10805";
    public static final String ID_10806 = "10806";
    public static final String ID_10807 = "10807";
    public static final String ID_10808 = "10808";
    public static final String ID_10809 = "10809";
    public static final String ID_10810 = "10810";
    public static final String ID_10811 = "10811";
    public static final String ID_10812 = "10812";
    public static final String ID_10813 = "10813";
    public static final String ID_10814 = "10814";
    public static final String ID_10815 = "10815";
    public static final String ID_10816 = "10816";
    public static final String ID_10817 = "10817";
    /**
     * ID_10901 is the only five-digit id under 109; the 110 block after it runs from 11001 to
     * 11004.
     */
    public static final String ID_10901 = "10901";
    public static final String ID_11001 = "11001";
    public static final String ID_11002 = "11002";
    public static final String ID_11003 = "11003";
    public static final String ID_11004 = "11004";
    /**
     * The 112 block is declared out of order: 11206 comes after 11219, and the values jump from
     * 11205 to 11208 and from 11211 to 11213.
     */
    public static final String ID_11201 = "11201";
    public static final String ID_11202 = "11202";
    public static final String ID_11203 = "11203";
    public static final String ID_11204 = "11204";
    public static final String ID_11205 = "11205";
    public static final String ID_11208 = "11208";
    public static final String ID_11209 = "11209";
    public static final String ID_11210 = "11210";
    public static final String ID_11211 = "11211";
    public static final String ID_11213 = "11213";
    public static final String ID_11214 = "11214";
    public static final String ID_11215 = "11215";
    public static final String ID_11216 = "11216";
    public static final String ID_11217 = "11217";
    public static final String ID_11218 = "11218";
    public static final String ID_11219 = "11219";
    public static final String ID_11206 = "11206";
    /**
     * The 111 block is declared after the 112 block, and the 113 block follows it. This is another
     * reason to find ids by value rather than by where they sit.
     */
    public static final String ID_11101 = "11101";
    public static final String ID_11102 = "11102";
    public static final String ID_11103 = "11103";
    public static final String ID_11104 = "11104";
    public static final String ID_11301 = "11301";
    public static final String ID_11302 = "11302";
    public static final String ID_11303 = "11303";
    public static final String ID_11304 = "11304";
    /**
     * The 201 block runs from 20101 to 20129 in order, then jumps to 20133 and 20139.
     */
    public static final String ID_20101 = "20101";
    public static final String ID_20102 = "20102";
    public static final String ID_20103 = "20103";
    public static final String ID_20104 = "20104";
    public static final String ID_20105 = "20105";
    public static final String ID_20106 = "20106";
    public static final String ID_20107 = "20107";
    public static final String ID_20108 = "20108";
    public static final String ID_20109 = "20109";
    public static final String ID_20110 = "20110";
    public static final String ID_20111 = "20111";
    public static final String ID_20112 = "20112";
    public static final String ID_20113 = "20113";
    public static final String ID_20114 = "20114";
    public static final String ID_20115 = "20115";
    public static final String ID_20116 = "20116";
    public static final String ID_20117 = "20117";
    public static final String ID_20118 = "20118";
    public static final String ID_20119 = "20119";
    public static final String ID_20120 = "20120";
    public static final String ID_20121 = "20121";
    public static final String ID_20122 = "20122";
    public static final String ID_20123 = "20123";
    public static final String ID_20124 = "20124";
    public static final String ID_20125 = "20125";
    public static final String ID_20126 = "20126";
    public static final String ID_20127 = "20127";
    public static final String ID_20128 = "20128";
    public static final String ID_20129 = "20129";
    public static final String ID_20133 = "20133";
    public static final String ID_20139 = "20139";
    /**
     * The 203 block runs from 20301 to 20311 without gaps.
     */
    public static final String ID_20301 = "20301";
    public static final String ID_20302 = "20302";
    public static final String ID_20303 = "20303";
    public static final String ID_20304 = "20304";
    public static final String ID_20305 = "20305";
    public static final String ID_20306 = "20306";
    public static final String ID_20307 = "20307";
    public static final String ID_20308 = "20308";
    public static final String ID_20309 = "20309";
    public static final String ID_20310 = "20310";
    public static final String ID_20311 = "20311";
    /**
     * The 204 block runs from 20401 to 20417, then continues at 20420 to 20422.
     */
    public static final String ID_20401 = "20401";
    public static final String ID_20402 = "20402";
    public static final String ID_20403 = "20403";
    public static final String ID_20404 = "20404";
    public static final String ID_20405 = "20405";
    public static final String ID_20406 = "20406";
    public static final String ID_20407 = "20407";
    public static final String ID_20408 = "20408";
    public static final String ID_20409 = "20409";
    public static final String ID_20410 = "20410";
    public static final String ID_20411 = "20411";
    public static final String ID_20412 = "20412";
    public static final String ID_20413 = "20413";
    public static final String ID_20414 = "20414";
    public static final String ID_20415 = "20415";
    public static final String ID_20416 = "20416";
    public static final String ID_20417 = "20417";
    public static final String ID_20420 = "20420";
    public static final String ID_20421 = "20421";
    public static final String ID_20422 = "20422";
    /**
     * The 205 block runs from 20501 to 20508; the 208 block that follows has only 20801 and 20802.
     */
    public static final String ID_20501 = "20501";
    public static final String ID_20502 = "20502";
    public static final String ID_20503 = "20503";
    public static final String ID_20504 = "20504";
    public static final String ID_20505 = "20505";
    public static final String ID_20506 = "20506";
    public static final String ID_20507 = "20507";
    public static final String ID_20508 = "20508";
    public static final String ID_20801 = "20801";
    public static final String ID_20802 = "20802";
    /**
     * The 301 block runs from 30101 to 30113; the 304 block after it has 30401 and 30402.
     */
    public static final String ID_30101 = "30101";
    public static final String ID_30102 = "30102";
    public static final String ID_30103 = "30103";
    public static final String ID_30104 = "30104";
    public static final String ID_30105 = "30105";
    public static final String ID_30106 = "30106";
    public static final String ID_30107 = "30107";
    public static final String ID_30108 = "30108";
    public static final String ID_30109 = "30109";
    public static final String ID_30110 = "30110";
    public static final String ID_30111 = "30111";
    public static final String ID_30112 = "30112";
    public static final String ID_30113 = "30113";
    public static final String ID_30401 = "30401";
    public static final String ID_30402 = "30402";

    /**
     * ID_40101 and ID_40102 share the 401 prefix, and only 40102 is extended, to 4010201 through
     * 4010208.
     */
    public static final String ID_40101=  "40101";
    public static final String ID_40102 = "40102";
    public static final String ID_4010201   = "4010201";
    public static final String ID_4010202   = "4010202";
    public static final String ID_4010203   = "4010203";
    public static final String ID_4010204   = "4010204";
    public static final String ID_4010205   = "4010205";
    public static final String ID_4010206   = "4010206";
    public static final String ID_4010207   = "4010207";
    public static final String ID_4010208   = "4010208";
    /**
     * The 403 block runs from 40301 to 40304. The 404 block starts at 40402, not 40401; 40402 is
     * extended to 4040201 to 4040203, and 40403 is declared after those.
     */
    public static final String ID_40301 = "40301";
    public static final String ID_40302 = "40302";
    public static final String ID_40303 = "40303";
    public static final String ID_40304 = "40304";
    public static final String ID_40402 = "40402";
    public static final String ID_4040201 = "4040201";
    public static final String ID_4040202 = "4040202";
    public static final String ID_4040203 = "4040203";
    public static final String ID_40403 = "40403";
    /**
     * In the 407 block, 40701 is extended to 4070101 through 4070104 before 40702 is declared. The
     * 408 block runs from 40801 to 40804.
     */
    public static final String ID_40701 = "40701";
    public static final String ID_4070101 = "4070101";
    public static final String ID_4070102 = "4070102";
    public static final String ID_4070103 = "4070103";
    public static final String ID_4070104 = "4070104";
    public static final String ID_40702 = "40702";
    public static final String ID_40801 = "40801";
    public static final String ID_40802 = "40802";
    public static final String ID_40803 = "40803";
    public static final String ID_40804 = "40804";

    /**
     * The 501 block runs from 50101 to 50118 with no seven-digit extensions; the 503 block below
     * has 50301 and 50302.
     */
    public static final String ID_50101 = "50101";
    public static final String ID_50102 = "50102";
    public static final String ID_50103 = "50103";
    public static final String ID_50104 = "50104";
    public static final String ID_50105 = "50105";
    public static final String ID_50106 = "50106";
    public static final String ID_50107 = "50107";
    public static final String ID_50108 = "50108";
    public static final String ID_50109 = "50109";
    public static final String ID_50110 = "50110";
    public static final String ID_50111 = "50111";
    public static final String ID_50112 = "50112";
    public static final String ID_50113 = "50113";
    public static final String ID_50114 = "50114";
    public static final String ID_50115 = "50115";
    public static final String ID_50116 = "50116";
    public static final String ID_50117 = "50117";
    public static final String ID_50118 = "50118";
    public static final String ID_50301 = "50301";
    public static final String  ID_50302 = "50302";

    /**
     * The 601 block has the single id 60101; the 603 block runs from 60301 to 60309.
     */
    public static final String ID_60101 = "60101";
    public static final String ID_60301 = "60301";
    public static final String ID_60302 = "60302";
    public static final String ID_60303 = "60303";
    public static final String ID_60304 = "60304";
    public static final String ID_60305 = "60305";
    public static final String ID_60306 = "60306";
    public static final String ID_60307 = "60307";
    public static final String ID_60308 = "60308";
    public static final String ID_60309 = "60309";
    /**
     * The 701 block runs from 70101 to 70109, and the 703 block has 70301 and 70302.
     */
    public static final String ID_70101 = "70101";
    public static final String ID_70102 = "70102";
    public static final String ID_70103 = "70103";
    public static final String ID_70104 = "70104";
    public static final String ID_70105 = "70105";
    public static final String ID_70106 = "70106";
    public static final String ID_70107 = "70107";
    public static final String ID_70108 = "70108";
    public static final String ID_70109 = "70109";
    public static final String ID_70301 = "70301";
    public static final String ID_70302 = "70302";
    /**
     * In the 704 block, 70401 and 70403 are each extended once, to 7040101 and 7040301. Each
     * extension is declared right after its five-digit id.
     */
    public static final String ID_70401 = "70401";
    public static final String ID_7040101= "7040101";
    public static final String ID_70402 = "70402";
    public static final String ID_70403 = "70403";
    public static final String ID_7040301 = "7040301";
    public static final String ID_70404 = "70404";

    /**
     * The 707 block has 70701 and 70702, each extended three times: 7070101 to 7070103 and 7070201
     * to 7070203.
     */
    public static final String ID_70701 = "70701";
    public static final String ID_7070101 = "7070101";
    public static final String ID_7070102 = "7070102";
    public static final String ID_7070103 = "7070103";
    public static final String ID_70702 ="70702";
    public static final String ID_7070201 = "7070201";
    public static final String ID_7070202 = "7070202";
    public static final String ID_7070203 = "7070203";

    /**
     * The 801 block runs from 80101 to 80110 without extensions.
     */
    public static final String ID_80101 = "80101";
    public static final String ID_80102  = "80102";
    public static final String ID_80103 = "80103";
    public static final String ID_80104 = "80104";
    public static final String ID_80105 = "80105";
    public static final String ID_80106 = "80106";
    public static final String ID_80107 = "80107";
    public static final String ID_80108 = "80108";
    public static final String ID_80109 = "80109";
    public static final String ID_80110 = "80110";
    /**
     * In the 802 block, 80201 is extended to 8020101 and 8020102, and 80202 to 8020201 through
     * 8020204; 80203 has no extension.
     */
    public static final String ID_80201 = "80201";
    public static final String ID_8020101 = "8020101";
    public static final String ID_8020102 = "8020102";
    public static final String ID_80202 = "80202";
    public static final String ID_8020201 = "8020201";
    public static final String ID_8020202 = "8020202";
    public static final String ID_8020203 = "8020203";
    public static final String ID_8020204 = "8020204";
    public static final String ID_80203 = "80203";
    /**
     * The 804 block runs from 80401 to 80405 and the 805 block from 80501 to 80505. The 901 block
     * after them holds 90101 and 90102.
     */
    public static final String ID_80401 = "80401";
    public static final String ID_80402 = "80402";
    public static final String ID_80403 = "80403";
    public static final String ID_80404 = "80404";
    public static final String ID_80405 = "80405";
    public static final String ID_80501 = "80501";
    public static final String ID_80502 = "80502";
    public static final String ID_80503 = "80503";
    public static final String ID_80504 = "80504";
    public static final String ID_80505 = "80505";
    public static final String ID_90101 = "90101";
    public static final String ID_90102 = "90102";

    /**
     * These four-digit ids do not fit the ladder above: 1001 and 1002 start with the digits of
     * ID_10, and 1101 with those of ID_11. No five-digit id here begins with any of them.
     */
    public static final String ID_1001 = "1001"; //广东
    public static final String ID_1002 = "1002"; // 广东端
    public static final String ID_1101 = "1101";

    /**
     * From here on every value has seven digits and begins with 10, and its first five digits
     * match a five-digit id declared above. For example, 1040401 is 10404 followed by 01.
     */
    public static final String ID_1040401 = "1040401"; // 隐形端-隐形在卖在租
    public static final String ID_1040402 = "1040402";
    public static final String ID_1040403 = "1040403";
    public static final String ID_1040404 = "1040404";
    public static final String ID_1040405 = "1040405";
    public static final String ID_1040406 = "1040406";
    public static final String ID_1050101 = "1050101";
    public static final String ID_1050102 = "1050102";
    public static final String ID_1050103 = "1050103";
    public static final String ID_1050104 = "1050104";
    public static final String ID_1050201 = "1050201";
    public static final String ID_1050202 = "1050202";
    public static final String ID_1050203 = "1050203";
    public static final String ID_1050204 = "1050204";
    public static final String ID_1050205 = "1050205";
    public static final String ID_1070201 = "1070201";
    public static final String ID_1070202 = "1070202";
    public static final String ID_1070301 = "1070301";
    public static final String ID_1070302 = "1070302";
    public static final String ID_1070501 = "1070501";
    public static final String ID_1070502 = "1070502";
    public static final String ID_1070503 = "1070503";
    public static final String ID_1070504 = "1070504";
    public static final String ID_1070505 = "1070505";
    public static final String ID_1070506 = "1070506";
    public static final String ID_1070507 = "1070507";
    public static final String ID_1070508 = "1070508";
    public static final String ID_1070509 = "1070509";
    public static final String ID_1070510 = "1070510";
    public static final String ID_1070511 = "1070511";
    public static final String ID_1070512 = "1070512";
    public static final String ID_1071701 = "1071701";
    public static final String ID_1071702 = "1071702";
    public static final String ID_1071801 = "1071801";
    public static final String ID_1071802 = "1071802";
    public static final String ID_1071803 = "1071803";
    public static final String ID_1071804 = "1071804";
    public static final String ID_1071901 = "1071901";
    public static final String ID_1071902 = "1071902";
    public static final String ID_1071903 = "1071903";
    public static final String ID_1072101 = "1072101";
    public static final String ID_1072102 = "1072102";
    public static final String ID_1080501 = "1080501";
    public static final String ID_1080502 = "1080502";
    public static final String ID_1080503 = "1080503";
    public static final String ID_1080504 = "1080504";
    public static final String ID_1080901 = "1080901";
    public static final String ID_1080902 = "1080902";
    public static final String ID_1080903 = "1080903";
    public static final String ID_1080904 = "1080904";
    public static final String ID_1080905 = "1080905";
    /**
     * 10101 is extended to 1010101 through 1010110. 10103, 10104 and 10105 get two, two and three
     * extensions, and 10102 has none.
     */
    public static final String ID_1010101 = "1010101";
    public static final String ID_1010102 = "1010102";
    public static final String ID_1010103 = "1010103";
    public static final String ID_1010104 = "1010104";
    public static final String ID_1010105 = "1010105";
    public static final String ID_1010106 = "1010106";
    public static final String ID_1010107 = "1010107";
    public static final String ID_1010108 = "1010108";
    public static final String ID_1010109 = "1010109";
    public static final String ID_1010110 = "1010110";
    public static final String ID_1010301 = "1010301";
    public static final String ID_1010302 = "1010302";
    public static final String ID_1010401 = "1010401";
    public static final String ID_1010402 = "1010402";
    public static final String ID_1010501 = "1010501";
    public static final String ID_1010502 = "1010502";
    public static final String ID_1010503 = "1010503";
    public static final String ID_1020101 = "1020101";
    public static final String ID_1020102 = "1020102";
    public static final String ID_1020103 = "1020103";
    public static final String ID_1020104 = "1020104";
    public static final String ID_1020105 = "1020105";
    public static final String ID_1020106 = "1020106";
    public static final String ID_1020107 = "1020107";
    public static final String ID_1020108 = "1020108";
    public static final String ID_1020109 = "1020109";
    public static final String ID_1020201 = "1020201";
    public static final String ID_1020202 = "1020202";
}
