// Stand-in for Glide 3's RequestManager (com.bumptech.glide), which is not served here: starts a
// request for an image URL or file path.
package com.bumptech.glide;

public class RequestManager {

    RequestManager() {
    }

    public DrawableTypeRequest load(String model) {
        return new DrawableTypeRequest(model);
    }
}
