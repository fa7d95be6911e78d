/*
 * Sets up the goods management screen. Once the layout is inflated and ButterKnife has filled the
 * bound views, initView hides the search box, shows a title, and puts two goods fragments into a
 * ViewPager whose pages the TabLayout follows. The left title area closes the screen and the right
 * one opens GoodsAddActivity.
 */
package cn.selvetro.xlzongheng.GoodsManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.GoodsManager.fragment.EntityGoodsFragment;
import cn.selvetro.xlzongheng.GoodsManager.fragment.VirtualGoodsFragment;
import cn.selvetro.xlzongheng.GoodsManager.itemactivity.GoodsAddActivity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.adapter.MyFragmentPagerAdapter;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */
public class GoodsManagerActivity extends FragmentActivity {

    @Bind(R.id.good_title_left_relative)
    AutoRelativeLayout goodTitleLeftRelative;
    @Bind(R.id.good_bar_et_search)
    EditText goodBarEtSearch;
    @Bind(R.id.good_title_right_relative)
    AutoRelativeLayout goodTitleRightRelative;
    @Bind(R.id.tab_menu)
    TabLayout tabMenu;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.common_middle_text)
    TextView commonMiddleText;

    private List<Fragment> listFragment;
    private MyFragmentPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        // Must run after setContentView and before initView, because it fills the @Bind fields
        // from the content view that initView then uses.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {

        goodBarEtSearch.setVisibility(View.GONE);//此处应该为搜索框
        commonMiddleText.setVisibility(View.VISIBLE);
        commonMiddleText.setText(R.string.goods_manager);
        listFragment = new ArrayList<>();
        EntityGoodsFragment fragmentEntity = new EntityGoodsFragment();

        VirtualGoodsFragment fragmentVirtual = new VirtualGoodsFragment();
        // Add order sets page order: the virtual goods fragment becomes page 0 and the entity
        // goods fragment page 1, even though the entity fragment was created first.
        listFragment.add(fragmentVirtual);
        listFragment.add(fragmentEntity);


        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), listFragment);

        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs can be built from the pager's adapter.
        tabMenu.setupWithViewPager(viewPager);

        // Listeners are attached last, after every bound view has been set up.
        initListener();
    }


    private void initListener() {

        goodTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        goodTitleRightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsManagerActivity.this, GoodsAddActivity.class);
                startActivity(intent);
            }
        });


    }
}
