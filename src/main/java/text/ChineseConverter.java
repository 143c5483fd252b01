package text;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * Converts Chinese text between the simplified and traditional scripts: mode 1 converts to
 * traditional (the Hong Kong and Taiwan texts), any other mode to simplified.
 */
public class ChineseConverter {
    public static ChineseConverter instance;

    private final int mode;

    public ChineseConverter(int mode) {
        this.mode = mode;
    }

    public String convert(String text) {
        return mode == 1 ? ZhConverterUtil.toTraditional(text) : ZhConverterUtil.toSimple(text);
    }
}
