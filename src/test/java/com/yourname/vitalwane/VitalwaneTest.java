/*
 * Runs the mod through the same paths the game uses. The mod is loaded once for the class, each
 * test builds its own server, world and player with join, damage goes through method_5643, and
 * time goes through VitalwaneExample.tick. The tick counts in the assertions are exact, so each
 * test pins down a timing of WoundSystem. The config object is shared by all tests, so a test that
 * changes it restores the defaults in a finally block.
 */
package com.yourname.vitalwane;

import com.yourname.vitalwane.config.VitalwaneConfig;
import com.yourname.vitalwane.example.VitalwaneExample;
import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.system.WoundSystem;
import com.yourname.vitalwane.wound.Wound;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.yourname.vitalwane.example.VitalwaneExample.hold;
import static com.yourname.vitalwane.example.VitalwaneExample.rightClick;
import static com.yourname.vitalwane.example.VitalwaneExample.tick;
import static org.junit.jupiter.api.Assertions.*;

/** The jobs, run as the game runs them: damage through the player, time through the server tick. */
class VitalwaneTest {

    @BeforeAll
    static void loadMod() throws Exception {
        // Only once: a second onInitialize would register the tick and damage handlers again, and
        // the Event invoker would then run each of them twice.
        VitalwaneExample.loadMod();
    }

    private static class_3222 join() {
        class_3218 world = new class_3218();
        class_3222 player = new class_3222(new MinecraftServer(), world);
        // Without this, the tick handler never reaches this player.
        player.field_13995.method_3760().method_14571().add(player);
        return player;
    }

    private static void zombieHit(class_3222 player, float amount) {
        class_1642 zombie = new class_1642(player.method_37908());
        player.method_5643(new class_1282("mob", zombie, zombie), amount);
    }

    private static PlayerSurvivalData fall(class_3222 player, float blocks) {
        player.field_6017 = blocks;
        // Damage is the distance minus 3, so a 10-block fall deals 7; onFallDamage reads the
        // distance from field_6017, not from this amount.
        player.method_5643(new class_1282("fall", null, null), blocks - 3);
        return Vitalwane.getData(player);
    }

    // The fracture's type is drawn at random, so new players fall until one gets it.
    private static class_3222 fractured(Wound.FractureType type) {
        while (true) {
            class_3222 player = join();
            if (fall(player, 10).fractureType == type) return player;
        }
    }

    // ── Start: wounds, bleeding, infection, fractures, movement ─

    @Test
    void mobHitMakesWoundOfItsTypeAndFirstGrantsFirstBlood() {
        class_3222 player = join();
        zombieHit(player, 2);
        assertEquals(Wound.Type.HIT, Vitalwane.getData(player).wounds.get(0).type);
        assertTrue(player.method_14236().granted.get(new class_2960("vitalwane", "survival/first_blood")).contains("wound_sustained"));
    }

    @Test
    void untreatedWoundBleedsEvery100TicksWithSlownessAndWeaknessAndMakesNoWound() {
        class_3222 player = join();
        zombieHit(player, 2);
        // A zombie hit of 2 leaves 18 health; an unbandaged severity-1 wound bleeds 0.5 per 100
        // ticks, so the 100th tick brings health to 17.5.
        tick(player, 99, 0);
        assertEquals(18f, player.method_6032());
        tick(player, 1, 0);
        assertEquals(17.5f, player.method_6032());
        assertTrue(player.method_6088().containsKey(class_1294.field_5909));
        assertTrue(player.method_6088().containsKey(class_1294.field_5911));
        // The bleed damage adds no wound, because isWoundDamageTick makes the damage handler skip
        // it.
        assertEquals(1, Vitalwane.getData(player).wounds.size());
        assertEquals(1, Vitalwane.getData(player).wounds.get(0).severity);
    }

