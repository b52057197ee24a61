/*
 * Pairs a list of ColleagueInfo entries with a total record count stored as a String. The count is
 * set separately and is not derived from the list size.
 */
package com.torvetec.inside.utils.sortlsitview;

import java.util.List;

public class AllColleagueInfo {
    /**
     * Set separately and not checked against collList.size().
     */
    private String totalCount;                  //总记录数
    private List<ColleagueInfo> collList;       //同事信息列表

    public AllColleagueInfo() {
    }

    public AllColleagueInfo(String totalCount, List<ColleagueInfo> collList) {
        this.totalCount = totalCount;
        this.collList = collList;
    }

    @Override
    public String toString() {
        // Embeds the list's toString, so each entry appears through ColleagueInfo.toString.
        return "AllColleagueInfo [totalCount=" + totalCount + ", collList=" + collList + "]";
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<ColleagueInfo> getCollList() {
        return collList;
    }

    public void setCollList(List<ColleagueInfo> collList) {
        this.collList = collList;
    }

}
