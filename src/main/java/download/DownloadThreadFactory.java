/*
 * Gives each runnable a new, unstarted thread, and names every one downloadWorker.
 */
package download;

import java.util.concurrent.ThreadFactory;


public class DownloadThreadFactory implements ThreadFactory {


    public DownloadThreadFactory(Downloader downloader) {
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("downloadWorker");
        return thread;
    }
}
