// Stand-in for Minecraft's class_5250 (MutableText): shown in the words of its namespace's en_us.json, and its colour.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class class_5250 implements class_2561 {
    private final String key;
    private class_124 colour;

    class_5250(String key) { this.key = key; }

    public class_5250 method_27692(class_124 colour) {
        this.colour = colour;
        return this;
    }

    /**
     * Minecraft's toString does not translate the key, and only red is marked here.
     */
    @Override
    public String toString() {
        Object words = key;
        InputStream lang = getClass().getResourceAsStream("/assets/" + key.split("\\.")[0] + "/lang/en_us.json");
        if (lang != null) {
            words = new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class).getOrDefault(key, key);
        }
        return colour == class_124.field_1061 ? words + " [red]" : words.toString();
    }
}
