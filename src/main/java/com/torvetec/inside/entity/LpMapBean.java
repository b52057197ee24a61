/*
 * Serializable value holder for one map entry: a name, several identifier strings, a planar
 * position in the two doubles, a house number, a creation time and a status. Every field is set
 * and read through plain accessors that do no checks or conversion.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

public class LpMapBean implements Serializable {

	private String infoid;
    private String lpname;
    private String baiduMapId;
    private String createuser;
    private String typeId;
    
    /**
     * x and y are primitives, so an entry whose position was never set reports 0.0 for both rather
     * than null. Callers cannot tell that from a real zero coordinate.
     */
    private double x;
	private double y;
	private String houseNo;
	private String createtime;
	
	private String status;
	public String getHouseNo() {
		return houseNo;
	}
	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getInfoid() {
		return infoid;
	}
	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}
	public String getBaiduMapId() {
		return baiduMapId;
	}
	public void setBaiduMapId(String baiduMapId) {
		this.baiduMapId = baiduMapId;
	}
	public String getCreateuser() {
		return createuser;
	}
	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}
	public String getLpname() {
		return lpname;
	}
	public void setLpname(String lpname) {
		this.lpname = lpname;
	}
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
  
}
