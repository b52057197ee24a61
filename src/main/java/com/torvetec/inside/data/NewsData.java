/*
 * Queries news from the news endpoint. Each method puts its arguments into a JSON string, fills a
 * BaseRequest with ServerConfig.NewsServer and a method name, and hands it to
 * WebNetUtil.sendRequest with a response class. The parsed result goes to the caller's WebCallback
 * instead of being returned.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.torvetec.inside.data.res.NewsRes;
import com.torvetec.inside.entity.NewsBean;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;

import java.util.List;

import net.sf.json.JSONObject;

public class NewsData {
	private Context context;

	public NewsData(Context context) {
		this.context = context;
	}

	public NewsData() {

	}

	private static NewsData newsData;

	/**
	 * Creates the shared instance on the first call, without a Context.
	 */
	public static NewsData getInstance() {
		if (newsData == null) {
			newsData = new NewsData();
		}
		return newsData;
	}

	/**
	 * 获取最新资讯列表
	 */
	public void getNewsList(int pageIndex, WebCallback<List<NewsBean>> callback) {
		// Requests page pageIndex with 10 items, both sent as JSON numbers; the reply is read as
		// NewsRes.NewsListRes.
		JSONObject json = new JSONObject();
		json.put("currentPage", pageIndex);
		json.put("pageSize", 10);
		String param = json.toString();
		BaseRequest request = BaseRequest.newInstance();
		request.setServerBean(ServerConfig.NewsServer);
		request.setMethod("queryNews");
		request.setParam(param);
		WebNetUtil.sendRequest(request, NewsRes.NewsListRes.class, callback);
	}

	/**
	 * 查询详情
	 */
	public void getNewsDetailById(String newsId, WebCallback<NewsBean> callback) {
		// Fetches one item through getById, reading the reply as NewsRes.NewsDetailRes.
		JSONObject json = new JSONObject();
		json.put("newsId", newsId);
		String param = json.toString();
		BaseRequest request = BaseRequest.newInstance();
		request.setServerBean(ServerConfig.NewsServer);
		request.setMethod("getById");
		request.setParam(param);
		WebNetUtil.sendRequest(request, NewsRes.NewsDetailRes.class, callback);
	}
}
