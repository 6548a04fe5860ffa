/*
 * Drives the mod by hand on one server, world and player kept in static fields. main loads the
 * mod, puts the player on the server's player list, then alternates damage, ticks and
 * right-clicks, printing a report after each. The public helpers hold, rightClick and tick take
 * the player as a parameter because VitalwaneTest calls them on its own players, while the private
 * helpers act only on PLAYER. Time passes only through tick, which moves the player before each
 * server tick, so the mod sees walking wherever dx is not zero.
 */
package com.yourname.vitalwane.example;

import com.google.gson.JsonParser;
import com.yourname.vitalwane.Vitalwane;
import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.wound.Wound;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1549;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * The host's part, played by hand: loads the mod as Fabric loader does, then plays one player through
 * wounds, a fall, time passing and every medical item, printing what the mod did after each step.
 */
public final class VitalwaneExample {

    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final class_3218 WORLD = new class_3218();
    private static final class_3222 PLAYER = new class_3222(SERVER, WORLD);

    public static void main(String[] args) throws Exception {
        loadMod();
        // Vitalwane's tick handler loops over exactly this list, so without this line the player
        // would never bleed, heal or finish a cast.
        SERVER.method_3760().method_14571().add(PLAYER);
        // getData keeps one object per player UUID, so this reference follows every change the mod
        // makes later.
        PlayerSurvivalData data = Vitalwane.getData(PLAYER);

        hit("a zombie hits", new class_1282("mob", new class_1642(WORLD), new class_1642(WORLD)), 1f);
        hit("a cave spider bites", new class_1282("mob", new class_1549(WORLD), new class_1549(WORLD)), 1f);
        hit("an arrow hits", new class_1282("arrow", new class_1667(WORLD), null), 1f);
        hit("lava burns", new class_1282("lava", null, null), 1f);
        // Vitalwane passes this field to onFallDamage as the fall distance. The 5 damage is 8
        // minus 3, the same relation VitalwaneTest.fall uses, and the field goes back to 0 right
        // after.
        PLAYER.field_6017 = 8f;
        hit("the player falls 8 blocks", new class_1282("fall", null, null), 5f);
        PLAYER.field_6017 = 0f;
        tick(PLAYER, 40, 0);
        report("40 ticks standing still");
        tick(PLAYER, 20, 0.2);
        report("20 ticks walking");

        // ── Medical items ───────────────────────────────────────
        for (String name : new String[]{"bandage", "herbal_ointment", "disinfectant", "splint", "burn_ointment", "antidote"}) {
            hold(PLAYER, name, 8);
            // Only for bandage: one right-click and then one walking tick show movement cancelling
            // a cast, before the loop uses bandages while standing still.
            if (name.equals("bandage")) {
                System.out.println("bandage: " + rightClick(PLAYER));
                tick(PLAYER, 1, 0.2);
                report("walking breaks the bandage off");
            }
            // Each use waits out the cooldown; the last use of each item is refused, as nothing needs it.
            while (useAndWait(name, data)) { }
        }
        passTime(data);

        hit("a zombie hits again", new class_1282("mob", new class_1642(WORLD), new class_1642(WORLD)), 1f);
        hold(PLAYER, "first_aid", 1);
        useAndWait("first_aid", data);
        passTime(data);
    }

