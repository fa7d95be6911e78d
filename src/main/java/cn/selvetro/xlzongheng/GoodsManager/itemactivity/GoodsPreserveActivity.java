/*
 * Shows an existing goods item, fetched by the id passed in the intent, as an editable form, and
 * sends the edited values back or toggles its sale state. onCreate binds the views, installs
 * listeners, starts the detail request and builds category picker data from the category JSON
 * cached in MyApplication. detailHandler fills the form and sets a String field mirroring each
 * value. Text watchers, pickers, dialogs, onActivityResult (describe, other and group screens) and
 * onResume (the static Constant image lists shared with the image screen) keep those mirrors
 * current. upDataGoods validates only the mirrors, with a different check chain for virtual and
 * physical goods, before calling QuNaWanApi.UpDataGoodsSale; the stop button calls stopGoodsSale.
 */
package cn.selvetro.xlzongheng.GoodsManager.itemactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.GoodsManager.entity.GoodsDetailEntity;
import cn.selvetro.xlzongheng.GoodsManager.fragment.entity.GoodsStopEntity;
import cn.selvetro.xlzongheng.GoodsManager.fragment.entity.UpGoodsEntity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.Constant;
import cn.selvetro.xlzongheng.entity.GoodsCategory.GoodsCategoryEntity;
import cn.selvetro.xlzongheng.entity.SortsdtoEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.DataUtils;
import cn.selvetro.xlzongheng.utils.TextBRUtil;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.yangchangfu.pickview_lib.Item;
import com.yangchangfu.pickview_lib.PickView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GoodsPreserveActivity extends Activity implements PickView.OnSelectListener
{
    private static final String PRODUCT_TYPE = "product_type";
    /**
     * Taken from the "id" extra, defaulting to -1; each request method returns without sending
     * anything while it is -1.
     */
    private int good_id;
    /**
     * Taken from the "statu" extra, defaulting to -1, and never changed afterwards; stopHandler
     * compares it with START_GOODS to choose the button's new look.
     */
    private int good_state;

    static final String TAG = GoodsPreserveActivity.class.getSimpleName();
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.goods_category)
    TextView goodsCategory;
    /**
     * The numbered rows receive the clicks that open pickers and screens; the TextViews next to
     * them only show the result.
     */
    @Bind(R.id.goods_preserve_rl1)
    AutoRelativeLayout auto_relative_category;
    @Bind(R.id.goods_name)
    EditText goodsName;
    @Bind(R.id.goods_preserve_rl2)
    AutoRelativeLayout auto_relative_name;
    @Bind(R.id.goods_sub_category)
    TextView goodsSubCategory;
    @Bind(R.id.goods_preserve_rl3)
    AutoRelativeLayout auto_sub_relative;
    @Bind(R.id.goods_mark_price)
    EditText goodsMarkPrice;
    @Bind(R.id.goods_fact_price)
    EditText goodsFactPrice;
    @Bind(R.id.goods_count)
    EditText goodsCount;
    @Bind(R.id.act_good_preserve_group)
    TextView actGoodPreserveGroup;
    @Bind(R.id.act_good_preserve_advance)
    TextView actGoodPreserveAdvance;
    @Bind(R.id.goods_preserve_rl8)
    AutoRelativeLayout auto_relative_advance;
    @Bind(R.id.goods_image) ImageView goodsImage;
    @Bind(R.id.goods_preserve_rl9)
    AutoRelativeLayout goodsPreserveRl9;
    @Bind(R.id.goods_describe)
    TextView goodsDescribe;
    @Bind(R.id.goods_preserve_rl10)
    AutoRelativeLayout auto_goods_desvribe;
    @Bind(R.id.goods_other_describe)
    TextView goodsOtherDescribe;
    @Bind(R.id.goods_preserve_rl11)
    AutoRelativeLayout auto_other_goods_desvribe;
    @Bind(R.id.goods_preserve_btn)
    Button goodsPreserveBtn;
    @Bind(R.id.goods_start_time)
    TextView tv_start;
    @Bind(R.id.goods_preserve_rl13)
    AutoRelativeLayout auto_start_time;
    @Bind(R.id.goods_end_time)
    TextView tv_end;
    @Bind(R.id.goods_preserve_rl14)
    AutoRelativeLayout auto_end_time;
    @Bind(R.id.goods_update_btn)
    Button goodsUpdateBtn;
    @Bind(R.id.goods_stop_btn)
    Button goodsStopBtn;
    @Bind(R.id.weight)
    EditText weight;
    @Bind(R.id.goods_weight)
    AutoRelativeLayout goodsWeight;

    /**
     * A new PickView is built on every sub category click, from datas, which initGoodsCategory
     * builds once.
     */
    private PickView catePickView;
    private List<Item> datas;
    /**
     * Kept so OnSelectItemClick can turn the picker's two indexes back into a sort id; its lists
     * must stay in the same order as datas.
     */
    private GoodsCategoryEntity resultGoods;
    private int category_id;//分类id
    private int page = 0;
    /**
     * json_image holds image ids as a bracketed list such as "[3,7]". goodsCategoryInfo is the raw
     * category JSON cached in MyApplication.
     */
    private String detailJson,json_image,currentDate,goodsCategoryInfo;
    /**
     * Mirrors of the form that upDataGoods checks and sends. Prices are text such as "125.3";
     * g_type is "1" for virtual and "2" for physical goods; isGroup is "1" or "0"; sort_id and
     * goods_count must parse as integers when sent.
     */
    private String imageUrl,sort_id, goods_name,g_type,goods_mark_price, goods_sale_price,goods_count,goods_describe,other_describe,start_time,end_time,isGroup;
    /**
     * Last parsed detail reply; it stays null until that reply arrives, which the describe and
     * other click handlers test for.
     */
    private GoodsDetailEntity data;
    /**
     * 0 or 1, matching the positions of the two choices in showAdvanceDialog.
     */
    private int is_order;
    private String goodWeight;

    /**
     * Order matters: setContentView must come before ButterKnife.bind, and bind before initView,
     * which uses the bound fields.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_preserve);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        good_id=intent.getIntExtra("id",-1);
        good_state=intent.getIntExtra("statu",-1);
        initView();
        // The detail reply arrives later on the main thread, after the next line has set
        // goodsCategoryInfo, which detailHandler parses.
        getDataGoodsDetail();
        goodsCategoryInfo=MyApplication.getInstance().getGoodsCategoryInfo();
        // Parses goodsCategoryInfo, so it must follow the line that loads it.
        initGoodsCategory();
    }
    private  void initView(){
        goodsPreserveBtn.setVisibility(View.GONE);//预存按钮隐藏
        // The stop button reads the detail, so detailHandler enables it once the detail is there.
        goodsStopBtn.setEnabled(false);
        ((AutoLinearLayout) findViewById(R.id.goods_preserve_rl12)).setVisibility(View.VISIBLE);
        commonMiddleTv.setText(R.string.goods_preserve);
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        // Empties the static URL list shared with the image screen. onResume, which runs right
        // after onCreate, then does nothing, and the detail's image stays until the image screen
        // adds new URLs.
        Constant.IMAGE_URL.clear();
        initListener();
    }
    private void initListener(){
        //返回键监听
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                GoodsPreserveActivity.this.finish();
            }
        });
        //商品类型监听
        auto_relative_category.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                showGoodsCategoryDialog(goodsCategory);
            }
        });
        //商品名称
        goodsName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also runs when detailHandler calls setText; detailHandler then replaces the
                // value with a trimmed copy.
                goods_name=goodsName.getText().toString();
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        //目的分类
        auto_sub_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                selectCateClick();
            }
        });
        //市场价格
        goodsMarkPrice.addTextChangedListener(new TextWatcher()
        {
            // setText inside afterTextChanged re-enters this watcher. The flag makes that nested
            // call do nothing; without it the watcher would reformat its own output without end.
            private boolean isChanged = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isChanged) {
                    // Keeps one decimal digit, shifting the value left as digits are typed. "12.5"
                    // plus a typed 3 gives "12.53", then "1253" once the last dot is removed, then
                    // "125.3". "0.0" plus 5 gives "005", leading zeros are cut down to "05", and
                    // the result is "0.5". An emptied field becomes "0", then ".0".
                    String str=s.toString();
                    isChanged=true;
                    goods_mark_price=str;
                    for (int i=str.length()-1;i>=0;i--) {
                        char c=str.charAt(i);
                        if ('.'==c) {
                            goods_mark_price=str.substring(0,i)+str.substring(i+1);
                            break;
                        }
                    }
                    int NUM = goods_mark_price.length();
                    int zeroIndex = -1;
                    // Finds the first non-zero character but stops at the second-to-last one, so
                    // at least one digit survives; "005" keeps "05".
                    for(int j = 0; j < NUM-1; j++) {
                        if(goods_mark_price.charAt(j) != '0') {
                            zeroIndex = j;
                            break;
                        }
                        if(j == NUM - 2){
                            zeroIndex = j;
                            break;
                        }
                    }
                    if(zeroIndex != -1) {
                        goods_mark_price = goods_mark_price.substring(zeroIndex);
                    }
                    // Pads a single digit so a digit stays left of the dot: "5" becomes "05", then
                    // "0.5".
                    if(goods_mark_price.length() < 2) {
                        goods_mark_price = "0" + goods_mark_price;
                    }
                    goods_mark_price = goods_mark_price.substring(0, goods_mark_price.length()-1) + "." + goods_mark_price.substring(goods_mark_price.length()-1);
                    goodsMarkPrice.setText(goods_mark_price);
                    // The cursor is moved to the end so the next typed digit appends and the shift
                    // repeats.
                    goodsMarkPrice.setSelection(goodsMarkPrice.length());//光标显示在结尾处
                    isChanged = false;
                }
            }
        });
        //销售价格
        goodsFactPrice.addTextChangedListener(new TextWatcher()
        {
            private boolean isChanged = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same one-decimal reformatting as the market price watcher, writing
                // goods_sale_price instead.
                if (!isChanged) {
                    String str=s.toString();
                    isChanged=true;
                    goods_sale_price=str;
                    for (int i=str.length()-1;i>=0;i--) {
                        char c=str.charAt(i);
                        if ('.'==c) {
                            goods_sale_price=str.substring(0,i)+str.substring(i+1);
                            break;
                        }
                    }
                    int NUM = goods_sale_price.length();
                    int zeroIndex = -1;
                    for(int j = 0; j < NUM-1; j++) {
                        if(goods_sale_price.charAt(j) != '0') {
                            zeroIndex = j;
                            break;
                        }
                        if(j == NUM - 2){
                            zeroIndex = j;
                            break;
                        }
                    }
                    if(zeroIndex != -1) {
                        goods_sale_price = goods_sale_price.substring(zeroIndex);
                    }
                    if(goods_sale_price.length() < 2) {
                        goods_sale_price = "0" + goods_sale_price;
                    }
                    goods_sale_price = goods_sale_price.substring(0, goods_sale_price.length()-1) + "." + goods_sale_price.substring(goods_sale_price.length()-1);
                    goodsFactPrice.setText(goods_sale_price);
                    goodsFactPrice.setSelection(goodsFactPrice.length());
                    isChanged = false;
                }
            }
        });
        //实物类重量
        weight.addTextChangedListener(new TextWatcher()
        {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, unlike goods_count below, which keeps any spaces typed and must still
                // parse as an integer on update.
                goodWeight=weight.getText().toString().trim();
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        //商品库存
        goodsCount.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                goods_count=goodsCount.getText().toString();
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        //商品开始时间
        auto_start_time.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                showStartDataTime(tv_start);
            }
        });
        //商品结束时间
        auto_end_time.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                showEndDataTime(tv_end);
            }
        });
        //是否提前预定
        auto_relative_advance.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                showAdvanceDialog(actGoodPreserveAdvance);
            }
        });
        actGoodPreserveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsPreserveActivity.this, GroupSettingActivity.class);
                // Tells the group screen the current state; the answer returns under request code
                // 2 in onActivityResult.
                intent.putExtra("flag", "1".equals(isGroup));
                startActivityForResult(intent, 2);
            }
        });
        //图片点击
        goodsPreserveRl9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.IMAGE_ID.size()>=0&&detailJson!=null) {
                    Intent intent=new Intent(GoodsPreserveActivity.this,GoodsImageActivity.class);
                    // Passes the raw detail JSON, so it opens only once the detail reply has
                    // arrived.
                    intent.putExtra("preserve",detailJson);
                    startActivity(intent);
                }
            }
        });
        //商品简介
        auto_goods_desvribe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Nothing to edit before the detail has arrived, or when it failed.
                if (data==null||data.getResult()==null) {
                    return;
                }
                Intent intent=new Intent(GoodsPreserveActivity.this,GoodsDescribeActivity.class);
                intent.putExtra("preserve",data.getResult().getContent());
                // Request codes 0 and 1 here, and 2 for the group screen, must match the cases in
                // onActivityResult.
                startActivityForResult(intent,0);
            }
        });
        //其它说明
        auto_other_goods_desvribe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if (data==null||data.getResult()==null) {
                    return;
                }
                Intent intent=new Intent(GoodsPreserveActivity.this,OtherDescribeActivity.class);
                intent.putExtra("other",data.getResult().getOther());
                startActivityForResult(intent,1);
            }
        });
        //停售事件
        goodsStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only by detailHandler after a successful reply, so data
                // and its result are set here. When is_stop equals STOP_GOODS (1), the sheet
                // offers starting sales; otherwise it offers stopping them.
                if (data.getResult().getIs_stop()==STOP_GOODS) {
                    final String[] stringItems={"确认"};
                    // The sheet has a single confirm item; dismissing it some other way sends
                    // nothing.
                    final ActionSheetDialog dialog=new ActionSheetDialog(GoodsPreserveActivity.this,stringItems,null);
                    dialog.title("是否启售商品").titleTextSize_SP(18.5f).show();
                    dialog.setOnOperItemClickL(new OnOperItemClickL()
                    {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            stopAndstartGoods(START_GOODS);//启售
                            dialog.dismiss();
                        }
                    });
                }else{
                    final String[] stringItems={"确认"};
                    final ActionSheetDialog dialog=new ActionSheetDialog(GoodsPreserveActivity.this,stringItems,null);
                    dialog.title("是否停售商品").titleTextSize_SP(18.5f).show();
                    dialog.setOnOperItemClickL(new OnOperItemClickL()
                    {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            stopAndstartGoods(STOP_GOODS);//停售
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        //更新事件
        goodsUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detailHandler installs the same listener again once the image ids are known.
                upDataGoods();
            }
        });
    }

    /*
    * 功能:查看商品详情
    * */
    private void getDataGoodsDetail(){
        if (good_id!=-1) {
            QuNaWanApi.getGoodsDetail(good_id,detailHandler);
        }
    }
    /**
     * 功能：商品启售（start）和停售(stop)
     **/
    private static final int START_GOODS=0;
    private static final int STOP_GOODS=1;

    private void stopAndstartGoods(int status){
        if (good_id!=-1) {
            QuNaWanApi.stopGoodsSale(good_id,status,stopHandler);
        }
    }
    /**
     * On success it chooses the look from good_state: with 0 it shows the stopped look with the
     * start label, and with anything else the started look. Both branches disable the button, so
     * only one toggle can be made until the screen is opened again. A failed request changes
     * nothing.
     */
    public final AsyncHttpResponseHandler stopHandler=new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            GoodsStopEntity data=new Gson().fromJson(new String(responseBody), new TypeToken<GoodsStopEntity>(){}.getType());
            if (data.isSuccess()&&data.getResult()!=null) {
                if (good_state==START_GOODS) {//停售成功
                    goodsStopBtn.setEnabled(false);
                    goodsStopBtn.setText("启售");
                    goodsStopBtn.setBackgroundColor(getResources().getColor(R.color.account_balance));
                    goodsStopBtn.setTextColor(getResources().getColor(R.color.white));
                    Toast.makeText(GoodsPreserveActivity.this,"停售成功",Toast.LENGTH_SHORT).show();
                }else{//启售成功
                    goodsStopBtn.setEnabled(false);
                    goodsStopBtn.setText("停售");
                    goodsStopBtn.setBackgroundColor(getResources().getColor(R.color.pay));
                    goodsStopBtn.setTextColor(getResources().getColor(R.color.white));
                    Toast.makeText(GoodsPreserveActivity.this,"启售成功",Toast.LENGTH_SHORT).show();
                }
            }

        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }

    };

    /**
     * 功能：商品更新
     **/
    private static final int UPDATA_GOODS=0;

        private void upDataGoods(){
            if (good_id!=-1) {
                // Each chain stops at its first failing check with a toast; isValid becomes true
                // only when every check passes.
                boolean isValid=false;
                // g_type stays null until the detail or the type dialog sets it; null takes the
                // physical checks, whose first one then fails.
                if ("1".equals(g_type)) {//虚拟商品
                    if (TextUtils.isEmpty(goodsCategory.getText().toString().trim())) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品分类不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_name)) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品名称不能为空",Toast.LENGTH_SHORT).show();
                    }else if (goods_name.length()<1) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品名称不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goodsSubCategory.getText().toString().trim())) {
                        Toast.makeText(GoodsPreserveActivity.this,"目的分类不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_mark_price)) {
                        Toast.makeText(GoodsPreserveActivity.this,"市场价格不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_sale_price)) {
                        Toast.makeText(GoodsPreserveActivity.this,"销售价格不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_count)) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品库存不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(start_time)) {
                        Toast.makeText(GoodsPreserveActivity.this,"开始时间不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(end_time)) {
                        Toast.makeText(GoodsPreserveActivity.this,"结束时间不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_describe)) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品简介不能为空",Toast.LENGTH_SHORT).show();
                    }else if(goods_describe.length()<10){
                        Toast.makeText(GoodsPreserveActivity.this,"商品简介最少十个字",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(other_describe)) {
                        Toast.makeText(GoodsPreserveActivity.this,"其它说明不能为空",Toast.LENGTH_SHORT).show();
                    }else if(other_describe.length()<10){
                        Toast.makeText(GoodsPreserveActivity.this,"其它说明最少十个字",Toast.LENGTH_SHORT).show();
                    }else{
                        isValid=true;
                    }
                }else{//实物商品
                    if (TextUtils.isEmpty(goodsCategory.getText().toString().trim())) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品分类不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_name)) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品名称不能为空",Toast.LENGTH_SHORT).show();
                    }else if (goods_name.length()<1) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品名称不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goodsSubCategory.getText().toString().trim())) {
                        Toast.makeText(GoodsPreserveActivity.this,"目的分类不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_mark_price)) {
                        Toast.makeText(GoodsPreserveActivity.this,"市场价格不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_sale_price)) {
                        Toast.makeText(GoodsPreserveActivity.this,"销售价格不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_count)) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品库存不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goodWeight)) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品重量不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(goods_describe)) {
                        Toast.makeText(GoodsPreserveActivity.this,"商品简介不能为空",Toast.LENGTH_SHORT).show();
                    }else if(goods_describe.length()<10){
                        Toast.makeText(GoodsPreserveActivity.this,"商品简介最少十个字",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(other_describe)) {
                        Toast.makeText(GoodsPreserveActivity.this,"其它说明不能为空",Toast.LENGTH_SHORT).show();
                    }else if(other_describe.length()<10){
                        Toast.makeText(GoodsPreserveActivity.this,"其它说明最少十个字",Toast.LENGTH_SHORT).show();
                    }else{
                        isValid=true;
                    }
                }

                // The business centre id, sort_id, goods_count and isGroup go through
                // Integer.parseInt, and the prices through Double.valueOf, so each must hold a
                // number by now, or the call throws before any request is made.
                if (isValid&&MyApplication.getInstance().getBusinessCenter().getId()!=null) {
                    // Virtual goods send the start and end times with a null weight; physical
                    // goods send the weight with null times.
                    if (g_type.equals("1")) {//虚拟商品
                        QuNaWanApi.UpDataGoodsSale(updataHandler,Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),good_id,
                                Integer.parseInt(g_type),goods_name,Integer.parseInt(sort_id),Double.valueOf(goods_mark_price),
                                Double.valueOf(goods_sale_price),Integer.parseInt(goods_count),Integer.parseInt(isGroup),json_image,is_order,imageUrl,
                                goods_describe,other_describe,start_time,end_time,null,null);
                    }else{//实物商品
                        QuNaWanApi.UpDataGoodsSale(updataHandler,Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),good_id,
                                Integer.parseInt(g_type),goods_name,Integer.parseInt(sort_id),Double.valueOf(goods_mark_price),
                                Double.valueOf(goods_sale_price),Integer.parseInt(goods_count),Integer.parseInt(isGroup),json_image,is_order,imageUrl,
                                goods_describe,other_describe,null,null,goodWeight,null);
                    }
                }
            }
        }

        /**
         * On success it shows a toast; otherwise it shows the server's reason. A failed request
         * shows nothing.
         */
        private final AsyncHttpResponseHandler updataHandler=new AsyncHttpResponseHandler() {
            @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                UpGoodsEntity data=new Gson().fromJson(new String(responseBody), new TypeToken<UpGoodsEntity>(){}.getType());
                if (data.isSuccess()&&data.getResult()!=null) {
                    Toast.makeText(GoodsPreserveActivity.this,"更新成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(GoodsPreserveActivity.this,data.getReason(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        };

    /**
     * Stores the raw reply for the image screen and in MyApplication, then parses it. On success
     * it fills every form field and sets the matching mirror field, and enables the stop button,
     * which initView disabled.
     */
    private final AsyncHttpResponseHandler detailHandler=new AsyncHttpResponseHandler() {
        @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            detailJson=new String(responseBody);
            MyApplication.getInstance().saveGoodDetailInfo(detailJson);
            data=new Gson().fromJson(detailJson, new TypeToken<GoodsDetailEntity>(){}.getType());
            if (data.isSuccess()&&data.getResult()!=null) {
                goodsStopBtn.setEnabled(true);
                // A g_type of 1 is virtual and reads dates from vdto; any other value is treated
                // as physical, reads weight from edto and shows the weight row.
                if (data.getResult().getG_type()==1) {//虚拟
                    goodsCategory.setText("虚拟类");
                    g_type=String.valueOf(1);
                    auto_start_time.setVisibility(View.VISIBLE);
                    auto_end_time.setVisibility(View.VISIBLE);
                    tv_start.setText(DataUtils.formatDate(data.getResult().getVdto().getStart_time(),"yyyy-MM-dd"));
                    start_time=DataUtils.formatDate(data.getResult().getVdto().getStart_time(),"yyyy-MM-dd");
                    tv_end.setText(DataUtils.formatDate(data.getResult().getVdto().getEnd_time(),"yyyy-MM-dd"));
                    end_time=DataUtils.formatDate(data.getResult().getVdto().getEnd_time(),"yyyy-MM-dd");
                }else{//实物
                    g_type=String.valueOf(2);
                    goodsWeight.setVisibility(View.VISIBLE);
                    auto_start_time.setVisibility(View.GONE);
                    auto_end_time.setVisibility(View.GONE);
                    goodsCategory.setText("实物类");
                    weight.setText(data.getResult().getEdto().getWeight()+"");
                    goodWeight=String.valueOf(data.getResult().getEdto().getWeight());
                }
                //判断开售状态
                if (data.getResult().getIs_stop()==STOP_GOODS) {
                    goodsStopBtn.setEnabled(true);
                    goodsStopBtn.setText("启售");
                    goodsStopBtn.setBackgroundColor(getResources().getColor(R.color.account_balance));
                    goodsStopBtn.setTextColor(getResources().getColor(R.color.white));
                }
                //商品名称
                goodsName.setText(data.getResult().getName());
                goods_name=goodsName.getText().toString().trim();
                //商品分类
                GoodsCategoryEntity newData=new Gson().fromJson(goodsCategoryInfo,GoodsCategoryEntity.class);
                for (int i = 0; i < newData.getResult().size(); i++) {
                    for (int j = 0; j < newData.getResult().get(i).getSortsdto().size(); j++) {
                        int sortId=newData.getResult().get(i).getSortsdto().get(j).getId();
                        if (data.getResult().getSort_id()==sortId) {
                            String sortName=newData.getResult().get(i).getSortsdto().get(j).getName();
                            goodsSubCategory.setText(sortName);
                        }
                    }
                }
                sort_id=String.valueOf(data.getResult().getSort_id());
                //市场价格
                goodsMarkPrice.setText(data.getResult().getM_price()+"");
                goods_mark_price=String.valueOf(data.getResult().getM_price());
                //销售价格
                goodsFactPrice.setText(data.getResult().getPrice()+"");
                goods_sale_price=String.valueOf(data.getResult().getPrice());
                //商品库存
                goodsCount.setText(data.getResult().getG_count()+"");
                goods_count=String.valueOf(data.getResult().getG_count());
                //是否提前预定
                if (data.getResult().getIs_order()==0) {
                    actGoodPreserveAdvance.setText("否");
                    is_order=0;
                }else{
                    actGoodPreserveAdvance.setText("是");
                    is_order=1;
                }
                //是否拼团
                isGroup=String.valueOf(data.getResult().getIs_tour());
                actGoodPreserveGroup.setText(data.getResult().getIs_tour()==0 ? "否" : "是");
                //商品主图
                Glide.with(GoodsPreserveActivity.this).load(data.getResult().getImage()).into(goodsImage);
                imageUrl=data.getResult().getImage();
                //商品简介
                goodsDescribe.setText(TextBRUtil.replaceBR(data.getResult().getContent()));
                goods_describe=data.getResult().getContent();
                //其它说明
                goodsOtherDescribe.setText(TextBRUtil.replaceBR(data.getResult().getOther()));
                other_describe=data.getResult().getOther();
            }

            // Runs whenever a result is present, even when the success flag is false. Image ids 3
            // and 7 give "[3,7]", and an empty list gives "[]".
            if (data.getResult()!=null&&data.getResult().getIs()!=null) {
                json_image="[";
                for (int i = 0; i < data.getResult().getIs().size(); i++) {
                    json_image+=data.getResult().getIs().get(i).getId();
                    if (i!=data.getResult().getIs().size()-1) {
                        json_image+=",";
                    }
                }
                json_image+="]";
                goodsUpdateBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        upDataGoods();
                    }
                });
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };
    //商品简介/其它说明
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen leaves the values unchanged. Text
        // returned here is shown as is, without replaceBR.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case 0:
                    goods_describe=data.getStringExtra("content").toString().trim();
                    goodsDescribe.setText(goods_describe);
                    break;
                case 1:
                    other_describe=data.getStringExtra("otherContent").toString().trim();
                    goodsOtherDescribe.setText(other_describe);
                    break;
                case 2:
                    // The group screen returns a boolean; it is stored as "1" or "0" because
                    // upDataGoods parses isGroup as an integer.
                    isGroup=data.getBooleanExtra("flag", false) ? "1" : "0";
                    actGoodPreserveGroup.setText("1".equals(isGroup) ? "是" : "否");
                    break;
            }
        }
    }
    //时间选择器（开始）
    private void showStartDataTime(final TextView textView) {
        // Stored in a field because showEndDataTime reuses it as its preset date.
        currentDate=DataUtils.getCurrentData("yyyy-MM-dd");
        DatePickerPopWin pickerPopWin=new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener()
        {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                textView.setText(dateDesc);
                // The picked text is stored as is; only the detail reply formats dates with
                // "yyyy-MM-dd".
                start_time=dateDesc;
            }
        }).textConfirm("确认").textCancel("取消").btnTextSize(16).viewTextSize(25).colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#999999")).minYear(1990).maxYear(2050).dateChose(currentDate).build();
        pickerPopWin.showPopWin(this);
    }
    //时间选择器（结束）
    private void showEndDataTime(final TextView textView) {
        DatePickerPopWin pickerPopWin=new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener()
        {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                textView.setText(dateDesc);
                end_time=dateDesc;
            }
        }).textConfirm("确认").textCancel("取消").btnTextSize(16).viewTextSize(25).colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#999999")).minYear(1990).maxYear(2050).dateChose(currentDate).build();
        pickerPopWin.showPopWin(this);
    }
    //是否提前预定
    private void showAdvanceDialog(final TextView textView) {
        final String[] stringItems={"否","是"};
        final ActionSheetDialog dialog=new ActionSheetDialog(this,stringItems,null);
        dialog.title("是否提前预定").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL()
        {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // is_order takes the item's position: 0 for the first choice and 1 for the second.
                view.setEnabled(false);
                textView.setText(stringItems[position]);
                is_order=position;
                dialog.dismiss();
            }
        });
    }
    //商品分类
    private void showGoodsCategoryDialog(final TextView textView) {
        final String[] stringItems={"实物类","虚拟类"};
        final ActionSheetDialog dialog=new ActionSheetDialog(this,stringItems,null);
        dialog.title("商品分类").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL()
        {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (physical) stores "2" and hides the date rows; position 1 (virtual)
                // stores "1" and shows them, matching the g_type values detailHandler sets.
                switch (position) {
                    case 0:
                        auto_start_time.setVisibility(View.GONE);
                        auto_end_time.setVisibility(View.GONE);
                        textView.setText(stringItems[0]);
                        g_type=String.valueOf(position+2);
                        break;
                    case 1:
                        auto_start_time.setVisibility(View.VISIBLE);
                        auto_end_time.setVisibility(View.VISIBLE);
                        textView.setText(stringItems[1]);
                        g_type=String.valueOf(position);
                        break;
                }
                dialog.dismiss();
            }
        });
    }
    //数据转化
    public void initGoodsCategory(){
        // Builds a two-level tree: one Item per category group, with one child per entry in its
        // sortsdto. The order follows resultGoods, so picker indexes map back to sort ids.
        resultGoods=new Gson().fromJson(goodsCategoryInfo,GoodsCategoryEntity.class);
        List<Item> items=new ArrayList<>();
        for (int i = 0; i < resultGoods.getResult().size(); i++) {
            Item item=new Item();
            item.name=resultGoods.getResult().get(i).getName();
            List<Item> items1=new ArrayList<>();
            for (int j = 0; j < resultGoods.getResult().get(i).getSortsdto().size(); j++) {
                Item item1=new Item();
                item1.name=resultGoods.getResult().get(i).getSortsdto().get(j).getName();
                items1.add(item1);
            }
            item.items=items1;
            items.add(item);
        }
        this.datas=items;
    }
    //自定义的双联选择器，并设置监听器
    public void selectCateClick(){
        catePickView=new PickView(this);
        // DOUBLE style shows the group and the sort as two linked columns built from datas.
        catePickView.setPickerView(datas, PickView.Style.DOUBLE);
        catePickView.setShowSelectedTextView(true);
        catePickView.setOnSelectListener(this);//设置自定义控件选择监听器
        catePickView.show();
    }
    //PickView双联选择事件
    @Override
    public void OnSelectItemClick(View view, int[] optionsCurrentIndexs, String selectedText) {
        // Index 0 picks the group and index 1 the sort within it; indexes {1,2} give the id of the
        // third sort in the second group.
        sort_id=""+resultGoods.getResult().get(optionsCurrentIndexs[0]).getSortsdto().get(optionsCurrentIndexs[1]).getId();
        goodsSubCategory.setText(selectedText);
    }
    //商品缩略图
    @Override protected void onResume() {
        super.onResume();
        if (Constant.IMAGE_URL!=null) {
            if (Constant.IMAGE_URL.size()>0) {
                Glide.with(GoodsPreserveActivity.this).load(Constant.IMAGE_URL.get(0)).into(goodsImage);
                imageUrl=Constant.IMAGE_URL.get(0);
                //多张图片串，用逗号隔开
                json_image="[";
                for (int i = 0; i < Constant.IMAGE_ID.size(); i++) {
                    json_image+=Constant.IMAGE_ID.get(i);//拼接imageId
                    if (i!=Constant.IMAGE_ID.size()-1) {
                        json_image+=",";
                    }
                }
                json_image+="]";
            }
        }
    }

}
