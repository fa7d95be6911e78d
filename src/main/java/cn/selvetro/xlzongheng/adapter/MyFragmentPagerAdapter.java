package cn.selvetro.xlzongheng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The goods manager's two pages: virtual goods first, entity goods second, in the order of the
 * fragment list. The page titles label the tabs.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"虚拟商品", "实体商品"};

    private List<Fragment> list;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
