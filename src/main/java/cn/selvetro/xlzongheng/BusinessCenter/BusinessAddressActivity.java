/*
 * Lets a business edit its address. A background task loads the province, city and county tables
 * into a three-level picker and turns the stored city id into a label. A picker choice or a device
 * location fix then fills the label and detail fields, and the save button posts label plus detail
 * with the chosen city id and the coordinates. The fields city_id, mContactAddress, mAddress,
 * Longitude and Latitude are shared by the load task, the picker callback, the location listener
 * and the save step. The picker exists only after the load task's onPostExecute runs, and location
 * starts only once fine-location permission is granted.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.Activity.CheckPermissionsActivity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.City;
import cn.selvetro.xlzongheng.bean.County;
import cn.selvetro.xlzongheng.bean.Province;
import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.dao.CityDao;
import cn.selvetro.xlzongheng.dao.CountyDao;
import cn.selvetro.xlzongheng.dao.ProvinceDao;
import cn.selvetro.xlzongheng.entity.BusinessCenterEntity;
import cn.selvetro.xlzongheng.entity.LoginEntity;
import cn.selvetro.xlzongheng.entity.MessageEvent;
import cn.selvetro.xlzongheng.entity.UserEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.JsonUtils;
import cn.selvetro.xlzongheng.utils.Utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.yangchangfu.pickview_lib.Item;
import com.yangchangfu.pickview_lib.PickView;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.dao.query.Query;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * City picker choices arrive through OnSelectItemClick because the load task registers this
 * activity as the picker's select listener.
 */
public class BusinessAddressActivity extends CheckPermissionsActivity implements PickView.OnSelectListener {

    private EditText mEtAddress;
    //获取定位信息的edittext

    private TextView mTvContact;
    //选中的联系人地址

    private String mAddress;
    //详细地址

    private String mContactAddress;
    //选中的联系人地址

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    private ImageView iv_back;

    private TextView tv_title, tv_right;

    private AutoRelativeLayout relativeLayout_back, relativeLayout_right;

    private ProgressDialog pd;//加载数据时的进度条

    private ProvinceDao mProvinceDao;

    private CityDao mCityDao;

    private CountyDao mCountyDao;

    /**
     * Province rows in query order; the picker's first-level index is looked up in this list, so
     * it must hold the same rows the picker tree was built from.
     */
    private List<Province> mProvinceEntities = new ArrayList<>();

    private List<City> mCityEntity = new ArrayList<>();

    private boolean isFirst = true;

    private LoginEntity mLoginEntity;

    private BusinessCenterEntity mBusinessEntity;

    private PickView cityPickView;

    /**
     * Tree of picker items built in the background: each province item holds its city items, and
     * each city item holds its county items.
     */
    private List<Item> cityItems;

    /**
     * City id sent on save, where 0 means none is known yet; it holds a province, city or county
     * id depending on how deep the picker choice or stored value goes.
     */
    private int city_id;

    private String city_name;



    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate, so these two
     * fields are set only after that call.
     */
    @Bind(R.id.tv_location)
    TextView tvLocation;

    @Bind(R.id.btn_location)
    Button btnLocation;
    /**
     * 定位相关
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * One option object shared by every client: getDefaultOption edits it in place and onDestroy
     * drops it.
     */
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    /**
     * Coordinates from the last fix; they stay 0, and are sent as 0, if no fix arrived before
     * saving.
     */
    private double Longitude = 0;

