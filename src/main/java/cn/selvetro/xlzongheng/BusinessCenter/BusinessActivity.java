/*
 * Shows and edits the merchant's settings screen. Each time the screen resumes, it asks the server
 * for the logged-in user's shop record. The reply is copied into a BusinessCenterEntity saved
 * through MyApplication, with the scope list kept in the static Constant.list. setData then fills
 * the rows and starts a delivery-fee query. Tapping a row opens that field's editing screen, and
 * because onResume refetches, edits show up on return. The portrait row instead runs a chain of
 * activity results: album or camera (after a permission check), then crop, then an image upload
 * followed by a second request that attaches the uploaded image to the shop.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.selvetro.xlzongheng.BaseActivity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.BusinessCenterResult;
import cn.selvetro.xlzongheng.bean.Constant;
import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.entity.BusinessCenterEntity;
import cn.selvetro.xlzongheng.entity.ExpensesEntity;
import cn.selvetro.xlzongheng.entity.ImageEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.DialogHelp;
import cn.selvetro.xlzongheng.utils.FileUtil;
import cn.selvetro.xlzongheng.utils.ImageUtils;
import cn.selvetro.xlzongheng.utils.JsonUtils;
import cn.selvetro.xlzongheng.utils.StringUtils;
import cn.selvetro.xlzongheng.utils.TextBRUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;
import com.wx.ovalimageview.RoundImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/*商家设置*/
public class BusinessActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    /**
     * The first seven bindings are the shared title bar. This class uses only the back icon, its
     * container and the middle title.
     */
    @Bind(R.id.common_left_iv)
    ImageView iv_left;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout relativeLayout_back;
    @Bind(R.id.common_middle_tv)
    TextView tv_title;
    @Bind(R.id.common_title_middle_relative)
    AutoRelativeLayout commonTitleMiddleRelative;
    @Bind(R.id.common_right_iv)
    ImageView commonRightIv;
    @Bind(R.id.common_right_text)
    TextView commonRightText;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;
    /*头像*/
    @Bind(R.id.act_business_iv_head)
    RoundImageView iv_head;     //头像
    /**
     * Rows are bound as layouts so the whole row, not only its icon or text, is the click target
     * registered in initListener.
     */
    @Bind(R.id.act_bus_rl_head)
    AutoRelativeLayout rl_head;
    /*店铺图片*/
    @Bind(R.id.act_bus_rl_shop_head)
    TextView rl_shop_head;
    /*商户名称*/
    @Bind(R.id.act_bus_tv_name)
    TextView actBusTvName;
    @Bind(R.id.act_bus_rl_shop_name)
    AutoRelativeLayout rl_shop_name;
    /*负责人*/
    @Bind(R.id.act_bus_tv_manager_name)
    TextView actBusTvManagerName;
    @Bind(R.id.manager_more)
    ImageView managerMore;
    @Bind(R.id.act_bus_rl_manager_name)
    AutoRelativeLayout rl_manager_name;
    /*服务电话*/
    @Bind(R.id.act_bus_tv_number)
    TextView actBusTvNumber;
    @Bind(R.id.service_more)
    ImageView serviceMore;
    @Bind(R.id.act_bus_rl_number)
    AutoRelativeLayout rl_shop_number;
    /*详细地址*/
    @Bind(R.id.act_bus_tv_address)
    TextView actBusTvAddress;
    @Bind(R.id.act_bus_rl_address)
    AutoRelativeLayout rl_shop_address;
    /*经营范围*/
    @Bind(R.id.act_bus_tv_range)
    TextView actBusTvRange;
    @Bind(R.id.range_more)
    ImageView rangeMore;
    @Bind(R.id.act_bus_rl_range)
    AutoRelativeLayout rl_business_range;
    /*商家认证*/
    @Bind(R.id.act_bus_iv_Authentication)
    ImageView actBusIvAuthentication;
    @Bind(R.id.certification_more)
    ImageView certificationMore;
    @Bind(R.id.act_bus_rl_certification)
    AutoRelativeLayout rl_shop_certification;
    /*商家描述*/
    @Bind(R.id.act_bus_tv_describe)
    TextView tv_describe;
    @Bind(R.id.describe_more)
    ImageView describeMore;
    @Bind(R.id.act_bus_rl_describe)
    AutoRelativeLayout rl_shop_describe;
    @Bind(R.id.act_bus_rl_code)
    AutoRelativeLayout codeRelativeLayout;
    /*商家配送*/
    @Bind(R.id.act_bus_rl_expenses)
    AutoRelativeLayout actBusRlExpenses;
    @Bind(R.id.act_bus_tv_expenses)
    TextView expensesText;
    /**
     * Built fresh on each successful center reply and handed to MyApplication. setData reads the
     * saved copy, not this field.
     */
    private BusinessCenterEntity businessCenterEntity;
    /**
     * Request code given to the settings dialog in onPermissionsDenied. onActivityResult matches
     * it when the user comes back with RESULT_OK.
     */
    private static final int RC_SETTINGS_SCREEN = 125;
    private static String TAG = BusinessActivity.class.getSimpleName();
    /**
     * These two values are the positions the choice dialog reports to goToSelectPicture: position
     * 0 opens the album, position 1 the camera.
     */
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;
    /**
     * Pixel size used for both outputX and outputY of the crop request.
     */
    private static final int CROP = 200;
    /**
     * protraitPath and protraitFile are set by getUploadTempFile when the crop is launched.
     * uploadNewPhoto reads them back after the crop returns, so they carry the crop target across
     * two activity results.
     */
    private Bitmap protraitBitmap;
    private String protraitPath;
    private File protraitFile;
    /**
     * Where the camera was told to write. Case 1 of onActivityResult crops from this field instead
     * of reading the returned Intent.
     */
    private Uri origUri;
    /**
     * Request code for the combined camera and storage permission request, checked in
     * onRequestPermissionsResult.
     */
    private final int CAMERA_REQUEST_CODE=123;
    /**
     * Holds the last parsed upload reply. The upload handler reads its result to display and
     * register the new image.
     */
    private Result<ImageEntity> imageResult;

    @Override
    protected void initListener() {
        relativeLayout_back.setOnClickListener(this);
        rl_head.setOnClickListener(this);
        rl_shop_head.setOnClickListener(this);
        rl_shop_name.setOnClickListener(this);
        rl_manager_name.setOnClickListener(this);
        rl_shop_number.setOnClickListener(this);
        rl_shop_address.setOnClickListener(this);
        rl_business_range.setOnClickListener(this);
        rl_shop_certification.setOnClickListener(this);
        rl_shop_describe.setOnClickListener(this);
        codeRelativeLayout.setOnClickListener(this);
        actBusRlExpenses.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        iv_head.setCircle(true);
        iv_head.setImageResource(R.drawable.default_user_portrait);
        iv_left.setImageResource(R.drawable._0005_icon_back);
        tv_title.setText(R.string.business_center);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }
