// Stand-in for Glide 3's BitmapTypeRequest (com.bumptech.glide), which is not served here: the
// request after asBitmap(), delivered into an ImageView or a SimpleTarget<Bitmap>.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

public class BitmapTypeRequest {

    private final String model;
    private final int placeholderId;
    private final int errorId;

    BitmapTypeRequest(String model, int placeholderId, int errorId) {
        this.model = model;
        this.placeholderId = placeholderId;
        this.errorId = errorId;
    }

    public void into(ImageView view) {
        ImageLoader.intoView(view, model, placeholderId, errorId);
    }

    /** Hands the decoded bitmap to the target; a failed load does not call it. */
    public SimpleTarget<Bitmap> into(final SimpleTarget<Bitmap> target) {
        ImageLoader.load(target, model, new ImageLoader.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    target.onResourceReady(bitmap, null);
                }
            }
        });
        return target;
    }
}
