/*
 * Plain holder for one recording entry and the phone contact it belongs to, with a getter and
 * setter per field. Unlike RecordBean, it does not implement Serializable. All values, including
 * durations, times and counts, are kept as unparsed strings that stay null until set.
 */
package com.torvetec.inside.entity;

public class RecordEntity {
    private String recordno;//录音编号
    private String recordaddress;//录音文件
    private String calluserphone;//客户或业主电话
    private String callusername;//客户或业主姓名
    private String callstate;//接通状态
    private String talktime;//通话时长
    private String calltime;//呼叫时间
    private String tab;//分类标签
    private String houguestid;//房源/客户编号
    private String calltype;//呼叫类型
    private String housedetails;//房源/客户标题
    /**
     * Has no description of its own and is held as text, so any numeric use must parse it and cope
     * with null or non-numeric content.
     */
    private String count;

    public String getCallusername() {
        return callusername;
    }

    public void setCallusername(String callusername) {
        this.callusername = callusername;
    }

    /**
     * One id field is shared by both kinds of record, with no separate marker for the kind in this
     * class.
     */
    public String getHouguestid() {
        return houguestid;
    }

    public void setHouguestid(String houguestid) {
        this.houguestid = houguestid;
    }

    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHousedetails() {
        return housedetails;
    }

    public void setHousedetails(String housedetails) {
        this.housedetails = housedetails;
    }

    public String getCalluserphone() {
        return calluserphone;
    }

    public void setCalluserphone(String calluserphone) {
        this.calluserphone = calluserphone;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public String getTalktime() {
        return talktime;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }

    public String getCallstate() {
        return callstate;
    }

    public void setCallstate(String callstate) {
        this.callstate = callstate;
    }

    public String getRecordno() {
        return recordno;
    }

    public void setRecordno(String recordno) {
        this.recordno = recordno;
    }

    /**
     * recordaddress is the only link to the audio file; it is returned exactly as set.
     */
    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }
}