/*
* 给界面控件赋值数据*/
    private void setData(){
        // Does nothing unless MyApplication holds a business entity; businessCenterHandler saves
        // one just before calling this. The range text comes from the static Constant.list rather
        // than the entity's range string. The fee query is started last, so its reply fills
        // expensesText later.
        if (MyApplication.getInstance().getBusinessCenter()!=null){
            actBusTvName.setText(MyApplication.getInstance().getBusinessCenter().getShop_name());
            actBusTvManagerName.setText(MyApplication.getInstance().getBusinessCenter().getManager_name());
            actBusTvNumber.setText(MyApplication.getInstance().getBusinessCenter().getPhone());
            actBusTvAddress.setText(MyApplication.getInstance().getBusinessCenter().getAddress());
            tv_describe.setText(TextBRUtil.replaceBR(MyApplication.getInstance().getBusinessCenter().getShop_content()));
            actBusTvRange.setText(getSelectorName(Constant.list));
            // Glide decodes the shop image as a Bitmap into a SimpleTarget, which hands it to
            // iv_head once it is ready. Until then the earlier image stays.
            Glide.with(this).load(MyApplication.getInstance().getBusinessCenter().getImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    iv_head.setImageBitmap(resource);
                }
            });
            // is_cert was stored with String.valueOf, so it parses back to the server's number. A
            // value of 1 shows the certified icon and any other value the uncertified one; both
            // branches make the icon visible.
            if (Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getIs_cert())==1){
                actBusIvAuthentication.setVisibility(View.VISIBLE);
                actBusIvAuthentication.setImageResource(R.drawable._0000_icon_yirenzheng);
            }else {
                actBusIvAuthentication.setVisibility(View.VISIBLE);
                actBusIvAuthentication.setImageResource(R.drawable._0001_icon_weirenzheng);
            }
            // The shop id, also held as a String in the entity, is parsed back to int for the fee
            // query, whose reply goes to expensesHandler.
            QuNaWanApi.queryExpenses(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),expensesHandler);
        }

    }


    /**
     * Joins the names with single spaces and no trailing space. For names A, B, C the loop appends
     * "A " at i=0, "B " at i=1, then "C" alone at i=2, giving "A B C". A null list returns null
     * and an empty list returns an empty string.
     */
    private String getSelectorName(List<BusinessCenterResult.ResultBean.ScsBean> list){
        String string = null;
        if (list!=null){
            string="";
            for (int i = 0; i <list.size() ; i++) {
                string+=list.get(i).getName();
                if(i!=list.size()-1)
                string+=" ";
            }
        }
        return string;
    }

    /**
     * Only the runtime class of the passed instance is used to build the Intent; the instance
     * itself is never shown.
     */
    private void switchActivity(Activity activity) {
        Intent intent = new Intent(this, activity.getClass());
        startActivity(intent);
    }

    /*
   * 获取服务器中的商家中心数据
   * */
    private void getCenterData() {
        // Runs on each onResume, keyed by the logged-in user's login id. The reply goes to
        // businessCenterHandler.
        QuNaWanApi.getBusinessCenter(MyApplication.getInstance().getLoginUser().getLogin_id(),businessCenterHandler);
    }
    /**
     * Parses the body with Gson into BusinessCenterResult. A reply is copied only when it has both
     * a non-null result and the success flag; otherwise its reason is shown as a toast.
     */
    public final AsyncHttpResponseHandler businessCenterHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            String s = new String(responseBody);
            BusinessCenterResult result = gson.fromJson(s, new TypeToken<BusinessCenterResult>() {
            }.getType());
            if (result.getResult() != null && result.isSuccess())    // 有数据返回
            {
                Log.i("sxh", "onSuccess: " + result.getResult().getId());
                // Numbers from the reply are turned into strings for the entity: the id through ""
                // + id and the city id through String.valueOf. For example, id 57 becomes "57".
                businessCenterEntity = new BusinessCenterEntity();
                businessCenterEntity.setId("" + result.getResult().getId());
                businessCenterEntity.setCity_id(String.valueOf(result.getResult().getCity_id()));
                businessCenterEntity.setImageUrl(result.getResult().getImage());
                businessCenterEntity.setShop_name(result.getResult().getShop_name());
                businessCenterEntity.setManager_name(result.getResult().getName());
                businessCenterEntity.setPhone(result.getResult().getPhone());
                businessCenterEntity.setAddress(result.getResult().getAddress());
                // The scope list goes into the static Constant.list, which setData reads through
                // getSelectorName. The entity gets only the list's String.valueOf text.
                Constant.list = result.getResult().getScs();
                businessCenterEntity.setRange(String.valueOf(Constant.list));
                businessCenterEntity.setShop_content(result.getResult().getContent());
                businessCenterEntity.setLng(result.getResult().getLng());
                businessCenterEntity.setLat(result.getResult().getLat());
                businessCenterEntity.setIs_cert(String.valueOf(result.getResult().getIs_cert()));

                // Saving must come before setData, because setData reads the entity back from
                // MyApplication, not from this handler.
                MyApplication.getInstance().saveBusinessCenter(businessCenterEntity);
                setData();
            } else {
                Toast.makeText(BusinessActivity.this, result.getReason(), Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
        {
            // Any transport failure gives the same network hint, and the rows keep whatever they
            // showed before.
            Toast.makeText(BusinessActivity.this, "请检查网络是否开启", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 单击头像显示相对话框选择照片
     */
    private void showDialog() {
        // The dialog reports the tapped position, which goToSelectPicture maps onto
        // ACTION_TYPE_ALBUM or ACTION_TYPE_PHOTO.
        DialogHelp.getSelectDialog(this,
                getResources().getStringArray(R.array.choose_picture),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToSelectPicture(which);
                    }
                }).show();
    }

    /**
     * 编辑头像，1拍照，0本地上传
     */
    private void goToSelectPicture(int which) {
        // The album path runs no permission check here, while the camera path goes through
        // requestPermission first. Any other position is ignored.
        switch (which) {
            case ACTION_TYPE_ALBUM:
                startImagePick();
                break;
            case ACTION_TYPE_PHOTO:
                requestPermission();
                break;
            default:
                break;
        }
    }
    /*检测权限
    * */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        // Camera and storage must both already be granted for the camera to start at once.
        // Otherwise the two are requested together under CAMERA_REQUEST_CODE, and only the camera
        // permission decides whether the explanation dialog appears first.
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            //有权限
            startTakePhoto();
        } else {    //没有权限去申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(this)
                        .setMessage("申请相机权限和读取内存权限")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request is made only when the user confirms the explanation
                                // dialog.
                                ActivityCompat.requestPermissions(BusinessActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
                            }
                        })
                        .show();
            }else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
            }
        }
    }
