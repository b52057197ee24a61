package com.torvetec.inside.entity;

/**
 * 学区学校
 */
public class SchoolData {
    private String schoolId; //学校id
    private String schoolname; //学校名

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }
}
