/*
 * Keeps a per-house record of when each house was last stored, in a greenDAO table reached through
 * DaoHelper.daoSession, which must be set up first. addHistory stamps the current time,
 * getLastTime reads it back, and deleteData prunes stale rows.
 */
package com.torvetec.inside.myutils;

import com.torvetec.inside.entity.HistoryEntity;
import com.torvetec.inside.greendao.HistoryEntityDao;

import java.util.List;

public class HistoryUtils {
    public static void addHistory(String houseId, String type) {
        HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setHouseId(houseId);
        historyEntity.setHouseType(type);
        historyEntity.setLastTime(System.currentTimeMillis());
        // insertOrReplace overwrites a row with a matching key instead of failing on a duplicate.
        DaoHelper.daoSession.getHistoryEntityDao().insertOrReplace(historyEntity);
    }

    // 获取最后插入更新时间,0为没有找到
    public static long getLastTime(String houseId, String type) {
        // Only houseId filters the query; if several rows match, the first returned row is used.
        List<HistoryEntity> list = DaoHelper.daoSession.getHistoryEntityDao().queryBuilder().
                where(HistoryEntityDao.Properties.HouseId.eq(houseId)).list();
        long l = 0;
        if (list != null && list.size() > 0) {
            l = list.get(0).getLastTime();
        }
        return l;
    }

    public static void deleteData() {
        try {
            // 45 * 60 * 60 * 1000 = 162,000,000 ms, which fits in an int, so rows stamped 45 hours
            // ago or earlier are deleted.
            long l = System.currentTimeMillis() - 45 * 60 * 60 * 1000;
            Logger.d("deleteData:" + l);
            List<HistoryEntity> list = DaoHelper.daoSession.getHistoryEntityDao().queryBuilder().where(HistoryEntityDao.Properties.LastTime.le(l)).list();
            DaoHelper.daoSession.getHistoryEntityDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
