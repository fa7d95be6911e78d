/*
 * Lets a business pick or shoot a photo, crop it, upload it, and then save a head image together
 * with a list of image IDs. On creation the cached business info is parsed to preload imageIds and
 * to show the current images; tapping any image offers a choice between the album and the camera.
 * Album picks and camera shots both go to a crop step whose result returns with request code 0 and
 * is then uploaded. Each successful upload shows the new image, records its ID in imageIds and
 * keeps the response in imageResult. The save button sends imageIds as a JSON array plus the last
 * uploaded image, and closes the screen once the server accepts it.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.BusinessCenterResult;
import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.entity.ImageEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.DialogHelp;
import cn.selvetro.xlzongheng.utils.FileUtil;
import cn.selvetro.xlzongheng.utils.ImageUtils;
import cn.selvetro.xlzongheng.utils.JsonUtils;
import cn.selvetro.xlzongheng.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for setting the business head image and extra images. imageIds holds the image IDs that
 * "save" sends to the server as a JSON array.
 */
public class BusinessHeadActivity extends Activity {
    /**
     * These match the item positions returned by the picture dialog. ACTION_TYPE_PHOTO is also the
     * camera's request code, and 0 doubles as the crop request code.
     */
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;

    /**
     * Must equal the AfterPermissionGranted value so that EasyPermissions calls
     * startTakePhotoByPermissions again after a grant.
     */
    private static final int CAMERA_PERM = 1;

    /**
     * Directory for cropped files, computed once when the class loads.
     */
    private final static String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/QuNanWan/Portrait/";
    /**
     * Width and height of the crop output, in pixels.
     */
    private static final int CROP = 200;

