/*
 * Stores each entry as a file under rootDirectory that holds a header (magic, key, header pairs)
 * and then the data. The headers are indexed in an access-ordered map alongside a running byte
 * total. get reads the header through CountingInputStream, so whatever follows it is the data.
 * pruneIfNeeded deletes the least recently used files once the total reaches the limit.
 */
package ads;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ad client's disk cache, after Volley's DiskBasedCache: one file per key under the root
 * directory, a header (magic, key, headers) before the data, an in-memory index of the headers
 * and least-recently-used pruning above the size limit.
 */
public class DiskCache implements Caches {

    public static final int CACHE_MAGIC = 0x20150306;
    /**
     * Pruning stops below this share of the limit, e.g. 5242880 * 0.9 = 4718592 bytes by default,
     * which leaves room before the next prune.
     */
    public static final float HYSTERESIS_FACTOR = 0.9f;

    /**
     * Access order (third argument true): get and put move a key to the end, so iteration starts
     * at the least recently used entry, as pruneIfNeeded needs.
     */
    public final Map<String, CacheHeader> entries = new LinkedHashMap<>(16, .75f, true);
    public final File rootDirectory;
    public final int maxCacheSizeInBytes;
    public long totalSize = 0;

    public DiskCache(File rootDirectory) {
        this(rootDirectory, 5 * 1024 * 1024);
    }

    public DiskCache(File rootDirectory, int maxCacheSizeInBytes) {
        this.rootDirectory = rootDirectory;
        this.maxCacheSizeInBytes = maxCacheSizeInBytes;
    }

    /** The stored entry of the key, or null when none is stored or it cannot be read. */
    public synchronized CacheEntry get(String key) {
        // A key missing from the index is a miss even if its file exists; a hit marks the key as
        // most recently used.
        CacheHeader header = entries.get(key);
        if (header == null) {
            return null;
        }
        File file = getFileForKey(key);
        try {
            CountingInputStream stream = new CountingInputStream(new FileInputStream(file), file.length());
            try {
                CacheHeader stored = CacheHeader.readHeader(stream);
                // File names come from hash codes, so two keys can share one; a file holding
                // another key drops this key's index entry and leaves the file in place.
                if (!key.equals(stored.key)) {
                    removeEntry(key);
                    return null;
                }
                CacheEntry entry = new CacheEntry();
                // E.g. a 1000-byte file with a 120-byte header gives 880 data bytes; a file
                // shorter than its length at open makes readFully throw.
                entry.data = new byte[(int) stream.bytesRemaining()];
                new DataInputStream(stream).readFully(entry.data);
                entry.headers = stored.headers;
                return entry;
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            // Any read failure, such as a bad magic or a truncated file, deletes both the file and
            // its index entry.
            file.delete();
            removeEntry(key);
            return null;
        }
    }

    /**
     * Joins the string hash codes of the key's two halves, e.g. "abcd" gives "3105" and "3169", so
     * the file is "31053169"; an odd length puts the extra char in the second half.
     */
    public File getFileForKey(String key) {
        int half = key.length() / 2;
        return new File(rootDirectory, String.valueOf(key.substring(0, half).hashCode())
                + String.valueOf(key.substring(half).hashCode()));
    }

    public void putEntry(String key, CacheHeader header) {
        CacheHeader old = entries.get(key);
        // Replacing a key adds only the difference, e.g. a 100-byte entry replaced by a 150-byte
        // one adds 50.
        totalSize += old == null ? header.size : header.size - old.size;
        entries.put(key, header);
    }

    public void removeEntry(String key) {
        CacheHeader old = entries.remove(key);
        if (old != null) {
            totalSize -= old.size;
        }
    }

    /** Deletes the least recently used files until the cache is below 90% of its limit. */
    public void pruneIfNeeded() {
        if (totalSize < maxCacheSizeInBytes) {
            return;
        }
        Iterator<Map.Entry<String, CacheHeader>> iterator = entries.entrySet().iterator();
        // Starting from the least recently used entry, each step drops the file, its size and its
        // map entry together; the check comes after each removal, so at least one entry goes.
        while (iterator.hasNext()) {
            CacheHeader header = iterator.next().getValue();
            getFileForKey(header.key).delete();
            totalSize -= header.size;
            iterator.remove();
            if (totalSize < maxCacheSizeInBytes * HYSTERESIS_FACTOR) {
                break;
            }
        }
    }

    public static class CacheHeader {
        public long size;
        public final String key;
        public final Map<String, String> headers;

        public CacheHeader(String key, CacheEntry entry) {
            this(key, entry.headers);
        }

        private CacheHeader(String key, Map<String, String> headers) {
            this.key = key;
            this.headers = headers;
        }

        public static CacheHeader readHeader(CountingInputStream is) throws IOException {
            DataInputStream in = new DataInputStream(is);
            if (in.readInt() != CACHE_MAGIC) {
                throw new IOException();
            }
            String key = in.readUTF();
            int count = in.readInt();
            // A count outside 0..1024 fails before any pair is read, so get deletes the file.
            if (count < 0 || count > 1024) {
                throw new IOException();
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 0; i < count; i++) {
                headers.put(in.readUTF(), in.readUTF());
            }
            return new CacheHeader(key, headers);
        }

        /** Writes the header; false when writing failed. */
        public boolean writeHeader(OutputStream os) {
            try {
                DataOutputStream out = new DataOutputStream(os);
                out.writeInt(CACHE_MAGIC);
                out.writeUTF(key);
                // A null map is written as zero pairs and null names or values as empty strings,
                // so those read back as empty strings rather than null.
                Map<String, String> map = headers == null ? new LinkedHashMap<String, String>() : headers;
                out.writeInt(map.size());
                for (Map.Entry<String, String> header : map.entrySet()) {
                    out.writeUTF(header.getKey() == null ? "" : header.getKey());
                    out.writeUTF(header.getValue() == null ? "" : header.getValue());
                }
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /** Counts the bytes read, so the data length after the header is known. */
    public static class CountingInputStream extends FilterInputStream {
        public final long length;
        public long bytesRead;

        public CountingInputStream(InputStream in, long length) {
            super(in);
            this.length = length;
        }

        @Override
        public int read() throws IOException {
            // Only bytes actually returned are counted, and end of stream adds none;
            // DataInputStream's reads go through these two methods, so the header bytes are
            // counted.
            int result = super.read();
            if (result != -1) {
                bytesRead++;
            }
            return result;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int result = super.read(buffer, offset, count);
            if (result != -1) {
                bytesRead += result;
            }
            return result;
        }

        public long bytesRemaining() {
            return length - bytesRead;
        }
    }
}
