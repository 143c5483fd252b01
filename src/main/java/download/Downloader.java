/*
 * Downloads a URL so that it can resume. A DownloadTask writes into a sibling file ending in _bak
 * and asks the server only for the bytes past that file's current length. When the body is read,
 * it renames that file over the target. The shared listener gets progress counts and then
 * onComplete or onError on the thread running call(). The task clears the outer task field while
 * holding the Downloader's lock.
 */
package download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class Downloader implements DownloadCallbacks {

    public ThreadPoolExecutor executor;
    /**
     * Every use checks this for null, so while it is null the download runs without callbacks.
     */
    public DownloadListener listener;
    public Future<Void> task;


    public class DownloadTask implements Callable {
        public String url;
        public File file;
        public File tempFile;
        public HttpURLConnection connection;
        public long totalLength;

        public DownloadTask(String url,File file) {
            this.file = file;
            this.url = url;
        }

        @Override
        public Object call() {
            try {
                this.prepareTempFile();
                URL url = new URL(this.url);
                this.connection = (HttpURLConnection) url.openConnection();
                // Asks for bytes past what the temp file holds, e.g. bytes=4096- after 4096 bytes,
                // or bytes=0- when it is missing; it must be set before connect().
                this.connection.setRequestProperty("RANGE", "bytes=" + this.tempFile.length() + "-");
                this.configureConnection();
                this.connection.connect();
                int code = this.connection.getResponseCode();
                // Any status outside 200 to 299 ends the task with an HttpException, which the
                // catch below hands to onError.
                if (code < 200 || code >= 300) {
                    this.connection.disconnect();
                    throw new HttpException(code, this.connection.getResponseMessage());
                } else {
                    String contentRange = this.connection.getHeaderField("Content-Range");
                    // The total size is whatever follows the last slash of Content-Range; for
                    // example "bytes 100-999/1000" gives 1000. A whole-body answer without one
                    // gives its Content-Length.
                    this.totalLength = contentRange == null ? this.connection.getContentLength()
                            : Long.parseLong(contentRange.substring(contentRange.lastIndexOf("/") + 1));
                    // A target already matching the total, e.g. 1000 bytes against 1000, is
                    // reported complete without reading the body; the > 0 check keeps an unknown
                    // total (-1) or an empty match from counting.
                    if((this.file.length() == this.totalLength) && this.totalLength > 0) {
                        this.connection.disconnect();
                        this.connection = null;
                        if(Downloader.this.listener != null) {
                            Downloader.this.listener.onComplete(this.file);
                        }
                        synchronized (Downloader.this) {
                            Downloader.this.task = null;
                        }
                        return null;
                    }
                    FileOutputStream outputStream;
                    String headerField = this.connection.getHeaderField("Accept-Ranges");
                    // A missing or non-bytes Accept-Ranges value writes the body into an emptied
                    // temp file; otherwise it is appended after the bytes already held.
                    if (TextUtils.isEmpty(headerField) || !headerField.startsWith("bytes")) {
                        this.tempFile.delete();
                        outputStream = new FileOutputStream(this.tempFile, false);
                    } else {
                        outputStream = new FileOutputStream(this.tempFile, true);
                    }
                    // Counting from the bytes already on disk (0 after the delete) makes progress
                    // cover the whole file, not just this response.
                    long totalRead = this.tempFile.length();
                    InputStream inputStream = this.connection.getInputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    long lastUpdate = System.currentTimeMillis();
                    while(-1 != (n=inputStream.read(buffer))) {
                        outputStream.write(buffer, 0, n);
                        totalRead += n;
                        // While reading, progress fires at most about every 50 ms; the call after
                        // the loop always reports the final count.
                        if((System.currentTimeMillis() - lastUpdate) > 50) {
                            if(Downloader.this.listener != null) {
                                Downloader.this.listener.onProgress(totalRead, this.totalLength);
                            }
                            lastUpdate = System.currentTimeMillis();
                        }
                    }
                    if(Downloader.this.listener != null) {
                        Downloader.this.listener.onProgress(totalRead, this.totalLength);
                    }
                    this.connection.disconnect();
                    outputStream.close();
                    this.connection = null;
                    //rename temp file
                    this.finishDownload();
                }
            } catch (IOException | HttpException e) {
                // The temp file stays on disk, so the next run requests the range after its bytes.
                e.printStackTrace();
                if(Downloader.this.listener != null) {
                    Downloader.this.listener.onError(e);
                }
            }
            // The early return clears task itself; the success path and caught errors both end
            // here.
            synchronized (Downloader.this) {
                Downloader.this.task = null;
            }
            return null;
        }

        public final void prepareTempFile() {
            // The temp path is the target's absolute path plus _bak, e.g. /d/app.apk gives
            // /d/app.apk_bak.
            this.tempFile = new File(String.format("%s_bak", this.file.getAbsolutePath()));
        }

        public final void finishDownload() {
            // The old target is removed first so the temp file can take its name before onComplete
            // reports it.
            this.file.delete();
            this.tempFile.renameTo(this.file);
            if(Downloader.this.listener != null) {
                Downloader.this.listener.onComplete(this.file);
            }
        }

        public final void configureConnection() throws ProtocolException {
            this.connection.setRequestProperty("Content-Type", "text/html; charset=UTF-8");
            this.connection.setRequestMethod("GET");
            this.connection.setConnectTimeout(10000);
        }

    }



}
