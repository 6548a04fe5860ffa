/*
 * Keeps one shared settings object. get reads vitalwane.json from the config folder under the
 * working directory on its first call and caches the result, so field changes made on that object,
 * as VitalwaneTest makes, reach every later caller. load reads the file afresh on each call.
 */
package com.yourname.vitalwane.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The mod's settings, read from config/vitalwane.json in the game folder; keys left out keep their defaults.
 */
public class VitalwaneConfig {

    private static VitalwaneConfig instance;

    public boolean enableWoundInfection = true;
    public int maxWoundLimit = 4;
    public float medicalCastSpeedMultiplier = 1.0f;
    public float difficultyMultiplier = 1.0f;

    public static VitalwaneConfig get() {
        if (instance == null) instance = load(Path.of("config", "vitalwane.json"));
        return instance;
    }

    public static VitalwaneConfig load(Path file) {
        if (!Files.exists(file)) return new VitalwaneConfig();
        try (Reader reader = Files.newBufferedReader(file)) {
            return new Gson().fromJson(reader, VitalwaneConfig.class);
        } catch (IOException e) {
            // Read errors surface unchecked, so get needs no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public float diff() {
        return difficultyMultiplier;
    }
}
