/*
 * Shows the three qualification images of the current business and lets the user replace each one.
 * On start it looks up image types 5, 6 and 7 one after another through handler, collects each URL
 * into imgUrl, and only after the third answer builds the list and the title-bar listeners.
 * Tapping a row stores its index in pos and offers album or camera; either source goes through a
 * square crop into protraitPath. uploadNewPhoto then sends the file as type 5 + pos, and
 * imageUploadHandler puts the returned URL into the matching row, while Save sends a separate
 * request that closes the screen on success.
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

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.View.MySrollListView;
import cn.selvetro.xlzongheng.adapter.MyBusinessQualificationListViewAdapter;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.entity.ImageEntity;
import cn.selvetro.xlzongheng.entity.QualificationImageEntity;
import cn.selvetro.xlzongheng.entity.QualificationUpDataImageEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.DialogHelp;
import cn.selvetro.xlzongheng.utils.FileUtil;
import cn.selvetro.xlzongheng.utils.ImageUtils;
import cn.selvetro.xlzongheng.utils.JsonUtils;
import cn.selvetro.xlzongheng.utils.StringUtils;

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

public class BusinessQualificationActivity extends Activity {
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_right_text)
    TextView commonRightText;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.act_business_qualification_listView)
    MySrollListView actBusinessQualificationListView;
    /**
     * Row titles, in the order of image types 5, 6 and 7; a title's index is the row's pos.
     */
    private String[] title = {"营业执照", "卫生许可", "其他资质"};
    private List<String> listTitle = new ArrayList<>();
    /**
     * Filled by handler with one entry per type lookup, in type order, and handed to the adapter,
     * which reads it by row.
     */
    private List<String> imgUrl = new ArrayList<>();
    /**
     * Row last tapped. It chooses the image type when the upload starts.
     */
    private int pos;
    /**
     * Number of answered image lookups. The list is built once it reaches 3.
     */
    private int sum = 0;

    /**
     * Stays null until setListData runs; uploads only start from a row tap, and the tap listener
     * is set on this adapter.
     */
    private MyBusinessQualificationListViewAdapter listViewAdapter;
    /**
     * Crop output file, set by getUploadTempFile together with protraitPath.
     */
    private File protraitFile;
    private Result<ImageEntity> imageResult;

    /**
     * These dialog item indexes are also request codes: 1 marks the camera result and 0 marks the
     * crop result, not the album, while the album picker uses 2.
     */
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;

    private static final int CAMERA_PERM = 1;
    /**
     * Folder for cropped files, fixed when the class is loaded.
     */
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QuNanWan/Portrait/";//保存路径
    /**
     * Camera output file, kept while the camera runs because the crop step reads it from here
     * rather than from the result intent.
     */
    private Uri origUri;
    private String protraitPath;
    private Bitmap protraitBitmap;
    /**
     * Width and height, in pixels, of the cropped image.
     */
    private static final int CROP = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_qualification);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        actBusinessQualificationListView.setDividerHeight(2);
        actBusinessQualificationListView.setSelector(R.color.light_gray);
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.qualification_certification);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(R.string.shop_describe_save);
        // One lookup per image type 5, 6 and 7, each started when the one before has answered, so
        // that the rows keep that order. The list is not shown until all three have answered.
        QuNaWanApi.getAptitudeImage(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), 5, handler);
    }

    /**
     * Runs once, when the third lookup has answered. The back and save listeners are set only
     * here, so until then the title bar does nothing.
     */
    private void setListData() {
        for (int i = 0; i < title.length; i++) {
            listTitle.add(title[i]);
        }
        listViewAdapter = new MyBusinessQualificationListViewAdapter(this, listTitle, imgUrl);
        actBusinessQualificationListView.setAdapter(listViewAdapter);
        listViewAdapter.setOnImageViewListener(new MyBusinessQualificationListViewAdapter.OnImageViewListener() {
            @Override
            public void OnImageViewListener(View view, int position) {
                // The row is kept in the field because the dialog's callback gets its own item
                // index.
                pos = position;
                showDialog();
            }
        });
        doWidgetListener();
    }

    //监听
    private void doWidgetListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitleRightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the business id as a string with the fixed values 1, 1, 1; uphandler
                // closes the screen only on a successful reply.
                QuNaWanApi.UpDataBusinessCerimage(MyApplication.getInstance().getBusinessCenter().getId(), 1, 1, 1, uphandler);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions run startTakePhotoByPermissions again once the camera is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showDialog() {
        DialogHelp.getSelectDialog(this, getResources().getStringArray(R.array.choose_picture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int pos) {
                // This pos is the chosen dialog item (0 album, 1 camera) and shadows the row
                // field, which stays unchanged.
                goToSelectPicture(pos);
            }
        }).show();
    }

    private void goToSelectPicture(int pos) {
        switch (pos) {
            case ACTION_TYPE_ALBUM:
                startImagePick();
                break;
            case ACTION_TYPE_PHOTO:
                startTakePhotoByPermissions();
                break;
        }
    }

    private void startImagePick() {
        // Below API 19 the generic content chooser is used, otherwise the media-store picker; both
        // return under request code 2, whose image then goes to the crop.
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
     * When the camera permission is held the photo is started, and any exception from it shows a
     * toast; otherwise the permission is requested under CAMERA_PERM.
     */
    @AfterPermissionGranted(BusinessQualificationActivity.CAMERA_PERM)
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
        String savePath = "";
        // savePath stays empty unless external storage is mounted, and the check below uses that
        // emptiness to detect it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QuNaWan/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        if (StringUtils.isEmpty(savePath)) {
            MyApplication.showToastShort("无法保存照片，请检查SD卡是否挂载");
        } else {
            /* 格式化时间 */
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String timestamp = timeStampFormat.format(new Date());
            // Names are "qnw_" plus the time to the second plus ".jpg", so two photos taken in the
            // same second share a file.
            String fileName = "qnw_" + timestamp + ".jpg";
            File out = new File(savePath, fileName);
            Uri uri = Uri.fromFile(out);
            origUri = uri;

            String theLarge = savePath + fileName;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The camera writes to uri; its result arrives under ACTION_TYPE_PHOTO and is cropped
            // from origUri.
            startActivityForResult(intent, ACTION_TYPE_PHOTO);
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to CROP by CROP pixels, written to the
     * file from getUploadTempFile. It uses request code ACTION_TYPE_ALBUM, so its result leads to
     * uploadNewPhoto.
     */
    public void startActionCrop(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("output", this.getUploadTempFile(data));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP);// 输出图片大小
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, ACTION_TYPE_ALBUM);
    }

    /**
     * Makes sure FILE_SAVEPATH exists and builds the crop file's name from the time and the
     * source's extension, setting protraitPath and protraitFile as it goes. Without mounted
     * storage it shows a toast and returns null, leaving both fields as they were.
     */
    public Uri getUploadTempFile(Uri uri) {
        String thePath = "";
        Uri resultUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            MyApplication.showToast("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        //从非标准Uri中获取路径
        thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        //如果是标准Uri
        if (StringUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(BusinessQualificationActivity.this, uri);
        }
        // The extension comes from the resolved source path, with jpg when there is none, so a
        // source ending in .png gives "qnw_crop_<time>.png".
        String ext = FileUtil.getFileFormat(thePath);
        ext = StringUtils.isEmpty(ext) ? "jpg" : ext;
        //照片命名
        String cropFileName = "qnw_crop_" + timeStamp + "." + ext;
        //裁剪头像的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);

        resultUri = Uri.fromFile(protraitFile);
        return resultUri;
    }

    /**
     * The 200 by 200 thumbnail only checks that the crop file can be decoded; when it cannot,
     * nothing is sent. The full file is uploaded, not the thumbnail.
     */
    public void uploadNewPhoto() {
        //获取头像缩略图
        protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 200, 200);

        if (protraitBitmap != null) {

            File protraitFile = new File(protraitPath);
            try {
                // pos 0, 1 and 2 map to image types 5, 6 and 7; any other value sends nothing.
                switch (pos) {
                    case 0:
                        QuNaWanApi.doUploadImage(imageUploadHandler, 5, Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), protraitFile);
                        break;
                    case 1:
                        QuNaWanApi.doUploadImage(imageUploadHandler, 6, Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), protraitFile);
                        break;
                    case 2:
                        QuNaWanApi.doUploadImage(imageUploadHandler, 7, Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), protraitFile);
                        break;
                    default:
                        break;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                MyApplication.showToast("出问题了哦，请重新上传");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            // The camera (1) and the picker (2) both lead to a crop, and the finished crop (0)
            // leads to the upload.
            switch (requestCode) {
                case ACTION_TYPE_PHOTO:
                    this.startActionCrop(origUri);
                    break;
                case ACTION_TYPE_ALBUM:
                    uploadNewPhoto();
                    break;
                case 2:
                    this.startActionCrop(imageReturnIntent.getData());
                    break;
                default:
            }
        }
    }

    /**
     * Answers the chained lookups. Each reply adds one entry to imgUrl and raises sum, and while
     * sum is below 3 it asks for type 5 + sum with this same handler. The first answer makes sum 1
     * and requests type 6, the second requests type 7, and the third builds the list.
     */
    private final AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String str = new String(responseBody);
            Gson gson = new Gson();
            QualificationImageEntity result = gson.fromJson(str, new TypeToken<QualificationImageEntity>() {
            }.getType());
            if (result.getResult() != null) {
                imgUrl.add(result.getResult().getM_image());
            } else {
                // "1" holds the slot for a type with no image, so imgUrl keeps one entry per
                // lookup.
                imgUrl.add("1");
            }
            sum += 1;
            if (sum == 3) {
                setListData();
            } else {
                QuNaWanApi.getAptitudeImage(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), 5 + sum, this);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed lookup leaves its row without an image, as a type with none does, and the
            // next lookup goes on.
            MyApplication.showToast("网络出错");
            // "{}" parses to an entity with no result, so the row gets the "1" entry and sum still
            // advances.
            onSuccess(statusCode, headers, "{}".getBytes());
        }
    };
    /**
     * Handles the save reply. Only a success flag with a non-null result shows the toast and
     * closes the screen; otherwise the reason is just logged and the screen stays.
     */
    private final AsyncHttpResponseHandler uphandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String body = new String(responseBody);
            QualificationUpDataImageEntity qualificationUpDataImageEntity = new Gson().fromJson(body, new TypeToken<QualificationUpDataImageEntity>() {
            }.getType());
            if (qualificationUpDataImageEntity.isSuccess() && qualificationUpDataImageEntity.getResult() != null) {
                Toast.makeText(BusinessQualificationActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                KLog.i("sxh", qualificationUpDataImageEntity.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed save request is only logged.
            KLog.i("sxh", error.getMessage() + statusCode + headers + responseBody);

        }
    };

    /**
     * Handles an image upload reply, parsed with JsonUtils into a Result of ImageEntity and kept
     * in imageResult.
     */
    private final AsyncHttpResponseHandler imageUploadHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            imageResult = JsonUtils.fromJson(responseBody, new TypeToken<Result<ImageEntity>>() {
            }.getType());
            if (imageResult.isSuccess() && imageResult.getResult() != null) {
                // The row is the one of the uploaded image's type (5, 6 or 7), not the one tapped
                // last.
                switch (imageResult.getResult().getType() - 5) {
                    case 0:
                        listViewAdapter.setUrl0(imageResult.getResult().getM_image());
                        break;
                    case 1:
                        listViewAdapter.setUrl1(imageResult.getResult().getM_image());
                        break;
                    case 2:
                        listViewAdapter.setUrl2(imageResult.getResult().getM_image());
                        break;
                    default:
                        break;
                }
                // Redraws the rows so the new URL is shown.
                listViewAdapter.notifyDataSetChanged();
            } else {
                // The server's reason is shown to the user.
                MyApplication.showToast(imageResult.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // The row keeps the image it had before the upload.
            MyApplication.showToast("网络出错");
        }
    };

}
