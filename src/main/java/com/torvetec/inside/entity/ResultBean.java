/*
 * Wraps a server reply as status, message, data and total. It is built either from a JSON string
 * or from the first property of a web-service SoapObject whose text is JSON. Both parsing
 * constructors copy only the keys present and leave the rest at their defaults.
 */
package com.torvetec.inside.entity;

import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

/**
 * json返回封装类
 */
public class ResultBean
{

	public ResultBean()
	{

	}

	/**
	 * total is never filled by either parsing constructor, so it stays empty unless setTotal is
	 * called.
	 */
	private String total = "";
	private String message = "";
	private String status = "";
	private Object obj = new Object();

	@Override
	public String toString()
	{
		return "ResultBean{" +
				"total='" + total + '\'' +
				", message='" + message + '\'' +
				", status='" + status + '\'' +
				", obj=" + obj +
				'}';
	}

	public String getTotal()
	{
		return total;
	}

	public void setTotal(String total)
	{
		this.total = total;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public Object getObj()
	{
		return obj;
	}

	public void setObj(Object obj)
	{
		this.obj = obj;
	}

	/**
	 * 接口请求是否成功
	 */
	public boolean isSuccess()
	{
		// Only the exact text "1" counts as success. "0", " 1", an empty status or a reply without
		// a status key all give false.
		if ("1".equals(status))
		{
			return true;
		}
		return false;
	}

	public ResultBean(String json)
	{
		//解析json
		JSONObject jo = JSONObject.fromObject(json);
		if (jo != null)
		{
			if (jo.containsKey("status"))
			{
				setStatus(jo.getString("status"));
			}
			if (jo.containsKey("message"))
			{
				setMessage(jo.getString("message"));
			}
			if (jo.containsKey("data"))
			{
				// data is read with getString, so obj ends up holding the text form of the data,
				// and nested JSON must be parsed again by the reader.
				setObj(jo.getString("data"));
			}
		}
	}

	/**
	 * webService接口
	 */
	public ResultBean(SoapObject so)
	{
		if (so != null)
		{
			// Only the property at index 0 is read, and its toString output is parsed as JSON.
			JSONObject jo = JSONObject.fromObject(so.getProperty(0).toString());
			if (jo != null)
			{
				if (jo.containsKey("status"))
				{
					setStatus(jo.getString("status"));
				}
				if (jo.containsKey("message"))
				{
					setMessage(jo.getString("message"));
				}
				if (jo.containsKey("data"))
				{
					setObj(jo.getString("data"));
				}
			}
		}
	}

}
