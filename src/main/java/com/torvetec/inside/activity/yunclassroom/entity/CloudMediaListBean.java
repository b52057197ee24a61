/*
 * A mutable bean describing one media item. It holds the item's id and name, its chapter through
 * chapterId, the media and picture addresses as strings, and an integer mediaTimes. The setters
 * accept any value, including null strings.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

public class CloudMediaListBean {
    private String chapterId;
    private String mediaAddress;
    private String mediaId;
    private String mediaName;
    /**
     * A plain int that this class gives no unit; it is 0 until a value is set.
     */
    private int mediaTimes;
    private String photoAddress;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getMediaAddress() {
        return mediaAddress;
    }

    public void setMediaAddress(String mediaAddress) {
        this.mediaAddress = mediaAddress;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getMediaTimes() {
        return mediaTimes;
    }

    public void setMediaTimes(int mediaTimes) {
        this.mediaTimes = mediaTimes;
    }

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }
}
