package com.torvetec.inside.utils.sortlsitview;

/**
 * Holds one colleague's name, department, phone and user id as strings. The three-argument
 * constructor leaves the user id null, so it has to be set through setColleagueUserId. toString
 * prints name, department and phone but not the user id.
 */
public class ColleagueInfo {
    private String colleagueName;        //同事姓名
    private String colleagueDepte;       //同事所在部门
    private String colleaguePhone;       //同事电话
    /**
     * Not set by either constructor; null until setColleagueUserId is called.
     */
    private String colleagueUserId;       //同事用户id



    public ColleagueInfo() {
    }

    public ColleagueInfo(String colleagueName, String colleagueDepte, String colleaguePhone) {
        this.colleagueName = colleagueName;
        this.colleagueDepte = colleagueDepte;
        this.colleaguePhone = colleaguePhone;
    }

    @Override
    public String toString() {
        // Leaves out colleagueUserId.
        return "colleagueInfo [colleagueName=" + colleagueName + ", colleagueDepte=" + colleagueDepte + ", colleaguePhone=" + colleaguePhone + "]";
    }

    public String getColleagueName() {
        return colleagueName;
    }

    public void setColleagueName(String colleagueName) {
        this.colleagueName = colleagueName;
    }

    public String getColleagueDepte() {
        return colleagueDepte;
    }

    public void setColleagueDepte(String colleagueDepte) {
        this.colleagueDepte = colleagueDepte;
    }

    public String getColleaguePhone() {
        return colleaguePhone;
    }

    public void setColleaguePhone(String colleaguePhone) {
        this.colleaguePhone = colleaguePhone;
    }

    public String getColleagueUserId() {
        return colleagueUserId;
    }

    public void setColleagueUserId(String colleagueUserId) {
        this.colleagueUserId = colleagueUserId;
    }
}
