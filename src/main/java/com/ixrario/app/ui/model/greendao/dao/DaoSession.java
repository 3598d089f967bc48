/*
 * Holds one DAO for each entity, PoorVisit and WorkShareList, built from the configs that
 * DaoMaster registered. Each config is cloned before its identity scope is set, so sessions with
 * different scope types don't share entity caches. registerDao lets the base session's generic
 * calls find the DAO by entity class.
 */
package com.ixrario.app.ui.model.greendao.dao;

import com.ixrario.app.ui.model.greendao.entity.PoorVisit;
import com.ixrario.app.ui.model.greendao.entity.WorkShareList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig poorVisitDaoConfig;
    private final DaoConfig workShareListDaoConfig;

    private final PoorVisitDao poorVisitDao;
    private final WorkShareListDao workShareListDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If PoorVisitDao were not in the map, get would return null and clone would throw.
        poorVisitDaoConfig = daoConfigMap.get(PoorVisitDao.class).clone();
        poorVisitDaoConfig.initIdentityScope(type);

        workShareListDaoConfig = daoConfigMap.get(WorkShareListDao.class).clone();
        workShareListDaoConfig.initIdentityScope(type);

        poorVisitDao = new PoorVisitDao(poorVisitDaoConfig, this);
        workShareListDao = new WorkShareListDao(workShareListDaoConfig, this);

        registerDao(PoorVisit.class, poorVisitDao);
        registerDao(WorkShareList.class, workShareListDao);
    }

    public PoorVisitDao getPoorVisitDao() {
        return poorVisitDao;
    }

    public WorkShareListDao getWorkShareListDao() {
        return workShareListDao;
    }
}
