/*
 * Android application class that sets up app-wide services when the process starts and then acts
 * as a store for session data. onCreate saves a static instance and context, sets up screen-size
 * layout scaling and the permission library, installs one shared HTTP client with persistent
 * cookies, and opens the greenDAO database session. Most other methods wrap AppConfig properties.
 * Save methods turn entity fields into string key/value pairs, get methods rebuild entities by
 * parsing those strings through StringUtils, and clean methods remove the same keys. A login flag
 * kept only in memory starts false on each launch; every save sets it true and the clean methods
 * set it false.
 */
package cn.selvetro.xlzongheng.application;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;

import cn.selvetro.xlzongheng.AppConfig;
import cn.selvetro.xlzongheng.BaseApplication;
import cn.selvetro.xlzongheng.dao.DaoMaster;
import cn.selvetro.xlzongheng.dao.DaoSession;
import cn.selvetro.xlzongheng.entity.BusinessCenterEntity;
import cn.selvetro.xlzongheng.entity.BusinessInfoEntity;
import cn.selvetro.xlzongheng.entity.LoginEntity;
import cn.selvetro.xlzongheng.entity.UserEntity;
import cn.selvetro.xlzongheng.net.ApiHttpClient;
import cn.selvetro.xlzongheng.utils.StringUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.karumi.dexter.Dexter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.Properties;

public class MyApplication extends BaseApplication {
    /**
     * Application context, assigned in onCreate. It is static so static code can reach it without
     * an instance.
     */
    static Context _context;
    /**
     * Null until onCreate runs. The static draft helpers call getInstance() and dereference it, so
     * they may only be used after application creation.
     */
    private static MyApplication instance;
    /**
     * The next four fields are filled together by initDao and are public, so any caller shares the
     * same database connection and session.
     */
    public SQLiteDatabase db;
    public DaoMaster.DevOpenHelper helper;
    public DaoMaster daoMaster;
    public DaoSession daoSession;

    /**
     * Returns null if called before onCreate has assigned instance.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and _context are assigned before the setup calls below, so anything those calls
        // reach through getInstance() already sees this object.
        instance = this;
        _context = getApplicationContext();
        AutoLayoutConifg.getInstance().useDeviceSize();
        // Gives the permission library the application context. This must happen before any screen
        // asks it for permissions.
        Dexter.initialize(context());
        initNet();
        // The database is opened last. It opens synchronously on the main thread during startup.
        initDao();
    }

    /**
     * 初始化网络请求
     */
    private void initNet() {
        // One client is built here and handed to ApiHttpClient's static holder, so every request
        // in the app shares this client and its cookie store.
        AsyncHttpClient client = new AsyncHttpClient();
        // The cookie store is bound to this context, so cookies the server sets are kept across
        // restarts.
        PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
        client.setCookieStore(myCookieStore);
        ApiHttpClient.setHttpClient(client);
        // Reads the cookie string previously saved for this context and applies it to the shared
        // client. A session from the last run is therefore reused without a new login.
        ApiHttpClient.setCookie(ApiHttpClient.getCookie(this));
    }

    /**
     * 初始化greendao，这个方法须在application的onCreate中调用，以保证整个应用调用的时候都是同一个dao
     */
    private void initDao() {
        //通过DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的SQLiteOpenHelper 对象。
        //可能你已经注意到了，你并不需要去编写「CREATE TABLE」这样的 SQL 语句，因为 greenDAO 已经帮你做了。
        // 注意：默认的 DaoMaster.DevOpenHelper 会在数据库升级时，删除所有的表，意味着这将导致数据的丢失。
        // 所以，在正式的项目中，你还应该做一层封装，来实现数据库的安全升级。
        helper = new DaoMaster.DevOpenHelper(this, "location.db", null);
        // Opens location.db, creating the file and its tables through the helper if they are
        // missing.
        db = helper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        daoMaster = new DaoMaster(db);
        // The session is created once here and returned by getDaoSession, so DAOs share its
        // identity scope.
        daoSession = daoMaster.newSession();
    }

    /**
     * Synchronized so that two threads finding daoSession null cannot both run initDao and open
     * two connections. After onCreate this branch only runs if something has set the public field
     * back to null.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            initDao();
        }
        return daoSession;
    }
    /**
     * 网络是否能定位
     */
    private boolean netLocation;
    /**
     * login and location live only in memory. They are never loaded from stored properties, so
     * both read false after a restart until a save or setIsLogin runs.
     */
    private boolean login;
    private boolean location;
    /**
     * Appended to the draft keys below. For example, a uid of 42 gives the key
     * "KEY_TWEET_DRAFT42".
     */
    private int loginUid;

