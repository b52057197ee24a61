/*
 * Pairs a display value with its identifier. The two-argument constructor fills both at once,
 * while the no-argument one leaves both null until the setters run.
 */
package com.torvetec.inside.entity;

public class MapArea {

	private String valuename;
	private String valueId;
	/**
	 * Constructor
	 */
	public MapArea() {
		super();
	}
	public MapArea(String valuename,String valueId) {
		this.valuename=valuename;
		this.valueId=valueId;
	}
	
	public String getValuename() {
		return valuename;
	}

	public void setValuename(String valuename) {
		this.valuename = valuename;
	}

	public String getValueId() {
		return valueId;
	}

	public void setValueId(String valueId) {
		this.valueId = valueId;
	}
	
}
