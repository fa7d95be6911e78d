/*
 * Shows one business's review page: a header with the shop image, name, star rating and review
 * count, and a pull-to-refresh list of reviews below it. onResume reads the business id from the
 * application singleton and sends two requests: the summary, handled by assessHandler, and page 0
 * of the reviews, handled by goodsAssessHandler. The SpringView listener sends further review
 * requests, resetting page on refresh and raising it on load-more. The review handler reads that
 * shared page field to decide whether to clear or extend the list before it rebuilds the adapter.
 */
package cn.selvetro.xlzongheng.AssessInformation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.adapter.MyAssessInformationListViewAdapter;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.BusinessAssessTotalEntity;
import cn.selvetro.xlzongheng.entity.BusinessGoodsAssessEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.wx.ovalimageview.RoundImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AssessInformationActivity extends Activity{
    @Bind(R.id.common_left_iv) ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative) AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv) TextView commonMiddleTv;
    @Bind(R.id.assess_shop_head) RoundImageView assessShopHead;
    @Bind(R.id.assess_shop_name) TextView assessShopName;
    @Bind(R.id.assess_shop_star) ImageView assessShopStar;
    @Bind(R.id.assess_shop_count) TextView assessShopCount;
    @Bind(R.id.assess_information_listView) ListView assessInformationListView;
    private BusinessGoodsAssessEntity assessEntity;
    public MyAssessInformationListViewAdapter adapter;
    @Bind(R.id.sv_refresh) SpringView svRefresh;
    private List<BusinessGoodsAssessEntity.ResultBean> list = new ArrayList<>();
    private BusinessAssessTotalEntity totalEntity;
    /**
     * Page last asked for. onRefresh and onResume start again from page 0, onLoadmore raises it
     * first.
     */
    private int page = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_information);
        // Binding must come before initView, because initView and the listeners use the bound view
        // fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        assessShopHead.setCircle(true);
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.evaluate_information);
        initListener();
        // initView loads no data itself; the first requests are sent from onResume, which runs
        // after onCreate.
        refreshLoadMore();
    }

    private void initListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        assessInformationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }
    private void refreshLoadMore() {
        svRefresh.setType(SpringView.Type.FOLLOW);
        // Both callbacks send the same request with the business id parsed from a string, so an id
        // that is not a decimal integer throws NumberFormatException. They differ only in how page
        // is set before the call.
        svRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                QuNaWanApi.getAssessBusiness(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),page,goodsAssessHandler);
                Log.i("sxh", "page: -----"+page);
            }

            @Override
            public void onLoadmore() {
                page++;
                QuNaWanApi.getAssessBusiness(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),page,goodsAssessHandler);
                Log.i("sxh", "page: -----"+page);

            }
        });
        // The default header and footer are the visible pull indicators, and onFinishFreshAndLoad
        // in goodsAssessHandler hides them again.
        svRefresh.setHeader(new DefaultHeader(this));
        svRefresh.setFooter(new DefaultFooter(this));
    }
    public final AsyncHttpResponseHandler assessHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            // The summary is used only when the request succeeded and a result object is present.
            // Otherwise the reason is logged and the header keeps its previous contents.
            totalEntity = gson.fromJson(new String(responseBody), new TypeToken<BusinessAssessTotalEntity>(){}.getType());
            if (totalEntity.isSuccess() && totalEntity.getResult() !=null){
                // The shop image is loaded as a bitmap into a SimpleTarget and set on the round
                // image view once it is ready.
                Glide.with(AssessInformationActivity.this).load(totalEntity.getResult().getImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        assessShopHead.setImageBitmap(resource);
                    }
                });
                // pick the star image for the rounded average score
                if (totalEntity.getResult().getScore()<0.5){
                    // Each branch covers a band around one whole star. For example, 3.7 is at
                    // least 3.5 and below 4.5, so it shows four stars, and 4.5 shows five. A score
                    // below 0.5, even a negative one, shows zero stars. A score above 5.0 matches
                    // no branch and leaves the image unchanged.
                    assessShopStar.setImageResource(R.mipmap.user_0010_star_0);
                }else if (totalEntity.getResult().getScore()<1.5 && totalEntity.getResult().getScore() >= 0.5){
                    assessShopStar.setImageResource(R.mipmap.user_0011_star_1);
                }else if (totalEntity.getResult().getScore()>=1.5 && totalEntity.getResult().getScore()<2.5){
                    assessShopStar.setImageResource(R.mipmap.user_0012_star_2);
                }else if (totalEntity.getResult().getScore()>=2.5 && totalEntity.getResult().getScore() <3.5){
                    assessShopStar.setImageResource(R.mipmap.user_0013_star_3);
                }else if (totalEntity.getResult().getScore()>=3.5 && totalEntity.getResult().getScore() <4.5){
                    assessShopStar.setImageResource(R.mipmap.user_0014_star_4);
                }else if (totalEntity.getResult().getScore()>=4.5 && totalEntity.getResult().getScore() <=5.0){
                    assessShopStar.setImageResource(R.mipmap.user_0015_star_5);
                }
                assessShopName.setText(totalEntity.getResult().getShop_name());
                // The count gets a fixed suffix, so a count of 12 is shown as 12条评价信息.
                assessShopCount.setText(totalEntity.getResult().getScore_count()+"条评价信息");
            }else {
                Log.i("AssessInformationAc", "onSuccess: "+totalEntity.getReason());
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };


    public final AsyncHttpResponseHandler goodsAssessHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            assessEntity = gson.fromJson(new String(responseBody), new TypeToken<BusinessGoodsAssessEntity>(){}.getType());
            if (assessEntity.isSuccess() && assessEntity.getResult() !=null) {
                // Page 0 replaces the list, a later page is appended to it.
                if (page == 0) {
                    // page is read when the response arrives, not when the request was sent, so
                    // the clear follows whatever value page holds at that moment.
                    list.clear();
                }
                list.addAll(assessEntity.getResult());
                // A new adapter is built over the whole accumulated list on each successful
                // response. It is also the adapter that onRequestPermissionsResult forwards to.
                adapter = new MyAssessInformationListViewAdapter(AssessInformationActivity.this,list);
                assessInformationListView.setAdapter(adapter);
                svRefresh.onFinishFreshAndLoad();

            }else {
                Log.i("sxh", "onSuccess:goodsAssessHandler "+assessEntity.getReason());
            }
            // Every path through onSuccess ends by stopping the refresh and load-more animations,
            // so the indicator stops even when the server reports a failure.
            svRefresh.onFinishFreshAndLoad();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.i("sxh", "error: -----------"+ error);
            svRefresh.onFinishFreshAndLoad();
            // A network or HTTP failure also stops the animations, then shows the user a short
            // toast.
            Toast.makeText(AssessInformationActivity.this, "网络出错", Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Requests go out only when the business center has an id. Without one, the screen keeps
        // whatever it last showed.
        if (MyApplication.getInstance().getBusinessCenter().getId() != null){
            // Resetting page before the review request makes its response replace the list.
            // Returning to this screen therefore reloads from the first page instead of appending.
            page = 0;
            QuNaWanApi.getBusinessAssessInfoTotal(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), assessHandler);
            QuNaWanApi.getAssessBusiness(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), page,goodsAssessHandler);

        }

    }

    // The photo grid's permission request is the adapter's: hand the result on to it.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // adapter is assigned only in goodsAssessHandler, so this forwarding expects a review page
        // to have loaded before a permission result arrives.
        adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
