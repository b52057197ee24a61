/*
 * Holds one state record for a house as plain string fields, with one getter and one setter per
 * field and no other logic. Every field is null until set, and no value is checked against the
 * codes listed below.
 */
package com.torvetec.inside.entity;

public class ZlpStateBean {
    /**
     * hou(string, optional): 可租状态 ,
     * company_id (string, optional): 公司Id ,
     * estate_house_id (string, optional): 房源id ,
     * LEASES' status(string, optional): 状态(0：未作废，1：已作废) ,
     * create_user(string, optional): 创建人ID ,
     * createtime(string, optional): 创建日期 ,
     * house_type_id (string, optional): 房源状态 ,
     * relaHouseBizId(integer, optional): 状态关联id（house的id - 可租，sell的id - 出售， buy的id - 求购， lease的id - 求租）,
     * house_state(string, optional): 房源出租状态（出租租后退租）
     */

    private String companyId;
    private String estateHouseId;
    /**
     * Any string is accepted here. Compare with "1".equals(getStatus()) so that a null status
     * reads as not "1" instead of throwing.
     */
    private String status;

    private String createuser;
    private String createtime;
    private String houseTypeId;
    /**
     * This is kept as a String although the block above lists it as integer, so convert it with
     * Integer.parseInt before numeric use. Which record the id refers to depends on the kind of
     * state, as listed in the block above.
     */
    private String relaHouseBizId;
    private String houseState;
    /**
     * houseId does not appear in the block above. It is a separate field from estateHouseId, and
     * neither is ever set from the other.
     */
    private String houseId;


    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getEstateHouseId() {
        return estateHouseId;
    }

    public void setEstateHouseId(String estateHouseId) {
        this.estateHouseId = estateHouseId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getHouseState() {
        return houseState;
    }

    public void setHouseState(String houseState) {
        this.houseState = houseState;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getRelaHouseBizId() {
        return relaHouseBizId;
    }

    public void setRelaHouseBizId(String relaHouseBizId) {
        this.relaHouseBizId = relaHouseBizId;
    }
}
