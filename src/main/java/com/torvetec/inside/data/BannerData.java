/*
 * Builds a study-video query and sends it asynchronously through WebNetUtil to the banner service.
 * The JSON body carries the page number, a fixed page size and a title filter. The reply is parsed
 * as BannerRes.YunClassResp and handed to the caller's callback. getInstance lazily creates one
 * shared instance on its first call.
 */
package com.torvetec.inside.data;

import com.torvetec.inside.data.res.BannerRes;
import com.torvetec.inside.entity.YunClassEntity;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class BannerData {

	private static BannerData instance;

	public static BannerData getInstance() {
		if (instance == null) {
			instance = new BannerData();
		}
		return instance;
	}


	public void getStudyVideo(String pageNo, String title, WebCallback<YunClassEntity> callback) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageNo);
			// The page size is always 10 here, unlike the page number, which is a string chosen by
			// the caller.
			obj.put("pageSize", 10);
			obj.put("title", title);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The whole JSON object is sent as one serialized string parameter of the remote method.
		String param = obj.toString();
		BaseRequest request = BaseRequest.newInstance() ;
		request.setServerBean(ServerConfig.BannerServer);
		request.setMethod("getStudyVideo");
		request.setParam(param);
		WebNetUtil.sendRequest(request, BannerRes.YunClassResp.class, callback);
	}

}
