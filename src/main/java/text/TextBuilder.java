package text;

/**
 * Builds a log line: begin(first part), then append parts, then toString.
 */
public class TextBuilder {
    private final StringBuilder builder;

    private TextBuilder(String start) {
        builder = new StringBuilder(start);
    }

    public static TextBuilder begin(String start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(Object part) {
        builder.append(part);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
