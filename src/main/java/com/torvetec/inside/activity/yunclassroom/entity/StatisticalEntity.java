/*
 * A mutable bean of learning statistics and the payload of StatisticalEntityResp. It holds an
 * integer total duration, a double average duration and two integer course counts.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

public class StatisticalEntity {

    private int allDuration;
    /**
     * This value is only stored, never computed here from allDuration or courseNum; it is whatever
     * the setter received.
     */
    private double averageDuration;
    private int courseNum;
    private int courseTotalNum;

    public int getAllDuration() {
        return allDuration;
    }

    public void setAllDuration(int allDuration) {
        this.allDuration = allDuration;
    }

    public double getAverageDuration() {
        return averageDuration;
    }

    public void setAverageDuration(double averageDuration) {
        this.averageDuration = averageDuration;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getCourseTotalNum() {
        return courseTotalNum;
    }

    public void setCourseTotalNum(int courseTotalNum) {
        this.courseTotalNum = courseTotalNum;
    }
}
