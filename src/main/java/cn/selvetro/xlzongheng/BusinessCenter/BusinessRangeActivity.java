/*
 * Lets the merchant pick one or two business ranges from a grid and save them. onCreate binds the
 * views, fills the title bar and requests the range list. getRangeHandler turns the reply into a
 * grid adapter whose checkbox callback keeps listId in step with the checked items. Save checks
 * that listId holds one or two ids, writes them as a JSON array and sends them with the business
 * center id. rangeHandler closes the screen once that request succeeds.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.adapter.MyBusinessRangeAdapter;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.Businessrange.BusinessRangeEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class BusinessRangeActivity extends Activity {

    static final String TAG = BusinessRangeActivity.class.getSimpleName();
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_right_text)
    TextView commonRightText;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;

    @Bind(R.id.business_range_gridView)
    GridView businessRangeGridView;
    /**
     * Range entries from the last successful reply; each response replaces them rather than
     * merging.
     */
    private List<BusinessRangeEntity.ResultBean> list;
    /**
     * Ids of the checked items, in the order they were checked; save sends them in this order.
     */
    private List<String> listId = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private MyBusinessRangeAdapter rangeAdapter;
    private boolean flag;

    public final AsyncHttpResponseHandler getRangeHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            list = new ArrayList<>();
            String data = new String(bytes);
            // The whole body is read as one JSON object. The grid is built only when the envelope
            // reports success and carries a result list.
            BusinessRangeEntity businessRangeEntity = gson.fromJson(data, new TypeToken<BusinessRangeEntity>() {
            }.getType());
            if (businessRangeEntity.isSuccess() && businessRangeEntity.getResult() != null) {
                list = businessRangeEntity.getResult();
                // Each reply makes a new adapter, so the checkbox callback below must be set on
                // this instance for checks to reach listId.
                rangeAdapter = new MyBusinessRangeAdapter(BusinessRangeActivity.this, list);
                businessRangeGridView.setAdapter(rangeAdapter);
                rangeAdapter.setOnCheckBoxListener(new MyBusinessRangeAdapter.OnCheckBoxListener() {
                    @Override
                    public void OnCheckBox(CompoundButton view, boolean isChecked, String id) {
                        if (isChecked) {
                            listId.add(id);
                        } else {
                            // remove(Object) drops the first matching id string, so unchecking
                            // undoes one earlier check.
                            listId.remove(id);
                        }
                    }
                });
            } else {
                Toast.makeText(BusinessRangeActivity.this, "网络出了点状况", Toast.LENGTH_SHORT).show();
                Log.i(TAG, "onSuccess: ");
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            Log.i("sxh", "error: -----" + throwable);
        }
    };


    public final AsyncHttpResponseHandler rangeHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Toast.makeText(BusinessRangeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            // On failure nothing is shown and the screen stays open, so save can be pressed again.
            finish();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_range);
        // Binding must follow setContentView and come before initView and the request, since both
        // use the bound fields and the reply handler writes to the grid view.
        ButterKnife.bind(this);
        initView();
        QuNaWanApi.getDataBusinessRange(getRangeHandler);


    }

    private void initView() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.business_range);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(R.string.shop_describe_save);
    }


    @OnClick({R.id.common_title_left_relative, R.id.common_title_right_relative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_left_relative:
                finish();
                break;
            case R.id.common_title_right_relative:
                // Only a selection of one or two ids reaches the request. Three or more, or none,
                // just shows a toast and keeps the screen open.
                if (listId.size() > 2) {
                    Toast.makeText(this, "最多选择两个", Toast.LENGTH_SHORT).show();
                } else if (listId.size() < 1) {
                    Toast.makeText(this, "至少选择一个", Toast.LENGTH_SHORT).show();

                } else {
                    // Builds a JSON array of the selected ids, e.g. [1,2]
                    String json_scope = "[";
                    // Ids are joined as they are, without quotes, so the single id "4" gives [4]
                    // and "4" then "9" give [4,9].
                    for (int i = 0; i < listId.size(); i++) {
                        json_scope += listId.get(i);
                        if (i != listId.size() - 1) {
                            json_scope += ",";
                        }
                    }
                    json_scope += "]";

                    // The business center id goes through Integer.parseInt, which throws
                    // NumberFormatException when it is not a plain decimal number.
                    QuNaWanApi.upDataBusinessRange(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), json_scope, rangeHandler);
                    Log.i("TAG", "onClick:#### " + json_scope);
                }
                break;
        }
    }
}
