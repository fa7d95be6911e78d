/*
 * Adapter for a ListView of reviews. Each row shows the author's name (or an anonymous label),
 * avatar, text, formatted time, a star image chosen from the score, and a nine-photo grid of the
 * review's images. Tapping a grid photo stores that grid and runs a READ_EXTERNAL_STORAGE check.
 * Once the permission is granted, photoPreviewWrapper opens the preview with either the single
 * image or the whole set at the tapped position. The context must be an Activity, and permission
 * results arrive only if the host forwards them to onRequestPermissionsResult or the
 * EasyPermissions callbacks.
 */
package cn.selvetro.xlzongheng.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bga.BGAPhotoPreviewActivity;
import cn.selvetro.xlzongheng.entity.BusinessGoodsAssessEntity;
import cn.selvetro.xlzongheng.utils.DataUtils;

import com.selvetro.widgit.nineLayout.BGANinePhotoLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.wx.ovalimageview.RoundImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MyAssessInformationListViewAdapter extends BaseAdapter implements BGANinePhotoLayout.Delegate,EasyPermissions.PermissionCallbacks {


  private Context context;
  /**
   * The constructor and setList store the caller's list reference, so this adapter and the caller
   * share one list.
   */
  private List<BusinessGoodsAssessEntity.ResultBean> list = new ArrayList<>();
  /**
   * Reassigned on every getView call, so it holds only the images of the row bound last.
   */
  private List<BusinessGoodsAssessEntity.ResultBean.IsBean> listImage = new ArrayList<>();
  private RequestManager mImgLoader;
  private Activity activity;

  /**
   * Used by requestPermission, onPermissionsDenied and onRequestPermissionsResult; results with
   * other codes are ignored there.
   */
  private final int STORAGE_REQUEST_CODE = 123;

  public MyAssessInformationListViewAdapter(Context context, List<BusinessGoodsAssessEntity.ResultBean> list) {
    this.context = context;
    this.list = list;

    // Cast fails with ClassCastException if the context is not an Activity; the permission
    // requests and dialog need one.
    activity = (Activity) context;
  }


  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int i) {
    return list.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
    // Only the last tapped grid is kept. The preview reads its data and clicked position back from
    // the grid, not from these arguments, so it still works after the asynchronous permission
    // flow.
    mCurrentClickNpl = ninePhotoLayout;
    requestPermission();
  }

  @Override
  public boolean onLongClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
    // Returning false leaves the long press unconsumed.
    return false;
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // The permission is checked again, not taken from perms. If it is still missing, the request
    // flow starts over.
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      requestPermission();
    } else {
      photoPreviewWrapper();
    }
  }

  /**
   * 申请权限
   */
  private void requestPermission() {
    // If the user declined before, a dialog explains the need before asking again; otherwise it
    // asks directly. Both use STORAGE_REQUEST_CODE. This adapter is not an Activity, so the host
    // Activity must forward the result to onRequestPermissionsResult.
    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
          Manifest.permission.READ_EXTERNAL_STORAGE)) {
        new AlertDialog.Builder(activity)
            .setMessage("需要相关的权限,才可以浏览图片")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_REQUEST_CODE);
              }
            }).show();
      } else {
        ActivityCompat.requestPermissions(activity,
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
      }
    } else {
      photoPreviewWrapper();
    }

  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // A denial under another request code shows nothing.
    if (requestCode == STORAGE_REQUEST_CODE) {
      Toast.makeText(context, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 权限回调
   *
   * @param requestCode  requestCode
   * @param permissions  permissions
   * @param grantResults grantResults
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // Only results for STORAGE_REQUEST_CODE are handled. A grant of the first requested permission
    // opens the preview.
    if (requestCode == STORAGE_REQUEST_CODE) {
      // grantResults is empty when the request was interrupted, so the length check keeps that
      // case out of the preview.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        photoPreviewWrapper();
      } else
        // User refused to grant permission. You can add AlertDialog here
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
            Manifest.permission.READ_EXTERNAL_STORAGE)) {
          Toast.makeText(activity, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
  }

  /**
   * EasyPermissions runs photoPreviewWrapper when it reports a grant for this code.
   */
  private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
  private BGANinePhotoLayout mCurrentClickNpl;

  @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
  private void photoPreviewWrapper() {
    // Null until a grid photo has been tapped, so a grant that arrives earlier opens nothing.
    if (mCurrentClickNpl == null) {
      return;
    }
    // With exactly one image the preview gets just the tapped item. With more, it gets the full
    // URL list and the tapped index so it opens on that photo. An empty grid opens nothing.
    if (mCurrentClickNpl.getItemCount() == 1) {
      // 预览单张图片
      context.startActivity(BGAPhotoPreviewActivity.newIntent(context, null,
          mCurrentClickNpl.getCurrentClickItem()));

    } else if (mCurrentClickNpl.getItemCount() > 1) {
      // 预览多张图片
      context.startActivity(BGAPhotoPreviewActivity.newIntent(context, null,
          mCurrentClickNpl.getData(), mCurrentClickNpl.getCurrentClickItemPosition()));
    }
  }


  /**
   * Stored as the row view's tag so recycled rows skip findViewById.
   */
  static class ViewHolder {
    private TextView tv_title;
    private TextView tv_content;
    private RoundImageView user_head;
    private ImageView iv_star;
    private TextView tv_time;
    private BGANinePhotoLayout ninePhotoLayout;
  }


  @Override
  public View getView(final int i, View view, ViewGroup viewGroup) {
    final ViewHolder holder;
    if (view == null) {
      // Sizes are scaled by AutoUtils.autoSize only here, on inflation; recycled rows keep their
      // already scaled sizes.
      view = View.inflate(context, R.layout.item_assess, null);
      holder = new ViewHolder();
      holder.iv_star = (ImageView) view.findViewById(R.id.iv_assess_item_star);
      holder.tv_title = (TextView) view.findViewById(R.id.tv_assess_item_title);
      holder.tv_content = (TextView) view.findViewById(R.id.tv_assess_item_content);
      holder.tv_time = (TextView) view.findViewById(R.id.tv_assess_item_time);
      holder.user_head = (RoundImageView) view.findViewById(R.id.iv_assess_item_user_avatar);
      holder.ninePhotoLayout = (BGANinePhotoLayout) view.findViewById(R.id.item_assess_bga);
      view.setTag(holder);
      AutoUtils.autoSize(view);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    // getIs may return null; that case gets an empty grid below.
    listImage = list.get(i).getIs();
    // TextUtils.isEmpty covers both null and empty, and either shows the fixed anonymous label.
    if (TextUtils.isEmpty(list.get(i).getCsr().getName())){
      holder.tv_title.setText("匿名");
    }else{
      holder.tv_title.setText(list.get(i).getCsr().getName());
    }
    // The view's tag names the avatar its row wants now, so a load for a row it showed before is
    // dropped.
    final String avatar = list.get(i).getCsr().getImage();
    holder.user_head.setTag(avatar);
    // A null or empty avatar sets the default image right away, which also replaces any picture
    // left from a recycled row.
    if (TextUtils.isEmpty(avatar)){
      holder.user_head.setImageResource(R.mipmap.default_user_image);
    }else{
      Glide.with(context).load(avatar).asBitmap().into(new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
          // Example: a row bound to avatar A is recycled for avatar B before A loads, so when A's
          // bitmap arrives the tag is B and it is dropped.
          if (avatar.equals(holder.user_head.getTag())) {
            holder.user_head.setImageBitmap(resource);
          }
        }
      });
    }

    holder.tv_content.setText(list.get(i).getContent());
    holder.tv_time.setText("" + DataUtils.getDateStr(context, list.get(i).getAssess_time()));

    // The score is rounded to a whole star, with halves going up: 2.49 shows two stars and 2.5
    // shows three. Anything below 0.5, negatives included, shows zero stars.
    if (list.get(i).getScore() < 0.5) {
      holder.iv_star.setImageResource(R.mipmap.user_0010_star_0);
    } else if (list.get(i).getScore() < 1.5 && list.get(i).getScore() >= 0.5) {
      holder.iv_star.setImageResource(R.mipmap.user_0011_star_1);
    } else if (list.get(i).getScore() < 2.5 && list.get(i).getScore() >= 1.5) {
      holder.iv_star.setImageResource(R.mipmap.user_0012_star_2);
    } else if (list.get(i).getScore() < 3.5 && list.get(i).getScore() >= 2.5) {
      holder.iv_star.setImageResource(R.mipmap.user_0013_star_3);
    } else if (list.get(i).getScore() < 4.5 && list.get(i).getScore() >= 3.5) {
      holder.iv_star.setImageResource(R.mipmap.user_0014_star_4);
    } else if (list.get(i).getScore() <= 5 && list.get(i).getScore() >= 4.5) {
      holder.iv_star.setImageResource(R.mipmap.user_0015_star_5);
    }

    // Both branches init the grid and set this adapter as delegate on every bind, so a recycled
    // grid never keeps old photos or an old delegate.
    if (listImage == null) {
      holder.ninePhotoLayout.init(activity);
      holder.ninePhotoLayout.setDelegate(this);
      List<String> imgData = new ArrayList<>();
      // The cast holds because imgData was created as an ArrayList.
      holder.ninePhotoLayout.setData((ArrayList<String>) imgData);
    } else {
      holder.ninePhotoLayout.init(activity);
      holder.ninePhotoLayout.setDelegate(this);
      List<String> imgData = new ArrayList<>();
      // The grid gets each image's m_image URL, in list order.
      for (int j = 0; j < listImage.size(); j++) {
        imgData.add(listImage.get(j).getM_image());
      }
      holder.ninePhotoLayout.setData((ArrayList<String>) imgData);
    }

    return view;
  }


  /**
   * Synchronized lazy creation: the first call builds a loader on the application context, and
   * later calls return that same instance.
   */
  public synchronized RequestManager getImgLoader() {
    if (mImgLoader == null) {
      mImgLoader = Glide.with(MyApplication.context());
    }
    return mImgLoader;
  }

  public void setList(List<BusinessGoodsAssessEntity.ResultBean> list) {
    this.list = list;
    // Because the list is shared by reference, later changes made by the caller also need
    // notifyDataSetChanged to show.
    notifyDataSetChanged();
  }
}
