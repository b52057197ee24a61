/*
 * A mutable bean for a play position record and the payload of CoursePlayPlaceEntityResp. It holds
 * the media item, two learning-record ids, the current position and a finish state.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

public class CoursePlayPlaceEntity {

    /**
     * Both the position and finishState are strings, so any numeric or flag use needs parsing by
     * the caller.
     */
    private String currentLookPlace;
    private String courseLearnId;
    private String finishState;
    private String mediaId;
    private String videoLearnId;

    public String getCurrentLookPlace() {
        return currentLookPlace;
    }

    public void setCurrentLookPlace(String currentLookPlace) {
        this.currentLookPlace = currentLookPlace;
    }

    public String getCourseLearnId() {
        return courseLearnId;
    }

    public void setCourseLearnId(String courseLearnId) {
        this.courseLearnId = courseLearnId;
    }

    public String getFinishState() {
        return finishState;
    }

    public void setFinishState(String finishState) {
        this.finishState = finishState;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getVideoLearnId() {
        return videoLearnId;
    }

    public void setVideoLearnId(String videoLearnId) {
        this.videoLearnId = videoLearnId;
    }
}
