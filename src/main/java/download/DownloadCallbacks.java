package download;

import java.io.File;

public interface DownloadCallbacks {

    public static interface DownloadListener {
        void onStart();
        /**
         * progress and total are byte counts. Downloader takes total from the Content-Range
         * header, or from Content-Length without one.
         */
        void onProgress(long progress, long total);
        void onComplete(File file);
        void onError(Throwable e);
    }

}
