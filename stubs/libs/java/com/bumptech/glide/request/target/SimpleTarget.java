// Stand-in for Glide 3's SimpleTarget (com.bumptech.glide.request.target), which is not served
// here: receives the loaded resource.
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.animation.GlideAnimation;

public abstract class SimpleTarget<Z> {

    public abstract void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation);
}
