/*
 * Keeps an in-memory copy of the organisation and user tables and answers lookups from it.
 * getAllGroup fetches both tables on a new thread. On success, insertData writes the rows through
 * the DAO session, stores the reply's update time in Hawk and calls initData to reload the lists
 * and id maps from the database; then the MQTT manager is initialised. Lookups read only the
 * static lists and maps, so before initData runs they return empty lists and empty entities.
 * Organisation lookups climb the superOrgId chain and resolve a user id through that user's orgId.
 */
package com.torvetec.inside.activity.my.organize;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.unnamed.b.atv.model.TreeNode;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.entity.OrgEntity;
import com.torvetec.inside.activity.my.organize.entity.OrgEntityRes;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.OrgApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.treeview.IconTreeItem;
import com.torvetec.inside.utils.treeview.holder.UserEntityHolder;
import com.tortanix.taowulibrary.MqttManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgUtil {
    /**
     * initOrgData and initUserData replace these public lists as a whole, so a reference taken
     * earlier keeps the old contents. The private maps index the same entities by id, and the init
     * and update methods keep them in step.
     */
    public static List<OrgEntity> orgEntityList = new ArrayList<>();
    public static List<UserEntity> userEntityList = new ArrayList<>();
    private static Map<String, UserEntity> userMap = new HashMap<>();
    private static Map<String, OrgEntity> orgMap = new HashMap<>();

    /*
     * 获取所有组织数据
     * */
    public synchronized static void getAllGroup(final Context mContext) {
        Logger.d("获取组织架构数据");
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Runs before the request so that a changed server key clears the stored update
                // time first.
                checkFlavor();
                OrgApi.getInstance().getAllGroup(new CallBack() {
                    @Override
                    public void onComplete(BaseResponse result) {
                        OrgEntityRes res=(OrgEntityRes)result;
                        Logger.d("getAllGroup:"+res);
                        // On failure the caches stay as they were and MQTT is not initialised.
                        if(res.isSuccess()){
                            insertData(res);
                            MqttManager.getInstance(mContext).init(ConnectUrl.pushService,ConnectUrl.mtppHost);
                        }
                    }
                });
            }
        }.start();
    }
    private static void checkFlavor(){
        // Also true on first run, when no flavorName is stored yet. Dropping updatetime makes the
        // next getUpdatetime call empty both tables.
        if(!ConnectUrl.baseServerKey.equals(Hawk.get("flavorName"))){
            Hawk.delete("updatetime");
            Hawk.put("flavorName",ConnectUrl.baseServerKey);
        }
    }
    public static String getUpdatetime(){
        String updatetime= Hawk.get("updatetime",null);
        // A missing or empty update time deletes every organisation and user row, so the local
        // copy starts from nothing. Delete errors are only printed, and the stored value, possibly
        // null, is still returned.
        if(StringUtils.isEmpty(updatetime)){
            try{
                DaoHelper.daoSession.getOrgEntityDao().deleteAll();
                DaoHelper.daoSession.getUserEntityDao().deleteAll();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return updatetime;
    }
    public static void insertData(OrgEntityRes res){
        // A null reply skips all writes but still reloads the caches from the database.
        if(res!=null){
            try{
                Hawk.put("updatetime",res.getUpdatetime());
                if(res.getOrgList()!=null){
                    // insertOrReplaceInTx writes each list in one transaction and overwrites rows
                    // with the same key. A null list is skipped, which leaves its table as it was.
                    DaoHelper.daoSession.getOrgEntityDao().insertOrReplaceInTx(res.getOrgList());
                }
                if(res.getUserList()!=null){
                    DaoHelper.daoSession.getUserEntityDao().insertOrReplaceInTx(res.getUserList());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        initData();
    }
    public static void initData() {
        initOrgData();
        initUserData();
    }
    public static void initOrgData(){
        try{
            // The map is cleared before loading. If loadAll throws, orgMap stays empty while
            // orgEntityList keeps its previous contents. For duplicate ids the later entity wins
            // in the map.
            orgMap.clear();
            orgEntityList = DaoHelper.daoSession.getOrgEntityDao().loadAll();
            for (int i = 0; i < orgEntityList.size(); i++) {
                orgMap.put(orgEntityList.get(i).getOrgId(), orgEntityList.get(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void initUserData(){
        try {
            // Follows the same clear-then-load pattern as initOrgData, keyed by userId.
            userMap.clear();
            userEntityList = DaoHelper.daoSession.getUserEntityDao().loadAll();
            for (int i = 0; i < userEntityList.size(); i++) {
                userMap.put(userEntityList.get(i).getUserId(), userEntityList.get(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新组织数据，remove 为 true 时移除，否则替换
     *
     * @param orgEntity
     * @param remove
     */
    public static void updateOrg(OrgEntity orgEntity, boolean remove) {
        // Changes memory only; the database rows are untouched. Only the first entry with the same
        // id is replaced or removed, and an id not in the list is not added.
        for (int i = 0; i < orgEntityList.size(); i++) {
            if (orgEntity.getOrgId().equals(orgEntityList.get(i).getOrgId())) {
                if (remove) {
                    orgEntityList.remove(i);
                    orgMap.remove(orgEntity.getOrgId());
                } else {
                    orgEntityList.set(i, orgEntity);
                    orgMap.put(orgEntity.getOrgId(), orgEntity);
                }
                break;
            }
        }
    }

    public static void updateUser(UserEntity userEntity, boolean remove) {
        for (int i = 0; i < userEntityList.size(); i++) {
            if (userEntity.getUserId().equals(userEntityList.get(i).getUserId())) {
                if (remove) {
                    userEntityList.remove(i);
                    userMap.remove(userEntity.getUserId());
                } else {
                    userEntityList.set(i, userEntity);
                    userMap.put(userEntity.getUserId(), userEntity);
                }
                break;
            }
        }
    }

    /**
     * 根据userId获取人员信息
     * @param userId
     * @return
     */
    public static UserEntity getUserEntity(String userId) {
        // An unknown id gives a new UserEntity rather than null.
        if (userMap.containsKey(userId)) {
            return userMap.get(userId);
        }
        return new UserEntity();
    }

    /**
     * 获取组织信息
     *
     * @param orgId
     * @return
     */
    public static OrgEntity getOrgEntity(String orgId) {
        if (orgMap.containsKey(orgId)) {
            return orgMap.get(orgId);
        }
        // An id found only among users resolves to that user's organisation. For example, user
        // "u1" with orgId "o5" returns the "o5" entry of orgMap.
        if (userMap.containsKey(orgId)) {
            return getOrgEntity(userMap.get(orgId).getOrgId());
        }
        return new OrgEntity();
    }

    public static String getUserName(String userId) {
        if (StringUtils.isNotEmpty(userId) && userMap.containsKey(userId)) {
            return userMap.get(userId).getName();
        }
        return "";
    }

    /**
     * 根据组织id获取人员列表
     *
     * @param orgId
     * @return
     */
    public static List<UserEntity> getUserList(String orgId) {
        // Returns only direct members of orgId, not members of child organisations, and of those
        // only users whose incumbency is not "0" and whose identify is "1". orgId must not be
        // null.
        List<UserEntity> list = new ArrayList<>();
        for (int i = 0; i < userEntityList.size(); i++) {
            if (orgId.equals(userEntityList.get(i).getOrgId())) {
                if (!"0".equals(userEntityList.get(i).getIncumbency()) && "1".equals(userEntityList.get(i).getIdentify())) {
                    list.add(userEntityList.get(i));
                }
            }
        }
        return list;
    }

    /*
     * 获取所有门店信息列表
     * */
    public static List<OrgEntity> getStoreList() {
        List<OrgEntity> list = new ArrayList<>();
        // Keeps the entities of type "s" in orgEntityList order; getDeptList and getDeptStoreList
        // do the same for "d" and for both types.
        for (int i = 0; i < orgEntityList.size(); i++) {
            if ("s".equals(orgEntityList.get(i).getOrgType())) {
                list.add(orgEntityList.get(i));
            }
        }
        return list;
    }

    /**
     * 获取所有部门信息列表
     *
     * @return
     */
    public static List<OrgEntity> getDeptList() {
        List<OrgEntity> list = new ArrayList<>();
        for (int i = 0; i < orgEntityList.size(); i++) {
            if ("d".equals(orgEntityList.get(i).getOrgType())) {
                list.add(orgEntityList.get(i));
            }
        }
        return list;
    }

    /**
     * 获取所有部门及门店信息列表
     *
     * @return
     */
    public static List<OrgEntity> getDeptStoreList() {
        List<OrgEntity> list = new ArrayList<>();
        for (int i = 0; i < orgEntityList.size(); i++) {
            if ("d".equals(orgEntityList.get(i).getOrgType()) || "s".equals(orgEntityList.get(i).getOrgType())) {
                list.add(orgEntityList.get(i));
            }
        }
        return list;
    }

    /**
     * 根据userId获取所属门店
     *
     * @param orgId
     * @return
     */
    public static OrgEntity getStoreOrg(String orgId) {
        // Accepts a user id as well as an organisation id, because the shared lookup falls back to
        // userMap.
        return getOrgEntity(orgId, "s");
    }

    /**
     * 根据userId获取所属部门
     *
     * @param orgId
     * @return
     */
    public static OrgEntity getDeptOrg(String orgId) {
        return getOrgEntity(orgId, "d");
    }

    /**
     * 根据userId获取所属区域
     *
     * @param orgId
     * @return
     */
    public static OrgEntity getRegionOrg(String orgId) {
        return getOrgEntity(orgId, "r");
    }

    /**
     * 根据userId获取所属公司
     *
     * @param orgId
     * @return
     */
    public static OrgEntity getCompanyOrg(String orgId) {
        return getOrgEntity(orgId, "c");
    }

    //递归获取组织机构
    private static OrgEntity getOrgEntity(String orgId, String orgType) {
        // Climbs superOrgId links until the type matches. For store "s1" whose superOrgId is "r1"
        // of type "r", getRegionOrg("s1") returns "r1". When the chain reaches an id found in
        // neither map, a new empty OrgEntity is returned. The chain must end, since a cycle would
        // recurse until the stack overflows.
        if (orgMap.containsKey(orgId)) {
            OrgEntity entity = orgMap.get(orgId);
            if (orgType.equals(entity.getOrgType())) {
                return entity;
            } else {
                return getOrgEntity(entity.getSuperOrgId(), orgType);
            }
        }
        if (userMap.containsKey(orgId)) {
            return getOrgEntity(userMap.get(orgId).getOrgId(), orgType);
        }
        return new OrgEntity();
    }

    /**
     * 判断是否是最高级别组织，最高级别组织下，superOrgId在orgMap中不存在
     *
     * @param orgEntity
     * @return
     */
    public static boolean isTopLevelOrg(OrgEntity orgEntity) {
        // Also true for a null superOrgId, and for every organisation while orgMap is still empty.
        return !orgMap.containsKey(orgEntity.getSuperOrgId());
    }
    //生成组织树节点
    public static TreeNode getTreeNode(Context context, OrgEntity orgEntity){
        TreeNode treeNode;
        // getOrgType must not be null, because a switch on a null String throws
        // NullPointerException. Types outside the five listed cases get the bookmark-outline icon.
        switch (orgEntity.getOrgType()){
            case "c":treeNode= new TreeNode(
                    new IconTreeItem(R.string.ic_location_city,orgEntity.getOrgName(), orgEntity.getOrgId(),orgEntity.getOrgType()));
                break;
            case "r":treeNode= new TreeNode(
                    new IconTreeItem(R.string.ic_place,orgEntity.getOrgName(), orgEntity.getOrgId(),orgEntity.getOrgType()));
                break;
            case "s":treeNode= new TreeNode(
                    new IconTreeItem(R.string.ic_store,orgEntity.getOrgName(), orgEntity.getOrgId(),orgEntity.getOrgType()));
                break;
            case "d":treeNode= new TreeNode(
                    new IconTreeItem(R.string.ic_people,orgEntity.getOrgName(), orgEntity.getOrgId(),orgEntity.getOrgType()));
                break;
            case "g":treeNode= new TreeNode(
                    new IconTreeItem(R.string.ic_storage,orgEntity.getOrgName(), orgEntity.getOrgId(),orgEntity.getOrgType()));
                break;
            default:treeNode= new TreeNode(
                    new IconTreeItem(R.string.ic_bookmark_outline,orgEntity.getOrgName(), orgEntity.getOrgId(),orgEntity.getOrgType()));
                break;
        }
        return treeNode;
    }
    public static TreeNode getPersonTreeNode(Context context,UserEntity userEntity){
        // Unlike getTreeNode, this node wraps the UserEntity itself and gets a UserEntityHolder to
        // render it.
        return  new TreeNode(userEntity).setViewHolder(new UserEntityHolder(context));
    }
}