    @Test
    void untreatedWoundReachesInfectionStage3After4800Ticks() {
        class_3222 player = join();
        zombieHit(player, 1);
        tick(player, 4700, 0);
        assertEquals(2, Vitalwane.getData(player).wounds.get(0).infectionStage);
        tick(player, 100, 0);
        assertEquals(3, Vitalwane.getData(player).wounds.get(0).infectionStage);
    }

    @Test
    void fallOf10BlocksFracturesAndUnder5NeverDoes() {
        // A 4.9-block fall gives no fracture and a 10-block fall gives one; the fractured helper
        // relies on the second case.
        assertFalse(fall(join(), 4.9f).fracture);
        assertTrue(fall(join(), 10).fracture);
    }

    @Test
    void walkingSetsIsMovingForOneTick() {
        class_3222 player = join();
        tick(player, 1, 0.2);
        assertTrue(Vitalwane.getData(player).isMoving);
        tick(player, 1, 0);
        assertFalse(Vitalwane.getData(player).isMoving);
    }

    @Test
    void woundLimitAndDisabledInfectionStopNewWounds() {
        VitalwaneConfig config = VitalwaneConfig.get();
        class_3222 player = join();
        // The finally block restores the defaults 4 and true on the shared config even when an
        // assertion fails.
        try {
            config.maxWoundLimit = 1;
            for (int i = 0; i < 20; i++) zombieHit(player, 1);
            assertEquals(1, Vitalwane.getData(player).wounds.size());
            config.enableWoundInfection = false;
            class_3222 other = join();
            zombieHit(other, 1);
            // With infection disabled, a hit makes no wound at all, not just no infection.
            assertTrue(Vitalwane.getData(other).wounds.isEmpty());
        } finally {
            config.maxWoundLimit = 4;
            config.enableWoundInfection = true;
        }
    }

    // ── Medical items ───────────────────────────────────────────

    @Test
    void bandageCompletesAfter100TicksAndUsesUpOneExceptInCreative() {
        // Runs once in survival and once in creative: the two-item stack drops to 1 only in
        // survival.
        for (boolean creative : new boolean[]{false, true}) {
            class_3222 player = join();
            player.creative = creative;
            zombieHit(player, 1);
            class_1799 stack = hold(player, "bandage", 2);
            assertEquals("consume", rightClick(player));
            tick(player, 99, 0);
            assertFalse(Vitalwane.getData(player).wounds.get(0).bandaged);
            tick(player, 1, 0);
            assertTrue(Vitalwane.getData(player).wounds.get(0).bandaged);
            assertEquals(creative ? 2 : 1, stack.method_7947());
            assertFalse(player.method_6115());
        }
    }

    @Test
    void castStaysOnItsWoundWhenATreatedWoundBeforeItHealsAway() {
        class_3222 player = join();
        PlayerSurvivalData data = Vitalwane.getData(player);
        while (data.wounds.size() < 2) zombieHit(player, 1);
        Wound later = data.wounds.get(1);
        hold(player, "first_aid", 1);
        rightClick(player);
        tick(player, 1250, 0); // the first wound is treated at tick 120 and heals away at 1319
        // This bandage cast runs from tick 1250 to 1350, so the first wound heals away mid-cast
        // and later moves from index 1 to index 0; the test checks that the cast still lands on
        // it.
        hold(player, "bandage", 1);
        rightClick(player);
        tick(player, 100, 0);
        assertEquals(List.of(later), data.wounds);
        assertTrue(later.bandaged);
    }

    @Test
    void walkingBreaksCastOffAndCooldownRefusesTheNextUseFor100Ticks() {
        class_3222 player = join();
        zombieHit(player, 1);
        hold(player, "bandage", 1);
        rightClick(player);
        tick(player, 1, 0.2);
        assertNull(Vitalwane.getData(player).medicalCastItem);
        assertFalse(player.method_6115());

        // The second click starts a new bandage cast that completes in these 100 ticks. The
        // disinfectant is then refused at 0 and at 99 ticks into the cooldown, and accepted at
        // 100.
        rightClick(player);
        tick(player, 100, 0);
        hold(player, "disinfectant", 1);
        assertEquals("fail", rightClick(player));
        tick(player, 99, 0);
        assertEquals("fail", rightClick(player));
        tick(player, 1, 0);
        assertEquals("consume", rightClick(player));
    }

