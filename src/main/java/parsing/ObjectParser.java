package parsing;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import network.Request;
import network.ResponseParser;

/**
 * The default parser of network.Request. Mode 2 hands the callbacks the body as a String, decoded
 * in the charset the Content-Type header names (UTF-8 when it names none); any other mode hands
 * them the bytes.
 */
public class ObjectParser implements ResponseParser<Object> {

    public final int mode;

    public ObjectParser(int mode) {
        this.mode = mode;
    }

    @Override
    public Object parse(Request request, byte[] data, Map<String, String> headers, Class<?> dataClass) {
        if (mode != 2 || data == null) {
            return data;
        }
        try {
            return new String(data, HttpHeaderParser.parseCharset(headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
