/*
 * Calls remote SOAP operations for property listings, guest records, property reports and
 * showing-out records. Each method puts its arguments into a json-lib JSONObject and sends the
 * string form through WebService.getSoapObject to one of several ServerConfig endpoints. It then
 * reads property 0 of the reply as a JSON envelope. Query methods accept an envelope only when its
 * "status" reads "1", map the "data" section into entity beans, and otherwise return an empty
 * list, null or a blank bean. Command methods pass the raw SoapObject to ResultBean, and several
 * of them read the current user id from DemoApplication.getUserLogin() with no null check.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.TourRegistraSubmitEntity;
import com.torvetec.inside.entity.newproperty.NewContactsBean;
import com.torvetec.inside.entity.newproperty.NewDynamicBean;
import com.torvetec.inside.entity.newproperty.NewGuestBean;
import com.torvetec.inside.entity.newproperty.NewOutBean;
import com.torvetec.inside.entity.newproperty.NewPropertyBean;
import com.torvetec.inside.entity.newproperty.NewReportBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;
import com.torvetec.inside.utils.baiduface.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.ksoap2.serialization.SoapObject;

public class NewPropertyData {
	private Context context;

	public NewPropertyData(Context context) {
		this.context = context;
	}

	public NewPropertyData() {

	}

	private static NewPropertyData newPropertyData;

	/**
	 * Creates the shared instance on the first call using the no-argument constructor, so the
	 * singleton carries no Context; later calls return that same object.
	 */
	public static NewPropertyData getInstance() {
		if (newPropertyData == null) {
			newPropertyData = new NewPropertyData();
		}
		return newPropertyData;
	}

	/**
	 * Searches properties by a name keyword by sending {"name": findword} to findLpname on
	 * NewLpServer and parsing each element of data.list into a SearchLpResultBean with fastjson.
	 * The list is empty when there is no reply, the status is not "1", or data or list is missing.
	 */
	public List<SearchLpResultBean> findLpname(String findword) {


		List<SearchLpResultBean> list = new ArrayList<SearchLpResultBean>();
		JSONObject json = new JSONObject();
		try {
			// A JSONException is only printed, so the request is still sent with whatever keys
			// were put before the failure.
			json.put("name", findword);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewLpServer, "findLpname", params);
		if (null != result) {
			// Property 0 of the SOAP reply carries the JSON envelope text; the methods that read
			// replies all parse it the same way.
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			// Status is compared as a string, so both "1" and a numeric 1 in the reply pass,
			// because getString turns the number 1 into "1".
			if ("1".equals(jsonObject.getString("status"))) {
				if (jsonObject.containsKey("data")) {
					JSONObject dataObject = jsonObject.getJSONObject("data");
					if (dataObject.containsKey("list")) {
						JSONArray listDataArray = dataObject.getJSONArray("list");
						for (int i = 0; i < listDataArray.size(); i++) {
							// Each array element is turned back into text and parsed by fastjson,
							// so bean field mapping follows fastjson rules rather than json-lib's.
							list.add(com.alibaba.fastjson.JSONObject.parseObject(listDataArray.get(i).toString(), SearchLpResultBean.class));
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获取楼盘列表
	 */
	public List<NewPropertyBean> findLpListFromPhone(String zoneId,String streetId,String lpid,String loupanType,String storeysType,String price,String pageNo) {
		// Builds one page of listings, with the page size fixed at "10" and the caller's pageNo
		// passed unchanged, filtered by zone, street, property id, property type, storey type and
		// price. Null or empty filters are put as given.
		List<NewPropertyBean> list = new ArrayList<>();
		JSONObject json = new JSONObject();
		try {
			json.put("pageSize", "10");
			json.put("pageNo", pageNo);
			json.put("zoneId", zoneId);
			json.put("streetId", streetId);
			json.put("lpid", lpid);
			json.put("loupanType", loupanType);
			json.put("storeysType", storeysType);
			json.put("price", price);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewLpServer, "findLpListFromPhone", params);
		if (null != result) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				if (jsonObject.containsKey("data")) {
					// Unlike findLpname, data and list are read as strings and parsed again. This
					// accepts them whether the server sends nested objects or JSON text held in a
					// string.
					JSONObject dataObject = JSONObject.fromObject(jsonObject.getString("data"));
					if (dataObject.containsKey("list")) {
						JSONArray listDataArray = JSONArray.fromObject(dataObject.getString("list"));
						for (int i = 0; i < listDataArray.size(); i++) {
							// getJSONObject(i) expects every list element to be a JSON object
							// rather than a plain value.
							list.add(com.alibaba.fastjson.JSONObject.parseObject(listDataArray.getJSONObject(i).toString(), NewPropertyBean.class));
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获取楼盘详情
	 */
	public NewPropertyBean getLpInfo4Phone(String lpid) {
		// Returns the details of one property, or null when there is no reply, the status is not
		// "1", or data is blank. Parsing goes through GsonUtils, not fastjson.
		JSONObject json = new JSONObject();
		try {
			json.put("lpid", lpid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewLpServer, "getLpInfo4Phone", params);
		if (result != null) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				String data = jsonObject.getString("data");
				// isNotBlank rejects an empty or whitespace-only data string before it reaches the
				// Gson parser.
				if (StringUtils.isNotBlank(data)) {
					return GsonUtils.fromJson(data, NewPropertyBean.class);
				}
			}
		}
		return null;
	}

	/**
	 * 获取楼盘联系人
	 */
	public List<NewContactsBean> getLoupanContacts(String lpid) {
		// Collects the contact people of one property from data.contacts. The list is empty when
		// any level of that path is missing or the status is not "1".
		List<NewContactsBean> list = new ArrayList<>();
		JSONObject json = new JSONObject();
		try {
			json.put("lpid", lpid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewLpServer, "getLoupanContacts", params);
		if (result != null) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				if (jsonObject.containsKey("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					if (data.containsKey("contacts")) {
						JSONArray contactsArray = data.getJSONArray("contacts");
						for (int i = 0; i < contactsArray.size(); i++) {
							list.add(com.alibaba.fastjson.JSONObject.parseObject(contactsArray.get(i).toString(), NewContactsBean.class));
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获取楼盘图片
	 */
	public  ArrayList<HashMap<String, Object>> getLpImgByLpid(String lpid) {
		// Reads photos from NewAlbumServer, not NewLpServer. Each photo becomes a HashMap whose
		// "picId" holds photoId and whose "picaddress" holds waterMakePhotoPath; these are the key
		// names callers must use.
		ArrayList<HashMap<String, Object>> list = new ArrayList<>();
		JSONObject json = new JSONObject();
		try {
			json.put("lpid", lpid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewAlbumServer, "getLpImgByLpid", params);
		if (result != null) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				// Here data is the photo array itself rather than an object holding a list, and it
				// is read with no containsKey check.
				JSONArray data = jsonObject.getJSONArray("data");
				for (int i = 0; i < data.size(); i++) {
					HashMap<String, Object> map = new HashMap<>();
					map.put("picId",  data.getJSONObject(i).getString("photoId"));
					map.put("picaddress",  data.getJSONObject(i).getString("waterMakePhotoPath"));
					list.add(map);
				}
			}
		}
		return list;
	}

	/**
	 * 新增客源
	 */
	public ResultBean addGuestInfo(TourRegistraSubmitEntity entity) {
		// Copies the form entity into the key names the server expects. Several names differ from
		// the entity getters: username goes out as guestName, payforTypeId as paymentmethodId, and
		// the school ids as primaryschoolId and highschoolId. createuser is the logged-in user id.
		JSONObject json = new JSONObject();
		try {
			json.put("createuser", DemoApplication.getUserLogin().getUserId());
			json.put("guestorigin", entity.getGuestorigin());
			json.put("guestName", entity.getUsername());
			json.put("phone", entity.getPhone());
			json.put("sex", entity.getSex());
			json.put("lpid", entity.getLpid());
			json.put("lpname", entity.getLpname());
			json.put("zoneId", entity.getZoneId());
			json.put("streetId", entity.getStreetId());
			json.put("housetypeId", entity.getHousetypeId());
			json.put("decorateId", entity.getDecorateId());
			json.put("floortypeId", entity.getFloortypeId());
			json.put("largearea", entity.getLargearea());
			json.put("smallsize", entity.getSmallsize());
			json.put("highfloor", entity.getHighfloor());
			json.put("lowfloor", entity.getLowfloor());
			json.put("totalpricehigh", entity.getTotalpricehigh());
			json.put("lowprice", entity.getLowprice());
			json.put("price", entity.getPrice());
			json.put("yearago", entity.getYearago());
			json.put("afteryears", entity.getAfteryears());
			json.put("primaryschoolId", entity.getPrimarySchoolId());
			json.put("highschoolId", entity.getHighSchoolId());
			json.put("paymentmethodId", entity.getPayforTypeId());
			json.put("paymentAmount", entity.getPaymentAmount());
			json.put("remarks", entity.getRemarks());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewGuestServer, "addGuestInfo", params);
		// The SoapObject is passed as is, null included, and reading success or failure out of it
		// is left to ResultBean.
		return new ResultBean(result);
	}

	/**
	 * 查询分页客源信息列表
	 * @param currentPage
	 * @param phone
	 * @param guestName
	 * @return
	 */
	public List<NewGuestBean> getGuestPageList(String currentPage, String phone, String guestName) {
		// Fetches a page of 10 guests filtered by guest name and phone, with currentPage sent
		// under the key pageNo.
		List<NewGuestBean> list = new ArrayList<>();
		JSONObject json = new JSONObject();
		try {
			json.put("guestName", guestName);
			json.put("phone", phone);
			json.put("pageSize", "10");
			json.put("pageNo", currentPage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewGuestServer, "getGuestPageList", params);
		if (result != null) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				// When the status is "1", data is read without a presence check, and list is
				// parsed again from its string form as in findLpListFromPhone.
				JSONObject data = jsonObject.getJSONObject("data");
				JSONArray array = JSONArray.fromObject(data.getString("list"));
				for (int i = 0; i < array.size(); i++) {
					list.add(com.alibaba.fastjson.JSONObject.parseObject(array.getJSONObject(i).toString(), NewGuestBean.class));
				}
			}
		}
		return list;
	}

	/**
	 * 获取客源详情信息
	 * @param guestId
	 * @return
	 */
	public NewGuestBean getGuestInfo(String guestId) {
		// Returns an empty NewGuestBean rather than null when nothing usable comes back, so
		// callers get a non-null object from every path that returns. The envelope status is not
		// checked here; only the content of data decides.
		NewGuestBean bean = new NewGuestBean();
		JSONObject json = new JSONObject();
		try {
			json.put("guestId", guestId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewGuestServer, "getGuestInfo", params);
		if (result != null) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			String data = jsonObject.getString("data");
			// Also excludes the literal text "null", which is what getString yields when data
			// holds a JSON null.
			if (StringUtils.isNotBlank(data) && !"null".equals(data)) {
				bean = com.alibaba.fastjson.JSONObject.parseObject(data, NewGuestBean.class);
			}
		}
		return bean;
	}

	/**
	 * 查询分页出房记录列表
	 * @param userId
	 * @param recordstatus
	 * @param pageNo
	 * @return
	 */
	public List<NewOutBean> getOutRecordsList(String userId, String recordstatus, String pageNo) {
		// Lists a page of 10 showing-out records for a user and a record status. The user id is
		// sent under the lower-case key "userid" that NewOutServer uses.
		List<NewOutBean> list = new ArrayList<>();
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", "10");
			json.put("recordstatus", recordstatus);
			json.put("userid", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewOutServer, "getOutRecordsList", params);
		if (result != null) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				if (jsonObject.containsKey("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray array = data.getJSONArray("list");
					for (int i = 0; i < array.size(); i++) {
						list.add(com.alibaba.fastjson.JSONObject.parseObject(array.get(i).toString(), NewOutBean.class));
					}
				}
			}
		}
		return list;
	}

	/**
	 * 确认当前记录
	 * @param outdetailid
	 * @param recordstatus
	 * @return
	 */
	public ResultBean doRecordInfo(String outdetailid, String recordstatus) {
		// Sets the status of one showing-out detail record on behalf of the logged-in user and
		// returns the wrapped reply.
		JSONObject json = new JSONObject();
		try {
			json.put("outdetailid", outdetailid);
			json.put("recordstatus", recordstatus);
			json.put("userid", DemoApplication.getUserLogin().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewOutServer, "doRecordInfo", params);
		return new ResultBean(result);
	}

	/**
	 * 查询报备列表
	 * @param reporterId
	 * @param reportStatus
	 * @param currentPage
	 * @return
	 */
	public List<NewReportBean> listReports(String reporterId, String reportStatus, String currentPage) {
		// Lists a page of 10 reports for a reporter and status. This endpoint takes the page
		// number as "currentPage" rather than "pageNo".
		List<NewReportBean> list = new ArrayList<>();
		JSONObject json = new JSONObject();
		try {
			json.put("currentPage", currentPage);
			json.put("pageSize", "10");
			json.put("reportStatus", reportStatus);
			json.put("reporterId", reporterId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewReportServer, "listReports", params);
		if (result != null) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				if (jsonObject.containsKey("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray array = data.getJSONArray("list");
					for (int i = 0; i < array.size(); i++) {
						list.add(com.alibaba.fastjson.JSONObject.parseObject(array.get(i).toString(), NewReportBean.class));
					}
				}
			}
		}
		return list;
	}

	/**
	 * 确认报备状态
	 * @param reportId
	 * @param reportStatus
	 * @return
	 */
	public ResultBean regReportResult(String reportId, String reportStatus) {
		// Records a new status for one report. NewReportServer takes the acting user as camel-case
		// "userId", unlike the "userid" sent to NewOutServer.
		JSONObject json = new JSONObject();
		try {
			json.put("reportId", reportId);
			json.put("reportStatus", reportStatus);
			json.put("userId", DemoApplication.getUserLogin().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewReportServer, "regReportResult", params);
		return new ResultBean(result);
	}

	/**
	 * 报备录入
	 * @param guestId
	 * @param lpids
	 * @return
	 */
	public ResultBean saveReports(String guestId, String lpids) {
		// Creates reports for one guest against the property ids in lpids, which is sent as a
		// single string exactly as the caller formats it.
		JSONObject json = new JSONObject();
		try {
			json.put("guestId", guestId);
			json.put("lpids", lpids);
			json.put("userId", DemoApplication.getUserLogin().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewReportServer, "saveReports", params);
		return new ResultBean(result);
	}

	/**
	 * 录入出房
	 * @param guestId
	 * @param lpid
	 * @param outplace
	 * @return
	 */
	public ResultBean addOutInfo(String guestId, String lpid, String outplace) {
		// Registers a showing-out for a guest at a property and place. The logged-in user id is
		// sent twice, as createuser and as userid.
		JSONObject json = new JSONObject();
		try {
			json.put("createuser", DemoApplication.getUserLogin().getUserId());
			json.put("guestId", guestId);
			json.put("lpid", lpid);
			json.put("outplace", outplace);
			// outtype is fixed here and put as the integer 1, whereas getOutPageList lets the
			// caller choose outtype as a string.
			json.put("outtype", 1);
			json.put("userid", DemoApplication.getUserLogin().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewOutServer, "addOutInfo", params);
		return new ResultBean(result);
	}

	/**
	 * 查询出房分页列表
	 * @param outtype
	 * @param outstatus
	 * @param pageNo
	 * @return
	 */
	public List<NewOutBean> getOutPageList(String outtype, String outstatus, String pageNo) {
		// Pages through showing-out entries by type and status in pages of 10, with the same
		// empty-list fallbacks as the other list readers.
		List<NewOutBean> list = new ArrayList<>();
		JSONObject json = new JSONObject();
		try {
			json.put("outtype", outtype);
			json.put("outstatus", outstatus);
			json.put("pageNo", pageNo);
			json.put("pageSize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewOutServer, "getOutPageList", params);
		if (result != null) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				if (jsonObject.containsKey("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray array = data.getJSONArray("list");
					for (int i = 0; i < array.size(); i++) {
						list.add(com.alibaba.fastjson.JSONObject.parseObject(array.get(i).toString(), NewOutBean.class));
					}
				}
			}
		}
		return list;
	}

	/**
	 * 立即出房
	 * @param outdetailid
	 * @return
	 */
	public ResultBean doOutNow(String outdetailid) {
		// Starts the showing-out for one detail record as the logged-in user.
		JSONObject json = new JSONObject();
		try {
			json.put("outdetailid", outdetailid);
			json.put("userid", DemoApplication.getUserLogin().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewOutServer, "doOutNow", params);
		return new ResultBean(result);
	}

	/**
	 * 申请归位
	 * @param outdetailid
	 * @param outresult
	 * @param outplace
	 * @param outdesc
	 * @return
	 */
	public ResultBean doReturnNow(String outdetailid, String outresult, String outplace, String outdesc) {
		// Sends the result, place and description for one detail record together with the
		// logged-in user id to the doReturnNow operation.
		JSONObject json = new JSONObject();
		try {
			json.put("outdetailid", outdetailid);
			json.put("userid", DemoApplication.getUserLogin().getUserId());
			json.put("outresult", outresult);
			json.put("outplace", outplace);
			json.put("outdesc", outdesc);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewOutServer, "doReturnNow", params);
		return new ResultBean(result);
	}

	/**
	 * 确认到达、离开
	 * @param housecoor
	 * @param leavecoor
	 * @param outdetailid
	 * @return
	 */
	public ResultBean confirmArriveOrLeave(String housecoor, String leavecoor, String outdetailid) {
		// Sends both coordinate strings with the detail record id and the current user in one
		// call. Whichever values the caller passes for housecoor and leavecoor are put as given.
		JSONObject json = new JSONObject();
		try {
			json.put("housecoor", housecoor);
			json.put("leavecoor", leavecoor);
			json.put("outdetailid", outdetailid);
			json.put("userid", DemoApplication.getUserLogin().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewOutServer, "confirmArriveOrLeave", params);
		return new ResultBean(result);
	}

	/**
	 * 客户相关楼盘信息
	 * @param guestId
	 * @param pageNo
	 * @return
	 */
	public List<NewPropertyBean> getLpAboutInfoByGuest(String guestId, String pageNo) {
		// Lists a page of 10 properties linked to one guest. It calls NewOutServer even though the
		// result is parsed into NewPropertyBean.
		List<NewPropertyBean> list = new ArrayList<>();
		JSONObject json = new JSONObject();
		try {
			json.put("guestId",guestId);
			json.put("pageNo",pageNo);
			json.put("pageSize","10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewOutServer, "getLpAboutInfoByGuest", params);
		if (result != null) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				if (jsonObject.containsKey("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray array = data.getJSONArray("list");
					for (int i = 0; i < array.size(); i++) {
						list.add(com.alibaba.fastjson.JSONObject.parseObject(array.get(i).toString(), NewPropertyBean.class));
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获取楼盘动态
	 */
	public List<NewDynamicBean> getLpDynamicList(String lpid) {
		// Loads the public updates for a property in one request: a fixed first page of up to 99
		// entries, so any entries beyond 99 are not fetched. pageNo and pageSize go out as numbers
		// here, not strings.
		List<NewDynamicBean> list = new ArrayList<>();
		JSONObject json = new JSONObject();
		try {
			json.put("isPublic", "1");
			json.put("lpid", lpid);
			json.put("pageNo", 1);
			json.put("pageSize", 99);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = json.toString();
		SoapObject result = WebService.getSoapObject(ServerConfig.NewAroundServer, "getLpDynamicList", params);
		if (null != result) {
			JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
			if ("1".equals(jsonObject.getString("status"))) {
				if (jsonObject.containsKey("data")) {
					JSONObject dataObject = jsonObject.getJSONObject("data");
					JSONArray listDataArray = dataObject.getJSONArray("list");
					for (int i = 0; i < listDataArray.size(); i++) {
						// Entries are parsed with GsonUtils, as in getLpInfo4Phone, rather than
						// with fastjson as the other list readers do.
						list.add(GsonUtils.fromJson(listDataArray.get(i).toString(), NewDynamicBean.class));
					}
				}
			}
		}
		return list;
	}
}
