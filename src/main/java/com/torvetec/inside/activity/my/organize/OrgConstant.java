/*
 * Holds string codes shared by the organisation screens: unit type codes, user type codes and
 * dotted list identifiers. AllContactActivity compares USER_TYPE_NORMAL with a user's identity to
 * decide who appears in the contact tree.
 */
package com.torvetec.inside.activity.my.organize;

public class OrgConstant {

    public static final String ORG_TYPE_COMPANY = "c";
    public static final String ORG_TYPE_REGION = "r";
    public static final String ORG_TYPE_DEPT = "d";
    public static final String ORG_TYPE_STORE = "s";
    public static final String ORG_TYPE_GROUP = "g";

    /**
     * User identity codes compared as strings with a UserEntity's identify value; only the normal
     * code admits a person to the contact tree.
     */
    public static final String USER_TYPE_NORMAL = "1";
    public static final String USER_TYPE_SUPER = "2";
    public static final String USER_TYPE_ADMIN = "3";
    public static final String USER_TYPE_GONGPAN = "4";

    /**
     * Dotted keys naming lists; each value here is distinct, so any two keys can be told apart
     * with equals.
     */
    public static final String LIST_KEYUAN = "ky.list";
    public static final String LIST_KEYUAN_OTHER = "crank.call.ky.list";
    public static final String LIST_RIQING_DEPT = "rq.dept.list";
    public static final String LIST_RIQING_MENDIAN = "rq.org.list";
    public static final String LIST_WAICHU = "wc.list";
    public static final String LIST_HETONG = "ht.list";
    public static final String LIST_HOUSE_FOCUS = "csfy.jj.list";
    public static final String LIST_HOUSE_GRAB = "csfy.grab.list";

    public static final String LIST_HOUSE_PUBLISH = "public.house.list";

    public static final String LIST_KEYUAN_PUBLIC = "public.ky.list";
    public static final String LIST_RIQING_TODAY = "rq.user.list";
    public static final String LIST_KEYUAN_CHECK = "ky.check.list";
}
