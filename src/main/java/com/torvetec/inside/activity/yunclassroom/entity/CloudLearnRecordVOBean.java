/*
 * A mutable bean for a learning record. It holds the chapter and media item the record refers to,
 * plus two integer positions, currentPlace and learnDuration. CourseDetailEntity carries one of
 * these as cloudLearnRecordVO.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

public class CloudLearnRecordVOBean {
    private String chapterId;
    /**
     * currentPlace and learnDuration are plain ints with no unit or range check, so the setters
     * store any value.
     */
    private int currentPlace;
    private int learnDuration;
    private String mediaId;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getCurrentPlace() {
        return currentPlace;
    }

    public void setCurrentPlace(int currentPlace) {
        this.currentPlace = currentPlace;
    }

    public int getLearnDuration() {
        return learnDuration;
    }

    public void setLearnDuration(int learnDuration) {
        this.learnDuration = learnDuration;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
