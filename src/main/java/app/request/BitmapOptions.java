/*
 * Offers a static factory that returns new options with the given bitmap transformation applied.
 */
package app.request;

import android.graphics.Bitmap;

import c3.h_2;

public class BitmapOptions extends BaseOptions<BitmapOptions> {
    public static BitmapOptions withTransformation(h_2<Bitmap> transformation) {
        return new BitmapOptions().transform(transformation, true);
    }
}
