// Stand-in for Minecraft's translation look-up (not served here): only the member the loot picker
// calls. Keys resolve from the en_us lang file of the namespace before the key's first dot, read
// from the classpath (assets/<ns>/lang/en_us.json, a flat object of plain strings).
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_1074 {
    private static final Pattern ENTRY = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"");
    private static final Map<String, Map<String, String>> LANGS = new ConcurrentHashMap<>();

    private class_1074() {
    }

    /** The translation of the key, or the key itself when no lang file has it. */
    public static String method_4662(String key) {
        String namespace = key.substring(0, Math.max(key.indexOf('.'), 0));
        return LANGS.computeIfAbsent(namespace, class_1074::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> lang = new HashMap<>();
        try (InputStream in = class_1074.class.getClassLoader()
                .getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find())
                    lang.put(m.group(1), m.group(2));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lang;
    }
}
