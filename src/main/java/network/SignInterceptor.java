package network;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Second interceptor of the market client: signs each request with a "timestamp" header and a
 * "sign" header, the MD5 hex of the timestamp, the encoded path and query, and the body.
 */
public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timestamp = String.valueOf(System.currentTimeMillis());
        Buffer content = new Buffer().writeUtf8(timestamp).writeUtf8(request.url().encodedPath());
        if (request.url().encodedQuery() != null) {
            content.writeUtf8("?").writeUtf8(request.url().encodedQuery());
        }
        if (request.body() != null) {
            request.body().writeTo(content);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.readByteArray());
            String sign = String.format("%032x", new BigInteger(1, digest));
            return chain.proceed(request.newBuilder()
                    .header("timestamp", timestamp)
                    .header("sign", sign)
                    .build());
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
