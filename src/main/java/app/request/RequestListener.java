/*
 * Declares two callbacks, one for a failed load and one for a resource that is ready; each returns
 * a boolean to its caller.
 */
package app.request;

import f3.q_2;

import w3.h_2;

public interface RequestListener<R> {
    boolean onLoadFailed(q_2 exception, Object model, h_2<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, h_2<R> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource);
}
