/*
 * Base for screens: onCreate sets the subclass's layout, binds its ButterKnife views, then calls
 * initUI and initListener in that order. Binding must follow setContentView so that the views
 * exist, and subclasses can pass themselves as click listener.
 */
package cn.selvetro.xlzongheng;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类：子类给出布局，基类设置布局、绑定控件，再初始化界面和监听
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initUI();
        initListener();
    }

    /**
     * 布局资源 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化界面
     */
    protected abstract void initUI();

    /**
     * 设置监听
     */
    protected abstract void initListener();
}