/*获取拍照权限的
* 回调处理*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This code asks for CAMERA and READ_EXTERNAL_STORAGE together; the camera starts only
        // when both are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // The length check guards the two index reads, since an interrupted request can
                // deliver an empty array. grantResults follows the order the permissions were
                // requested in, camera first.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) { // 用户同意使用照 相
                    startTakePhoto();
                } else {
                    //用户拒绝了相机授权且不再弹出授权dialog时提示
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        Toast.makeText(this, "相机权限已被禁止", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 启动手机相册
     */
    @SuppressLint("NewApi")
    private void startImagePick() {
        // Below API 19 the generic GET_CONTENT picker is used; from 19 on, ACTION_PICK on the
        // external image store. Both go through a chooser and return with request code 2, which
        // onActivityResult sends to the crop step.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        }
    }

    /**
     * 启动手机相机拍摄照片作为头像
     */
    private void startTakePhoto() {
        // pathStr keeps its empty starting value unless external storage is mounted. The emptiness
        // check below relies on this to stop before the camera is launched.
        File path = null;
        String pathStr = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            pathStr = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/QuNaWan/Camera/";
            path = new File(pathStr);
            if (!path.exists()) {
                path.mkdirs();
            }
        }

        if (StringUtils.isEmpty(pathStr)) {
            MyApplication.showToastShort("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // The file name is qnw_ plus a 14-digit yyyyMMddHHmmss stamp plus .jpg, so two captures
        // within the same second get the same name.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");

        String filename = timeStampFormat.format(new Date());
        filename = "qnw_" + filename + ".jpg";
        File out = new File(pathStr, filename);
        Uri uri = Uri.fromFile(out);
        // Kept in a field because the camera writes to this URI and case 1 of onActivityResult
        // crops from it.
        origUri = uri;

        String theLarge = pathStr + filename;     //将要保存图片的路径

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent,
                1);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        // Results other than RESULT_OK, such as a cancelled pick, capture or crop, end the chain
        // without any message.
        if (resultCode == RESULT_OK) {
            // The request codes form a pipeline: 1 (camera) and 2 (album) both lead to the crop,
            // which returns as 0 and triggers the upload. Code 125 comes from the settings dialog
            // and is only logged.
            switch (requestCode) {
                // 从相机返回的数据
                case 1:
                    startActionCrop(origUri);// 拍照后裁剪
                    break;
                // 从相册返回的数据
                case 2:
                    Uri selectedImage = imageReturnIntent.getData();
                    startActionCrop(selectedImage);// 选图后裁剪
                    break;
                // 从图片裁剪界面返回的数据
                case 0:
                    uploadNewPhoto();
                    break;
                case RC_SETTINGS_SCREEN:
                    // 从应用设置界面返回
                    KLog.e(TAG, "设置完成后回掉");
                    break;
            }
        }
    }

    /**
     * 裁剪图片
     */
    private void startActionCrop(Uri data){
        // getUploadTempFile is called while this intent is built, which sets protraitPath before
        // the crop runs. The crop asks for aspect 5:4 with outputX and outputY both equal to CROP.
        // It writes to that temp file and returns with request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data,"image/*");
        intent.putExtra("output",getUploadTempFile(data));
        intent.putExtra("crop","true");
        intent.putExtra("aspectX",5);
        intent.putExtra("aspectY",4);
        intent.putExtra("outputX",CROP);
        intent.putExtra("outputY",CROP);
        intent.putExtra("scale",true);// 去黑边
        intent.putExtra("scaleUpIfNeeded",true);

        startActivityForResult(intent, 0);
    }

    /**
     * 获取保存裁剪的头像的临时文件名
     */
    @SuppressLint("NewApi")
    private Uri getUploadTempFile(Uri uri) {
        // When storage is not mounted, it toasts and returns null, and protraitPath keeps its
        // previous value.
        String storageState = Environment.getExternalStorageState();
        Uri fileUri = null;
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(
                    MyApplication.getInstance().getStorageDirectoryPath());
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            MyApplication.showToast("无法保存上传的头像，请检查SD卡是否挂载");
            return fileUri;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        // The source path is looked up first with the helper for non-standard URIs. If that yields
        // nothing, the second ImageUtils lookup, which takes the activity, is tried. Only the
        // extension of the result is used.
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(BusinessActivity.this, uri);
        }
        String ext = FileUtil.getFileFormat(thePath);
        // A missing extension falls back to jpg, so the crop file then becomes qnw_crop_<14-digit
        // stamp>.jpg in the storage directory.
        ext = StringUtils.isEmpty(ext) ? "jpg" : ext;
        // 照片命名
        String cropFileName = "qnw_crop_" + timeStamp + "." + ext;
        // 裁剪头像的绝对路径
        protraitPath = MyApplication.getInstance().getStorageDirectoryPath()
                + cropFileName;
        protraitFile = new File(protraitPath);
        fileUri = Uri.fromFile(protraitFile);
        return fileUri;
    }

    /**
     * 上传新照片
     */
    private void uploadNewPhoto() {
        Log.d(TAG, "1234:1234");
        // 获取头像缩略图
        protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 200, 200);
        if (protraitBitmap != null) {
            File protraitFile = new File(protraitPath);
            try {
                // The upload passes the constant 1 and the shop id parsed from the saved entity,
                // and its reply goes to imageUploadHandler. A FileNotFoundException shows a retry
                // toast instead.
                QuNaWanApi
                        .doUploadImage(imageUploadHandler, 1, Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),protraitFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                MyApplication.showToast("出问题了哦，请重新上传");
            }

        }
    }
    /**
     * 图像上传回调
     */
    private final AsyncHttpResponseHandler imageUploadHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // JsonUtils parses the raw bytes into Result<ImageEntity>. On success the new image is
            // shown at once and then registered with the shop in a second request.
            imageResult = JsonUtils.fromJson(responseBody, new TypeToken<Result<ImageEntity>>() {
            }.getType());
            if (imageResult.isSuccess()) {
                Glide.with(BusinessActivity.this).load(imageResult.getResult().getM_image()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        iv_head.setImageBitmap(resource);
                    }
                });
                // The image id is sent wrapped in brackets, so id 42 becomes "[42]", together with
                // its m_image URL. avatarUpdateHandler receives the reply.
                QuNaWanApi.upDataBusinessImage(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),"[" + imageResult.getResult().getId() + "]",imageResult.getResult().getM_image(),avatarUpdateHandler);
            } else {
                MyApplication.showToast(imageResult.getReason());
            }
        }


        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            // An upload failure ends the chain here, so the registering request is not sent.
            MyApplication.showToast("网络出错");
        }
    };
