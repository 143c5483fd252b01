/*
 * Adapts Android Uris with an http or https scheme to a loader keyed by GlideUrl. handles checks
 * the scheme, and buildLoadData wraps the uri string in a GlideUrl and delegates. The factory
 * builds that delegate from the multi-factory for GlideUrl to InputStream.
 */
package app.uri;

import android.net.Uri;

import load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {

    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    "http",
                    "https"
            )));

    public final ModelLoader<GlideUrl, Data> delegate;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Uri model) {
        // This is a case-sensitive set lookup, so "HTTP" does not match, and a null scheme, as in
        // a relative uri, is not handled.
        return SCHEMES.contains(model.getScheme());
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // Width, height and options are passed to the delegate unchanged.
        GlideUrl model = new GlideUrl(uri.toString());
        return delegate.buildLoadData(model, width, height, options);
    }

    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
