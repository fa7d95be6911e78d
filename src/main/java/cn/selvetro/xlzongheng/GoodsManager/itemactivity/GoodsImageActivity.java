/*
 * Screen for choosing up to five pictures of a goods item, uploading each one and saving the list
 * of uploaded ids. On open it clears the shared Constant id and URL lists. Unless started for a
 * new item, it then shows the item's main and extra images, parsed from an intent extra. Tapping a
 * slot records its index in pos and opens a chooser. The album pick or camera shot comes back
 * through onActivityResult and is cropped into a file whose path getUploadTempFile stores;
 * uploadNewPhoto sends that file, and imageUploadHandler records the returned id and URL. The save
 * button turns LIST_ID into a JSON array, hands it to the application object and closes the
 * screen.
 */
package cn.selvetro.xlzongheng.GoodsManager.itemactivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.GoodsManager.entity.GoodsDetailEntity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.Constant;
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
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that the results forwarded in onRequestPermissionsResult reach
 * onPermissionsGranted and onPermissionsDenied.
 */
public class GoodsImageActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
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
    /**
     * Slots 1 to 5. initView puts them into imageList in this order, so a slot's index there
     * matches pos and slotIds.
     */
    @Bind(R.id.goods_iv_add1)
    ImageView goodsIvAdd1;
    /**
     * Each delete overlay is made visible and given its click action only by deleteImage.
     */
    @Bind(R.id.delete_r11)
    AutoRelativeLayout deleteR11;
    @Bind(R.id.goods_iv_add2)
    ImageView goodsIvAdd2;
    @Bind(R.id.delete_rl2)
    AutoRelativeLayout deleteRl2;
    @Bind(R.id.goods_iv_add3)
    ImageView goodsIvAdd3;
    @Bind(R.id.delete_rl3)
    AutoRelativeLayout deleteRl3;
    @Bind(R.id.goods_iv_add4)
    ImageView goodsIvAdd4;
    @Bind(R.id.delete_rl4)
    AutoRelativeLayout deleteRl4;
    @Bind(R.id.goods_iv_add5)
    ImageView goodsIvAdd5;
    @Bind(R.id.delete_rl5)
    AutoRelativeLayout deleteRl5;

    /**
     * Tag used by the KLog calls below.
     */
    private static String TAG = GoodsImageActivity.class.getSimpleName();
    /**
     * Zero-based index of the slot tapped last. The click listener sets it; uploadNewPhoto and
     * imageUploadHandler read it later, when the crop and the server reply arrive.
     */
    private int pos;
    /**
     * Ids of pictures uploaded during this visit, kept index-aligned with IMAGE_URL. The save
     * button serialises only this list.
     */
    private List<String> LIST_ID = new ArrayList<>();
    private List<String> IMAGE_URL = new ArrayList<>();
    /**
     * Filled by initView in slot order. The click listener maps a tapped view back to its index
     * through this list.
     */
    private List<ImageView> imageList = new ArrayList<>();
    /**
     * The id of the picture shown in each slot; null for an empty slot and for the main picture
     * loaded at the start.
     */
    private String[] slotIds = new String[5];

    /**
     * Last parsed upload response. It is kept in a field so the anonymous handler can read it.
     */
    private Result<ImageEntity> imageResult;
    private String imageURl;
    /**
     * Upload callback. On success the new id and m_image go to both the shared Constant lists and
     * this screen's lists, always in pairs, so each id and URL share an index. A new picture for a
     * slot that showed one replaces that picture's id (and URL) where it stands; otherwise they are
     * appended. On failure, or when the result is not successful, nothing is added and only a
     * toast is shown.
     */
    private final AsyncHttpResponseHandler imageUploadHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The TypeToken keeps the generic Result<ImageEntity> type when the JSON body is
            // parsed.
            imageResult = JsonUtils.fromJson(responseBody, new TypeToken<Result<ImageEntity>>() {
            }.getType());
            if (imageResult.isSuccess() && imageResult.getResult() != null) {
                // Both indexes are looked up before slotIds[pos] is overwritten, because they
                // search for the slot's old id. For an empty slot the old id is null, so unless a
                // list holds null both lookups give -1 and the new pair is appended. Example: slot
                // 3 was loaded with id "57" at Constant.IMAGE_ID index 1. An upload returning id
                // 90 sets index 1 to "90", but LIST_ID lacks "57", so the URL and LIST_ID entries
                // are appended.
                int shared = Constant.IMAGE_ID.indexOf(slotIds[pos]);
                int own = LIST_ID.indexOf(slotIds[pos]);
                slotIds[pos] = imageResult.getResult().getId() + "";
                if (shared >= 0) {
                    Constant.IMAGE_ID.set(shared, slotIds[pos]);
                } else {
                    Constant.IMAGE_ID.add(slotIds[pos]);
                }
                if (own >= 0) {
                    // Constant.IMAGE_URL is positioned by the LIST_ID index, not by the
                    // Constant.IMAGE_ID index.
                    Constant.IMAGE_URL.set(own, imageResult.getResult().getM_image());
                    LIST_ID.set(own, slotIds[pos]);
                    IMAGE_URL.set(own, imageResult.getResult().getM_image());
                } else {
                    Constant.IMAGE_URL.add(imageResult.getResult().getM_image());
                    LIST_ID.add(slotIds[pos]);
                    IMAGE_URL.add(imageResult.getResult().getM_image());
                }

            } else {
                // The server's reason is shown and none of the lists change.
                MyApplication.showToast(imageResult.getReason());

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // On HTTP failure no list or slot id changes.
            MyApplication.showToast("网络出错");
        }
    };
    /**
     * Last string built by getImageJson_Image.
     */
    private String json_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_image);
        // Must follow setContentView, since the binder looks views up in that layout. It must also
        // come before initView and setNetData, which use the bound fields.
        ButterKnife.bind(this);
        // The shared id and URL lists are emptied on every open, so ids and URLs from an earlier
        // visit do not mix with the ones loaded below.
        Constant.IMAGE_ID.clear();
        Constant.IMAGE_URL.clear();
        initView();
        // Runs after the clear, so Constant.IMAGE_ID starts out holding only the extra-image ids
        // of the item being edited.
        setNetData();
    }

    private void setNetData() {
        Intent intent = getIntent();
        // An "add" extra equal to "add" means a new item: nothing is loaded and every slot starts
        // empty.
        String add = intent.getStringExtra("add");
        if ("add".equals(add)) {
            return;
        } else {
            String preserve = intent.getStringExtra("preserve");
            // The "preserve" extra carries the goods detail as JSON, parsed here with Gson on the
            // main thread.
            GoodsDetailEntity result = new Gson().fromJson(preserve, GoodsDetailEntity.class);
            if (result.isSuccess() && result.getResult() != null) {
                // Slot 1 gets the main image. Its id is never added to Constant.IMAGE_ID, and
                // slotIds[0] stays null.
                Glide.with(this).load(result.getResult().getImage()).into(goodsIvAdd1);
                if (result.getResult().getIs() != null) {
                    // Entry i of the extra-image list goes to slot i + 2; slot 1 holds the main
                    // image. Each visited id is added to Constant.IMAGE_ID and kept as its slot's
                    // id. A null s_image, or an index past 3, ends the whole method at once.
                    for (int i = 0; i < result.getResult().getIs().size(); i++) {
                        Constant.IMAGE_ID.add(result.getResult().getIs().get(i).getId() + "");
                        if (i == 0 && result.getResult().getIs().get(i).getS_image() != null) {
                            Glide.with(this).load(result.getResult().getIs().get(i).getS_image()).into(goodsIvAdd2);
                        } else if (i == 1 && result.getResult().getIs().get(i).getS_image() != null) {
                            Glide.with(this).load(result.getResult().getIs().get(i).getS_image()).into(goodsIvAdd3);
                        } else if (i == 2 && result.getResult().getIs().get(i).getS_image() != null) {
                            Glide.with(this).load(result.getResult().getIs().get(i).getS_image()).into(goodsIvAdd4);
                        } else if (i == 3 && result.getResult().getIs().get(i).getS_image() != null) {
                            Glide.with(this).load(result.getResult().getIs().get(i).getS_image()).into(goodsIvAdd5);
                        } else {
                            return;
                        }
                        // The id is stored only after an image was loaded. An entry that ends the
                        // method therefore has its id in Constant.IMAGE_ID but not in slotIds.
                        // Example: i = 1 stores into slotIds[2], the third slot.
                        slotIds[i + 1] = result.getResult().getIs().get(i).getId() + "";
                        // Logs the running size of Constant.IMAGE_ID after each stored entry.
                        KLog.e(TAG, Constant.IMAGE_ID.size() + "");

                    }
                }
            }
        }

    }

    private void initView() {
        // Title bar setup: back icon, title text and a visible save label on the right.
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.goods_image);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(R.string.save);
        // This order defines the slot indexes 0 to 4 used by pos and slotIds.
        imageList.add(goodsIvAdd1);
        imageList.add(goodsIvAdd2);
        imageList.add(goodsIvAdd3);
        imageList.add(goodsIvAdd4);
        imageList.add(goodsIvAdd5);
        // Listeners are attached only after imageList is filled, because the loop there walks it.
        initListener();

    }

    private void initListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back leaves without calling saveImageId. Ids uploaded so far stay in the shared
                // Constant lists.
                finish();
            }
        });
        commonTitleRightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: LIST_ID ["12","34"] gives "[12,34]". With no uploads this visit it
                // gives "[]", whatever images were preloaded.
                String json_image = getImageJson_Image(LIST_ID);
                MyApplication.getInstance().saveImageId(json_image);
                finish();
            }
        });
        for (int i = 0; i < imageList.size(); i++) {
            imageList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // show() returns at once, so pos is set before the user picks a source. It
                    // stays set through the crop and upload that follow.
                    showSelectorDialog();
                    pos = imageList.indexOf(view);
                }
            });
        }

    }

    private void showSelectorDialog() {
        // The tapped item is passed on as its index in R.array.choose_picture.
        DialogHelp.getSelectDialog(this, getResources().getStringArray(R.array.choose_picture),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goToSelectPicture(i);
                    }
                }).show();
    }

    /**
     * 跳转到相关方式选择图片
     *
     * @param which
     */
    private void goToSelectPicture(int which) {
        // Index ACTION_TYPE_ALBUM (0) opens the gallery and ACTION_TYPE_PHOTO (1) the camera. Any
        // other index does nothing.
        switch (which) {
            case ACTION_TYPE_ALBUM:
                startImagePick();
                break;
            case ACTION_TYPE_PHOTO:
                startTakePhotoByPermissions();
                break;
        }
    }

    /**
     * 通过系统相册
     */
    private void startImagePick() {
        // Below API 19 a GET_CONTENT chooser is used; otherwise ACTION_PICK on the external image
        // store. Both return under request code 2.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * 通过拍照图片，同时判断是否获取手机拍照权限
     */
    @AfterPermissionGranted(CAMERA_PERM)
    private void startTakePhotoByPermissions() {
        // Because of the annotation, EasyPermissions calls this method again after a grant with
        // request code CAMERA_PERM, and the check below then passes.
        String[] mPerms = {Manifest.permission.CAMERA};
        // With the permission held the camera starts now. Any exception thrown by startTakePhoto
        // is turned into a long toast.
        if (EasyPermissions.hasPermissions(MyApplication.context(), mPerms)) {
            try {
                startTakePhoto();
            } catch (Exception e) {
                Toast.makeText(MyApplication.context(), R.string.permissions_camera_error,
                        Toast.LENGTH_LONG).show();
            }

        } else {
            // Ask for the camera permission
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.str_request_camera_message),
                    CAMERA_PERM,
                    mPerms);
        }
    }

    /**
     * Where the camera writes its photo. onActivityResult case 1 crops from this field rather than
     * from the returned intent.
     */
    private Uri origUri;

    /**
     * 拍照
     */
    private void startTakePhoto() {
        // Stays empty unless external storage is mounted. The emptiness check below turns that
        // into a toast and an early return.
        String mSavePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QuNaWan/Camera/";
            //保存路径
            File savedir = new File(mSavePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        if (StringUtils.isEmpty(mSavePath)) {
            MyApplication.showToastShort("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // 生成文件名称
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is qnw_ followed by the current time to the second and .jpg, so it is unique
        // only per second.
        String filename = timeFormat.format(new Date());
        String mFileName = "qnw_" + filename + ".jpg";

        File out = new File(mSavePath, mFileName);

        Uri uri = Uri.fromFile(out);
        origUri = uri;

        String theLarge = mSavePath + mFileName;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 routes the result to the camera branch of onActivityResult.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        // Cancelled or failed results are ignored, so a cancelled crop uploads nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 从相机返回的数据
                    startActionCrop(origUri);
                    break;
                case 2:
                    // 从相册返回的数据
                    Uri uri = imageReturnIntent.getData();
                    // The album's returned Uri is passed straight to the crop, with no copy made.
                    startActionCrop(uri);
                    break;
                case 0:
                    // 从剪切图片返回的数据
                    uploadNewPhoto();
                    break;
                case RC_SETTINGS_SCREEN:
                    // Return from the app settings screen opened by onPermissionsDenied. It is
                    // only logged.
                    KLog.e(TAG, "设置完成后回掉");
                    break;
            }

        }
    }

    /**
     * 剪切图片-拍照和选择图片后都会进入这里剪切
     */
    private void startActionCrop(Uri data) {
        final int TEMP_IMAGE_WIDTH = 200;
        final int TEMP_IMAGE_HEIGHT = 200;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        // getUploadTempFile also sets protraitPath, which uploadNewPhoto reads once the crop
        // returns. Without mounted storage the output extra is null.
        intent.putExtra("output", getUploadTempFile(data));
        intent.putExtra("crop", "true");
        // The crop frame keeps a 5:4 ratio. The result is sized 200 by 200 and scaled up when
        // smaller.
        intent.putExtra("aspectX", 5);// 裁剪框比例
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", TEMP_IMAGE_WIDTH);// 输出图片大小
        intent.putExtra("outputY", TEMP_IMAGE_HEIGHT);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Request code 0 sends the crop result on to uploadNewPhoto.
        startActivityForResult(intent,
                0);
    }

    //上传图片
    private void uploadNewPhoto() {
        // The 200 by 200 thumbnail only tests that the cropped file can be read. A null result
        // skips both the upload and the preview.
        protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 200, 200);
        if (protraitBitmap != null) {

            protraitFile = new File(protraitPath);
            try {
                // Sends the file with the type argument 3 and the business center id parsed as an
                // int. The reply arrives later in imageUploadHandler.
                QuNaWanApi.doUploadImage(imageUploadHandler, 3, Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), protraitFile);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                MyApplication.showToast("出问题了哦，请重新上传");
            }

            // Runs after the try, so the slot shows the cropped file whether or not the upload
            // call started, and before any reply arrives.
            imageList.get(pos).setImageURI(Uri.parse(protraitPath));

        }
    }

    /**
     * 裁剪后图片在扩展存储中的临时保存路径
     */
    private String protraitPath;// 裁剪图片的临时存储路径
    private Bitmap protraitBitmap;
    private File protraitFile;
    /**
     * Folder for cropped files, created on demand by getUploadTempFile.
     */
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/QuNanWan/Portrait/";
    private static final int CROP = 200;
    /**
     * Builds the Uri the crop writes to and records its path in protraitPath. The extension comes
     * from the source picture's path: first from getAbsolutePathFromNoStandardUri, then from
     * getAbsoluteImagePath, defaulting to jpg. Example: a .png source gives qnw_crop_ plus a
     * timestamp plus .png under FILE_SAVEPATH.
     */
    private Uri getUploadTempFile(Uri uri) {
        Uri imageFilePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
            if (StringUtils.isEmpty(thePath)) {
                thePath = ImageUtils.getAbsoluteImagePath(this, uri);
            }

            String ext = FileUtil.getFileFormat(thePath);

            ext = StringUtils.isEmpty(ext) ? "jpg" : ext;
            // 照片命名
            String cropFileName = "qnw_crop_" + timeStamp + "." + ext;
            // 裁剪图片的绝对路径
            protraitPath = FILE_SAVEPATH + cropFileName;
            protraitFile = new File(protraitPath);
            imageFilePath = Uri.fromFile(protraitFile);

        } else {
            // Without mounted storage, protraitPath keeps whatever value it had before.
            imageFilePath = null;
            MyApplication.showToast("无法保存上传的头像，请检查SD卡是否挂载");
        }
        return imageFilePath;
    }

    private final static int CAMERA_PERM = 0x01;
    /**
     * Request code of the settings dialog, 125, which comes back in onActivityResult.
     */
    private static final int RC_SETTINGS_SCREEN = 0x7D;

    /**
     * Empty because the annotated method is what reacts to a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a permanent denial opens the settings dialog. After a plain denial nothing happens
        // until the user taps a slot again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this, getString(R.string.rationale_ask_again))
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call the callbacks and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Indexes of the chooser items, compared in goToSelectPicture.
     */
    public static final int ACTION_TYPE_ALBUM = 0x00;
    public static final int ACTION_TYPE_PHOTO = 0x01;

    //将图片id拼接为json数组字符串
    private String getImageJson_Image(List<String> list) {
        // Items are joined as they stand, with commas and no quotes: ["7","8","9"] gives
        // "[7,8,9]". The result is also kept in the json_image field.
        if (list.size() > 0) {
            json_image = "[";
            for (int i = 0; i < list.size(); i++) {

                json_image += list.get(i);
                if (i != list.size() - 1) {
                    json_image += ",";
                }
            }
            json_image += "]";
        } else {
            json_image = "[]";
        }

        return json_image;
    }

    /**
     * Shows the delete overlay of a zero-based slot and gives it an action. The action clears the
     * slot's image and removes the entry at index position from both shared Constant lists. Slot 0
     * removes whenever Constant.IMAGE_ID is non-empty; the other slots also skip when position is
     * its last index. Example: with three ids, position 2 only logs. LIST_ID, IMAGE_URL and
     * slotIds are left untouched.
     */
    private void deleteImage(final int position) {
        switch (position) {
            case 0:
                deleteR11.setVisibility(View.VISIBLE);
                deleteR11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goodsIvAdd1.setImageBitmap(null);
                        if (Constant.IMAGE_ID.size() > 0) {
                            Constant.IMAGE_ID.remove(position);
                            Constant.IMAGE_URL.remove(position);
                        }
                        Log.i("shf", "onClick: " + position);

                    }
                });
                break;
            case 1:
                deleteRl2.setVisibility(View.VISIBLE);
                deleteRl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goodsIvAdd2.setImageBitmap(null);
                        if (Constant.IMAGE_ID.size() > 0 && position != Constant.IMAGE_ID.size() - 1) {
                            Constant.IMAGE_ID.remove(position);
                            Constant.IMAGE_URL.remove(position);
                        } else {
                            Log.i("shf", "onClick: " + position);

                        }

                    }
                });
                break;
            case 2:
                deleteRl3.setVisibility(View.VISIBLE);
                deleteRl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goodsIvAdd3.setImageBitmap(null);
                        if (Constant.IMAGE_ID.size() > 0 && position != Constant.IMAGE_ID.size() - 1) {
                            Constant.IMAGE_ID.remove(position);
                            Constant.IMAGE_URL.remove(position);
                        } else {
                            Log.i("shf", "onClick: " + position);

                        }
                    }
                });
                break;
            case 3:
                deleteRl4.setVisibility(View.VISIBLE);
                deleteRl4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goodsIvAdd4.setImageBitmap(null);
                        if (Constant.IMAGE_ID.size() > 0 && position != Constant.IMAGE_ID.size() - 1) {
                            Constant.IMAGE_ID.remove(position);
                            Constant.IMAGE_URL.remove(position);
                        } else {
                            Log.i("shf", "onClick: " + position);

                        }
                    }
                });
                break;
            case 4:
                deleteRl5.setVisibility(View.VISIBLE);
                deleteRl5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goodsIvAdd5.setImageBitmap(null);
                        if (Constant.IMAGE_ID.size() > 0 && position != Constant.IMAGE_ID.size() - 1) {
                            Constant.IMAGE_ID.remove(position);
                            Constant.IMAGE_URL.remove(position);
                        } else {
                            Log.i("shf", "onClick: " + position);

                        }
                    }
                });
                break;
        }

    }
}