    @Test
    void disinfectantPullsTheArrowBeforeItDisinfects() {
        class_3222 player = join();
        player.method_5643(new class_1282("arrow", new class_1667(player.method_37908()), null), 1);
        Wound wound = Vitalwane.getData(player).wounds.get(0);
        class_1799 stack = hold(player, "disinfectant", 1);
        rightClick(player);
        // The first 20-tick use only pulls the arrow: the wound is not yet disinfected and the
        // disinfectant is not used up.
        tick(player, 20, 0);
        assertTrue(wound.arrowPulled);
        assertFalse(wound.disinfected);
        assertEquals(1, stack.method_7947());
        // After 100 more ticks, a second use lasting 100 ticks does the disinfecting.
        tick(player, 100, 0);
        rightClick(player);
        tick(player, 100, 0);
        assertTrue(wound.disinfected);
    }

    @Test
    void antidoteLowersInfectionStage() {
        class_3222 player = join();
        zombieHit(player, 1);
        // 2500 untreated ticks reach stage 2, and an 80-tick antidote cast takes the wound back
        // one stage.
        tick(player, 2500, 0);
        Wound wound = Vitalwane.getData(player).wounds.get(0);
        assertEquals(2, wound.infectionStage);
        hold(player, "antidote", 1);
        rightClick(player);
        tick(player, 80, 0);
        assertEquals(1, wound.infectionStage);
    }

    @Test
    void firstAidKitTreatsAWoundFully() {
        class_3222 player = join();
        zombieHit(player, 1);
        hold(player, "first_aid", 1);
        rightClick(player);
        // 120 ticks of first aid set everything isFullyTreated needs for a HIT wound: bandage,
        // disinfectant and ointment.
        tick(player, 120, 0);
        assertTrue(Vitalwane.getData(player).wounds.get(0).isFullyTreated());
    }

    @Test
    void splintStartsHealingWhichALegFracturePausesWhileWalkingUpright() {
        class_3222 player = fractured(Wound.FractureType.LEG);
        PlayerSurvivalData data = Vitalwane.getData(player);
        hold(player, "splint", 1);
        rightClick(player);
        // The splint cast finishes within 200 ticks. One walking tick then leaves
        // fractureHealTimer unchanged, and one still tick lowers it by exactly 1.
        tick(player, 200, 0);
        assertTrue(data.splintApplied);
        int healTimer = data.fractureHealTimer;
        tick(player, 1, 0.2);
        assertEquals(healTimer, data.fractureHealTimer);
        tick(player, 1, 0);
        assertEquals(healTimer - 1, data.fractureHealTimer);
    }

    // ── Fracture limits that the player mixin applies ───────────

    @Test
    void fractureLimitsSprintJumpAndMiningSpeed() {
        class_3222 player = fractured(Wound.FractureType.LEG);
        PlayerSurvivalData leg = Vitalwane.getData(player);
        // Sprinting is switched on, and the next tick's handler switches it off because
        // shouldDisableSprint holds with a leg fracture.
        player.method_5728(true);
        tick(player, 1, 0);
        assertFalse(player.method_5624());
        assertTrue(WoundSystem.shouldDisableJump(leg));
        // Mining speed is scaled by 0.7 for a leg fracture, 0.5 for an arm fracture and 1.0 with
        // no fracture; only the leg fracture blocks jumping.
        assertEquals(0.7f, WoundSystem.getMiningSpeedMultiplier(leg));
        PlayerSurvivalData arm = Vitalwane.getData(fractured(Wound.FractureType.ARM));
        assertFalse(WoundSystem.shouldDisableJump(arm));
        assertEquals(0.5f, WoundSystem.getMiningSpeedMultiplier(arm));
        assertEquals(1.0f, WoundSystem.getMiningSpeedMultiplier(Vitalwane.getData(join())));
    }
}
