// Stand-in for Glide 3's Glide (com.bumptech.glide), which is not served here. with(...) hands out
// a RequestManager; images are fetched and decoded off the main thread and delivered on it.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    /** The stand-in does not follow the context's lifecycle; a result that arrives late is still set. */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
