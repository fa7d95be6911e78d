/*
 * Data source for a selector view: it holds DataBean items, gives a row height and refreshes on
 * change.
 */
package cn.selvetro.xlzongheng.View.selectorview.interfaces;

import cn.selvetro.xlzongheng.View.selectorview.model.DataBean;

import java.util.List;

public interface SelectorAdapter {

    void notifyDataSetChanged();

    int getItemHeight();

    List<? extends DataBean> getData();

    void setData(List<? extends DataBean> data);

}
