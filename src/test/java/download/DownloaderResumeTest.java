/*
 * Checks Downloader.DownloadTask against real HTTP servers. With a partial file beside the target,
 * the request must ask only for the remaining bytes and the finished file must match the served
 * body. Against a server that ignores ranges, the whole body must still be written. Each test gets
 * a fresh MarketServer on a free port and a temporary folder, both torn down after it.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import server.MarketServer;

/** An interrupted upgrade download resumes from what its _bak file holds, by a Range request. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderResumeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MarketServer server;
    private int port;

    @Before
    public void startServer() throws Exception {
        server = new MarketServer();
        // Port 0 lets the system pick a free port, which start returns.
        port = server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void resumesFromTempFileLength() throws Exception {
        String path = "/files/apk/com.quamedex.market-86.apk";
        byte[] whole = MarketServer.fileBody(path);
        File apk = new File(folder.getRoot(), "market.apk");
        // The partial copy sits at the target's path plus "_bak" and holds the first 1000 bytes.
        try (FileOutputStream partial = new FileOutputStream(apk.getAbsolutePath() + "_bak")) {
            partial.write(whole, 0, 1000);
        }

        Downloader downloader = new Downloader();
        downloader.new DownloadTask("http://127.0.0.1:" + port + path, apk).call();

        // The resumed request must start at the byte after those 1000 and run to the end, that is
        // "bytes=1000-".
        assertEquals("bytes=1000-", server.fileRanges().get(0));
        assertArrayEquals(whole, Files.readAllBytes(apk.toPath()));
        // Once the download is complete, the partial file is gone and the target holds everything.
        assertFalse(new File(apk.getAbsolutePath() + "_bak").exists());
    }

    @Test
    public void aServerWithoutRangesSendsTheWholeFile() throws Exception {
        byte[] whole = MarketServer.fileBody("/files/apk/com.quamedex.market-86.apk");
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // This handler answers every path with status 200 and the full body, ignoring any Range
        // header.
        plain.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, whole.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(whole);
            }
        });
        plain.start();
        try {
            File apk = new File(folder.getRoot(), "plain.apk");
            new Downloader().new DownloadTask("http://127.0.0.1:" + plain.getAddress().getPort() + "/market.apk", apk).call();
            assertArrayEquals(whole, Files.readAllBytes(apk.toPath()));
        } finally {
            // stop(0) closes the server without waiting, and it runs even when an assert fails.
            plain.stop(0);
        }
    }
}
