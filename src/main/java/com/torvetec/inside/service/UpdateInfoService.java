/*
 * Fetches a JSON update descriptor from the main server, parses it with Gson into UpdateInfo, and
 * keeps the last non-null result in a field. isNeedUpdate compares a given UpdateInfo with the
 * installed version code and name. getString is a separate helper that reads a stream as GBK text.
 */
package com.torvetec.inside.service;

import android.content.Context;

import com.google.gson.Gson;
import com.torvetec.inside.entity.UpdateInfo;
import com.torvetec.inside.myutils.AppUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.lang.StringUtils;

/**
 * 动态获取最新版本信息
 */
public class UpdateInfoService {
	private String TAG = UpdateInfoService.class.getSimpleName();

	Context context;

	UpdateInfo updateInfo;

	public UpdateInfoService(Context context) {
		this.context = context;
	}



	/**
	 * Reads the whole response in 128-character chunks, decoded as UTF-8, with 5-second connect
	 * and read timeouts. Any failure is logged and rethrown to the caller.
	 */
	public UpdateInfo getUpDateInfo() throws Exception {
		// 用来连接的URL
		String path = (ConnectUrl.mainServer+"/ERP/vivo_update/appconfig.json");

		// 创建一个字符串缓冲区对象
		StringBuffer sb = new StringBuffer();

		// 网络请求
		Reader reader = null;
		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 设置服务端连接超时
			conn.setConnectTimeout(5 * 1000);

			// 设置服务端响应超时
			conn.setReadTimeout(5 * 1000);
			reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
			char[] buff = new char[128];
			int count = -1;
			while ((count = reader.read(buff)) >= 0) {
				sb.append(buff, 0, count);
			}
		} catch (Exception e) {
			Logger.writeErrLog("getUpDateInfo:"+e.toString());
			e.printStackTrace();
			throw e;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// 将内存缓冲区转为字符串
		String jsonTxt = sb.toString();
		// A blank body returns null and leaves the cached updateInfo unchanged.
		if (StringUtils.isBlank(jsonTxt)){
			return null;
		}
		UpdateInfo updateInfo = new Gson().fromJson(jsonTxt,UpdateInfo.class);
		if (updateInfo!=null){
			this.updateInfo=updateInfo;
		}
		return updateInfo;
	}



	/**
	 * 判断是否需要更新
	 *
	 * @param updateInfo
	 * @return boolean
	 */
	public boolean isNeedUpdate(UpdateInfo updateInfo) {
		// On the development server in a debug build, no update is ever reported.
		if (ConnectUrl.isKfServer && AppUtils.isDebug()){
			return false;
		}
		int currentVersionCode = AppUtils.getVersionCode(context);
		String currentVersionName = AppUtils.getVersionName(context);

		// The server version must be an integer string, and a missing value counts as 0. For
		// example, server "12" against installed code 11 gives true. A name mismatch also gives
		// true: installed "1.2.0-debug" contains "1.2.0", so that part is false.
		int newestVersionCode = updateInfo != null  && StringUtils.isNotBlank(updateInfo.getVersion()) ?
				Integer.parseInt(updateInfo.getVersion()) : 0;
		return newestVersionCode > currentVersionCode
				|| (updateInfo != null && !currentVersionName.contains(updateInfo.getVersionName()));
	}

	//下载接口返回的数据流转字符串
	public String getString(InputStream inputStream) {
		// Appends each line followed by "\n". An IOException stops reading and returns the text
		// gathered so far.
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(
					inputStream, "gbk");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

}
