/*
 * Holds one picture: its creator, its stored address, an id, and optionally the image itself as
 * base64 text for upload.
 */
package com.torvetec.inside.entity;

/**
 * 描述:图片<br/>
 */
public class HousePicture {

    /**
     * 创建者
     */
    private String createuser;
    /**
     * 图片地址
     */
    private String picaddress;
    /**
     * 图片base64，用作上传使用的，只有在上传的时候才需要
     */
    private String pic;
    /**
     * 预留到图片描述
     */
    private String picId;

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }


    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getPicaddress() {
        return picaddress;
    }

    public void setPicaddress(String picaddress) {
        this.picaddress = picaddress;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Nothing clears pic automatically, so a bean reused after upload still carries the full
     * base64 text until setPic(null) is called.
     */
    public void setPic(String pic) {
        this.pic = pic;
    }
}
