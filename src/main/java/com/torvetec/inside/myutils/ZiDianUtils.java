/*
 * Converts between dictionary IDs and display labels for house status and building type, filters
 * layout options by building type, and caches two string-array resources. getHouseStatus and
 * getHouseStatusIdByName roughly reverse each other, as do getLouXingId and getLouXingName, so a
 * label added on one side needs its partner updated. One lazily created instance holds the
 * resource caches. The two static follow lists are filled by loadReadyZdList on a background
 * thread, and FllowManager.getInstance().checkNewFllow runs once they are ready.
 */
package com.torvetec.inside.myutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.torvetec.inside.R;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.entity.ZiDianEntity;
import com.torvetec.inside.net.CustomerType;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZiDianUtils {

    /**
     * Filled from the invalid_type dictionary by loadReadyZdList; while it is empty, each call to
     * that method starts a fresh load, so an empty result is retried next time.
     */
    public static volatile List<ZdBean> guestFollowZdList = new ArrayList<>();
    /**
     * Filled from the rent_guest_type dictionary in the same background load, assigned just before
     * guestFollowZdList.
     */
    public static List<ZdBean> guestFollowRentZdList = new ArrayList<>();

    private static ZiDianUtils instance;
    /**
     * Resource caches filled on the first request and then returned on every later call, whichever
     * Activity is passed.
     */
    private List<String> ifFullTwoYear;
    private List<String> louXingList;

    private ZiDianUtils() {}

    public static ZiDianUtils getInstance() {
        if(instance == null) {
            instance = new ZiDianUtils();
        }
        return instance;
    }


    /**
     * 获取房子状态
     * @param houseStatus
     * @return
     */
    public String getHouseStatus(String houseStatus) {
        return getHouseStatus(houseStatus,"");
    }

    /**
     * Returns val unchanged when houseStatus is null, blank or not one of the listed IDs, so
     * callers choose the fallback text.
     */
    public String getHouseStatus(String houseStatus,String val) {
        if(StringUtils.isNotBlank(houseStatus)) {
            //组合状态 首先判断
            if(houseStatus.contains(",") ) {
                // Any comma-separated value counts as combined sale and rent, whatever its parts,
                // e.g. the '10001,...' pair that getHouseStatusIdByName returns for 租售.
                val = "租售";
            }else if("10001".equals(houseStatus)) { //在售
                val = "在售";
            }else if("10002".equals(houseStatus)) { //他售
                val = "他售";
            }else if("10003".equals(houseStatus)) { //停售
                val = "停售";
            }else if("7A3C08AD69BD4B1182791220569ED87F".equals(houseStatus)){
                val = "在租";
            }else if("3A7A7336D6EB45019BA110C94A736AA3".equals(houseStatus)){
                val = "他租";
            }else if("7289DEF098AB404C89C988BE19B402B6".equals(houseStatus)){
                val = "我租";
            }else if("7289DEF098AB404C89C988BE19B402B8".equals(houseStatus)){
                val = "停租";
            }else if("00000".equals(houseStatus)){
                // Both invalid IDs map to the same label; getHouseStatusIdByName picks between
                // them by customer type.
                val = "无效";
            }else if("6905107EBB644444935232093BWQ9122".equals(houseStatus)){
                val = "无效";
            }else if("10004".equals(houseStatus)){
                val = "我售";
            }else if("10005".equals(houseStatus)){
                val = "重盘";
            }else if("10006".equals(houseStatus)){
                val = "限售";
            }
        }
        return val;
    }

    /**
     * 根据字典名称获取字典ID
     * @param houseStatus
     * @return
     */
    public String getHouseStatusIdByName(String houseStatus,String customerType) {
        String val = "";
        // houseStatus must not be null, since a switch on a null String throws
        // NullPointerException; unmatched names return an empty string.
        switch (houseStatus) {
            case "我售":
                val = "10004";
                break;
            case "在售":
                val = "10001";
                break;
            case "他售":
                val = "10002";
                break;
            case "停售":
                val = "10003";
                break;
            case "重盘":
                val = "10005";
                break;
            case "限售":
                val = "10006";
                break;
            case "在租":
                val = "7A3C08AD69BD4B1182791220569ED87F";
                break;
            case "他租":
                val = "3A7A7336D6EB45019BA110C94A736AA3";
                break;
            case "我租":
                val = "7289DEF098AB404C89C988BE19B402B6";
                break;
            case "停租":
                val = "7289DEF098AB404C89C988BE19B402B8";
                break;
            case "租售":
                // Combined status is the sale ID and rent ID joined by a comma, which
                // getHouseStatus turns back into 租售.
                val = "10001,7A3C08AD69BD4B1182791220569ED87F";
                break;
            case "无效":
                // Rent listings (key 'r') get the rent-side invalid ID; every other type,
                // including a null customerType, gets '00000'.
                if(CustomerType.rent.getKey().equals(customerType) ){
                    val = "6905107EBB644444935232093BWQ9122";
                }else {
                    val = "00000";
                }
                break;
        }
        return val;
    }


    /**
     * Returns null for a null Activity. The list comes from Arrays.asList, so it is fixed-size and
     * add or remove calls throw UnsupportedOperationException.
     */
    public List<String> getLouXingValue(Activity context) {
        if(context == null){
            return null;
        }
        if(louXingList == null){
            louXingList = Arrays.asList(context.getResources().getStringArray(R.array.louXingList));
        }
        return louXingList;
    }


    public List<String> getIfFullTwoYear(Activity context) {
        if(context == null){
            return null;
        }
        if(ifFullTwoYear == null) {
            ifFullTwoYear = Arrays.asList(context.getResources().getStringArray(R.array.ifSecondYearList));
        }
        return ifFullTwoYear;
    }

    public int getLouXingId(String LouXingValue) {
        return getLouXingId(LouXingValue, 0);
    }

    /**
     * Returns 0 for an unrecognised type and throws NullPointerException for null; only 住宅 depends
     * on tempFloor, and the one-argument overload passes 0, giving 1.
     */
    public int getLouXingId(String LouXingValue, int tempFloor) {
        int LouXingId = 0;
        switch (LouXingValue) {
            case "住宅":
                // 1 低层, 2 高层, 3 小高层
                if(tempFloor <= 7){
                    LouXingId = 1;
                }else if(tempFloor > 12) {
                    LouXingId = 2;
                }else {
                    LouXingId = 3;
                }
                break;
            case "门面":
                LouXingId = 4;
                break;
            case "商铺":
            case "商铺<":
                LouXingId = 5;
                break;
            case "别墅":
            case "别墅<":
                LouXingId = 6;
                break;
            case "写字楼":
                LouXingId = 7;
                break;
            case "公寓":
                LouXingId = 8;
                break;
            case "车库":
                LouXingId = 9;
                break;
            case "厂房":
                LouXingId = 10;
                break;
            case "仓库":
                LouXingId = 11;
                break;
            case "土地":
                LouXingId = 12;
                break;
            case "储藏室":
                LouXingId = 13;
        }
        return LouXingId;
    }

    /**
     * Takes the ID as a string; 住宅 comes back as its height class (低层, 高层 or 小高层), not as 住宅, and
     * unknown IDs give an empty string.
     */
    public String getLouXingName(String LouXingId) {
        String LouXingName = "";
        switch (LouXingId) {
            case "1":
                LouXingName = "低层";
                break;
            case "2":
                LouXingName = "高层";
                break;
            case "3":
                LouXingName = "小高层";
                break;
            case "4":
                LouXingName = "门面";
                break;
            case "5":
                LouXingName = "商铺";
                break;
            case "6":
                LouXingName = "别墅";
                break;
            case "7":
                LouXingName = "写字楼";
                break;
            case "8":
                LouXingName = "公寓";
                break;
            case "9":
                LouXingName = "车库";
                break;
            case "10":
                LouXingName = "厂房";
                break;
            case "11":
                LouXingName = "仓库";
                break;
            case "12":
                LouXingName = "土地";
                break;
            case "13":
                LouXingName = "储藏室";
                break;
        }
        return LouXingName;
    }


    /**
     * Edits the data list of lzdBean in place and returns the same object, so the caller's entity
     * changes too. 住宅 and 别墅 drop 单层, 1-2层 and 单间; 门面 keeps only 单层, 1-2层 and --; 公寓 drops 单层 and
     * 1-2层; any other type empties the list.
     */
    public ZiDianEntity getHuXingList(ZiDianEntity lzdBean,String LouXingValue){
        int i = 0;
        String HuXingValue = "";
        ZiDianEntity zdBean = lzdBean;
        if("住宅".equals(LouXingValue) || "别墅".equals(LouXingValue)){
            for(i=0;i<zdBean.getData().size(); i++){
                HuXingValue = zdBean.getData().get(i).getValuename();
                if("单层".equals(HuXingValue) || "1-2层".equals(HuXingValue) || "单间".equals(HuXingValue)){
                    zdBean.getData().remove(i);
                    // Stepping i back makes the next pass re-read this index, which now holds the
                    // shifted element; e.g. with [单层, 1-2层, 两室], removing index 0 then checks 1-2层
                    // at index 0.
                    i--;
                }
            }
        }else if("门面".equals(LouXingValue)){
            for(i=0;i<zdBean.getData().size(); i++){
                HuXingValue = zdBean.getData().get(i).getValuename();
                if("单层".equals(HuXingValue) || "1-2层".equals(HuXingValue) || "--".equals(HuXingValue)){

                }else {
                    zdBean.getData().remove(i);
                    i--;
                }
            }
        }else if("公寓".equals(LouXingValue)){
            for(i=0;i<zdBean.getData().size(); i++){
                HuXingValue = zdBean.getData().get(i).getValuename();
                if("单层".equals(HuXingValue) || "1-2层".equals(HuXingValue)){
                    zdBean.getData().remove(i);
                    i--;
                }
            }
        }else {
            zdBean.getData().clear();
        }
        return zdBean;
    }


    /**
     * The Handler binds to the calling thread, which must have a Looper, so after a background
     * load checkNewFllow runs back on that thread.
     */
    public void loadReadyZdList(){
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                FllowManager.getInstance().checkNewFllow();
            }
        };
        // Loads only when the invalid-type list is empty; otherwise the check runs at once on the
        // calling thread.
        if(guestFollowZdList.size() == 0) {
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    guestFollowRentZdList = ZdData.getInstance().getZdMiniValue("rent_guest_type");
                    guestFollowZdList = ZdData.getInstance().getZdMiniValue("invalid_type");
                    // The message content is ignored; it only returns control to the handler's
                    // thread once both lists are assigned.
                    handler.sendEmptyMessage(1);
                }
            }.start();
        }else {
            FllowManager.getInstance().checkNewFllow();
        }
    }
}
