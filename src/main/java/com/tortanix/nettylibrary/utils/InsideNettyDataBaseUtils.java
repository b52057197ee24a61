/*
 * A lazily created singleton that runs greenDAO queries through the session held in DaoHelper. It
 * lists distinct user ids from stored messages filtered by message type, lists group ids, and
 * deletes a user's messages. The three list methods are synchronized on this instance;
 * deleteByUserId takes no lock.
 */
package com.tortanix.nettylibrary.utils;

import android.content.Context;

import com.torvetec.inside.greendao.InsideNettyGroupBeanDao;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.myutils.DaoHelper;
import com.tortanix.nettylibrary.entity.InsideNettyGroupBean;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;

import java.util.ArrayList;
import java.util.List;

public class InsideNettyDataBaseUtils {
    private String TAG = InsideNettyDataBaseUtils.class.getSimpleName();
    private Context mContext;
    private static InsideNettyDataBaseUtils instance;

    private InsideNettyDataBaseUtils(Context context) {
        mContext = context;
    }

    /**
     * The first caller's context is kept, and contexts passed on later calls are ignored.
     */
    public static InsideNettyDataBaseUtils getInstance(Context context) {
        if (instance == null) {
            instance = new InsideNettyDataBaseUtils(context);
        }
        return instance;
    }

    /**
     * 获取 InsideNettyMessageBean 的DAO dao
     *
     * @return InsideNettyMessageBeanDao
     */
    public InsideNettyMessageBeanDao getInsideNettyMessageBeanDao() {
        // Reads the static DaoHelper.daoSession on every call, so that session must be set up
        // before any query in this class runs.
        return DaoHelper.daoSession.getInsideNettyMessageBeanDao();
    }

    /**
     * 获取 InsideNettyGroupBean 的DAO dao
     *
     * @return InsideNettyGroupBeanDao
     */
    public InsideNettyGroupBeanDao getInsideNettyGroupBeanDao() {
        return DaoHelper.daoSession.getInsideNettyGroupBeanDao();
    }

    /**
     * 采用分组方式来查询
     * <p>
     * GROUP BY T."userId"       分组关键字
     * <p>
     * ORDER BY T."sendTime" DESC  按sendtime 对结果进行降序排列
     * <p>
     * 获取数据库中互相交流聊天人的集合
     *
     * @return 结果集合List
     */
    public synchronized List<String> getAllFrom() {
        List<String> contacts = new ArrayList<>();
        try {
            // The raw clause is appended to greenDAO's select over the message table. GROUP BY
            // userId yields one row per user, which SQLite picks, and those rows are ordered by
            // sendTime descending. Any exception is printed and swallowed, so a failed query
            // returns an empty list.
            List<InsideNettyMessageBean> me = getInsideNettyMessageBeanDao().queryRawCreate(" where (T.type = 'single' or T.type = 'group') GROUP BY T.\"" + InsideNettyMessageBeanDao.Properties.UserId.columnName + "\" ORDER BY T.\"" + InsideNettyMessageBeanDao.Properties.SendTime.columnName + "\" DESC").list();
            for (InsideNettyMessageBean insideNettyMessageBean : me) {
                if (insideNettyMessageBean.getUserId() != null) {
                    contacts.add(insideNettyMessageBean.getUserId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contacts;
    }

    /**
     * 获取数据库中类型为 moreOne 的聊天人的集合
     *
     * @return 结果集合List
     */
    public synchronized List<String> getAllMoreOne() {
        List<String> contacts = new ArrayList<>();
        try {
            // Same grouping and ordering as getAllFrom, restricted to messages whose type is
            // moreOne; failures also give an empty list.
            List<InsideNettyMessageBean> me = getInsideNettyMessageBeanDao().queryRawCreate(" where T.type = 'moreOne'  GROUP BY T.\"" + InsideNettyMessageBeanDao.Properties.UserId.columnName + "\" ORDER BY T.\"" + InsideNettyMessageBeanDao.Properties.SendTime.columnName + "\" DESC").list();
            for (InsideNettyMessageBean insideNettyMessageBean : me) {
                if (insideNettyMessageBean.getUserId() != null) {
                    contacts.add(insideNettyMessageBean.getUserId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contacts;
    }

    /**
     * 获取数据库中群的gid
     *
     * @return 结果集合List
     */
    public synchronized List<String> getAllGroup() {
        List<String> contacts = new ArrayList<>();
        // There is no try here, so query errors reach the caller. Grouping by both gid and
        // createDate yields one row per distinct pair, so a gid stored with two different
        // createDates appears twice in the result.
        List<InsideNettyGroupBean> me = getInsideNettyGroupBeanDao().queryRawCreate(" GROUP BY T.\"" + InsideNettyGroupBeanDao.Properties.Gid.columnName + "\",T.\"" + InsideNettyGroupBeanDao.Properties.CreateDate.columnName + "\" ORDER BY T.\"" + InsideNettyGroupBeanDao.Properties.CreateDate.columnName + "\" DESC").list();
        for (InsideNettyGroupBean insideNettyGroupBean : me) {
            if (insideNettyGroupBean.getGid() != null) {
                contacts.add(insideNettyGroupBean.getGid());
            }
        }

        return contacts;
    }

    /**
     * 删除与该用户相关的所有聊天记录
     *
     * @param userId 用户的id
     */
    public void deleteByUserId(String userId) {
        // Bulk delete in SQL of every message row for this userId. Entities already loaded stay in
        // greenDAO's identity scope and are not detached.
        getInsideNettyMessageBeanDao().queryBuilder().where(InsideNettyMessageBeanDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
