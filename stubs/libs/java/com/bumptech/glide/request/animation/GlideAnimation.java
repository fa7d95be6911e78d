// Stand-in for Glide 3's GlideAnimation (com.bumptech.glide.request.animation), which is not
// served here. The stand-in loader runs no transition, so it passes null for it.
package com.bumptech.glide.request.animation;

public interface GlideAnimation<R> {
}