    /**
     * In-memory flag only; it is not persisted.
     */
    public void setNetLocation(boolean isOn) {
        netLocation = isOn;
    }

    public boolean isNetLocation() {
        return netLocation;
    }

    /**
     * 设置是否加载文章图片
     */
    public static void setLoadImage(boolean b) {
        set("KEY_LOAD_IMAGE", b);
    }
    /**
     * 当前系统版本是否不低于给定版本
     */
    public static boolean isMethodsCompat(int versionCode) {
        // For example, on a device with SDK_INT 23, isMethodsCompat(21) returns true and
        // isMethodsCompat(24) returns false.
        return Build.VERSION.SDK_INT >= versionCode;
    }

    public boolean containsProperty(String key) {
        // Loads the full property set from AppConfig on each call just to test one key.
        Properties props = getProperties();
        return props.containsKey(key);
    }

    public void setProperties(Properties ps) {
        // Every save method below goes through here, passing a whole Properties object built for
        // that call.
        AppConfig.getAppConfig(this).set(ps);
    }

    public Properties getProperties() {
        return AppConfig.getAppConfig(this).get();
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }

    public int getLoginUid() {
        return loginUid;
    }

    public void saveBusinessInfo(final String s) {
        // Each save marks the user as logged in, even when the data stored has nothing to do with
        // a login.
        this.login = true;
        setProperties(new Properties() {
            {
                // Inside the anonymous Properties subclass, setProperty resolves to
                // Properties.setProperty on the new object, not MyApplication.setProperty. Because
                // Properties is a Hashtable, a null value throws NullPointerException before
                // anything is stored.
                setProperty("businessInfo", s);

            }
        });
    }

    //获取商家信息
    public String getBusinessInfo() {
        return getProperty("businessInfo");
    }

    public void saveImageId(final String json_image) {
        this.login = true;
        setProperties(new Properties() {
            {
                // Same pattern as saveBusinessInfo. A null json_image throws when the map is
                // filled.
                setProperty("json_image", json_image);

            }
        });
    }

    //获取保存的imageurl
    public String getImageId() {
        return getProperty("json_image");
    }

    public void saveBusinessCenter(final BusinessCenterEntity entity) {
        this.login = true;
        setProperties(new Properties() {
            {
                // The key "id" has no prefix and is also written by saveBusinessAccountInfo, so
                // getBusinessCenter and getBusinessAccountInfo read the same stored value. Any
                // null getter result throws NullPointerException from Hashtable.
                setProperty("id", entity.getId());
                setProperty("image_url", entity.getImageUrl());
                setProperty("shop_name", entity.getShop_name());
                setProperty("manager_name", entity.getManager_name());
                setProperty("phone", entity.getPhone());
                setProperty("address", entity.getAddress());
                setProperty("shop_content", entity.getShop_content());
                setProperty("range", entity.getRange());
                setProperty("city_id", entity.getCity_id());
                setProperty("is_cert", entity.getIs_cert());

            }
        });
    }

    /**
     * Writes the same keys as saveBusinessCenter except is_cert. The set handed to AppConfig here
     * never carries is_cert.
     */
    public void upDataBusinessCenter(final BusinessCenterEntity entity) {
        this.login = true;
        setProperties(new Properties() {
            {
                setProperty("id", entity.getId());
                setProperty("image_url", entity.getImageUrl());
                setProperty("shop_name", entity.getShop_name());
                setProperty("manager_name", entity.getManager_name());
                setProperty("phone", entity.getPhone());
                setProperty("address", entity.getAddress());
                setProperty("shop_content", entity.getShop_content());
                setProperty("range", entity.getRange());
                setProperty("city_id", entity.getCity_id());

            }
        });
    }

    public BusinessCenterEntity getBusinessCenter() {
        // Each field is copied back as a raw string with no parsing. The key names must match the
        // ones written by saveBusinessCenter.
        BusinessCenterEntity entity = new BusinessCenterEntity();
        entity.setId(getProperty("id"));
        entity.setImageUrl(getProperty("image_url"));
        entity.setShop_name(getProperty("shop_name"));
        entity.setManager_name(getProperty("manager_name"));
        entity.setPhone(getProperty("phone"));
        entity.setAddress(getProperty("address"));
        entity.setShop_content(getProperty("shop_content"));
        entity.setRange(getProperty("range"));
        entity.setCity_id(getProperty("city_id"));
        entity.setIs_cert(getProperty("is_cert"));
        return entity;
    }


