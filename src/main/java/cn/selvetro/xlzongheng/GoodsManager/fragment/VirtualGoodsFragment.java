/*
 * Shows the virtual goods of the current business in a pull-to-refresh list and lets a stopped
 * item be deleted with a long press. setData requests one page for the business id using the
 * shared page counter and attaches the row listeners again. goodHandler parses the reply and
 * rebuilds the adapter around list. The listeners, both handlers and the refresh callbacks all
 * read or change list, listAdapter and page. A deletion takes the row out locally as soon as the
 * request is sent, and deleteHandler only reports the result.
 */
package cn.selvetro.xlzongheng.GoodsManager.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.selvetro.xlzongheng.GoodsManager.fragment.entity.DeleteGoodsEntity;
import cn.selvetro.xlzongheng.GoodsManager.itemactivity.GoodsPreserveActivity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.adapter.MyGoodsMangerListAdapter;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.BusinessGoodsListEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟商品
 */

public class VirtualGoodsFragment extends BaseFragment {
    /**
     * Log tag used by every Log.i call in this class.
     */
    private static final String TAG = "sxh";
    /**
     * Sent as the second argument of each deleteGoods request.
     */
    private static final int DELETE_GOODS = 1;
    private SpringView mSpringView;
    private ListView mListView;
    /**
     * Last parsed list reply, written only by goodHandler.
     */
    private BusinessGoodsListEntity data;
    private List<BusinessGoodsListEntity.ResultBean> list;
    private MyGoodsMangerListAdapter listAdapter;

    /**
     * Page number sent with every list request. onLoadmore increases it; a pull-down or a return
     * to the screen starts again at 0.
     */
    private int page = 0;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_layout, null);
        mSpringView = (SpringView) view.findViewById(R.id.wares_sv_refresh);
        mListView = (ListView) view.findViewById(R.id.wares_listView);
        // Only sets up the SpringView listeners and indicators; the first request comes from
        // onResume, not from here.
        doRefreshLoadData();
        return view;
    }

    @Override
    public void setData() {
        // Nothing is requested while the business has no id; otherwise the id string goes through
        // parseInt, which throws on a value that is not a decimal integer.
        if (MyApplication.getInstance().getBusinessCenter().getId() != null) {
            // Passes 1 where the entity goods page passes 2, plus the current page number; the
            // reply arrives in goodHandler.
            QuNaWanApi.getBusinessGoodsList(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), 1, page, goodHandler);
            // Attaching the listeners again on each load replaces the previous ones on the
            // ListView rather than adding to them.
            doWidgetListener();
        }
    }

    private void doWidgetListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsPreserveActivity.class);
                // Row position i indexes list directly, since the adapter was built on that list;
                // the id and stop flag go out under the keys "id" and "statu".
                intent.putExtra("id", list.get(i).getId());
                intent.putExtra("statu", list.get(i).getIs_stop());
                startActivity(intent);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int index, long l) {
                // The sheet has a single option, so tapping any item in it confirms the delete.
                String[] strings = {"确认"};
                final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), strings, null);
                dialog.title("是否删除商品").titleTextSize_SP(18.5f).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Deletion is allowed only when getIs_stop returns 1; other goods get a
                        // toast and stay listed.
                        if (list.get(index).getIs_stop() == 1) {
                            QuNaWanApi.deleteGoods(list.get(index).getId(), DELETE_GOODS, deleteHandler);
                            // Removed locally as soon as the request is sent; since deleteHandler
                            // only reports the outcome, a rejected delete leaves the row hidden
                            // until the next first-page load.
                            list.remove(index);
                            listAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "非停售类产品不能删除", Toast.LENGTH_SHORT).show();
                        }
                        // Runs in both branches, so the sheet closes after either choice.
                        dialog.dismiss();
                    }
                });
                // Consumed, so the item click does not open the goods as well.
                return true;
            }
        });
    }

    /**
     * Pull-down asks for the first page again. Pull-up increases page first, so the request asks
     * for the next page.
     */
    private void doRefreshLoadData() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                VirtualGoodsFragment.this.setData();
            }

            @Override
            public void onLoadmore() {
                page ++;
                VirtualGoodsFragment.this.setData();
            }
        });
        mSpringView.setHeader(new DefaultHeader(getActivity()));
        mSpringView.setFooter(new DefaultFooter(getActivity()));
    }

    public final AsyncHttpResponseHandler goodHandler = new AsyncHttpResponseHandler() {
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // Bytes are decoded with the platform default charset before Gson parses them.
            String result = new String(bytes);
            Gson gson = new Gson();
            data = gson.fromJson(result, new TypeToken<BusinessGoodsListEntity>() {
            }.getType());
            // The first page starts a new list and a later page is appended to it; a failed reply
            // keeps the list the rows show. Unlike the entity page, an empty or failed response
            // shows no toast.
            if (data.isSuccess() && data.getResult() != null) {
                // Example: if page 0 returns 10 rows and a pull-up then asks for page 1 and gets
                // 10 more, list holds 20 rows; a later pull-down resets page to 0, and the next
                // reply replaces them.
                if (page == 0 || list == null) {
                    list = new ArrayList<>();
                }
                list.addAll(data.getResult());
                listAdapter = new MyGoodsMangerListAdapter(getActivity(), list);
                mListView.setAdapter(listAdapter);
            }
            // Ends the refresh or load-more animation after every parsed reply, whether or not it
            // held goods.
            mSpringView.onFinishFreshAndLoad();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            Log.i(TAG, "onFailure: " + throwable.getMessage());
            // The animation is ended on a failed request too, so the indicator does not stay open.
            mSpringView.onFinishFreshAndLoad();
        }
    };

    public final AsyncHttpResponseHandler deleteHandler = new AsyncHttpResponseHandler() {
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // No toast once the user has left the screen.
            if (getActivity() == null) {
                return;
            }
            String result = new String(bytes);
            Gson gson = new Gson();
            DeleteGoodsEntity data = gson.fromJson(result, new TypeToken<DeleteGoodsEntity>() {
            }.getType());
            // Success needs both isSuccess and a non-null result; otherwise only the server's
            // reason is logged, with no message to the user.
            if (data.isSuccess() && data.getResult() != null) {
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "onSuccess: " + data.getReason());
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Only logged; the user sees no message, and the removed row is not put back until the
            // list reloads.
            Log.i(TAG, "onFailure: " + throwable.getMessage());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes, so changes made in screens
        // opened from here appear on return.
        page = 0;
        setData();
    }
}