    /**
     * Holds the camera output URI from the moment the camera is started until its result arrives,
     * because the crop step needs it.
     */
    private Uri origUri;
    private ImageView iv_left;
    private ImageView iv_head;
    private File protraitFile;
    private Bitmap protraitBitmap;
    /**
     * Path the cropper writes to; set in getUploadTempFile and read later by uploadNewPhoto.
     */
    private String protraitPath;
    /**
     * Response of the latest upload; save takes the head image from it.
     */
    private Result<ImageEntity> imageResult;
    /**
     * IDs sent on save. The list starts with the stored IDs and grows by one per successful
     * upload; nothing in this class removes entries except the clear in initView.
     */
    private List<Integer> imageIds= new ArrayList<>();
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_right_text)
    TextView commonRightText;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;
    @Bind(R.id.act_sub_shop_iv_head)
    ImageView actSubShopIvHead;
    @Bind(R.id.act_sub_shop_iv_add1)
    ImageView actSubShopIvAdd1;
    @Bind(R.id.act_sub_shop_iv_add2)
    ImageView actSubShopIvAdd2;
    @Bind(R.id.act_sub_shop_iv_add3)
    ImageView actSubShopIvAdd3;
    @Bind(R.id.act_sub_shop_iv_add4)
    ImageView actSubShopIvAdd4;
    /**
     * Tag used for the KLog lines.
     */
    private static final String TAG = BusinessHeadActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_business);
        // Must come after setContentView so the views exist, and before initView, which uses them.
        ButterKnife.bind(this);
        initView();

    }


    /**
     * Setup runs as a chain: initView, then initListener, then initImageData.
     */
    private void initView() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.shop_head);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(R.string.save);
        // Cleared before initImageData reseeds it, so getListID's log of imageIds.get(i) lines up
        // with i.
        imageIds.clear();
        initListener();
    }

    private void initListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonTitleRightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: two stored IDs plus one upload gives size 3, which passes both count
                // checks.
                if (imageIds.size()>5){
                    Toast.makeText(BusinessHeadActivity.this,"最多上传5张",Toast.LENGTH_SHORT).show();
                }else if (imageIds.size()<1){
                    Toast.makeText(BusinessHeadActivity.this,"最少一张",Toast.LENGTH_SHORT).show();
                }else if (imageResult == null || imageResult.getResult() == null){
                    // The head sent is the image uploaded last in this session.
                    Toast.makeText(BusinessHeadActivity.this,"请先上传图片",Toast.LENGTH_SHORT).show();
                }else {
                  try {
                      // A non-numeric business id ends in the catch below.
                      QuNaWanApi.upDataBusinessImage(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), getImageJson(), imageResult.getResult().getM_image(), avatarUpdateHandler);
                  }catch (Exception e){
                      e.printStackTrace();
                  }
                }
            }
        });
        // Loading the stored images is the last step of setup.
        initImageData();
    }

    /**
     * Parses the business info cached in MyApplication. Nothing below runs past the getListID call
     * unless isSuccess is true and a result is present.
     */
    private void initImageData() {
        String busi = MyApplication.getInstance().getBusinessInfo();
        BusinessCenterResult businessCenterResult = new Gson().fromJson(busi, BusinessCenterResult.class);

        // Reads the stored IDs before the views are filled, so imageIds starts as the saved set.
        getListID(businessCenterResult);
        if (businessCenterResult.isSuccess() && businessCenterResult.getResult() != null) {
            Glide.with(this).load(businessCenterResult.getResult().getImage()).into(actSubShopIvHead);
            if (businessCenterResult.getResult().getIs() != null) {
                // Walks the stored extra images in order, filling slot i+1 from entry i. The first
                // entry with a null small image, or any index past 3, ends the method.
                for (int i = 0; i < businessCenterResult.getResult().getIs().size()-1; i++) {
                    if (i == 0 && businessCenterResult.getResult().getIs().get(i).getS_image() != null) {
                        Glide.with(this).load(businessCenterResult.getResult().getIs().get(i).getS_image()).into(actSubShopIvAdd1);
                    } else if (i == 1 && businessCenterResult.getResult().getIs().get(i).getS_image() != null) {
                        Glide.with(this).load(businessCenterResult.getResult().getIs().get(i).getS_image()).into(actSubShopIvAdd2);
                    } else if (i == 2 && businessCenterResult.getResult().getIs().get(i).getS_image() != null) {
                        Glide.with(this).load(businessCenterResult.getResult().getIs().get(i).getS_image()).into(actSubShopIvAdd3);
                    } else if (i == 3 && businessCenterResult.getResult().getIs().get(i).getS_image() != null) {
                        Glide.with(this).load(businessCenterResult.getResult().getIs().get(i).getS_image()).into(actSubShopIvAdd4);
                    } else {
                        return;
                    }
                }
            }
        }
    }



    /**
     * All five views open the same picture dialog. The tapped view is not recorded, and each
     * upload is shown in actSubShopIvHead.
     */
    @OnClick({R.id.act_sub_shop_iv_head, R.id.act_sub_shop_iv_add1, R.id.act_sub_shop_iv_add2, R.id.act_sub_shop_iv_add3, R.id.act_sub_shop_iv_add4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_sub_shop_iv_head:
                showDialog();
                break;
            case R.id.act_sub_shop_iv_add1:
                showDialog();

                break;
            case R.id.act_sub_shop_iv_add2:
                showDialog();

                break;
            case R.id.act_sub_shop_iv_add3:
                showDialog();

                break;
            case R.id.act_sub_shop_iv_add4:
                showDialog();

                break;
        }
    }
    private void imageListener(){
     actSubShopIvHead.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View view) {
             actSubShopIvHead.setImageBitmap(null);
             return false;
         }
     });

    }

    private void showDialog() {
        // The index of the item chosen from R.array.choose_picture is passed on as which.
        DialogHelp.getSelectDialog(this, getResources().getStringArray(R.array.choose_picture),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        goToSelectPicture(which);
                    }
                }).show();
    }

    /**
     * 0 opens the album and 1 the camera; any other index does nothing.
     */
    private void goToSelectPicture(int which) {
        switch (which) {
            case ACTION_TYPE_ALBUM:
                startImagePick();
                break;
            case ACTION_TYPE_PHOTO:
                startTakePhotoByPermissions();
                break;
            default:
                break;
        }
    }

    private void startImagePick() {
        // Both branches use request code 2, which onActivityResult sends to the crop step with the
        // returned URI; only the intent differs by SDK level.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * Reached from the dialog, and again through EasyPermissions after the user grants the
     * permission. Any exception while starting the camera shows a toast instead.
     */
    @AfterPermissionGranted(CAMERA_PERM)
    private void startTakePhotoByPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(MyApplication.context(), perms)) {
            try {
                startTakePhoto();
            } catch (Exception e) {
                Toast.makeText(MyApplication.context(), R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message), CAMERA_PERM, perms);
        }
    }

    private void startTakePhoto() {

        String iconPath = "";
        // If storage is not mounted, iconPath stays empty and only the toast below is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            iconPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/QuNaWan/Camera/";
            File fpath = new File(iconPath);
            if (!fpath.exists()) {
                fpath.mkdirs();
            }
        }

        if (StringUtils.isEmpty(iconPath)) {
            MyApplication.showToastShort("无法保存照片，请检查SD卡是否挂载");
        } else {
            // Names are timestamped to the second, in the form qnw_ followed by yyyyMMddHHmmss and
            // .jpg.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String s = sdf.format(new Date());

            // 存放照相后原始的照片
            String fileName = "qnw_" + s + ".jpg";
            File out = new File(iconPath, fileName);
            Uri uri = Uri.fromFile(out);
            // Kept on the activity because the camera result intent is not used to find the photo.
            this.origUri = uri;
            String theLarge = iconPath
                    + fileName;

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 1 sends the result to startActionCrop(origUri).
            startActivityForResult(intent, ACTION_TYPE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {

        // Cancelled results are ignored. Request code 0 comes from startActionCrop, not the album,
        // so the ACTION_TYPE_ALBUM branch uploads the cropped file.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTION_TYPE_ALBUM:
                    uploadNewPhoto();
                    break;
                case ACTION_TYPE_PHOTO:
                    startActionCrop(origUri);// 拍照后裁剪
                    break;
                case 2:
                    // The album's result intent carries the chosen image's URI in getData.
                    startActionCrop(imageReturnIntent.getData());// 选图后裁剪
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks the cropper for a 5:4 selection scaled to CROP by CROP, written to the file from
     * getUploadTempFile, which also sets protraitPath for the upload.
     */
    private void startActionCrop(Uri data) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        // When storage is not mounted, getUploadTempFile returns null and this extra is null.
        intent.putExtra("output", getUploadTempFile(data)); // 专入目标文件

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 5);// 裁剪框比例
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", CROP);// 输出图片大小
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        // Request code 0 routes the crop result to uploadNewPhoto.
        startActivityForResult(intent, 0);
    }

    // 裁剪头像的绝对路径
    private Uri getUploadTempFile(Uri uri) {
        // Returns null when storage is not mounted. Otherwise it names the file from the current
        // time plus the source's extension, falling back to jpg when none is found.
        Uri theFile = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File fpath = new File(FILE_SAVEPATH);
            if (!fpath.exists()) {
                fpath.mkdirs();
            }

            SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
            long time = System.currentTimeMillis();
            // The non-standard lookup is tried first; an empty result falls back to the
            // resolver-based lookup.
            String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);

            // 如果是标准Uri
            if (StringUtils.isEmpty(thePath)) {
                thePath = ImageUtils.getAbsoluteImagePath(BusinessHeadActivity.this, uri);
            }
            String ext = FileUtil.getFileFormat(thePath);
            ext = StringUtils.isEmpty(ext) ? "jpg" : ext;

            // 照片命名
            String cropFileName = "qnw_crop_" + timeFormatter.format(new Date(time)) + "." + ext;

            // 裁剪头像的绝对路径
            protraitPath = FILE_SAVEPATH + cropFileName;
            protraitFile = new File(protraitPath);

            theFile = Uri.fromFile(protraitFile);
        } else {
            MyApplication.showToast("无法保存上传的头像，请检查SD卡是否挂载");
        }
        return theFile;
    }

    /**
     * A 220 by 220 thumbnail of the crop file gates the upload: if it is null, nothing is sent and
     * no message appears. The full file, not the thumbnail, is uploaded.
     */
    private void uploadNewPhoto() {
        protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 220, 220);

        if (protraitBitmap != null) {
            File protraitFile = new File(protraitPath);
            try {
                QuNaWanApi.doUploadImage(imageUploadHandler, 1, Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), protraitFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                MyApplication.showToast("出问题了哦，请重新上传");
            }
        }
    }

    /**
     * Parses each upload response into imageResult. Only a success with a result updates the head
     * view and appends the returned ID; otherwise the server's reason is shown.
     */
    private final AsyncHttpResponseHandler imageUploadHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            imageResult = JsonUtils.fromJson(responseBody, new TypeToken<Result<ImageEntity>>() {
            }.getType());

            if (imageResult.isSuccess() && imageResult.getResult() != null) {
                Glide
                        .with(BusinessHeadActivity.this)
                        .load(imageResult.getResult().getM_image())
                        .into(actSubShopIvHead);
                imageIds.add(imageResult.getResult().getId());
                KLog.e(TAG, "图片上传返回来的ID------>>>>>" + imageResult.getResult().getId());
            } else {
                MyApplication.showToast(imageResult.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            MyApplication.showToast("网络出错");
        }
    };

    /**
     * Parses the save response. On success it shows a toast, logs the new head URL and closes the
     * screen; otherwise it shows the server's reason and the screen stays open for another try.
     */
    private final AsyncHttpResponseHandler avatarUpdateHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            BusinessCenterResult businessCenterResult = gson.fromJson(new String(responseBody), new TypeToken<BusinessCenterResult>() {
            }.getType());
            if (businessCenterResult.isSuccess()) {
                MyApplication.showToast("头像上传成功");
                KLog.e(TAG, "上传更新之后的商户头像地址IMAGE_URL------->>>>>" + businessCenterResult.getResult().getImage());
                finish();
            } else {
                MyApplication.showToast(businessCenterResult.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            MyApplication.showToast("网络出错");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions run startTakePhotoByPermissions again once the camera is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Joins imageIds with commas inside brackets: [12, 40] gives "[12,40]", and an empty list
     * gives "[]". Duplicate IDs are kept as they are.
     */
    private String getImageJson() {
        String json_image = "[";
        for (int i = 0; i < imageIds.size(); i++) {
            json_image += imageIds.get(i) + "";
            if (i != imageIds.size() - 1) {
                json_image += ",";
            }
        }
        json_image += "]";
        KLog.e(TAG, "图片ID拼接成JSON[]形式----->>>>>>" + json_image);
        return json_image;
    }

    /**
     * Appends the stored image IDs to imageIds and returns the same list. On any exception it prints
     * the error and keeps whatever was added so far.
     */
    public List<Integer> getListID(BusinessCenterResult result) {
        try {
            if (result.isSuccess() && result.getResult() != null) {
                // A null getIs() list throws here and is caught, which leaves imageIds unchanged.
                for (int i = 0; i < result.getResult().getIs().size()-1; i++) {
                   imageIds.add(result.getResult().getIs().get(i).getId());
                    KLog.e(TAG, "图片ID拼接成json形式---->>>>" + imageIds.get(i) + "");
                }
                KLog.e(TAG, "图片ID拼接成json形式---->>>>" + imageIds.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the field itself, so callers share the activity's list and can change it.
        return imageIds;
    }
}