    public void saveBusinessAccountInfo(final BusinessInfoEntity infoEntity) {
        this.login = true;
        setProperties(new Properties() {
            {
                // Numbers are turned into text with String.valueOf. For example, an a_money of 150
                // is stored as "150", and getBusinessAccountInfo parses it back with
                // StringUtils.toInt.
                setProperty("id", String.valueOf(infoEntity.getResult().getId()));
                setProperty("a_number", infoEntity.getResult().getA_number());
                setProperty("login_id", String.valueOf(infoEntity.getResult().getLogin_id()));
                setProperty("s_money", String.valueOf(infoEntity.getResult().getS_money()));
                setProperty("a_money", String.valueOf(infoEntity.getResult().getA_money()));
                setProperty("f_money", String.valueOf(infoEntity.getResult().getF_money()));
                setProperty("a_point", String.valueOf(infoEntity.getResult().getA_point()));
                setProperty("b_money", String.valueOf(infoEntity.getResult().getB_money()));
                setProperty("l_money", String.valueOf(infoEntity.getResult().getL_money()));
                // String concatenation is used here, so a null last_time is stored as the text
                // "null" instead of throwing.
                setProperty("last_time", "" + infoEntity.getResult().getLast_time());
                setProperty("is_stop", String.valueOf(infoEntity.getResult().getIs_stop()));
            }
        });

    }

    public BusinessInfoEntity getBusinessAccountInfo() {
        BusinessInfoEntity infoEntity = new BusinessInfoEntity();
        // Needs a freshly built BusinessInfoEntity to already hold a non-null result object,
        // because every setter goes through getResult().
        infoEntity.getResult().setId(StringUtils.toInt(getProperty("id")));
        infoEntity.getResult().setA_number(getProperty("a_number"));
        infoEntity.getResult().setLogin_id(StringUtils.toInt(getProperty("login_id")));
        infoEntity.getResult().setS_money(StringUtils.toInt(getProperty("s_money")));
        infoEntity.getResult().setA_money(StringUtils.toInt(getProperty("a_money")));
        infoEntity.getResult().setF_money(StringUtils.toInt(getProperty("f_money")));
        infoEntity.getResult().setA_point(StringUtils.toInt(getProperty("a_point")));
        infoEntity.getResult().setB_money(StringUtils.toInt(getProperty("b_money")));
        infoEntity.getResult().setL_money(StringUtils.toInt(getProperty("l_money")));
        // last_time is read back as a string, unlike the other fields, which are parsed to int.
        infoEntity.getResult().setLast_time(getProperty("last_time"));
        infoEntity.getResult().setIs_stop(StringUtils.toInt(getProperty("is_stop")));
        return infoEntity;
    }

    /**
     * 保存loginEntity信息（偏好设置里面）
     *
     * @param loginEntity
     */
    public void saveLoginUser(final LoginEntity loginEntity) {
        // Stores five keys with a "login." prefix. cleanLoginUser removes exactly these names, so
        // the two lists must stay in sync.
        this.login = true;
        setProperties(new Properties() {
            {
                setProperty("login.id", String.valueOf(loginEntity.getLogin_id()));
                setProperty("login.token", loginEntity.getToken());
                setProperty("login.expires", String.valueOf(loginEntity.getExpires()));
                setProperty("login.phone", loginEntity.getPhone());
                setProperty("login.pwd", loginEntity.getPwd());
            }
        });
    }

    /**
     * 更新loginEntity的信息（偏好设置里面）
     *
     * @param loginEntity
     */
    public void updateLoginUser(final LoginEntity loginEntity) {
        // Writes exactly the same keys as saveLoginUser.
        this.login = true;
        setProperties(new Properties() {
            {
                setProperty("login.id", String.valueOf(loginEntity.getLogin_id()));
                setProperty("login.token", loginEntity.getToken());
                setProperty("login.expires", String.valueOf(loginEntity.getExpires()));
                setProperty("login.phone", loginEntity.getPhone());
                setProperty("login.pwd", loginEntity.getPwd());
            }
        });
    }

