/*
 * Checks two rules without a server or player: which treatments each wound type needs, and how the
 * config file is read.
 */
package com.yourname.vitalwane;

import com.yourname.vitalwane.config.VitalwaneConfig;
import com.yourname.vitalwane.wound.Wound;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class WoundRulesTest {

    @Test
    void eachTypeNeedsBandageDisinfectantAndItsOwnTreatment() {
        for (Wound.Type type : Wound.Type.values()) {
            Wound wound = new Wound(type, Wound.BodyPart.CHEST);
            wound.bandaged = true;
            wound.disinfected = true;
            // Being bandaged and disinfected alone is enough only for BRUISE.
            assertEquals(type == Wound.Type.BRUISE, wound.isFullyTreated(), type.name());
            // Adds the one treatment each type needs; BRUISE needs none, hence the empty default
            // branch.
            switch (type) {
                case BITE, HIT -> wound.ointmentApplied = true;
                case BURN -> wound.burnOintmentApplied = true;
                case PIERCE -> wound.arrowPulled = true;
                case POISON -> wound.poisonCleansed = true;
                default -> { }
            }
            assertTrue(wound.isFullyTreated(), type.name());
            // Taking the bandage off fails the check again for every type.
            wound.bandaged = false;
            assertFalse(wound.isFullyTreated(), type.name());
        }
    }

    @Test
    void configFileIsReadAndKeysLeftOutKeepTheirDefaults(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("vitalwane.json");
        // medicalCastSpeedMultiplier is left out of the file to show that it keeps 1.0.
        Files.writeString(file, "{\"maxWoundLimit\": 2, \"difficultyMultiplier\": 1.5, \"enableWoundInfection\": false}");
        VitalwaneConfig config = VitalwaneConfig.load(file);
        assertEquals(2, config.maxWoundLimit);
        assertEquals(1.5f, config.diff());
        assertFalse(config.enableWoundInfection);
        assertEquals(1.0f, config.medicalCastSpeedMultiplier);
        // A path that does not exist gives a fresh config with all defaults.
        assertEquals(4, VitalwaneConfig.load(dir.resolve("missing.json")).maxWoundLimit);
    }
}
