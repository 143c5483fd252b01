/*
 * Converts raw response bytes into a JSONObject and then into an AdvertisingSpace. parseSpace
 * reads settings from the "body" object. When the space is enabled, it passes "resultList" to
 * parseAdverts, which filters adverts by voice support and time window and splits them into
 * weight-sorted marketing and default lists. Failures turn into empty results instead of
 * exceptions, and parseSpace returns a space even when json is null or malformed.
 */
package ads;

import android.text.TextUtils;
import android.util.Pair;

import util.ParseUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertParser {

    /**
     * 解析原始请求数据
     */
    public static JSONObject parseJson(byte[] data, Map<String, String> headers) {
        if (data == null) {
            return null;
        }

        try {
            String charset = ParseUtils.parseCharset(headers, "UTF-8");
            return new JSONObject(new String(data, charset));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Both lists are immutable empty lists, so callers must not add to them.
     */
    public static Pair<List<Advert>, List<Advert>> emptyResult() {
        return new Pair<List<Advert>, List<Advert>>(
                Collections.<Advert>emptyList(),
                Collections.<Advert>emptyList());
    }

    /**
     * 解析广告列表，返回 (营销广告, 默认广告)
     */
    public static Pair parseAdverts(AdManager props, JSONArray array) {
        if (array == null) {
            return emptyResult();
        }

        try {
            List<Advert> ms = new ArrayList<>();
            List<Advert> defaults = new ArrayList<>();

            int length = array.length();
            for (int i = 0; i < length; i++) {
                // 广告配置
                Advert advert = Advert.fromJson(array.optJSONObject(i));
                // Array items that are not objects, or that lack a required key, come back null
                // from fromJson and are skipped.
                if (advert == null) {
                    continue;
                }

                // 是否语音互动
                if (advert.activated && !props.settings.checker.isVoice()) {
                    continue;
                }

                // Times use the yyyyMMddHHmmss pattern in the device locale, and an empty bound is
                // open. Both bounds are exclusive: the current time must be strictly after the
                // start and strictly before the end. A malformed time throws, and the outer catch
                // then drops the whole list.
                Date now = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                boolean start = TextUtils.isEmpty(advert.startTime) || now.after(format.parse(advert.startTime));
                boolean end = TextUtils.isEmpty(advert.endTime) || now.before(format.parse(advert.endTime));
                if (!start || !end) {
                    continue;
                }

                // 营销广告，默认广告
                // Any type other than "marketing" or "default" is dropped.
                if (TextUtils.equals(advert.type, "marketing")) {
                    ms.add(advert);
                } else if (TextUtils.equals(advert.type, "default")) {
                    defaults.add(advert);
                }

            }

            // Sorting uses Advert.compareTo, so the highest weight ends up at index 0, which
            // AdvertisingSpace relies on in fixed mode.
            if (ms.size() > 1) {
                Collections.sort(ms);
            }

            if (defaults.size() > 1) {
                Collections.sort(defaults);
            }

            return new Pair(ms, defaults);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return emptyResult();
    }

    /**
     * If json is null, or body lacks type, duration or stt, the catch block builds a disabled
     * space with no adverts. The type argument is stored as sourceType in both cases.
     */
    public static AdvertisingSpace parseSpace(AdManager props, String asId, String type, JSONObject json) {
        AdvertisingSpace s = null;
        try {
            JSONObject body = json.optJSONObject("body");
            String stype = body.getString("type");
            String duration = body.getString("duration");
            String timeplug = body.optString("timeplug");
            String closeTime = body.optString("closeTime");
            boolean stt = body.getBoolean("stt");
            boolean closed = body.optBoolean("closed");
            boolean blankClosed = body.optBoolean("blankClosed");
            String dimension = body.optString("dimension");
            String position = body.optString("position");
            // 默认广告定时展示的基准时间
            String st = body.optString("time");
            // 默认广告每个连续展示的天数
            int number = body.optInt("number", 0);
            // 解析时间
            long time = 0;
            // An unparseable time is ignored and leaves time at 0, which AdvertisingSpace treats
            // as having no reference time.
            if (!TextUtils.isEmpty(st)) {
                try {
                    time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(st).getTime();
                } catch (Exception e) {
                }
            }

            Pair pair;

            // When the space is disabled, resultList is not parsed at all.
            if (!stt) {
                // 广告位未开启
                pair = emptyResult();
            } else {
                pair = parseAdverts(props, body.optJSONArray("resultList"));
            }

            // 原始数据构造广告空间对象
            s = new AdvertisingSpace(asId, stt, closed, blankClosed,
                    dimension, position,
                    stype, duration,
                    timeplug, closeTime,
                    number, time,
                    (List<Advert>) pair.first, (List<Advert>) pair.second);
        } catch (Exception e) {
            Pair pair = emptyResult();
            // 空广告数据
            s = new AdvertisingSpace(asId, false, false, false,
                    null, null,
                    null, null,
                    null, null,
                    0, 0,
                    (List<Advert>) pair.first,
                    (List<Advert>) pair.second);
        }

        s.sourceType = type;

        return s;
    }
}
