/*
 * A mutable bean for one comment, the element type of the list in CommentEntityResp. It holds the
 * comment's id, its text, the author name and a long createtime.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

public class CommentEntity {

    /**
     * Stored as a raw long with no formatting here; it is 0 until a value is set.
     */
    private long createtime;
    private String evaluateDetail;
    private String evaluateId;
    private String name;

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getEvaluateDetail() {
        return evaluateDetail;
    }

    public void setEvaluateDetail(String evaluateDetail) {
        this.evaluateDetail = evaluateDetail;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
