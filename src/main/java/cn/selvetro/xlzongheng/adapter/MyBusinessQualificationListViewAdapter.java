/*
 * Adapter for a ListView of qualification photos, one row per title in listTitle, each with an
 * image slot. The matching entry in list shows the add-picture icon when it is "1"; any other
 * value is loaded as a URL, falling back to that icon on error. Rows 0 to 2 can then be overridden
 * by url0 to url2. A tap on the image goes to the registered OnImageViewListener with the row
 * position.
 */
package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyBusinessQualificationListViewAdapter extends BaseAdapter{


  private Context context;
  /**
   * The row count comes from listTitle, so list must have at least as many entries because it is
   * read at the same positions.
   */
  private List<String> listTitle;
  private List<String> list;
  /**
   * An empty string means no override. The setters do not call notifyDataSetChanged, so a new URL
   * shows only when the row is bound again.
   */
  private String url0 = "";
  private String url1 = "";
  private String url2 = "";

  public MyBusinessQualificationListViewAdapter(Context context,List<String> listTitle,List<String> list){
    this.context = context;
    this.listTitle = listTitle;
    this.list = list;
  }
  public void setUrl0(String url0){
    this.url0 = url0;
  }

  public void setUrl1(String url1){
    this.url1 = url1;
  }

  public void setUrl2(String url2){
    this.url2 = url2;
  }

  @Override
  public int getCount() {
    return listTitle.size();
  }

  @Override
  public Object getItem(int position) {
    return listTitle.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View view, ViewGroup viewGroup) {
    final ViewHolder holder;
    if (view == null){
      view = View.inflate(context, R.layout.activity_business_qualification_list_item,null);
      holder = new ViewHolder();
      holder.tv_name = (TextView) view.findViewById(R.id.act_business_qualification_list_item_tv);
      holder.iv_head = (ImageView) view.findViewById(R.id.act_business_qualification_list_item_iv);
      view.setTag(holder);
    }else{
      holder = (ViewHolder) view.getTag();
    }
    // Compared with equals on the entry, so a null entry in list is not allowed.
    if (list.get(position).equals("1")){
      holder.iv_head.setImageResource(R.drawable._0001_icon_addpic);
    }else{
      Glide.with(context).load(list.get(position))
          .error(R.drawable._0001_icon_addpic)
          .into(holder.iv_head);
    }
    holder.tv_name.setText(listTitle.get(position));
    // A new listener is made on each bind and captures that bind's position, so recycled views
    // report the row they show now. The listener must be set before the first tap.
    holder.iv_head.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
            onImageViewListener.OnImageViewListener(view,position);
      }
    });
    // This load runs after the one above on the same view; Glide's second into() replaces the
    // first request, so a non-empty url0 wins over list.get(0) in row 0.
    switch (position){
      case 0:
        if (!url0.equals("")){
          Glide.with(context).load(url0).asBitmap().into(holder.iv_head);
        }
        break;
      case 1:
        if (!url1.equals("")){
          Glide.with(context).load(url1).asBitmap().into(holder.iv_head);
        }
        break;
      case 2:
        if (!url2.equals("")){
          Glide.with(context).load(url2).asBitmap().into(holder.iv_head);
        }
        break;
    }

    return view;
  }

  public void setOnImageViewListener(OnImageViewListener onImageViewListener){
    this.onImageViewListener = onImageViewListener;
  }


  private  OnImageViewListener onImageViewListener;
  public interface  OnImageViewListener{
    /**
     * Gets the tapped ImageView and its row position.
     */
    void OnImageViewListener(View view, int position);
  }


  /**
   * Kept as the row view's tag so recycled rows skip findViewById.
   */
  static class ViewHolder{
    TextView tv_name;
    ImageView iv_head;
  }
}