    /**
     * 获取登陆的用户信息（loginEntity）
     *
     * @return loginEntity
     */
    public LoginEntity getLoginUser() {
        LoginEntity loginUser = new LoginEntity();
        // login.id is parsed to int and login.expires to long. This mirrors the String.valueOf
        // conversions used when saving.
        loginUser.setLogin_id(StringUtils.toInt(getProperty("login.id")));
        loginUser.setToken((getProperty("login.token")));
        loginUser.setExpires(StringUtils.toLong(getProperty("login.expires")));
        loginUser.setPhone((getProperty("login.phone")));
        loginUser.setPwd((getProperty("login.pwd")));

        return loginUser;
    }

    /**
     * 清空用户登陆信息
     */
    public void cleanLoginUser() {
        this.login = false;
        // Removes the same five keys that saveLoginUser writes. Stored user and business data are
        // left in place.
        removeProperty("login.id", "login.token", "login.expires", "login.phone", "login.pwd");
    }

    /**
     * 保存userEntity信息
     *
     * @param userEntity
     */
    public void saveUserInfo(final UserEntity userEntity) {
        // The thirteen "user." keys written here are the same ones getUserInfo reads and
        // cleanUserInfo removes.
        this.login = true;
        setProperties(new Properties() {
            {
                setProperty("user.id", String.valueOf(userEntity.getId()));
                setProperty("user.login_id", String.valueOf(userEntity.getLogin_id()));
                setProperty("user.name", (userEntity.getName()));
                setProperty("user.image", (userEntity.getImage()));
                setProperty("user.sex", String.valueOf(userEntity.getSex()));
                // brith, add_time and last_time are read back as long. The other numeric fields
                // come back as int.
                setProperty("user.brith", String.valueOf(userEntity.getBrith()));
                setProperty("user.phone", (userEntity.getPhone()));
                setProperty("user.city_id", String.valueOf(userEntity.getCity_id()));
                setProperty("user.address", (userEntity.getAddress()));
                setProperty("user.add_time", String.valueOf(userEntity.getAdd_time()));
                setProperty("user.l_count", String.valueOf(userEntity.getL_count()));
                setProperty("user.last_time", String.valueOf(userEntity.getLast_time()));
                setProperty("user.a_point", String.valueOf(userEntity.getA_point()));
            }
        });

    }

    /**
     * 更新userEntity信息
     *
     * @param userEntity
     */
    public void updateUserInfo(final UserEntity userEntity) {
        this.login = true;
        setProperties(new Properties() {
            {
                setProperty("user.id", String.valueOf(userEntity.getId()));
                setProperty("user.login_id", String.valueOf(userEntity.getLogin_id()));
                setProperty("user.name", (userEntity.getName()));
                setProperty("user.image", (userEntity.getImage()));
                setProperty("user.sex", String.valueOf(userEntity.getSex()));
                setProperty("user.brith", String.valueOf(userEntity.getBrith()));
                setProperty("user.phone", (userEntity.getPhone()));
                setProperty("user.city_id", String.valueOf(userEntity.getCity_id()));
                setProperty("user.address", (userEntity.getAddress()));
                setProperty("user.add_time", String.valueOf(userEntity.getAdd_time()));
                setProperty("user.l_count", String.valueOf(userEntity.getL_count()));
                setProperty("user.last_time", String.valueOf(userEntity.getLast_time()));
                setProperty("user.a_point", String.valueOf(userEntity.getA_point()));
            }
        });


    }

    /**
     * 获取userEntity信息
     *
     * @return
     */
    public UserEntity getUserInfo() {
        // Rebuilds a UserEntity from the stored strings, parsing numbers with StringUtils.
        UserEntity userEntity = new UserEntity();
        userEntity.setId(StringUtils.toInt(getProperty("user.id")));
        userEntity.setLogin_id(StringUtils.toInt(getProperty("user.login_id")));
        userEntity.setName(getProperty("user.name"));
        userEntity.setImage(getProperty("user.image"));
        userEntity.setSex(StringUtils.toInt(getProperty("user.sex")));
        userEntity.setBrith(StringUtils.toLong(getProperty("user.brith")));
        userEntity.setPhone(getProperty("user.phone"));
        userEntity.setCity_id(StringUtils.toInt(getProperty("user.city_id")));
        userEntity.setAddress(getProperty("user.address"));
        userEntity.setAdd_time(StringUtils.toLong(getProperty("user.add_time")));
        userEntity.setL_count(StringUtils.toInt(getProperty("user.l_count")));
        userEntity.setLast_time(StringUtils.toLong(getProperty("user.last_time")));
        userEntity.setA_point(StringUtils.toInt(getProperty("user.a_point")));
        return userEntity;
    }