/*
* 头像上传回调*/
    private final AsyncHttpResponseHandler avatarUpdateHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            String s = new String(responseBody);
            // The reply is parsed into the same BusinessCenterResult type as the center query.
            // Success only shows a toast and logs the returned image URL; the screen already shows
            // the image from the upload step.
            BusinessCenterResult result = gson.fromJson(s, new TypeToken<BusinessCenterResult>() {
            }.getType());
            if (result.isSuccess()) {
                MyApplication.showToast("头像上传成功");
                KLog.e(TAG,"头像上传成功返回的IMAGE_URL:"+result.getResult().getImage());
            } else {
                MyApplication.showToast(result.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            MyApplication.showToast("网络出错");
        }
    };
    /*配送费查询回调*/
    private final AsyncHttpResponseHandler expensesHandler= new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody){
            Gson gson=new Gson();
            String s = new String(responseBody);
            // The fee label is set only when the reply succeeds and has a result. It shows the
            // start weight, then the continued weight, each followed by 元/KG.
            ExpensesEntity expensesEntity = gson.fromJson(s, new TypeToken<ExpensesEntity>() {
            }.getType());
            if (expensesEntity.isSuccess()&&expensesEntity.getResult()!=null){
                expensesText.setText("首重: "+expensesEntity.getResult().getStart_weight()+" 元/KG  续重:"+expensesEntity.getResult().getContinued_weight()+" 元/KG");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };
    @Override
    public void onClick(View v) {
        // Each row opens its editing screen, and no result is read back; onResume refetches when
        // the user returns. The portrait row instead starts the photo chain on this screen, and
        // the back container finishes the activity.
        switch (v.getId()) {
            case R.id.act_bus_rl_head:      //头像
                showDialog();
                break;
            case R.id.act_bus_rl_shop_head:     //店铺图片
                switchActivity(new BusinessHeadActivity());
                break;
            case R.id.act_bus_rl_shop_name:     //商户名称
                switchActivity(new BusinessShopNameActivity());
                break;
            case R.id.act_bus_rl_manager_name:  //负责人
                switchActivity(new BusinessManagerNameActivity());
                break;
            case R.id.act_bus_rl_number:    //服务电话
                switchActivity(new BusinessServerNumberActivity());
                break;
            case R.id.act_bus_rl_address:   //详细地址
                switchActivity(new BusinessAddressActivity());
                break;
            case R.id.act_bus_rl_expenses:  //设置配送费
                switchActivity(new BusinessExpensesActivity());
                break;
            case R.id.act_bus_rl_range:     //经营范围
                switchActivity(new BusinessRangeActivity());
                break;
            case R.id.act_bus_rl_certification: //商家认证
                switchActivity(new BusinessQualificationActivity());
                break;
            case R.id.act_bus_rl_describe:      //商家描述
                switchActivity(new BusinessShopDescribeActivity());
                break;
            case R.id.act_bus_rl_code:          //我的二维码
                switchActivity(new MyQRCodeActivity());
                break;
            case R.id.common_title_left_relative:       //左上角退回键
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume is what brings back the changes made in the row editors.
        getCenterData();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.rationale_ask_again))
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }
}
