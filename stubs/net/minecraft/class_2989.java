package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

// Stand-in for Minecraft 1.20.1's ServerAdvancementLoader: only what the project calls, done plainly.
// Reads data/<namespace>/advancements/<path>.json from the class path, as the game does from data packs.
public class class_2989 {
    public class_161 method_12896(class_2960 id) {
        String file = "data/" + id.namespace() + "/advancements/" + id.path() + ".json";
        InputStream in = class_2989.class.getClassLoader().getResourceAsStream(file);
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new class_161(id, JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("criteria").keySet());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
