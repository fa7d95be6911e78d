/*
 * Shows the current business's shop name and a QR code built from its id. onCreate binds the
 * views, then initView sets the title and back icon, fetches the vibrator service and calls
 * initData. initData fills in the name, draws the code and wires the back button. Both the name
 * and the id come from the business center held by MyApplication, so that object must be set
 * before this screen opens.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.OrderManager.entity.My2DCodeEntity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;

import com.google.gson.Gson;
import com.xys.libzxing.zxing.encoding.EncodingUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyQRCodeActivity extends AppCompatActivity {

    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.make_iv)
    ImageView makeIv;
    @Bind(R.id.textView4)
    TextView tv_shop_name;

    private Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView(){
        commonMiddleTv.setText("二维码名片");
        commonLeftIv.setImageResource(R.mipmap._0006_icon_back);

        vibrator = (Vibrator) getApplication().getSystemService(getApplication().VIBRATOR_SERVICE);
        initData();
    }

    /**
     * 添加数据
     */
    private void initData() {
        // The text is the fixed label followed by the shop name; by string concatenation, a null
        // name shows as the word null.
        tv_shop_name.setText("店铺名称: " + MyApplication.getInstance().getBusinessCenter().getShop_name());
        makeCode();
        doWidgetListener();
    }

    /**
     * 生成二维码
     */
    private void makeCode(){
         // With a null id no code is drawn and makeIv is left unchanged.
         if (MyApplication.getInstance().getBusinessCenter().getId() != null) {
            String businessId = MyApplication.getInstance().getBusinessCenter().getId() ;

            My2DCodeEntity my2DCodeEntity = new My2DCodeEntity();
            my2DCodeEntity.setType(1);
            // The QR payload is the JSON form of this entity, for example type 1 with content "42"
            // for business id "42". The exact keys follow the entity's field names.
            my2DCodeEntity.setContent(businessId);

            Gson gson = new Gson();
            String my2DCode =gson.toJson(my2DCodeEntity);
            if (my2DCode != null){
                // Encodes the JSON into a 500 by 500 bitmap, which then replaces the image view's
                // content.
                Bitmap makeBitmap = EncodingUtils.createQRCode(my2DCode,500,500,null);
                makeIv.setImageBitmap(makeBitmap);
            }
        }
    }


    private void doWidgetListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//结束当前活动
            }
        });
    }



}
