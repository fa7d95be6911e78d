/*
 * Lets the business add a bank card: the user picks a bank from a list fetched from the server,
 * types the holder name and card number, and submits them. onCreate binds the views, then initView
 * starts the asynchronous bank-list request before initListener wires the clicks, so the picker
 * row can be tapped before the list arrives. When the list comes back, it is saved through BankDao
 * and turned into picker items in banks, and picking one writes the bank name into bankName.
 * addBank validates the fields and sends them, with the business id from MyApplication, to
 * QuNaWanApi, and bankHandler handles the reply.
 */
package cn.selvetro.xlzongheng.DealInformation;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.Bank;
import cn.selvetro.xlzongheng.dao.BankDao;
import cn.selvetro.xlzongheng.entity.bank.AddBankEntity;
import cn.selvetro.xlzongheng.entity.bank.BankCodeEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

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
 * Description :添加银行卡
 */

public class AddCardActivity extends Activity implements PickView.OnSelectListener{
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.add_card_rl)
    AutoRelativeLayout addCardRl0;
    @Bind(R.id.bank_address)
    EditText bankAddress;
    @Bind(R.id.add_card_rl1)
    AutoRelativeLayout addCardRl1;
    @Bind(R.id.bank_userAccount)
    EditText bankUserAccount;
    @Bind(R.id.add_card_rl2)
    AutoRelativeLayout addCardRl2;
    @Bind(R.id.bank_userName)
    EditText bankUserName;
    @Bind(R.id.add_card_rl3)
    AutoRelativeLayout addCardRl3;
    @Bind(R.id.act_add_card_btn)
    Button actAddCardBtn;

    private PickView bankPickView;  //选择框 银行集合
    /**
     * Null until initDatas runs after a successful bank-list response; a failed or refused fetch
     * leaves it null for the life of the screen.
     */
    private List<Item> banks; //选择框数据

    /**
     * Bank names in server order; index i here matches index i of bankList1.
     */
    private List<String> bankList = new ArrayList<>(); //存储银行名称
    /**
     * Bank rows built from the same response, written in one transaction through mBankDao.
     */
    private List<Bank> bankList1 = new ArrayList<>();  //持久化 银行集合

    /**
     * Assigned inside the bank-list success callback, not in onCreate.
     */
    private BankDao mBankDao; //持久化数据库

    @Bind(R.id.bank_name) TextView bankName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);  //初始化 控件框架
        initView();
    }

    /**
    初始化 控件
     */
    private void initView(){
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.add_card);
        // The request only starts here; its result arrives later on the main thread, after
        // initListener has already run.
        doGetBankData();
        initListener();
    }

    private void initListener(){
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addCardRl0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDataClick(); //弹出银行选择框
            }
        });

        bankUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bankUserAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        actAddCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBank();//添加银行卡
            }
        });
    }

    //添加银行卡
    private void addBank(){
        // The checks run in order and only the first failure is shown. All values are trimmed, so
        // a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(bankName.getText().toString().trim())){
            Toast.makeText(AddCardActivity.this, "银行名称不能为空", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(bankUserName.getText().toString().trim())){
            Toast.makeText(this, "持卡人不能为空", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(bankUserAccount.getText().toString().trim())){
            Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
        }else if (bankUserAccount.getText().toString().trim().length() < 16 || bankUserAccount.getText().toString().trim().length() >21){
            Toast.makeText(this, "银行卡号位数不对", Toast.LENGTH_SHORT).show();
        }else {
            // parseInt needs the stored id to be a decimal integer string, otherwise it throws
            // NumberFormatException. The arguments go in the order bank name, card number, holder
            // name.
            QuNaWanApi.addBankListCode(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),
                    bankName.getText().toString().trim(),
                    bankUserAccount.getText().toString().trim(),
                    bankUserName.getText().toString().trim(),
                    bankHandler);
        }
    }

    /**
     * 添加银行卡回调
     */
    public final AsyncHttpResponseHandler bankHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String s = new String(responseBody);
            Gson gson = new Gson();
            AddBankEntity addBankEntity = gson.fromJson(s, new TypeToken<AddBankEntity>() {}.getType());
            // A reply counts as accepted only when isSuccess is true and result is non-null;
            // otherwise the reason is logged and the user stays on the screen to retry.
            if (addBankEntity.isSuccess() && addBankEntity.getResult() != null) {
                Toast.makeText(AddCardActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // finish runs only on acceptance, so a refused submit keeps the values already
                // entered.
                finish();
            } else {
                Toast.makeText(AddCardActivity.this, "提交失败,请重新提交", Toast.LENGTH_SHORT).show();
                Log.i("sxh", "onSuccess: " + addBankEntity.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A transport failure is logged and shown like a refusal.
            Log.i("sxh", "error: ---" + error);
            Toast.makeText(AddCardActivity.this, "提交失败,请重新提交", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 获取 所有银行信息 回调
     */
    private void doGetBankData() {
        QuNaWanApi.getBankListCode(
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String s = new String(responseBody);
                        Gson gson = new Gson();
                        BankCodeEntity bankCodeEntity = gson.fromJson(s, new TypeToken<BankCodeEntity>() {
                        }.getType());
                        // The DAO comes from the application's shared DaoSession and is fetched on
                        // every success, before the success flag is checked.
                        mBankDao = MyApplication.getInstance().getDaoSession().getBankDao();
                        if (bankCodeEntity.isSuccess() && bankCodeEntity.getResult() != null) {
                            // Each result entry feeds both lists, so for three banks bankList gets
                            // three names and bankList1 gets three Bank rows holding id, name and
                            // weight.
                            for (int i = 0; i < bankCodeEntity.getResult().size(); i++) {
                                bankList.add(bankCodeEntity.getResult().get(i).getName());
                                bankList1.add(new Bank(bankCodeEntity.getResult().get(i).getId(),
                                        bankCodeEntity.getResult().get(i).getName(),
                                        bankCodeEntity.getResult().get(i).getWeight()));
                            }
                            // All rows go to the database in a single transaction before the
                            // picker items are built; if the insert throws, initDatas never runs
                            // and banks stays null.
                            mBankDao.insertInTx(bankList1);
                            initDatas();
                        }else {
                            Log.i("bank", "onSuccess: "+bankCodeEntity.getReason());
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // On a transport failure nothing is filled in, so banks stays null and
                        // each tap on the picker row only shows the wait toast.
                        Toast.makeText(AddCardActivity.this, "请检查网络是否开启", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * 初始化 银行集合信息
     */
    public void initDatas() {
        // Builds one Item per stored name, keeping the order, and publishes the finished list to
        // banks only at the end. This runs on the main thread, the same thread that reads banks in
        // selectDataClick.
        List<Item> data = new ArrayList<>();
        for (int i = 0; i < bankList.size(); i++) {
            Item item = new Item();
            item.name = bankList.get(i);
            data.add(item);
        }
        banks = data;
    }

    /**
     * 选择框方法
     */
    public void selectDataClick() {
        // A new PickView is made on every click. banks is still null if the bank list has not
        // arrived yet, and then no picker opens.
        if (banks == null) {
            Toast.makeText(this, "正在获取银行列表,请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        bankPickView = new PickView(this);

        // The picker gets the item list in single style, and this activity receives the choice
        // through OnSelectItemClick.
        bankPickView.setPickerView(banks, PickView.Style.SINGLE);
        bankPickView.setShowSelectedTextView(true);
        bankPickView.setOnSelectListener(this);
        bankPickView.show();
    }

    @Override
    public void OnSelectItemClick(View box, int[] positions, String text) {
        // text is the chosen item's name, which addBank later reads back from bankName; only the
        // name is kept, not the position or the bank id.
        bankName.setText(text);
    }
}
