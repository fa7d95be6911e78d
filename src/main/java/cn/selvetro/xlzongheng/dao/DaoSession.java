/*
 * Holds one DAO per entity over the database that DaoMaster passes in, each DAO with its own copy
 * of the config DaoMaster registered. The constructor has to run its steps in order: clone a
 * config, give it an identity scope of the requested type, build the DAO on that config, and then
 * register the DAO under its entity class so that the session's generic entity methods can find
 * it.
 */
package cn.selvetro.xlzongheng.dao;

import android.database.sqlite.SQLiteDatabase;

import cn.selvetro.xlzongheng.bean.Bank;
import cn.selvetro.xlzongheng.bean.City;
import cn.selvetro.xlzongheng.bean.County;
import cn.selvetro.xlzongheng.bean.Province;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the local database: one DAO per entity, sharing DaoMaster's connection.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig provinceDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig countyDaoConfig;
    private final DaoConfig bankDaoConfig;

    private final ProvinceDao provinceDao;
    private final CityDao cityDao;
    private final CountyDao countyDao;
    private final BankDao bankDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope, so objects cached here are not
        // shared with other sessions built from the same map. A DAO missing from the map makes get
        // return null and the clone throw.
        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        countyDaoConfig = daoConfigMap.get(CountyDao.class).clone();
        countyDaoConfig.initIdentityScope(type);

        bankDaoConfig = daoConfigMap.get(BankDao.class).clone();
        bankDaoConfig.initIdentityScope(type);

        provinceDao = new ProvinceDao(provinceDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        countyDao = new CountyDao(countyDaoConfig, this);
        bankDao = new BankDao(bankDaoConfig, this);

        registerDao(Province.class, provinceDao);
        registerDao(City.class, cityDao);
        registerDao(County.class, countyDao);
        registerDao(Bank.class, bankDao);
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public CountyDao getCountyDao() {
        return countyDao;
    }

    public BankDao getBankDao() {
        return bankDao;
    }

}