    /** Reads fabric.mod.json from the class path and starts each "main" entrypoint, as Fabric loader does. */
    public static void loadMod() throws Exception {
        // If fabric.mod.json is not on the class path, getResourceAsStream gives null and the
        // reader's constructor throws.
        try (InputStreamReader reader = new InputStreamReader(
                VitalwaneExample.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            // entrypoints.main must be an array of class-name strings, and each class needs an
            // accessible no-argument constructor; onInitialize runs once per entry, in array
            // order.
            for (var entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    /** Takes a registered item from the registry into the main hand. */
    public static class_1799 hold(class_3222 player, String item, int count) {
        // The id vitalwane:<item> matches what onInitialize registers, so loadMod must have run
        // first. The stack put in the hand is the one returned, so tests can watch its count drop
        // when a cast uses it up.
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(Vitalwane.MOD_ID, item)), count);
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    /** Right-clicks with the main hand, as the game does. */
    public static String rightClick(class_3222 player) {
        class_1799 stack = player.method_5998(class_1268.field_5808);
        // The result string is what MedicalItem's use returns: "consume" when a cast started and
        // "fail" when it was refused.
        return stack.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808).result();
    }

    private static boolean useAndWait(String name, PlayerSurvivalData data) {
        String result = rightClick(PLAYER);
        if (!result.equals("consume")) {
            System.out.println(name + ": " + result);
            return false;
        }
        String cast = data.medicalCastItem;
        int ticks = 0;
        // Ticks standing still until medicalCastItem is null again, meaning the cast is over;
        // ticks then holds its length, which VitalwaneTest shows is 100 for a bandage.
        while (data.medicalCastItem != null) { tick(PLAYER, 1, 0); ticks++; }
        report(cast + " cast done after " + ticks + " ticks");
        // Waiting out medicalCooldown, read once here, lets the next right-click start a cast
        // instead of being refused.
        tick(PLAYER, data.medicalCooldown, 0);
        return true;
    }

    private static void passTime(PlayerSurvivalData data) {
        int ticks = 0;
        // Steps of 100 ticks until no wound and no fracture remain, capped at 20000 ticks, so the
        // printed count overshoots the real healing time by up to 99 ticks.
        while ((!data.wounds.isEmpty() || data.fracture) && ticks < 20000) { tick(PLAYER, 100, 0); ticks += 100; }
        report(ticks + " ticks later");
    }

    private static void hit(String step, class_1282 source, float amount) {
        PLAYER.method_5643(source, amount);
        report(step);
    }

    /** Server ticks, moving the player by dx blocks between ticks as the client's movement arrives. */
    public static void tick(class_3222 player, int ticks, double dx) {
        for (int i = 0; i < ticks; i++) {
            // Moving X before the tick leaves it ahead of the previous-tick X that Vitalwane
            // compares it with, so any non-zero dx counts as walking on that tick.
            player.method_5814(player.method_23317() + dx, player.method_23318(), player.method_23321());
            player.field_13995.tick();
        }
    }

    private static void report(String step) {
        PlayerSurvivalData data = Vitalwane.getData(PLAYER);
        List<String> wounds = new ArrayList<>();
        for (Wound w : data.wounds) {
            wounds.add(w.type + " on " + w.bodyPart + " severity " + w.severity + " infection stage " + w.infectionStage
                    + (w.bandaged ? " bandaged" : "") + (w.disinfected ? " disinfected" : "")
                    + (w.ointmentApplied ? " ointment" : "") + (w.burnOintmentApplied ? " burn-ointment" : "")
                    + (w.arrowPulled ? " arrow-pulled" : "") + (w.poisonCleansed ? " poison-cleansed" : ""));
        }
        // TreeMap sorts the particle names and merge counts repeats; clearing the list afterwards
        // makes each report show only the particles since the previous one.
        Map<String, Integer> particles = new TreeMap<>();
        WORLD.spawnedParticles.forEach(p -> particles.merge(p.toString(), 1, Integer::sum));
        WORLD.spawnedParticles.clear();
        class_1799 stack = PLAYER.method_5998(class_1268.field_5808);
        System.out.println("== " + step + " ==");
        System.out.println("  health " + PLAYER.method_6032() + ", wounds " + wounds);
        System.out.println("  fracture " + (data.fracture ? data.fractureType + (data.splintApplied ? " splinted, " + data.fractureHealTimer + " ticks to heal" : "") : "none")
                + ", effects " + PLAYER.method_6088().values() + ", particles " + particles
                + (stack.method_7960() ? "" : ", in hand " + stack.method_7947()));
    }
}
