/*
 * Holds an advert space's configuration and decides at construction time which adverts to show.
 * Marketing adverts take priority. Otherwise default adverts are used, and in "fixed" mode exactly
 * one default is picked by rotating through them every `number` days from the reference time. The
 * chosen list is stored in adverts, sorted by weight, and getAdverts hands out a copy. The parser
 * sets sourceType after construction.
 */
package ads;

import android.text.TextUtils;

import util.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdvertisingSpace {

    public final String asId;
    /**
     * 广告位开启配置
     */
    public final boolean stt;
    public final boolean closed;

    // 广告位展示方式（fixed：定时展示）
    public final String type;
    // 广告时长
    public final int duration;
    // 轮播间隔时间
    public final int timeplug;
    public final int closeTime;
    // 定时展示时每个默认广告连续展示的天数
    public final int number;
    public final long time;
    public final List<Advert> marketingAdverts;
    public final List<Advert> defaultAdverts;

    public List<Advert> adverts;

    public String sourceType = "unknown";// 数据来源

    public AdvertisingSpace(String asId, boolean stt, boolean closed, boolean blankClosed, String dimension, String position,
            String type, String duration,
            String timeplug, String closeTime,
            int number, long time,
            List<Advert> marketingAdverts,
            List<Advert> defaultAdverts) {
        this.asId = asId;
        this.stt = stt;
        this.closed = closed;
        this.type = type;
        // An empty duration becomes -1; otherwise ParseUtils parses it with 5 passed as the
        // fallback. timeplug and closeTime follow the same pattern with their own defaults.
        this.duration = TextUtils.isEmpty(duration) ? -1 : ParseUtils.parseInt(duration, 5);
        this.timeplug = TextUtils.isEmpty(timeplug) ? -1 : ParseUtils.parseInt(timeplug, 0);
        this.closeTime = TextUtils.isEmpty(closeTime) ? 0 : ParseUtils.parseInt(closeTime, 0);
        this.number = number;
        this.time = time;
        // These are read-only wrappers over the lists passed in, not copies.
        this.marketingAdverts = Collections.unmodifiableList(marketingAdverts);
        this.defaultAdverts = Collections.unmodifiableList(defaultAdverts);

        // 判断是否有营销广告，有则显示，没有则检查默认广告
        // 判断默认广告是否为定时展示，默认展示直接不管，定时展示则按照时间进行展示

        if (marketingAdverts != null && marketingAdverts.size() > 0) {
            // In fixed mode only the first marketing advert is shown, which is the highest-weight
            // one given the parser's sort.
            setAdverts(isFixed()
                    ? marketingAdverts.subList(0, 1)
                    : marketingAdverts);
            return;
        }

        if (defaultAdverts == null || defaultAdverts.size() <= 0) {
            return;
        }

        List<Advert> ads = defaultAdverts;
        if (isFixed()) {
            // Shows the first default when there is no day count, no reference time, or the
            // reference time is still in the future.
            if (number == 0 || time <= 0 || System.currentTimeMillis() - time < 0) {
                // 默认展示第一个
                ads = defaultAdverts.subList(0, 1);
            } else {
                // 计算出距离第一天展示基准时间的第几天
                float t = (System.currentTimeMillis() - time) * 1.0f / (1000 * 60 * 60 * 24);
                final int i = (int) Math.ceil(t);
                // 轮播值
                final int ceil = i % (defaultAdverts.size() * number);
                // 按轮播值去取对应的图片
                int subIndex = -1;
                if (ceil == 0) {
                    // 显示最后一个
                    subIndex = defaultAdverts.size() - 1;
                } else {
                    int size = defaultAdverts.size();
                    for (int j = 0; j < size; j++) {
                        // v is the last day of slot j, and the slot covers v - number + 1 through
                        // v. For j = 1 and number = 2, v = 4 and the range is days 3–4.
                        int v = number * j + number;
                        if (ceil >= v - (number - 1) && ceil <= v) {
                            subIndex = j;
                            break;
                        }
                    }
                }
                ads = defaultAdverts.subList(subIndex, subIndex + 1);
            }
        }

        setAdverts(ads);
    }

    public List<Advert> getAdverts() {
        // Returns a fresh copy so callers cannot change the selection; null or empty gives an
        // immutable empty list.
        return adverts == null || adverts.size() == 0 ? Collections.<Advert>emptyList() : new ArrayList<>(adverts);
    }

    public boolean isFixed() {
        return TextUtils.equals("fixed", type);
    }

    /**
     * Sorts the given list in place, not a copy, so a subList view is sorted inside its backing
     * list.
     */
    public void setAdverts(List<Advert> adverts) {
        this.adverts = adverts;

        // 排序
        if (adverts != null && adverts.size() > 1) {
            Collections.sort(this.adverts);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AdvertisingSpace{");
        builder.append("mAsId='").append(asId).append('\'');
        builder.append(", mStt=").append(stt);
        builder.append(", mMarketingAdverts=").append(marketingAdverts);
        builder.append(", mDefaultAdverts=").append(defaultAdverts);
        builder.append(", mAdverts=").append(adverts);
        builder.append(", mSourceType='").append(sourceType).append('\'');
        builder.append('}');

        return builder.toString();
    }
}
