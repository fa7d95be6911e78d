/*
 * Base for fragments whose view comes from initView instead of an inflated layout; onCreateView
 * ignores the inflater, the container and the saved state. setData is an empty hook that
 * subclasses override; nothing here calls it.
 */
package cn.selvetro.xlzongheng.GoodsManager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：initView() 给出界面，setData() 加载数据
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return initView();
    }

    /**
     * 创建并返回界面
     */
    public abstract View initView();

    /**
     * 加载数据
     */
    public void setData() {
    }
}