    private double Latitude =0;
    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result takes the failure branch; otherwise the text from Utils.getLocationStr
            // is split on colons and read as longitude, latitude, area label and street detail, in
            // that order, so it needs at least four fields.
            if (null != loc) {
                String locatation = Utils.getLocationStr(loc);
                String[] mchLatiAndLong = locatation.split(":");
                Longitude = Double.parseDouble(mchLatiAndLong[0]);
                Latitude = Double.parseDouble(mchLatiAndLong[1]);
                String address = mchLatiAndLong[2];
                String locationDetail = mchLatiAndLong[3];
                // The fix fills both text fields that the save step later reads back.
                mTvContact.setText(address);
                mEtAddress.setText(locationDetail);
                tvLocation.setText("当前经度:"+Longitude+"当前纬度:"+Latitude);
                Toast.makeText(BusinessAddressActivity.this, "定位成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BusinessAddressActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                tvLocation.setText("当前无定位");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which writes to tvLocation; the load task
        // starts last, so its onPostExecute finds every view ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_address);
        ButterKnife.bind(this);
        initView();
        new ChangeUiTask().execute();



    }

    /**
     * Builds a fresh one-shot client with the shared options and starts it; any exception during
     * setup is printed and the screen keeps its old text.
     */
    private void initLocation() {
        try {
            // A client from an earlier tap is released before the next one takes its place.
            if (null != mLocationClient) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationOption(getDefaultOption());
            mLocationClient.setLocationListener(locationListener);
            startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {

        // The later Battery_Saving call replaces the High_Accuracy mode set here, so that is the
        // mode in effect; the other settings give a single result with address lookup and a 30000
        // ms network timeout.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mOption.setOnceLocationLatest(false);
        // This setter is static, so the protocol applies to every client in the process, not only
        // to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mOption;
    }


    /**
     * 开始定位
     */
    private void startLocation() {
        // Applies mOption again, though initLocation already set it; results go to
        // locationListener.
        mLocationClient.setLocationOption(mOption);
        mLocationClient.startLocation();
    }


    private void initView() {
        // Views here come from findViewById; only tvLocation and btnLocation come from the binder.
        relativeLayout_back = (AutoRelativeLayout) findViewById(R.id.common_title_left_relative);
        relativeLayout_right = (AutoRelativeLayout) findViewById(R.id.common_title_right_relative);
        mTvContact = (TextView) findViewById(R.id.act_business_address_et);
        mEtAddress = (EditText) findViewById(R.id.act_business_detail_address_et);
        iv_back = (ImageView) findViewById(R.id.common_left_iv);
        iv_back.setImageResource(R.drawable._0005_icon_back);
        tv_title = (TextView) findViewById(R.id.common_middle_tv);
        tv_title.setText(R.string.business_address);
        tv_right = (TextView) findViewById(R.id.common_right_text);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.shop_describe_save);
        tvLocation.setText("当前暂无定位信息");

        // Listeners are attached only after every view they touch has been found.
        initListener();

    }

    private void initListener() {

        relativeLayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // cityPickView is assigned in the load task's onPostExecute, so this tap relies on that
        // task having finished.
        mTvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityPickView.show();
            }
        });
        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        relativeLayout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // It reads the current screen text, so the check below uses what is shown.
                doUpdateAddress();
            }
        });

        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查权限
                if (ActivityCompat.checkSelfPermission(BusinessAddressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //进行权限请求
                    ActivityCompat.requestPermissions(BusinessAddressActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                } else {
                    // The permission is already held, so location starts at once; otherwise
                    // onRequestPermissionsResult starts it after the grant.
                    initLocation();
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 matches the one the location button passes when asking for
            // permission.
            case 1:
                // An empty grant array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                } else {
                    // Permission Denied
                    Toast.makeText(this, "你拒绝了定位权限申请", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }


    /**
     * 加载城市数据
     */
    private void initCityData() {
        // For each province it queries the cities by parent id, and for each city the counties, so
        // the database is queried once per province and once per city; it runs on the load task's
        // background thread.
        List<Province> provinces = mProvinceEntities;
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < provinces.size(); i++) {
            Province provinceTem = provinces.get(i);
            Item model = new Item();
            model.name = provinces.get(i).getName();
            Query<City> queryCity = mCityDao.queryBuilder()
                    .where(CityDao.Properties.Pid.eq(provinces.get(i).getId()))
                    .build();
            List<City> citys = queryCity.list();

            List<Item> items1 = new ArrayList<>();
            for (int j = 0; j < citys.size(); j++) {
                City cityTem = citys.get(j);
                Item tem1 = new Item();
                tem1.name = citys.get(j).getName();

                Query<County> queryCounty = mCountyDao.queryBuilder()
                        .where(CountyDao.Properties.Pid.eq(cityTem.getId()))
                        .build();
                List<County> districts = queryCounty.list();
                List<Item> items2 = new ArrayList<>();
                for (int k = 0; k < districts.size(); k++) {
                    County districtTem = districts.get(k);
                    Item tem2 = new Item();
                    tem2.name = districts.get(k).getName();

                    items2.add(tem2);
                }
                tem1.items = items2;
                items1.add(tem1);
            }
            model.items = items1;
            items.add(model);
        }
        // Assigned once the whole tree is built; onPostExecute hands it to the picker.
        cityItems = items;
    }


    @Override
    public void OnSelectItemClick(View view, int[] selectedIndexs, String selectedText) {
        // selectedText joins the chosen names with "-", so its part count tells how deep the pick
        // went. For example, a province-city-county pick splits into 3 parts and city_id becomes
        // the county id, found by rerunning the same parent-id queries used to build the picker
        // and indexing them with selectedIndexs.
        mContactAddress = selectedText;
        mTvContact.setText(mContactAddress);
        if (selectedText.split("-").length == 3) {
            Query<City> queryCity = mCityDao.queryBuilder()
                    .where(CityDao.Properties.Pid.eq(mProvinceEntities.get(selectedIndexs[0]).getId()))
                    .build();
            List<City> citys = queryCity.list();
            Query<County> queryCounty = mCountyDao.queryBuilder()
                    .where(CountyDao.Properties.Pid.eq(citys.get(selectedIndexs[1]).getId()))
                    .build();
            List<County> districts = queryCounty.list();
            city_id = districts.get(selectedIndexs[2]).getId();

        } else if (selectedText.split("-").length == 2) {

            Query<City> queryCity = mCityDao.queryBuilder()
                    .where(CityDao.Properties.Pid.eq(mProvinceEntities.get(selectedIndexs[0]).getId()))
                    .build();
            List<City> citys = queryCity.list();
            city_id = citys.get(selectedIndexs[1]).getId();
        } else if (selectedText.split("-").length == 1) {
            city_id = mProvinceEntities.get(selectedIndexs[0]).getId();

        } else {
            // Any other part count falls back to the fixed id 10.
            city_id = 10;
        }

    }




    /**
     * Loads data off the main thread and then fills the screen; the progress dialog cannot be
     * cancelled, so the user waits until onPostExecute dismisses it.
     */
    private class ChangeUiTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(BusinessAddressActivity.this, "", "加载中...", true, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The DAOs are assigned here, so the picker callback and city lookups can use them
            // only after this task has run.
            mProvinceDao = MyApplication.getInstance().getDaoSession().getProvinceDao();
            mCityDao = MyApplication.getInstance().getDaoSession().getCityDao();
            mCountyDao = MyApplication.getInstance().getDaoSession().getCountyDao();
            mProvinceEntities = mProvinceDao.queryBuilder().list();
            initCityData();
            mLoginEntity = MyApplication.getInstance().getLoginUser();
            mBusinessEntity = MyApplication.getInstance().getBusinessCenter();
            // Stored values are used only when the business already has an address; city_id is
            // then parsed from its text form.
            if (!TextUtils.isEmpty(mBusinessEntity.getAddress())) {
                mAddress = mBusinessEntity.getAddress();
                city_id = Integer.parseInt(mBusinessEntity.getCity_id());
            }

            // The stored id's length gives its level, and its leading digits give its parents. For
            // an id such as 110105, the province id is 11, the city id is 1101 and the county id
            // is 110105, so the label becomes province-city-county, the same form the picker
            // produces. Each prefix must match a row, because the first result is read.
            if (city_id != 0) {
                // Any length other than 2, 4 or 6 leaves mContactAddress unset.
                String city_Id = String.valueOf(mBusinessEntity.getCity_id());
                if (city_Id.length() == 2) {
                    String provinceId = city_Id.substring(0, 2);
                    Query<Province> queryProvince = mProvinceDao.queryBuilder()
                            .where(ProvinceDao.Properties.Id.eq(provinceId))
                            .build();

                    List<Province> provinces = queryProvince.list();
                    mContactAddress = provinces.get(0).getName();
                } else if (city_Id.length() == 4) {
                    String provinceId = city_Id.substring(0, 2);
                    String cityId = city_Id.substring(0, 4);
                    Query<Province> queryProvince = mProvinceDao.queryBuilder()
                            .where(ProvinceDao.Properties.Id.eq(provinceId))
                            .build();
                    List<Province> provinces = queryProvince.list();
                    Query<City> queryCity = mCityDao.queryBuilder()
                            .where(CityDao.Properties.Id.eq(cityId))
                            .build();
                    List<City> citys = queryCity.list();
                    mContactAddress = provinces.get(0).getName() + "-" + citys.get(0).getName();
                } else if (city_Id.length() == 6) {
                    String provinceId = city_Id.substring(0, 2);
                    String cityId = city_Id.substring(0, 4);
                    String districtId = city_Id.substring(0, 6);
                    Query<Province> queryProvince = mProvinceDao.queryBuilder()
                            .where(ProvinceDao.Properties.Id.eq(provinceId))
                            .build();
                    List<Province> provinces = queryProvince.list();
                    Query<City> queryCity = mCityDao.queryBuilder()
                            .where(CityDao.Properties.Id.eq(cityId))
                            .build();
                    List<City> citys = queryCity.list();
                    Query<County> queryCounty = mCountyDao.queryBuilder()
                            .where(CountyDao.Properties.Id.eq(districtId))
                            .build();
                    List<County> districts = queryCounty.list();
                    mContactAddress = provinces.get(0).getName() + "-" + citys.get(0).getName() + "-" + districts.get(0).getName();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            cityPickView = new PickView(BusinessAddressActivity.this);
            cityPickView.setPickerView(cityItems, PickView.Style.THREE);
            cityPickView.setShowSelectedTextView(true);
            cityPickView.setOnSelectListener(BusinessAddressActivity.this);
            // 没有保存过地址时 mAddress 为 null
            String[] adress = mAddress == null ? new String[0] : mAddress.split(" ");
            String adressDelete;
            // The saved text is the label, a space, then the detail, so dropping the first
            // space-separated token recovers the detail: "A-B-C Room 5" splits into three tokens,
            // the first is "A-B-C", and the substring after it and its space is "Room 5". Text
            // without a space is kept as it is.
            if (adress.length > 1) {
                adressDelete = adress[0];
                mAddress = mAddress.substring(adressDelete.length() + 1, mAddress.length());
            }
            mEtAddress.setText(mAddress);
            mTvContact.setText(mContactAddress);
            // Dismissed last, after the picker and both fields are ready.
            pd.dismiss();
        }
    }

    private void doUpdateAddress() {
        mAddress = mEtAddress.getText().toString().trim();
        mContactAddress = mTvContact.getText().toString().trim();
        // Saving needs a non-empty detail and a label other than that literal. The request carries
        // the label and detail joined by one space, which is the form onPostExecute later splits,
        // together with city_id and the last coordinates.
        if (!TextUtils.isEmpty(mAddress) && !mContactAddress.equals("未填写")) {
            QuNaWanApi.doUpdateAddress(addressUpdateHandler, Integer.parseInt(mBusinessEntity.getId()), city_id,
                    mContactAddress + " " + mAddress,Longitude,Latitude);
        } else if (TextUtils.isEmpty(mAddress)) {
            Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
        } else {
            MyApplication.showToast("请选择我的地址");
        }

    }

    /**
     * Handles the update request's reply; on success the body is parsed as a Result wrapping a
     * UserEntity.
     */
    private final AsyncHttpResponseHandler addressUpdateHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Type type = new TypeToken<Result<UserEntity>>() {
            }.getType();
            Result<UserEntity> result = JsonUtils.fromJson(responseBody, type);
            // On success the app's cached user is replaced, a MessageEvent with code 1 goes to
            // EventBus subscribers and the screen closes; otherwise the server's reason is shown.
            if (result.isSuccess()) {
                MyApplication.showToast("地址修改成功");
                MyApplication.getInstance().updateUserInfo(result.getResult());
                //更新完跳转
                EventBus.getDefault().post(new MessageEvent(1));
                finish();
            } else {
                MyApplication.showToast(result.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Any transport or HTTP failure shows one generic message and keeps the screen open,
            // so the user can save again.
            MyApplication.showToast("网络出错");
        }
    };

    /**
     * 销毁定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A client exists only if location was started; it is released here and both references
        // are cleared.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mOption = null;
        }
    }
}
