/*
 * Turns picked or captured image Uris into file paths, and makes fixed-size thumbnails from image
 * files. A file Uri yields its path directly, while a content Uri is looked up in the media store.
 * A thumbnail is made in three steps: read only the bounds, decode at a power-of-two sample size,
 * then scale and centre-crop to the target.
 */
package cn.selvetro.xlzongheng.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * file:// 形式的 Uri（相机保存的照片等）直接取路径，其它 Uri 返回 null
     */
    public static String getAbsolutePathFromNoStandardUri(Uri mUri) {
        if (mUri != null && ContentResolver.SCHEME_FILE.equals(mUri.getScheme())) {
            return mUri.getPath();
        }
        return null;
    }

    /**
     * 从媒体库查询 content:// 图片 Uri 对应的文件路径，查不到时返回 null
     */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        String imagePath = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested; the finally block closes the cursor even if reading
        // it throws.
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0 && cursor.moveToFirst()) {
                    imagePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return imagePath;
    }

    /**
     * 读取图片文件生成 w x h 的缩略图，文件不是图片或不存在时返回 null
     */
    public static Bitmap loadImgThumbnail(String filePath, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int sampleSize = 1;
        // The sample doubles while halving again would still cover w x h; e.g. a 4000 x 3000 file
        // for 200 x 150 stops at 16, which decodes to about 250 x 187.
        while (opts.outWidth / (sampleSize * 2) >= w && opts.outHeight / (sampleSize * 2) >= h) {
            sampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        if (bitmap == null) {
            return null;
        }
        // Scales and crops to exactly w x h; OPTIONS_RECYCLE_INPUT recycles the decoded bitmap.
        return ThumbnailUtils.extractThumbnail(bitmap, w, h, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
