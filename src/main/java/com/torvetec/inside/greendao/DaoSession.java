/*
 * Builds one database session that gives out a DAO for each of fourteen entity tables, all working
 * on the single Database passed to the super constructor. The constructor runs in three steps. It
 * copies each DaoConfig from the supplied map and gives the copy an identity scope of the
 * requested type. It then creates each DAO on its copy, and finally registers each DAO under its
 * entity class. clear() later empties those same per-session scopes, and the getters return the
 * DAOs built here.
 */
package com.torvetec.inside.greendao;

import com.torvetec.inside.activity.my.organize.entity.OrgEntity;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.entity.CanInstallApkEntity;
import com.torvetec.inside.entity.HistoryEntity;
import com.torvetec.inside.entity.MissCallEntity;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.entity.PhoneCallRecordEntity;
import com.torvetec.inside.entity.TaowuCallEntity;
import com.torvetec.inside.entity.TaowuIMBean;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;
import com.tortanix.nettylibrary.entity.InsideNettyGroupBean;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.taowulibrary.entity.TwListMsg;
import com.tortanix.taowulibrary.entity.TwMsg;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs from the constructor's map. Each holds this session's
     * identity scope, which the matching DAO reads and clear() empties.
     */
    private final DaoConfig orgEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig canInstallApkEntityDaoConfig;
    private final DaoConfig historyEntityDaoConfig;
    private final DaoConfig missCallEntityDaoConfig;
    private final DaoConfig phoneCallLogEntityDaoConfig;
    private final DaoConfig phoneCallRecordEntityDaoConfig;
    private final DaoConfig taowuCallEntityDaoConfig;
    private final DaoConfig taowuIMBeanDaoConfig;
    private final DaoConfig forceNoticeBeanDaoConfig;
    private final DaoConfig insideNettyGroupBeanDaoConfig;
    private final DaoConfig insideNettyMessageBeanDaoConfig;
    private final DaoConfig twListMsgDaoConfig;
    private final DaoConfig twMsgDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor on the matching config above. The
     * fields are final, so every caller of this session shares the same instance.
     */
    private final OrgEntityDao orgEntityDao;
    private final UserEntityDao userEntityDao;
    private final CanInstallApkEntityDao canInstallApkEntityDao;
    private final HistoryEntityDao historyEntityDao;
    private final MissCallEntityDao missCallEntityDao;
    private final PhoneCallLogEntityDao phoneCallLogEntityDao;
    private final PhoneCallRecordEntityDao phoneCallRecordEntityDao;
    private final TaowuCallEntityDao taowuCallEntityDao;
    private final TaowuIMBeanDao taowuIMBeanDao;
    private final ForceNoticeBeanDao forceNoticeBeanDao;
    private final InsideNettyGroupBeanDao insideNettyGroupBeanDao;
    private final InsideNettyMessageBeanDao insideNettyMessageBeanDao;
    private final TwListMsgDao twListMsgDao;
    private final TwMsgDao twMsgDao;

    /**
     * Precondition: daoConfigMap must hold an entry for each of the fourteen DAO classes below. A
     * missing entry makes get return null, and the clone that follows then throws a
     * NullPointerException. type decides what kind of identity scope each config receives; for
     * example, IdentityScopeType.Session lets repeated loads of one keyed row return the same
     * object.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the shared Database that every DAO created below reaches through this session.
        super(db);

        // Cloning keeps the scope set on the next line off the map's own config. Another session
        // built from the same map therefore gets its own cache instead of sharing this one.
        orgEntityDaoConfig = daoConfigMap.get(OrgEntityDao.class).clone();
        orgEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        canInstallApkEntityDaoConfig = daoConfigMap.get(CanInstallApkEntityDao.class).clone();
        canInstallApkEntityDaoConfig.initIdentityScope(type);

        historyEntityDaoConfig = daoConfigMap.get(HistoryEntityDao.class).clone();
        historyEntityDaoConfig.initIdentityScope(type);

        missCallEntityDaoConfig = daoConfigMap.get(MissCallEntityDao.class).clone();
        missCallEntityDaoConfig.initIdentityScope(type);

        phoneCallLogEntityDaoConfig = daoConfigMap.get(PhoneCallLogEntityDao.class).clone();
        phoneCallLogEntityDaoConfig.initIdentityScope(type);

        phoneCallRecordEntityDaoConfig = daoConfigMap.get(PhoneCallRecordEntityDao.class).clone();
        phoneCallRecordEntityDaoConfig.initIdentityScope(type);

        taowuCallEntityDaoConfig = daoConfigMap.get(TaowuCallEntityDao.class).clone();
        taowuCallEntityDaoConfig.initIdentityScope(type);

        taowuIMBeanDaoConfig = daoConfigMap.get(TaowuIMBeanDao.class).clone();
        taowuIMBeanDaoConfig.initIdentityScope(type);

        forceNoticeBeanDaoConfig = daoConfigMap.get(ForceNoticeBeanDao.class).clone();
        forceNoticeBeanDaoConfig.initIdentityScope(type);

        insideNettyGroupBeanDaoConfig = daoConfigMap.get(InsideNettyGroupBeanDao.class).clone();
        insideNettyGroupBeanDaoConfig.initIdentityScope(type);

        insideNettyMessageBeanDaoConfig = daoConfigMap.get(InsideNettyMessageBeanDao.class).clone();
        insideNettyMessageBeanDaoConfig.initIdentityScope(type);

        twListMsgDaoConfig = daoConfigMap.get(TwListMsgDao.class).clone();
        twListMsgDaoConfig.initIdentityScope(type);

        twMsgDaoConfig = daoConfigMap.get(TwMsgDao.class).clone();
        twMsgDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, because a greenDAO DAO takes its
        // identity scope from its config in its constructor. Passing this links each DAO back to
        // the session.
        orgEntityDao = new OrgEntityDao(orgEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        canInstallApkEntityDao = new CanInstallApkEntityDao(canInstallApkEntityDaoConfig, this);
        historyEntityDao = new HistoryEntityDao(historyEntityDaoConfig, this);
        missCallEntityDao = new MissCallEntityDao(missCallEntityDaoConfig, this);
        phoneCallLogEntityDao = new PhoneCallLogEntityDao(phoneCallLogEntityDaoConfig, this);
        phoneCallRecordEntityDao = new PhoneCallRecordEntityDao(phoneCallRecordEntityDaoConfig, this);
        taowuCallEntityDao = new TaowuCallEntityDao(taowuCallEntityDaoConfig, this);
        taowuIMBeanDao = new TaowuIMBeanDao(taowuIMBeanDaoConfig, this);
        forceNoticeBeanDao = new ForceNoticeBeanDao(forceNoticeBeanDaoConfig, this);
        insideNettyGroupBeanDao = new InsideNettyGroupBeanDao(insideNettyGroupBeanDaoConfig, this);
        insideNettyMessageBeanDao = new InsideNettyMessageBeanDao(insideNettyMessageBeanDaoConfig, this);
        twListMsgDao = new TwListMsgDao(twListMsgDaoConfig, this);
        twMsgDao = new TwMsgDao(twMsgDaoConfig, this);

        // Registration maps each entity class to its DAO. This is how the generic entity methods
        // inherited from AbstractDaoSession, such as insert(entity), find the right table from the
        // object's class alone. Each entity class appears once, so no mapping is overwritten.
        registerDao(OrgEntity.class, orgEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(CanInstallApkEntity.class, canInstallApkEntityDao);
        registerDao(HistoryEntity.class, historyEntityDao);
        registerDao(MissCallEntity.class, missCallEntityDao);
        registerDao(PhoneCallLogEntity.class, phoneCallLogEntityDao);
        registerDao(PhoneCallRecordEntity.class, phoneCallRecordEntityDao);
        registerDao(TaowuCallEntity.class, taowuCallEntityDao);
        registerDao(TaowuIMBean.class, taowuIMBeanDao);
        registerDao(ForceNoticeBean.class, forceNoticeBeanDao);
        registerDao(InsideNettyGroupBean.class, insideNettyGroupBeanDao);
        registerDao(InsideNettyMessageBean.class, insideNettyMessageBeanDao);
        registerDao(TwListMsg.class, twListMsgDao);
        registerDao(TwMsg.class, twMsgDao);
    }
    
    /**
     * Empties every DAO's identity scope, so later loads build objects from the database again
     * instead of returning cached instances. The stored rows are not touched.
     */
    public void clear() {
        orgEntityDaoConfig.getIdentityScope().clear();
        userEntityDaoConfig.getIdentityScope().clear();
        canInstallApkEntityDaoConfig.getIdentityScope().clear();
        historyEntityDaoConfig.getIdentityScope().clear();
        missCallEntityDaoConfig.getIdentityScope().clear();
        phoneCallLogEntityDaoConfig.getIdentityScope().clear();
        phoneCallRecordEntityDaoConfig.getIdentityScope().clear();
        taowuCallEntityDaoConfig.getIdentityScope().clear();
        taowuIMBeanDaoConfig.getIdentityScope().clear();
        forceNoticeBeanDaoConfig.getIdentityScope().clear();
        insideNettyGroupBeanDaoConfig.getIdentityScope().clear();
        insideNettyMessageBeanDaoConfig.getIdentityScope().clear();
        twListMsgDaoConfig.getIdentityScope().clear();
        twMsgDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the final DAO built in the constructor, so repeated calls yield the same
     * instance for the session's lifetime.
     */
    public OrgEntityDao getOrgEntityDao() {
        return orgEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public CanInstallApkEntityDao getCanInstallApkEntityDao() {
        return canInstallApkEntityDao;
    }

    public HistoryEntityDao getHistoryEntityDao() {
        return historyEntityDao;
    }

    public MissCallEntityDao getMissCallEntityDao() {
        return missCallEntityDao;
    }

    public PhoneCallLogEntityDao getPhoneCallLogEntityDao() {
        return phoneCallLogEntityDao;
    }

    public PhoneCallRecordEntityDao getPhoneCallRecordEntityDao() {
        return phoneCallRecordEntityDao;
    }

    public TaowuCallEntityDao getTaowuCallEntityDao() {
        return taowuCallEntityDao;
    }

    public TaowuIMBeanDao getTaowuIMBeanDao() {
        return taowuIMBeanDao;
    }

    public ForceNoticeBeanDao getForceNoticeBeanDao() {
        return forceNoticeBeanDao;
    }

    public InsideNettyGroupBeanDao getInsideNettyGroupBeanDao() {
        return insideNettyGroupBeanDao;
    }

    public InsideNettyMessageBeanDao getInsideNettyMessageBeanDao() {
        return insideNettyMessageBeanDao;
    }

    public TwListMsgDao getTwListMsgDao() {
        return twListMsgDao;
    }

    public TwMsgDao getTwMsgDao() {
        return twMsgDao;
    }

}
