// Stand-in for Glide 3's DrawableTypeRequest (com.bumptech.glide), which is not served here: the
// request that load(String) returns, with a placeholder and an error image.
package com.bumptech.glide;

import android.widget.ImageView;

public class DrawableTypeRequest {

    private final String model;
    private int placeholderId;
    private int errorId;

    DrawableTypeRequest(String model) {
        this.model = model;
    }

    /** Image shown while the load runs. */
    public DrawableTypeRequest placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** Image shown when the load fails. */
    public DrawableTypeRequest error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public BitmapTypeRequest asBitmap() {
        return new BitmapTypeRequest(model, placeholderId, errorId);
    }

    public void into(final ImageView view) {
        ImageLoader.intoView(view, model, placeholderId, errorId);
    }
}
