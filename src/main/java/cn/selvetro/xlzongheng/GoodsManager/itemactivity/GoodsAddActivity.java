/*
 * Shows a form where a merchant enters a new goods item and submits it to the server. onCreate
 * binds the views, attaches listeners and builds a two-level category tree from cached JSON; after
 * that, text watchers, pickers, dialogs, child-activity results (request codes 0, 1 and 2) and
 * shared image lists read in onResume each write one of the private form fields. The category
 * dialog sets g_type, which decides which rows are shown, which validation chain sendGoods runs
 * and which API call it makes. The server reply arrives in addGoodsHandler, which closes the
 * screen when the goods item was added.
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

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.Constant;
import cn.selvetro.xlzongheng.entity.AddBusinessGoodsEntity;
import cn.selvetro.xlzongheng.entity.GoodsCategory.GoodsCategoryEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.DataUtils;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.yangchangfu.pickview_lib.Item;
import com.yangchangfu.pickview_lib.PickView;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PickView.OnSelectListener so the sub-category picker opened in selectCateClick
 * reports its choice back to OnSelectItemClick.
 */
public class GoodsAddActivity extends Activity implements PickView.OnSelectListener {

    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.goods_category)
    TextView goodsCategory;
    @Bind(R.id.goods_name)
    EditText goodsName;
    @Bind(R.id.goods_sub_category)
    TextView goodsSubCategory;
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
    @Bind(R.id.goods_image)
    ImageView goodsImage;
    @Bind(R.id.goods_describe)
    TextView goodsDescribe;
    @Bind(R.id.goods_other_describe)
    TextView goodsOtherDescribe;
    @Bind(R.id.goods_preserve_btn)
    Button goodsPreserveBtn;
    @Bind(R.id.goods_preserve_rl1)
    AutoRelativeLayout auto_relative_category;
    @Bind(R.id.goods_preserve_rl2)
    AutoRelativeLayout auto_relative_name;
    @Bind(R.id.goods_preserve_rl3)
    AutoRelativeLayout auto_sub_relative;
    @Bind(R.id.goods_preserve_rl8)
    AutoRelativeLayout auto_relative_advance;
    @Bind(R.id.goods_preserve_rl9)
    AutoRelativeLayout goodsPreserveRl9;
    @Bind(R.id.goods_preserve_rl10)
    AutoRelativeLayout auto_goods_desvribe;
    @Bind(R.id.goods_preserve_rl11)
    AutoRelativeLayout auto_other_goods_desvribe;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.goods_start_time)
    TextView tv_start;
    @Bind(R.id.goods_preserve_rl13)
    AutoRelativeLayout auto_start_time;
    @Bind(R.id.goods_end_time)
    TextView tv_end;
    @Bind(R.id.goods_preserve_rl14)
    AutoRelativeLayout auto_end_time;
    @Bind(R.id.goods_weight)
    AutoRelativeLayout goodsWeight;
    @Bind(R.id.weight)
    EditText weight;

    static final String TAG = GoodsAddActivity.class.getSimpleName();
    /**
     * Set to today's date, in yyyy-MM-dd form, each time the start picker opens; both date pickers
     * use it as their initial date.
     */
    private String currentDate;
    /******************不同类商品类型******************/
    private static final String PRODUCT_TYPE = "product_type";// 商品的类型
    private static final int UPDATA_GOODS = 0;  // 刷新商品
    private static final int START_GOODS = 0;   // 启动商品
    private static final int STOP_GOODS = 1;    // 暂停商品
    private int category_id;    // 商品分类ID
    /**
     * Kept after parsing so that picker indices can be mapped back to category ids in
     * OnSelectItemClick.
     */
    private GoodsCategoryEntity resultGoods;
    /**
     * Display tree for the sub-category picker, built in the same order as resultGoods so that the
     * two can be indexed alike.
     */
    private List<Item> datas;

    /**********************参数*************************/
    private PickView catePickView;

    /**
     * Set only by showGoodsCategoryDialog, to "2" for position 0 or "1" for position 1; it stays
     * null until a category is chosen.
     */
    private String g_type;        // 商品类型（1.虚拟商品，2.实物）
    private String goods_name;
    private int is_order;        // 是否提前下单（0.否，1.是
    private String sort_id;          // 目录
    /**
     * Holds the text after the market-price watcher has reformatted it, so it always has exactly
     * one digit after the point once typing has begun.
     */
    private String goods_mark_price;    // 市场价格
    private String goods_sale_price;    // 销售价格
    private String goods_count;         // 商品库存
    private String goodWeight;//商品种类为实体时的重量
    private String goods_describe;       // 商品简介
    private String other_describe;       // 其他说明
    private int page = 0;               // 当前页码（0.商家发布，1.网站后台发布）
    /**
     * Both are filled in onResume from the shared image lists: imageUrl is the first URL and
     * json_image a bracketed, comma-separated list of image ids.
     */
    private String imageUrl,json_image; // 图片列表
    private String start_time; // 商品开始时间
    private String end_time; // 商品结束时间
    /**
     * Kept as the string "1" or "0" because it is compared with equals and turned into an int by
     * Integer.parseInt only at submission.
     */
    private String isGroup = "0"; // 是不是可以拼团


    private AddBusinessGoodsEntity goodsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_add);
        // Must run before initView, because initView and initListener use the bound fields.
        ButterKnife.bind(this);
        initView();
        // Builds datas up front; the sub-category row's click handler passes datas to the picker
        // and expects it to be filled.
        initGoodsCategory();
    }


    private void initView() {
        commonMiddleTv.setText(R.string.goods_add);
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        // Empties the shared URL list so that onResume only shows images that were added after
        // this screen opened.
        Constant.IMAGE_URL.clear();
        initListener();
    }

    private void initListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        auto_relative_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the category text view so the dialog can write the chosen label into it.
                showGoodsCategoryDialog(goodsCategory);
            }
        });

        goodsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole current text on each change; sendGoods reads this field rather
                // than the view.
                goods_name = goodsName.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        auto_sub_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    selectCateClick();
            }
        });

        goodsMarkPrice.addTextChangedListener(new TextWatcher() {
            // Reentry guard: the setText call below fires this same watcher again, and without the
            // flag each rewrite would start another rewrite.
            private boolean isChanged = false;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Returns at once for the change made by this watcher's own setText, so only the
                // user's edits are reformatted.
                if (isChanged)
                    return;
                String str = editable.toString();
                isChanged = true;
                goods_mark_price = str;
                // Index of the first character to keep after leading zeros are removed; -1 means
                // nothing is cut.
                int charNum = -1;

                // drop the last decimal point
                for ( int ii = str.length() - 1; ii >= 0 ; ii-- ) {
                    // Scans from the end, so only the last point is removed, turning "1.25" into
                    // "125"; text without a point stays unchanged.
                    char charx = str.charAt(ii);

                    if ('.' == charx) {
                        goods_mark_price = str.substring(0, ii) + str.substring(ii + 1);
                        break;
                    }
                }
                // Strips leading zeros but never examines the final digit, so at least one digit
                // always remains: "012" gives charNum 1 and becomes "12", while "00" stops at jj 0
                // (NUM-2) and stays "00".
                int NUM = goods_mark_price.length();
                for ( int jj = 0; jj < NUM - 1; jj++ ) {
                    char cIdx = goods_mark_price.charAt(jj);
                    if ( cIdx != '0') {
                        charNum = jj;
                        break;
                    }
                    if ( jj == NUM - 2) {
                        charNum = jj;
                        break;
                    }
                }
                // charNum remains -1 only when the text has fewer than two characters, because the
                // loop then never runs.
                if ( charNum != -1) {
                    goods_mark_price = goods_mark_price.substring(charNum);
                }

                // pad to at least two digits, then put the point before the last one
                if (goods_mark_price.length() < 2)
                    goods_mark_price = "0" + goods_mark_price;

                // Puts the point back before the last digit, so input is read as tenths: typing
                // "1" gives "0.1", then "2" gives "012" becoming "1.2", then "5" gives "12.5";
                // deleting from "12." gives "1.2"; an empty field becomes "0" and then ".0".
                goods_mark_price = goods_mark_price.substring(0, goods_mark_price.length() - 1) + "." + goods_mark_price.substring(goods_mark_price.length() - 1);

                // Writing the text back triggers this watcher again; isChanged is still true at
                // that point, so that call returns at once.
                goodsMarkPrice.setText(goods_mark_price);
                // setText resets the cursor, so it is moved to the end again to let the next typed
                // digit be appended.
                goodsMarkPrice.setSelection(goodsMarkPrice.length());


                // Cleared only after the rewrite so that the next user edit is handled.
                isChanged = false;
            }
        });

        goodsFactPrice.addTextChangedListener(new TextWatcher() {
            private boolean isChanged = false;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isChanged)
                    return;
                String str = editable.toString();
                isChanged = true;
                // Same tenths formatting as the market price: typing 3, 0 and 5 shows "0.3", then
                // "3.0" (from "030"), then "30.5".
                goods_sale_price = str;
                int charNum = -1;

                // drop the last decimal point
                for ( int ii = str.length() - 1; ii >= 0 ; ii-- ) {
                    char charx = str.charAt(ii);

                    if ('.' == charx) {
                        goods_sale_price = str.substring(0, ii) + str.substring(ii + 1);
                        break;
                    }
                }
                int NUM = goods_sale_price.length();
                for ( int jj = 0; jj < NUM - 1; jj++ ) {
                    char cIdx = goods_sale_price.charAt(jj);
                    if ( cIdx != '0') {
                        charNum = jj;
                        break;
                    }
                    if ( jj == NUM - 2) {
                        charNum = jj;
                        break;
                    }
                }
                if ( charNum != -1) {
                    goods_sale_price = goods_sale_price.substring(charNum);
                }

                // pad to at least two digits, then put the point before the last one
                if (goods_sale_price.length() < 2)
                    goods_sale_price = "0" + goods_sale_price;
                 // Inserts the point before the final digit, just as for the market price.
                 goods_sale_price = goods_sale_price.substring(0, goods_sale_price.length() - 1) + "." + goods_sale_price.substring(goods_sale_price.length() - 1);

                goodsFactPrice.setText(goods_sale_price);
                goodsFactPrice.setSelection(goodsFactPrice.length());




                isChanged = false;
            }
        });

        goodsCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the raw text; sendGoods passes it to Integer.parseInt, so it has to be
                // plain integer digits when submitted.
                goods_count = goodsCount.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                 // Trimmed so that spaces around the number do not reach Double.parseDouble when a
                 // physical item is submitted.
                 goodWeight = weight.getText().toString().trim(); //实体类产品设置的重量
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This row and the end-date row are only visible after the virtual category is chosen.
        auto_start_time.setOnClickListener(new View.OnClickListener() {    //选择开始时间
            @Override
            public void onClick(View v) {
                showStartDataTime(tv_start);
            }
        });

        auto_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDataTime(tv_end);
            }
        });

        auto_relative_advance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdvanceDialog(actGoodPreserveAdvance);
            }
        });
        // Sends the current group setting as a boolean, and the answer returns through
        // onActivityResult with request code 2.
        actGoodPreserveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsAddActivity.this, GroupSettingActivity.class);
                intent.putExtra("flag", "1".equals(isGroup));
                startActivityForResult(intent, 2);
            }
        });

        // The image screen is opened with startActivity, not for a result; the images it selects
        // reach this screen through the shared Constant lists that onResume reads.
        goodsPreserveRl9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Constant.IMAGE_ID.size()>=0){   //可以添加多张图片
                    Intent intent = new Intent(GoodsAddActivity.this, GoodsImageActivity.class);
                    intent.putExtra("add", "add");
                    startActivity(intent);
                }
            }
        });

        // Request code 0 makes onActivityResult read the "content" extra into goods_describe.
        auto_goods_desvribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsAddActivity.this, GoodsDescribeActivity.class);
                intent.putExtra("add", "add");
                startActivityForResult(intent, 0);
            }
        });

        // Request code 1 makes onActivityResult read the "otherContent" extra into other_describe.
        auto_other_goods_desvribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsAddActivity.this, OtherDescribeActivity.class);
                intent.putExtra("add", "add");
                startActivityForResult(intent, 1);
            }
        });

        goodsPreserveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGoods();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                case 0:
                    goods_describe =data.getStringExtra("content");
                    goodsDescribe.setText(goods_describe);
                    break;

                case 1:
                    other_describe =data.getStringExtra("otherContent");
                    goodsOtherDescribe.setText(other_describe);
                    break;

                case 2:
                    // Turns the returned boolean back into "1" or "0", the form used by the group
                    // click handler and by submission.
                    isGroup = data.getBooleanExtra("flag", false) ? "1" : "0";
                    actGoodPreserveGroup.setText("1".equals(isGroup) ? "是" : "否");
                    break;
            }
        }
    }


    /**
     * Runs an if-else chain in which the first failing check shows its toast and stops, so the
     * order of checks decides which message the user sees; g_type "1" (virtual) requires start and
     * end dates, and every other value requires a weight instead.
     */
    private void sendGoods() {  //发布商品
        boolean isValid = false;

        if ("1".equals(g_type)) {  //虚拟类商品需要开始和结束时间
            // Checks the displayed category label, which is set in the same click as g_type, so
            // passing this check means g_type has a value.
            if (TextUtils.isEmpty(""+goodsCategory.getText())) {
                Toast.makeText(GoodsAddActivity.this, "商品分类不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_name)) {
                Toast.makeText(GoodsAddActivity.this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
            } else if (goods_name.length() < 1) {
                Toast.makeText(GoodsAddActivity.this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goodsSubCategory.getText().toString().trim())) {
                Toast.makeText(GoodsAddActivity.this, "目的分类不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_mark_price)) {
                Toast.makeText(GoodsAddActivity.this, "市场价格不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_sale_price)) {
                Toast.makeText(GoodsAddActivity.this, "销售价格不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_count)) {
                Toast.makeText(GoodsAddActivity.this, "商品库存不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(start_time)) {
                Toast.makeText(GoodsAddActivity.this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(end_time)) {
                Toast.makeText(GoodsAddActivity.this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_describe)) {
                Toast.makeText(GoodsAddActivity.this, "商品简介不能为空", Toast.LENGTH_SHORT).show();
            } else if (goods_describe.length() < 10) {
                Toast.makeText(GoodsAddActivity.this, "商品简介最少十个字", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(other_describe)) {
                Toast.makeText(GoodsAddActivity.this, "其它说明不能为空", Toast.LENGTH_SHORT).show();
            } else if (other_describe.length() < 10) {
                Toast.makeText(GoodsAddActivity.this, "其它说明最少十个字", Toast.LENGTH_SHORT).show();
            } else {
                isValid = true;
            }

        }else {
            if (TextUtils.isEmpty(""+goodsCategory.getText())) {
                Toast.makeText(GoodsAddActivity.this, "商品分类不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_name)) {
                Toast.makeText(GoodsAddActivity.this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
            } else if (goods_name.length() < 1) {
                Toast.makeText(GoodsAddActivity.this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goodsSubCategory.getText().toString().trim())) {
                Toast.makeText(GoodsAddActivity.this, "目的分类不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_mark_price)) {
                Toast.makeText(GoodsAddActivity.this, "市场价格不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_sale_price)) {
                Toast.makeText(GoodsAddActivity.this, "销售价格不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_count)) {
                Toast.makeText(GoodsAddActivity.this, "商品库存不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goodWeight)) {
                Toast.makeText(GoodsAddActivity.this, "商品重量不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(goods_describe)) {
                Toast.makeText(GoodsAddActivity.this, "商品简介不能为空", Toast.LENGTH_SHORT).show();
            } else if (goods_describe.length() < 10) {
                Toast.makeText(GoodsAddActivity.this, "商品简介最少十个字", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(other_describe)) {
                Toast.makeText(GoodsAddActivity.this, "其它说明不能为空", Toast.LENGTH_SHORT).show();
            } else if (other_describe.length() < 10) {
                Toast.makeText(GoodsAddActivity.this, "其它说明最少十个字", Toast.LENGTH_SHORT).show();
            } else {
                isValid = true;
            }


        }

        // Submits only when every check passed and the business centre id is present; otherwise
        // nothing further happens, and a failed check has already shown its toast.
        if (isValid && MyApplication.getInstance().getBusinessCenter().getId() != null){
            if (g_type.equals("1")) {
                // The virtual call passes the start and end dates; id, g_type, sort_id,
                // goods_count and isGroup go through Integer.parseInt and the prices through
                // Double.valueOf, so each must hold numeric text.
                QuNaWanApi.addVirtualBusinessGoods(addGoodsHandler, Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), Integer.parseInt(g_type), goods_name, Integer.parseInt(sort_id), Double.valueOf(goods_mark_price), Double.valueOf(goods_sale_price), Integer.parseInt(goods_count), Integer.parseInt(isGroup), json_image, is_order, imageUrl, goods_describe, other_describe, start_time, end_time, null);

            } else {
                // The physical-goods call passes the parsed weight where the virtual call passes
                // the dates.
                QuNaWanApi.addEntityBusinessGoods(addGoodsHandler, Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), Integer.parseInt(g_type), goods_name, Integer.parseInt(sort_id), Double.valueOf(goods_mark_price), Double.valueOf(goods_sale_price), Integer.parseInt(goods_count), Integer.parseInt(isGroup), json_image, is_order, imageUrl, goods_describe, other_describe,Double.parseDouble(goodWeight),null);
            }

        }


    }


    /**
     * 底部弹出时间滚轮选择器
     */
    private void showStartDataTime(final TextView textView) {
        // Sets the date that both pickers open on.
        currentDate = DataUtils.getCurrentData("yyyy-MM-dd");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(GoodsAddActivity.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // dateDesc is stored as it is in start_time and sent unchanged as the start date.
                textView.setText(dateDesc);
                start_time = dateDesc;
            }
        }).textConfirm("确认") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#999999"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(2050) // max year in loop
                .dateChose(currentDate) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(GoodsAddActivity.this);
    }

    private void showEndDataTime(final TextView textView) {
        // Built like the start picker, but it opens on currentDate, which only showStartDataTime
        // assigns.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(GoodsAddActivity.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                textView.setText(dateDesc);
                // Saved as it is; nothing compares it with start_time.
                end_time = dateDesc;
            }
        }).textConfirm("确认") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#999999"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(2050) // max year in loop
                .dateChose(currentDate) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(GoodsAddActivity.this);
    }

    private void showAdvanceDialog(final TextView textView) {//是否提前下单
        final String[] stringItems = new String[2];
             stringItems[0] = "否";
             stringItems[1] = "是";
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("是否提前预定")
                .titleTextSize_SP(14.5f)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Disables the tapped row of the sheet before the dialog closes.
                view.setEnabled(false);
                textView.setText(stringItems[position]);
                // The list position maps directly to the value: 0 for "否" and 1 for "是".
                is_order = position;   //1 可以；0为否
                dialog.dismiss();
            }
        });
    }


    private void showGoodsCategoryDialog(final TextView textView) {
        final String[] stringItems = new String[2];
        stringItems[0] = "实物类";
        stringItems[1] = "虚拟类";

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("商品分类")
                .titleTextSize_SP(14.5f)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (physical) stores g_type "2", computed as position+2, and position 1
                // (virtual) stores "1"; sendGoods later branches on these values.
                switch (position){
                    case 0:  //实物类
                        // Physical goods hide the date rows and show the weight row; the virtual
                        // case does the opposite, matching the fields sendGoods checks.
                        auto_start_time.setVisibility(View.GONE);
                        auto_end_time.setVisibility(View.GONE);
                        goodsWeight.setVisibility(View.VISIBLE);
                        textView.setText(stringItems[0]);
                        g_type = String.valueOf(position+2);
                        break;

                    case 1: //虚拟类
                        auto_start_time.setVisibility(View.VISIBLE);
                        auto_end_time.setVisibility(View.VISIBLE);
                        goodsWeight.setVisibility(View.GONE);
                        textView.setText(stringItems[1]);
                        g_type = String.valueOf(position);
                        break;
                }


                // Closes the sheet after either choice.
                dialog.dismiss();
            }
        });

    }


    /**************************************** 初始化商品列表信息 **************************************/
    public void initGoodsCategory(){   //初始化商品分类
        // Reads the category JSON cached in the application object and keeps the parsed result in
        // resultGoods.
        String goodsCategoryInfo = MyApplication.getInstance().getGoodsCategoryInfo();
        Gson gson = new Gson();
        resultGoods = gson.fromJson(goodsCategoryInfo,GoodsCategoryEntity.class);
        List<Item> data = new ArrayList<Item>();

        for (int i = 0; i < resultGoods.getResult().size(); i++) {
            Item item = new Item();
            item.name = resultGoods.getResult().get(i).getName();
            List<Item> data1 = new ArrayList<Item>();
            // Each top-level category gets one child Item per entry in its sortsdto list; only
            // names are copied, and ids remain in resultGoods.
            for (int j = 0; j < resultGoods.getResult().get(i).getSortsdto().size(); j++) {
                Item item1 = new Item();
                item1.name = resultGoods.getResult().get(i).getSortsdto().get(j).getName();
                data1.add(item1);
            }
            item.items = data1;
            data.add(item);
        }

        // Stored only after the whole tree has been built, ready for selectCateClick.
        datas = data;

    }

    public void selectCateClick(){
        // A new picker is built on every click, using the tree prepared in onCreate.
        catePickView = new PickView(this);
        // DOUBLE style shows two linked columns, parent categories and their children, matching
        // the two-level tree.
        catePickView.setPickerView(datas, PickView.Style.DOUBLE);
        catePickView.setShowSelectedTextView(true);
        catePickView.setOnSelectListener(this);
        catePickView.show();

    }

    @Override
    public void OnSelectItemClick(View v, int[] selectedIndexs, String selectedText) {
        // selectedIndexs[0] picks the parent and selectedIndexs[1] the child; for example {2, 0}
        // takes the id of the first child of the third category, turned into a string for
        // Integer.parseInt at submission.
        sort_id = resultGoods.getResult().get(selectedIndexs[0]).getSortsdto().get(selectedIndexs[1]).getId()+"";
        goodsSubCategory.setText(selectedText);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs both when the screen first opens and when it returns from the image screen, which
        // is how the selected images arrive here.
        if (Constant.IMAGE_URL != null && Constant.IMAGE_URL.size() > 0) {
            Glide.with(GoodsAddActivity.this).load(Constant.IMAGE_URL.get(0))
                    .into(goodsImage);
            // The first URL serves as the preview image and is also sent as imageUrl.
            imageUrl = Constant.IMAGE_URL.get(0);


            // Builds the id list by concatenation, for example ids 5 and 7 give "[5,7]" and a
            // single id 5 gives "[5]".
            json_image = "[";
            for (int i = 0; i < Constant.IMAGE_ID.size(); i++) {
                json_image = json_image + Constant.IMAGE_ID.get(i);
                if (i != Constant.IMAGE_ID.size() - 1) {
                    json_image = json_image + ",";
                }
            }
            json_image = json_image + "]";

        }


    }




    /**
     * Receives the reply to either add call started in sendGoods.
     */
    public final AsyncHttpResponseHandler addGoodsHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            String result = new String(responseBody);
            // Parses the response body into AddBusinessGoodsEntity.
            goodsEntity = gson.fromJson(result,new TypeToken<AddBusinessGoodsEntity>(){}.getType());

            // Success needs both the success flag and a non-null result; any other reply shows the
            // failure toast and keeps the form open.
            if (goodsEntity.isSuccess() && goodsEntity.getResult() != null){
                Toast.makeText(GoodsAddActivity.this,"添加商品成功",Toast.LENGTH_SHORT).show();
                // Closes the form after a successful add.
                finish();
            }else {
                Toast.makeText(GoodsAddActivity.this,"添加商品失败",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Transport or HTTP failures show the same message as a rejected reply, and the
            // entered data stays in place.
            Toast.makeText(GoodsAddActivity.this,"添加商品失败",Toast.LENGTH_SHORT).show();
        }
    };
}
