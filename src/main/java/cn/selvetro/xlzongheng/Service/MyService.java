/*
 * On creation this service copies province, city and county rows from a database opened through
 * DBManager into the app's DAOs, but only on the first start. It then starts two asynchronous
 * requests, one for goods categories and one for express data. Each handler parses the JSON reply
 * and, when the reply is flagged successful with a non-null result, hands the raw text to
 * MyApplication to save; otherwise it shows a toast. onDestroy closes the DBManager database.
 */
package cn.selvetro.xlzongheng.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.City;
import cn.selvetro.xlzongheng.bean.County;
import cn.selvetro.xlzongheng.bean.Province;
import cn.selvetro.xlzongheng.dao.CityDao;
import cn.selvetro.xlzongheng.dao.CountyDao;
import cn.selvetro.xlzongheng.dao.ProvinceDao;
import cn.selvetro.xlzongheng.db.CityDB;
import cn.selvetro.xlzongheng.db.DBManager;
import cn.selvetro.xlzongheng.entity.GoodsCategory.GoodsCategoryEntity;
import cn.selvetro.xlzongheng.entity.express.ExpressEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyService extends Service {
    private static final String TAG = MyService.class.getSimpleName();

    /**
     * Set by initDao and used only by copyDatabase, which runs on the first start.
     */
    private ProvinceDao mProvinceDao;
    private CityDao mCityDao;
    private CountyDao mCountyDao;



    @Override
    public IBinder onBind(Intent intent) {
        // No binder is offered, so the service works only when started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // DAOs must be set before getCityData, because copyDatabase inserts through them.
        initDao();
        getCityData();

        // Both requests are asynchronous: onCreate returns before either handler runs, and the two
        // replies may arrive in either order.
        QuNaWanApi.getGoodsCategory(goodsHandler);
        getExpressData();

    }

    private void initDao() {
        mProvinceDao = MyApplication.getInstance().getDaoSession().getProvinceDao();
        mCityDao = MyApplication.getInstance().getDaoSession().getCityDao();
        mCountyDao = MyApplication.getInstance().getDaoSession().getCountyDao();

    }

    private void getCityData() {
        // The copy runs only when isFirstStart() is true, so later starts skip the bulk insert.
        if (MyApplication.isFirstStart()) {
            // The database must be opened before copyDatabase reads through getDatabase(). The
            // file at DB_PATH is deleted only after all three tables have been inserted.
            DBManager.getInstance().openDatabase();
            copyDatabase();
            DBManager.getInstance().deleteDatabase(new File(DBManager.DB_PATH));
        }

    }

    private void copyDatabase() {
        List<Province> provinceList = new ArrayList<>();
        List<City> cityList = new ArrayList<>();
        List<County> countyList = new ArrayList<>();

        // All three loaders read the same opened database, and every list is filled in memory
        // before any insert starts.
        provinceList.addAll(CityDB.loadProvinces(DBManager.getInstance().getDatabase()));
        cityList.addAll(CityDB.loadCities(DBManager.getInstance().getDatabase()));
        countyList.addAll(CityDB.loadCounties(DBManager.getInstance().getDatabase()));

        // Tables are filled in the order provinces, cities, counties, with one call per table.
        mProvinceDao.insertInTx(provinceList);
        mCityDao.insertInTx(cityList);
        mCountyDao.insertInTx(countyList);
    }

    public final AsyncHttpResponseHandler goodsHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            // The body is turned into a String with the platform default charset; the same bytes
            // are decoded again below when saved.
            GoodsCategoryEntity resultGoods = gson.fromJson(new String(responseBody), new TypeToken<GoodsCategoryEntity>() {
            }.getType());
            // Only the raw JSON text is saved, not the parsed object; an unsuccessful or empty
            // result shows a short toast and saves nothing.
            if (resultGoods.isSuccess() && resultGoods.getResult() != null) {
                MyApplication.getInstance().saveGoodsCategoryInfo(new String(responseBody));
            } else {
                Toast.makeText(MyService.this, "网络偷了一会懒", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A network failure is only logged, with no toast, unlike an unsuccessful reply.
            Log.i("sxh", "error: -----" + error);
        }
    };

    /**
     * 获取快递数据列表
     */
    public void getExpressData() {
        // The reply arrives asynchronously in expressHandler.
        QuNaWanApi.getExpressData(expressHandler);
    }

    public final AsyncHttpResponseHandler expressHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
           ExpressEntity data = gson.fromJson(new String(responseBody), new TypeToken<ExpressEntity>() {}.getType());
            // Same rule as the goods reply: save the raw text only when it is flagged successful
            // with a non-null result.
            if (data.isSuccess() && data.getResult() != null) {
                MyApplication.getInstance().saveExpressInfo(new String(responseBody));
            } else {
                Toast.makeText(MyService.this, "网络偷了一会懒", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Failures are only logged.
            Log.i(TAG, "onFailure: " + error.getMessage());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including starts where getCityData did not open the database.
        DBManager.getInstance().closeDatabase();
    }
}
