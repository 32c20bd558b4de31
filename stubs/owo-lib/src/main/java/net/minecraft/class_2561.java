// Stand-in for Minecraft's text (not served here): only the members the loot picker calls, and
// toString() giving the text as read (translatable texts through class_1074).
package net.minecraft;

import java.util.function.UnaryOperator;

/** Either a translation key or a literal string, with a style. Immutable. */
public record class_2561(String key, String literal, Style style) {
    /** A translatable text. */
    public static class_2561 method_43471(String key) {
        return new class_2561(key, null, Style.EMPTY);
    }

    /** A literal text. */
    public static class_2561 method_30163(String literal) {
        return new class_2561(null, literal, Style.EMPTY);
    }

    /** The empty text. */
    public static class_2561 method_43473() {
        return method_30163("");
    }

    /** A copy to restyle; being immutable, the text is its own copy. */
    public class_2561 method_27661() {
        return this;
    }

    /** This text with its style changed by the operator. */
    public class_2561 method_27694(UnaryOperator<Style> restyle) {
        return new class_2561(key, literal, restyle.apply(style));
    }

    @Override
    public String toString() {
        return key != null ? class_1074.method_4662(key) : literal;
    }

    public record Style(class_124 formatting) {
        static final Style EMPTY = new Style(null);

        /** This style with the formatting. */
        public Style method_10977(class_124 formatting) {
            return new Style(formatting);
        }
    }
}
