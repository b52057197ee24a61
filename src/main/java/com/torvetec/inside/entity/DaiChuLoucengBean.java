/*
 * Holds five text values, which can be set together through the five-argument constructor or one
 * by one after the empty constructor. Nothing is validated.
 */
package com.torvetec.inside.entity;

public class DaiChuLoucengBean {
	private String status;
	private String message;
	private String totalLayer;
	private String area;
	private String usearea;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getTotalLayer() {
		return totalLayer;
	}
	public void setTotalLayer(String totalLayer) {
		this.totalLayer = totalLayer;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getUsearea() {
		return usearea;
	}
	public void setUsearea(String usearea) {
		this.usearea = usearea;
	}
	/**
	 * Lists all five fields in declaration order and prints unset ones as null, so an empty
	 * instance shows DaiChuLoucengBean [status=null, message=null, ...].
	 */
	@Override
	public String toString() {
		return "DaiChuLoucengBean [status=" + status + ", message=" + message + ", totalLayer=" + totalLayer + ", area="
				+ area + ", usearea=" + usearea + "]";
	}
	/**
	 * Stores each argument unchanged. The explicit super() call only runs Object's constructor, as
	 * the implicit one would.
	 */
	public DaiChuLoucengBean(String status, String message, String totalLayer, String area, String usearea) {
		super();
		this.status = status;
		this.message = message;
		this.totalLayer = totalLayer;
		this.area = area;
		this.usearea = usearea;
	}
	public DaiChuLoucengBean() {
		super();
	}
	

}