    /**
     * 清除userEntity
     */
    public void cleanUserInfo() {
        this.login = false;

        // Must list every key that saveUserInfo writes, or the stale values stay in storage.
        removeProperty("user.id", "user.login_id", "user.name", "user.image",
                "user.sex", "user.brith", "user.phone", "user.city_id",
                "user.address", "user.add_time", "user.l_count",
                "user.last_time", "user.a_point");

    }

    public boolean isLogin() {
        // Reflects only the in-memory flag, not whether login keys are actually stored.
        return login;
    }

    public void setIsLogin(boolean b) {
        this.login = b;
    }

    public String getStorageDirectoryPath() {
        // Adds a fixed subfolder with a trailing slash, so callers can append a file name
        // directly. For example, a storage root of "/sdcard" gives "/sdcard/QuNanWan/Portrait/".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/QuNanWan/Portrait/";
    }

    public void saveGoodDetailInfo(final String s) {
        // Stores the string under the single key GoodsInfo, which getGoodInfo reads back.
        this.login = true;
        setProperties(new Properties() {
            {setProperty("GoodsInfo", s);
            }
        });
    }

    public String getGoodInfo() {
        return getProperty("GoodsInfo");
    }


    public void saveGoodsCategoryInfo(final String string) {
        // Same single-key pattern, using the key GoodsCategory.
        this.login = true;
        setProperties(new Properties() {
            {setProperty("GoodsCategory", string);
            }
        });
    }

    public String getGoodsCategoryInfo() {
        return getProperty("GoodsCategory");
    }

    public void saveExpressInfo(final String string) {
        // Same single-key pattern, using the key ExpressInfo.
        this.login = true;
        setProperties(new Properties() {
            {
                setProperty("ExpressInfo", string);
            }
        });
    }

    public String getExpressInfo() {
        return getProperty("ExpressInfo");
    }

    public void cleanLocationInfo() {
        // Clears the in-memory location flag and removes thirteen "location." keys. No method in
        // this class writes those keys.
        this.location = false;

        removeProperty("location.istrue"
                , "location.latitude"
                , "location.longtitude"
                , "location.accuracy"
                , "location.provider"
                , "location.country"
                , "location.province"
                , "location.city"
                , "location.cityCode"
                , "location.district"
                , "location.adCode"
                , "location.poiName"
                , "location.address");
    }

    public boolean isLocation() {
        return location;
    }

    public void cleanCookie() {
        // Removes only the stored "cookie" property. The cookie already applied to the shared
        // client in initNet is not touched by this call.
        removeProperty("cookie");
    }

    public void clearAppCache() {
    }

    public static void setTweetDraft(String draft) {
        set("KEY_TWEET_DRAFT" + getInstance().getLoginUid(), draft);
    }

    /**
     * 获取动弹发送失败的草稿
     */
    public static String getTweetDraft() {
        // Returns an empty string when no draft exists for the current uid.
        return getPreferences().getString("KEY_TWEET_DRAFT" + getInstance().getLoginUid(), "");
    }


    /**
     * Drafts are kept per user because the uid is part of the key. setNoteDraft and getNoteDraft
     * must build the key the same way.
     */
    public static void setNoteDraft(String draft) {
        set("KEY_NOTE_DRAFT" + getInstance().getLoginUid(), draft);
    }

    /**
     * 获取笔记草稿
     */
    public static String getNoteDraft() {
        // The key is formed exactly as in setNoteDraft, with an empty-string default.
        return getPreferences().getString("KEY_NOTE_DRAFT" + getInstance().getLoginUid(), "");

    }
    public static boolean isFirstStart() {
        // Defaults to true, so a fresh install reports a first start until setFirstStart(false)
        // has been stored.
        return getPreferences().getBoolean("KEY_FRIST_START", true);
    }

    public static void setFirstStart(boolean first) {
        set("KEY_FRIST_START", first);
    }
    /**
     * Builds a new Gson on each call. Dates are read and written as year-month-day followed by
     * 24-hour hours:minutes:seconds.
     */
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonBuilder.create();
    }
}
