/*
 * Gives one shared instance that reaches the greenDAO session through DaoHelper.daoSession and
 * runs raw queries over the message and group tables. getAllFrom and getAllMoreOne pick message
 * rows by their type column, group them by user id, and return the ids ordered by send time,
 * newest first. getAllGroup returns group ids ordered by creation date, and deleteByUserId removes
 * all messages of one user. The three list readers are synchronized on the instance; the DAO
 * getters and the delete are not. DaoHelper.daoSession must be set before any method here runs.
 */
package com.tortanix.kfnettylibrary.utils;

import android.content.Context;

import com.torvetec.inside.greendao.InsideNettyGroupBeanDao;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.myutils.DaoHelper;
import com.tortanix.nettylibrary.entity.InsideNettyGroupBean;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 长连接数据库处理
 */

public class InsideNettyDataBaseUtils {
    private String TAG = InsideNettyDataBaseUtils.class.getSimpleName();
    private Context mContext;
    private static InsideNettyDataBaseUtils instance;

    public static InsideNettyDataBaseUtils getInstance(final Context mContext) {
        // The first caller's context is kept; later calls get the same instance whatever context
        // they pass.
        if (instance == null) {
            instance = new InsideNettyDataBaseUtils(mContext);
        }
        return instance;
    }

    private InsideNettyDataBaseUtils(final Context mContext) {
        this.mContext = mContext;
    }

    public InsideNettyMessageBeanDao getInsideNettyMessageBeanDao() {
        return DaoHelper.daoSession.getInsideNettyMessageBeanDao();
    }

    public InsideNettyGroupBeanDao getInsideNettyGroupBeanDao() {
        return DaoHelper.daoSession.getInsideNettyGroupBeanDao();
    }

    /**
     * 获取所有聊天列表
     */
    public synchronized List<String> getAllFrom() {
        List<String> list = new ArrayList<>();
        try {
            // queryRawCreate puts the entity's SELECT, with table alias T, in front of this
            // string, so it starts at WHERE. The column names come from the DAO properties and are
            // quoted.
            String sql = " where T.type = 'single' " +
                    "or T.type = 'group'" + " GROUP BY T." + "\"" + InsideNettyMessageBeanDao.Properties.UserId.columnName + "\"" +
                    " ORDER BY T." + "\"" + InsideNettyMessageBeanDao.Properties.SendTime.columnName + "\"" + " DESC";
            List<InsideNettyMessageBean> messageBeans = getInsideNettyMessageBeanDao().queryRawCreate(sql).list();
            for (InsideNettyMessageBean messageBean : messageBeans) {
                // Rows without a user id are skipped, so the list can be shorter than the number
                // of groups.
                if (messageBean.getUserId() != null)
                    list.add(messageBean.getUserId());
            }
        } catch (Exception e) {
            // When the query fails, the error is printed and an empty list is returned instead of
            // an exception.
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取所有 moreOne 类型的聊天列表
     */
    public synchronized List<String> getAllMoreOne() {
        List<String> list = new ArrayList<>();
        try {
            // Same query shape as getAllFrom, limited to rows of type 'moreOne'.
            String sql = " where T.type" +
                    " = 'moreOne' " + " GROUP BY T." + "\"" + InsideNettyMessageBeanDao.Properties.UserId.columnName + "\"" +
                    " ORDER BY T." + "\"" + InsideNettyMessageBeanDao.Properties.SendTime.columnName + "\"" + " DESC";
            List<InsideNettyMessageBean> messageBeans = getInsideNettyMessageBeanDao().queryRawCreate(sql).list();
            for (InsideNettyMessageBean messageBean : messageBeans) {
                if (messageBean.getUserId() != null)
                    list.add(messageBean.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public synchronized List<String> getAllGroup() {
        List<String> list = new ArrayList<>();
        // Grouping by both gid and createDate gives one row per distinct pair, so a gid stored
        // with two creation dates appears twice in the result.
        String sql = " GROUP BY T." + "\"" + InsideNettyGroupBeanDao.Properties.Gid.columnName + "\"" + "," + "T." + "\""
                + InsideNettyGroupBeanDao.Properties.CreateDate.columnName + "\"" + " ORDER BY T." + "\""
                + InsideNettyGroupBeanDao.Properties.CreateDate.columnName + "\"" + " DESC";
        // This query has no try/catch, so a database exception reaches the caller.
        List<InsideNettyGroupBean> messageBeans = getInsideNettyGroupBeanDao().queryRawCreate(sql).list();
        for (InsideNettyGroupBean messageBean : messageBeans) {
            if (messageBean.getGid() != null)
                list.add(messageBean.getGid());
        }
        return list;
    }

    /**
     * 删除
     *
     * @param userId 用户 id
     */
    public void deleteByUserId(final String userId) {
        // Runs a single DELETE without loading the rows; entities already held in the session's
        // identity scope are not detached.
        getInsideNettyMessageBeanDao().queryBuilder().where(InsideNettyMessageBeanDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();

    }


}
