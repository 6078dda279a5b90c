/*
 * Per-session holder for the PreferenceInfo DAO. It clones the DaoConfig prepared by DaoMaster and
 * gives the clone its own identity scope. It then registers the DAO so session-level entity
 * operations on PreferenceInfo are routed to it.
 */
package com.example.nzkjcdz.db;

import com.example.nzkjcdz.ui.site.bean.PreferenceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the DAOs of the schema, in greenDAO's generated style.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig preferenceInfoDaoConfig;

    private final PreferenceInfoDao preferenceInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity cache stays separate from other sessions created by
        // the same DaoMaster.
        preferenceInfoDaoConfig = daoConfigMap.get(PreferenceInfoDao.class).clone();
        preferenceInfoDaoConfig.initIdentityScope(type);

        preferenceInfoDao = new PreferenceInfoDao(preferenceInfoDaoConfig, this);

        registerDao(PreferenceInfo.class, preferenceInfoDao);
    }

    public void clear() {
        // Empties only the in-memory identity cache; rows in the database are untouched.
        preferenceInfoDaoConfig.clearIdentityScope();
    }

    public PreferenceInfoDao getPreferenceInfoDao() {
        return preferenceInfoDao;
    }
}
