/*
 * Simulates one player's wounds, bleeding, staged infection, fractures and timed use of medical
 * items, keeping all state in the PlayerSurvivalData passed to each call, with a static Random for
 * the rolls. onPlayerDamage and onFallDamage create or worsen wounds and fractures, and tick then
 * turns them into damage, status effects, drains and particles every server tick. A treatment
 * starts through one of the start methods, which record the item name, zero progress and the index
 * of the target wound. Later ticks advance that progress while the player stays still, and call
 * completeCast once it reaches getCastTime. completeCast sets the treatment flags on the target
 * wound, consumes the held stack and starts a 100-tick cooldown.
 */
package com.yourname.vitalwane.system;

import com.yourname.vitalwane.config.VitalwaneConfig;
import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.wound.Wound;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1549;
import net.minecraft.class_1577;
import net.minecraft.class_161;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Wound & Medical System.
 *
 * - Wounds from mobs and environment
 * - Bleeding (blood loss → damage, slowness and weakness)
 * - Infection (progressive stages, ~4 min untreated to reach stage 3)
 * - Cumulative infections (each wound has own timer and stage)
 * - Remaining timer: +2 min (stage 3: +4 min) after all wounds treated
 * - Bandages, ointments, disinfectant, splint items
 * - Cast/interruption system (movement cancels item use)
 * - Fracture from fall damage
 * - Wound bleeding particles (~1 per second while standing still)
 */
public class WoundSystem {

    /**
     * One generator for every player, used for body-part picks, fracture rolls, particle timing
     * and the stage-3 infection damage roll.
     */
    private static final Random RANDOM = new Random();

    // ── Timing (in server ticks) ───────────────────────────────
    public static final int BANDAGE_CAST = 100;           // 5 seconds to apply bandage
    public static final int OINTMENT_CAST = 60;           // 3 seconds
    public static final int DISINFECTANT_CAST = 100;      // 5 seconds
    public static final int SPLINT_CAST = 200;            // 10 seconds (fracture)
    public static final int FRACTURE_HEAL_TIME = 2400;    // 2 minutes (immobilized)
    /**
     * Used only when the highest infection stage is below 3; at stage 3, tick sets the remaining
     * timer to 4800 ticks, twice this value.
     */
    public static final int INFECTION_DURATION_AFTER_TREATMENT = 2400; // 2 minutes remaining after all treated

    // Infection stages (~4 minutes untreated to reach stage 3)
    public static final int INFECTION_ONSET_TIME = 1200;   // 60 sec: wound festers
    /**
     * After onset, a wound spends this long at stage 1 and STAGE_WORSENING_DURATION at stage 2, so
     * stage 3 is reached 1200 + 1200 + 2400 = 4800 ticks after its infection timer starts, four
     * minutes at 5 ticks per 100 ms.
     */
    public static final int STAGE_EARLY_DURATION = 1200;   // 60 sec: stage 1
    public static final int STAGE_WORSENING_DURATION = 2400; // 120 sec: stage 2

    // Additional cast times
    public static final int ARROW_PULL_CAST = 20;          // 1 second
    public static final int BURN_OINTMENT_CAST = 60;       // 3 seconds
    public static final int ANTIDOTE_CAST = 80;            // 4 seconds
    public static final int FIRST_AID_CAST = 120;          // 6 seconds — applies all

    // ── Tick ────────────────────────────────────────────────────
    public static void tick(class_1657 player, PlayerSurvivalData data) {
        // Steps run in a fixed order: cooldown, cast, bleeding, infection staging, body-group
        // effects, head sanity drain, healing and removal, infection effects, the remaining timer,
        // fracture healing and effects, particles, then clamp.
        VitalwaneConfig cfg = VitalwaneConfig.get();
        // Progress grows by this factor per tick, so a cast lasts castTime / castFactor ticks; a
        // bandage (100) with a factor of 2.0 completes after 50 ticks.
        float castFactor = cfg.medicalCastSpeedMultiplier;
        // Medical cooldown
        if (data.medicalCooldown > 0) data.medicalCooldown--;

        // Cast interruption system
        if (data.medicalCastItem != null) {
            // Any of the three movement flags interrupts the cast: cancelMedicalCast runs, then
            // method_6075 on the player, the same call completeCast makes after consuming the
            // item.
            if (data.isMoving || data.isJumping || data.isClimbing) {
                // Interrupt!
                data.cancelMedicalCast();
                player.method_6075();
            } else {
                data.medicalCastProgress += castFactor;
                int castTime = getCastTime(data.medicalCastItem);
                // Completion happens in the same tick that progress reaches the cast time, before
                // bleeding and infection are processed for that tick.
                if (data.medicalCastProgress >= castTime) {
                    completeCast(player, data);
                }
            }
        }

        // Bleeding damage — accumulate per-wound blood loss
        boolean hasUntreated = data.wounds.stream().anyMatch(w -> !w.isFullyTreated());
        // bloodLossAccum counts only ticks that have an untreated wound and is not reset when none
        // remain, so a partial count carries over to the next bleeding period.
        if (hasUntreated) {
            data.bloodLossAccum++;
            if (data.bloodLossAccum >= 100) {
                data.bloodLossAccum = 0;
                // Each 100-tick pulse sums every untreated wound's loss times the difficulty
                // factor; wounds losing 0.5 and 1.0 at diff 1.5 deal (0.5 + 1.0) × 1.5 = 2.25.
                float totalDamage = 0;
                for (Wound w : data.wounds) {
                    if (!w.isFullyTreated()) {
                        totalDamage += w.getBloodLossPer5Sec() * cfg.diff();
                    }
                }
                if (totalDamage > 0) {
                    // isWoundDamageTick is true only for the duration of the method_5643 call,
                    // while vitalwaneDeathCause stays at blood_loss afterwards.
                    data.isWoundDamageTick = true;
                    data.vitalwaneDeathCause = "blood_loss";
                    player.method_5643(player.method_48923().method_48830(), totalDamage);
                    data.isWoundDamageTick = false;
                    // Both effects last 100 ticks, the length of one pulse, so they are renewed by
                    // each pulse while bleeding goes on.
                    applyEffect(player, class_1294.field_5909, 0, 100);
                    applyEffect(player, class_1294.field_5911, 0, 100);
                }
            }
        }

        // ── Infection staging (per wound, cumulative) ──────────
        int highestStage = 0;
        // highestStage ends as the largest stage among infected wounds, or 0 when no wound is
        // infected, and drives every infection effect later in this tick.
        for (Wound w : data.wounds) {
            if (w.canInfect()) {
                w.infectionTimer++;
                if (w.infectionTimer >= INFECTION_ONSET_TIME) {
                    w.infected = true;
                    w.infectionStage = 1;
                    w.infectionStageTimer = 0;
                    // Onset also sets the player-wide infectionActive flag, which the
                    // remaining-timer step clears later.
                    data.infectionActive = true;
                }
            }
            if (w.infected) {
                w.infectionStageTimer++;
                // The else-if lets a wound move up at most one stage per tick; stage 3 is final
                // and its stage timer simply keeps counting.
                if (w.infectionStage == 1 && w.infectionStageTimer >= STAGE_EARLY_DURATION) {
                    w.infectionStage = 2;
                    w.infectionStageTimer = 0;
                } else if (w.infectionStage == 2 && w.infectionStageTimer >= STAGE_WORSENING_DURATION) {
                    w.infectionStage = 3;
                    w.infectionStageTimer = 0;
                }
                if (w.infectionStage > highestStage) highestStage = w.infectionStage;
            }
        }

        // Apply wound effects for each active wound BY BODY GROUP
        for (Wound w : data.wounds) {
            // Fully treated wounds give no effect; several wounds in one group reapply the same
            // 40-tick effect, which is renewed every tick while the wound stays untreated.
            if (w.isFullyTreated()) continue;
            // The switch has no default, so a body group not listed here gives no effect.
            switch (w.getBodyGroup()) {
                case HEAD, BODY -> // Torso/head wound: Weakness
                    applyEffect(player, class_1294.field_5911, 0, 40);
                case ARMS -> // Arm wound: Mining Fatigue
                    applyEffect(player, class_1294.field_5901, 0, 40);
                case LEGS -> // Leg wound: Slowness
                    applyEffect(player, class_1294.field_5909, 0, 40);
            }
        }
        // Head wound sanity drain
        boolean hasHeadWound = false;
        // This test uses the exact bodyPart HEAD, not the body group that also joins HEAD with
        // BODY above.
        for (Wound w : data.wounds) {
            if (w.bodyPart == Wound.BodyPart.HEAD && !w.isFullyTreated()) { hasHeadWound = true; break; }
        }
        if (hasHeadWound) {
            // At diff 1 this is 0.025 per tick, 0.5 sanity per second for as long as an untreated
            // head wound exists.
            data.sanity -= 0.025F * cfg.diff();
        }

        // Timer-based healing
        for (int i = data.wounds.size() - 1; i >= 0; i--) {
            // Walking the list backwards lets remove(i) run without skipping the next element.
            Wound w = data.wounds.get(i);
            if (w.isFullyTreated() && !w.infected) {
                w.healTimer++;
                // A wound is dropped after 1200 consecutive ticks of being fully treated and
                // uninfected.
                if (w.healTimer >= 1200) {
                    data.wounds.remove(i);
                    // A running cast keeps its wound when the list shifts under it
                    if (i < data.medicalCastTargetWound) data.medicalCastTargetWound--;
                }
            } else {
                // Any untreated or infected tick resets the heal countdown to zero, so the 1200
                // ticks must be continuous.
                w.healTimer = 0;
            }
        }

        // Infection progression — cumulative; remaining timer after treatment
        if (data.infectionActive || data.hasInfectedWound()) {
            // Apply infection effects scaled by highest stage
            data.infectionActive = true;
            // Stage 1 gives amplifier 0, stage 2 amplifier 1 and stage 3 amplifier 2 for the three
            // effects below.
            int lvl = highestStage - 1;
            // The fourth effect is added only at stage 3, with amplifier 1.
            int hunger = (highestStage >= 3) ? 1 : 0;
            applyEffect(player, class_1294.field_5909, lvl, 40);
            applyEffect(player, class_1294.field_5911, lvl, 40);
            applyEffect(player, class_1294.field_5901, lvl, 40);
            if (hunger > 0) applyEffect(player, class_1294.field_5903, hunger, 40);

            // Fever: stage 3 raises temperature twice as fast
            float fever = (highestStage >= 3) ? 0.0016666667f : 0.00083333335f;
            // Temperature is first raised to 38, then climbs by 1/1200 per tick (1/600 at stage 3)
            // while below 42, so reaching 42 takes 4800 ticks, or 2400 at stage 3; the last step
            // may pass 42 slightly before clamp.
            if (data.temperature < 38f) data.temperature = 38f;
            else if (data.temperature < 42f) data.temperature += fever;

            // Higher stages drain thirst and stamina significantly
            float stageDrain = 1f + (highestStage * 0.5f);
            // stageDrain is 1 + 0.5 × stage, so stage 3 gives 2.5 and drains 0.0625 × diff stamina
            // and thirst per tick.
            data.stamina -= 0.025f * stageDrain * cfg.diff();
            data.thirst -= 0.025f * stageDrain * cfg.diff();

            // 1% chance of direct damage only at stage 3
            if (highestStage >= 3 && RANDOM.nextInt(100) == 0) {
                // The one-in-100 roll runs every tick at stage 3, so this 1-point hit lands about
                // once per 100 ticks.
                data.isWoundDamageTick = true;
                data.vitalwaneDeathCause = "infection";
                player.method_5643(player.method_48923().method_48830(), 1f);
                data.isWoundDamageTick = false;
            }

            // Remaining timer after all treated, scaled by stage (stage 3 = 4 min, others 2 min)
            boolean allTreated = true;
            // allTreated is also true when the wound list is empty.
            for (Wound w : data.wounds) {
                if (!w.isFullyTreated()) { allTreated = false; break; }
            }
            // The timer is set only when not already running, so a wound gained during the
            // countdown does not restart or stop it.
            if (allTreated && data.infectionRemainingTimer <= 0) {
                data.infectionRemainingTimer = (highestStage >= 3) ? 4800 : INFECTION_DURATION_AFTER_TREATMENT;
            }
        }

        // Run the remaining timer
        if (data.infectionRemainingTimer > 0) {
            // When the countdown ends, only fully treated wounds lose their infection; if an
            // untreated wound is still infected, the next tick sets infectionActive again.
            data.infectionRemainingTimer--;
            if (data.infectionRemainingTimer <= 0) {
                data.infectionActive = false;
                for (Wound w : data.wounds) {
                    // A wound that arrived after the timer started keeps its infection
                    if (!w.isFullyTreated()) continue;
                    w.infected = false;
                    w.infectionStage = 0;
                    w.infectionStageTimer = 0;
                    w.infectionTimer = 0;
                    w.treated = true;
                }
            }
        }

        // Fracture healing — a leg fracture does not heal while walking upright
        if (data.fracture && data.splintApplied) {
            // Healing counts down only after a splint has set fractureHealTimer; arm and rib
            // fractures always count down, and a leg fracture counts while still or while moving
            // crouched.
            boolean legFracture = data.fractureType == Wound.FractureType.LEG;
            boolean walking = data.isMoving && !data.isCrouching;
            if (!legFracture || !walking) {
                data.fractureHealTimer--;
            }
            // Both flags clear together, so a later fall can cause a new fracture and a new splint
            // can be applied.
            if (data.fractureHealTimer <= 0) {
                data.fracture = false;
                data.splintApplied = false;
            }
        }

        // Fracture effects — type-specific
        if (data.fracture) {
            // default covers any fractureType other than LEG, ARM and RIB, giving the arm's first
            // effect at amplifier 0.
            switch (data.fractureType) {
                case LEG -> applyEffect(player, class_1294.field_5909, 1, 40);
                case ARM -> {
                    applyEffect(player, class_1294.field_5901, 1, 40);
                    applyEffect(player, class_1294.field_5911, 1, 40);
                }
                case RIB -> applyEffect(player, class_1294.field_5911, 0, 40);
                default -> applyEffect(player, class_1294.field_5901, 0, 40);
            }
        }

        // Particles
        if (player.method_37908() instanceof class_3218 sw) {
            // Bleeding particles
            boolean hasBleeding = data.wounds.stream().anyMatch(w -> !w.isFullyTreated());
            // This repeats the untreated-wound test after removals; a 1-in-20 roll per tick while
            // still is about one particle per second, and 1-in-6 while moving is about three.
            if (hasBleeding) {
                int freq = data.isMoving ? 6 : 20;
                if (RANDOM.nextInt(freq) == 0) {
                    // One particle spawns half a block above the feet, offset at random by up to
                    // 0.15 on each horizontal axis.
                    sw.method_14199(class_2398.field_28077,
                            player.method_23317() + (RANDOM.nextFloat() - 0.5) * 0.3,
                            player.method_23318() + 0.5,
                            player.method_23321() + (RANDOM.nextFloat() - 0.5) * 0.3,
                            1, 0.1, 0.05, 0.1, 0.01);
                }
            }
            // Infection particles
            if (data.hasInfectedWound() && RANDOM.nextInt(30) == 0) {
                // Infected wounds add a three-particle burst on a 1-in-30 roll per tick, whether
                // or not any wound bleeds.
                sw.method_14199(class_2398.field_11226,
                        player.method_23317(), player.method_23318() + 0.5, player.method_23321(),
                        3, 0.2, 0.3, 0.2, 0.1);
            }
        }

        // clamp runs last because the steps above subtract from sanity, stamina and thirst and
        // raise temperature with no bounds of their own.
        data.clamp();
    }

    // ── Helper: cast times ──────────────────────────────────────
    private static int getCastTime(String item) {
        // Unknown item names fall back to 100 ticks, the same as a bandage.
        return switch (item) {
            case "bandage" -> BANDAGE_CAST;
            case "herbal_ointment" -> OINTMENT_CAST;
            case "disinfectant" -> DISINFECTANT_CAST;
            case "splint" -> SPLINT_CAST;
            case "arrow_pull" -> ARROW_PULL_CAST;
            case "burn_ointment" -> BURN_OINTMENT_CAST;
            case "antidote" -> ANTIDOTE_CAST;
            case "first_aid" -> FIRST_AID_CAST;
            default -> 100;
        };
    }

    // ── Cast completion ─────────────────────────────────────────
    private static void completeCast(class_1657 player, PlayerSurvivalData data) {
        // Both values are read before cancelMedicalCast at the end clears the cast.
        String item = data.medicalCastItem;
        int targetWound = data.medicalCastTargetWound;

        // A splint ignores the target index; if the fracture has healed or was splinted meanwhile,
        // nothing changes here, but the item is still consumed and the cooldown still set.
        if ("splint".equals(item)) {
            if (data.fracture && !data.splintApplied) {
                data.splintApplied = true;
                data.fractureHealTimer = FRACTURE_HEAL_TIME;
            }
        } else if (targetWound >= 0 && targetWound < data.wounds.size()) {
            Wound w = data.wounds.get(targetWound);
            switch (item) {
                case "arrow_pull" -> {
                    w.arrowPulled = true;
                    // justDidArrowPull is set here and never cleared in this class.
                    data.justDidArrowPull = true;
                }
                case "disinfectant" -> w.disinfected = true;
                case "herbal_ointment" -> w.ointmentApplied = true;
                case "burn_ointment" -> w.burnOintmentApplied = true;
                case "antidote" -> {
                    w.poisonCleansed = true;
                    // Reverse infection if present, or cancel onset
                    if (w.infected && w.infectionStage > 1) {
                        w.infectionStage--; // downgrade to lower stage
                        w.infectionStageTimer = 0;
                    } else if (w.infected && w.infectionStage == 1) {
                        w.infected = false;
                        w.infectionStage = 0;
                        w.infectionTimer = 0;
                    }
                    // Clear remaining timer if all infections cured
                    if (!data.hasInfectedWound()) {
                        data.infectionActive = false;
                        data.infectionRemainingTimer = 0;
                    }
                }
                case "bandage" -> w.bandaged = true;
                case "first_aid" -> {
                    // First Aid Kit applies ALL treatments at once
                    w.disinfected = true;
                    w.ointmentApplied = true;
                    w.burnOintmentApplied = true;
                    w.poisonCleansed = true;
                    w.arrowPulled = true;
                    w.bandaged = true;
                    if (w.isFullyTreated()) {
                        w.treated = true;
                    }
                    // Also cancel infection if present
                    if (w.infected) {
                        w.infected = false;
                        w.infectionStage = 0;
                        w.infectionTimer = 0;
                        w.infectionStageTimer = 0;
                    }
                    if (!data.hasInfectedWound()) {
                        data.infectionActive = false;
                        data.infectionRemainingTimer = 0;
                    }
                }
            }
            // treated follows isFullyTreated after every wound treatment; tick's healing then
            // needs the wound also uninfected to remove it.
            if (w.isFullyTreated()) {
                w.treated = true;
            }
        }

        // Consume item
        if (!"arrow_pull".equals(item)) {
            // Arrow pulls consume nothing; for other items the stack in the hand from method_6058
            // shrinks by one only while method_6115 is true, and not when it is empty or
            // method_7337 returns true.
            if (player.method_6115()) {
                class_1268 hand = player.method_6058();
                class_1799 stack = player.method_5998(hand);
                if (!stack.method_7960() && !player.method_7337()) {
                    stack.method_7934(1);
                }
                player.method_6075();
            }
        }

        // Set cooldown and clear cast
        data.cancelMedicalCast();
        // The start methods refuse to begin while this is above zero, and tick lowers it by one
        // each tick.
        data.medicalCooldown = 100; // 5 sec between medical actions
    }

    // ── Apply effect helper ─────────────────────────────────────
    private static void applyEffect(class_1657 player, class_1291 effect, int level, int dur) {
        // A new effect instance is built each call with the given duration and amplifier and all
        // three boolean flags false.
        player.method_6092(new class_1293(effect, dur, level, false, false, false));
    }

    // ── Wound acquisition ────────────────────────────────────────
    public static void onPlayerDamage(class_1657 player, PlayerSurvivalData data, class_1282 source, float damage) {
        // The same config flag turns off wound acquisition here and every start method below.
        if (!VitalwaneConfig.get().enableWoundInfection) return;
        class_1297 attacker = source.method_5529();
        Wound.Type type = null;

        // The first matching test wins: fire and lava source names come first, so a burn is chosen
        // regardless of attacker, then attacker types, then the type of method_5526; any other
        // source adds no wound.
        String sourceName = source.method_5525();
        if ("lava".equals(sourceName) || "inFire".equals(sourceName) || "onFire".equals(sourceName)
                || "hotFloor".equals(sourceName)) {
            type = Wound.Type.BURN;
        } else if (attacker instanceof class_1549) {
            type = Wound.Type.POISON;
        } else if (attacker instanceof class_1628) {
            type = Wound.Type.BITE;
        } else if (source.method_5526() instanceof class_1667 || source.method_5526() instanceof class_1685) {
            type = Wound.Type.PIERCE;
        } else if (attacker instanceof class_1642) {
            type = Wound.Type.HIT;
        } else if (attacker instanceof class_1577) {
            type = Wound.Type.BRUISE;
        }

        if (type != null) {
            // Only one wound per body part is tracked; a new hit on an occupied part changes that
            // wound, and its original type is kept.
            Wound.BodyPart part = pickBodyPart(type);
            Wound existing = findWoundOnBodyPart(data, part);

            if (existing != null) {
                // A fully treated wound reopens: every treatment flag and both timers are cleared
                // and severity rises by one up to 3, while its infection fields are left as they
                // are.
                if (existing.isFullyTreated()) {
                    existing.bandaged = false;
                    existing.ointmentApplied = false;
                    existing.disinfected = false;
                    existing.burnOintmentApplied = false;
                    existing.arrowPulled = false;
                    existing.poisonCleansed = false;
                    existing.treated = false;
                    existing.infectionTimer = 0;
                    existing.healTimer = 0;
                    existing.severity = Math.min(3, existing.severity + 1);
                } else {
                    existing.severity = Math.min(3, existing.severity + 1);
                }
            } else {
                // Once the list holds maxWoundLimit wounds, hits on body parts without a wound are
                // ignored.
                if (data.wounds.size() < VitalwaneConfig.get().maxWoundLimit) {
                    Wound newWound = new Wound(type, part);
                    newWound.severity = calculateSeverity(damage);
                    data.wounds.add(newWound);
                    // Advancement: First Blood on first wound
                    if (player instanceof class_3222 sp) {
                        class_2960 advId = new class_2960("vitalwane", "survival/first_blood");
                        class_161 adv = sp.field_13995.method_3851().method_12896(advId);
                        if (adv != null) {
                            sp.method_14236().method_12878(adv, "wound_sustained");
                        }
                    }
                }
            }
        }
    }

    /**
     * Damage 2.5 gives 1, 3.0 and 6.0 give 2, and 6.5 gives 3.
     */
    private static int calculateSeverity(float damage) {
        if (damage < 3) return 1;
        if (damage <= 6) return 2;
        return 3;
    }

    /**
     * Returns the first wound on the part in list order, or null when none exists.
     */
    private static Wound findWoundOnBodyPart(PlayerSurvivalData data, Wound.BodyPart part) {
        for (Wound w : data.wounds) {
            if (w.bodyPart == part) return w;
        }
        return null;
    }

    private static Wound.BodyPart pickBodyPart(Wound.Type type) {
        // Repeated entries weight the draw: a bite picks each leg with 2/7 and chest with 1/7, and
        // a pierce or bruise picks chest with 3/8; HEAD never appears for bites or poison.
        Wound.BodyPart[] options = switch (type) {
            case BITE -> new Wound.BodyPart[]{
                    Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                    Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                    Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                    Wound.BodyPart.CHEST};
            case HIT -> new Wound.BodyPart[]{
                    Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                    Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                    Wound.BodyPart.CHEST, Wound.BodyPart.CHEST,
                    Wound.BodyPart.HEAD};
            case PIERCE -> new Wound.BodyPart[]{
                    Wound.BodyPart.CHEST, Wound.BodyPart.CHEST, Wound.BodyPart.CHEST,
                    Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                    Wound.BodyPart.HEAD, Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG};
            case BURN -> new Wound.BodyPart[]{
                    Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                    Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                    Wound.BodyPart.CHEST, Wound.BodyPart.CHEST,
                    Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                    Wound.BodyPart.HEAD};
            case BRUISE -> new Wound.BodyPart[]{
                    Wound.BodyPart.CHEST, Wound.BodyPart.CHEST, Wound.BodyPart.CHEST,
                    Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                    Wound.BodyPart.HEAD, Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG};
            case POISON -> new Wound.BodyPart[]{
                    Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                    Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                    Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                    Wound.BodyPart.CHEST};
            // Any other type draws uniformly over every BodyPart value.
            default -> Wound.BodyPart.values();
        };
        return options[RANDOM.nextInt(options.length)];
    }

    // ── Fall damage handler ──
    public static void onFallDamage(class_1657 player, PlayerSurvivalData data, float fallDistance) {
        if (!VitalwaneConfig.get().enableWoundInfection) return;
        // Only one fracture exists at a time, so further falls do nothing until it heals.
        if (data.fracture) return; // already fractured

        // Falls under 5 blocks never fracture; 7 blocks gives 0.5 + 2 × 0.1 = 0.7, and 10 or more
        // is capped at 1.0.
        if (fallDistance >= 5f) {
            float chance = 0.5f + (fallDistance - 5f) * 0.1f; // 50% at 5 blocks, +10% per block
            chance = Math.min(1f, chance);
            if (RANDOM.nextFloat() < chance) {
                data.fracture = true;
                data.splintApplied = false;
                // An unsplinted fracture never heals, because tick only runs the heal countdown
                // after a splint sets this timer to FRACTURE_HEAL_TIME.
                data.fractureHealTimer = 0;
                // 50% leg, 35% arm, 15% rib fracture
                float r = RANDOM.nextFloat();
                if (r < 0.50f) {
                    data.fractureType = Wound.FractureType.LEG;
                } else if (r < 0.85f) {
                    data.fractureType = Wound.FractureType.ARM;
                } else {
                    data.fractureType = Wound.FractureType.RIB;
                }
            }
        }
    }

    // ── Medical action helpers ──────────────────────────────────
    public static boolean startBandage(class_1657 player, PlayerSurvivalData data) {
        // Each start method refuses when wounds are disabled, on cooldown, or with no target, and
        // does not check for a running cast, so a success replaces it and resets progress to 0.
        if (!VitalwaneConfig.get().enableWoundInfection) return false;
        if (data.medicalCooldown > 0) return false;
        // Find next wound that needs bandaging
        int targetIdx = findNextWoundNeeding(data, "bandage");
        if (targetIdx < 0) return false;
        data.medicalCastItem = "bandage";
        data.medicalCastProgress = 0f;
        data.medicalCastTargetWound = targetIdx;
        return true;
    }

    public static boolean startOintment(class_1657 player, PlayerSurvivalData data) {
        if (!VitalwaneConfig.get().enableWoundInfection) return false;
        if (data.medicalCooldown > 0) return false;
        int targetIdx = findNextWoundNeeding(data, "herbal_ointment");
        if (targetIdx < 0) return false;
        data.medicalCastItem = "herbal_ointment";
        data.medicalCastProgress = 0f;
        data.medicalCastTargetWound = targetIdx;
        return true;
    }

    public static boolean startDisinfectant(class_1657 player, PlayerSurvivalData data) {
        if (!VitalwaneConfig.get().enableWoundInfection) return false;
        if (data.medicalCooldown > 0) return false;
        // Check for arrow pull first (quick, higher priority)
        int arrowIdx = findNextWoundNeeding(data, "arrow_pull");
        if (arrowIdx >= 0) {
            data.medicalCastItem = "arrow_pull";
            data.medicalCastProgress = 0f;
            data.medicalCastTargetWound = arrowIdx;
            return true;
        }
        int targetIdx = findNextWoundNeeding(data, "disinfectant");
        if (targetIdx < 0) return false;
        data.medicalCastItem = "disinfectant";
        data.medicalCastProgress = 0f;
        data.medicalCastTargetWound = targetIdx;
        return true;
    }

    public static boolean startSplint(class_1657 player, PlayerSurvivalData data) {
        if (!VitalwaneConfig.get().enableWoundInfection) return false;
        if (data.medicalCooldown > 0) return false;
        // A splint needs an existing fracture without one already applied.
        if (!data.fracture || data.splintApplied) return false;
        data.medicalCastItem = "splint";
        data.medicalCastProgress = 0f;
        data.medicalCastTargetWound = -1; // targets fracture, not a wound
        return true;
    }

    public static boolean startBurnOintment(class_1657 player, PlayerSurvivalData data) {
        if (!VitalwaneConfig.get().enableWoundInfection) return false;
        if (data.medicalCooldown > 0) return false;
        int targetIdx = findNextWoundNeeding(data, "burn_ointment");
        if (targetIdx < 0) return false;
        data.medicalCastItem = "burn_ointment";
        data.medicalCastProgress = 0f;
        data.medicalCastTargetWound = targetIdx;
        return true;
    }

    public static boolean startAntidote(class_1657 player, PlayerSurvivalData data) {
        if (!VitalwaneConfig.get().enableWoundInfection) return false;
        if (data.medicalCooldown > 0) return false;
        // Targets uncleansed poison wounds and any infected wound that is not yet fully treated.
        int targetIdx = findNextWoundNeeding(data, "antidote");
        if (targetIdx < 0) return false;
        data.medicalCastItem = "antidote";
        data.medicalCastProgress = 0f;
        data.medicalCastTargetWound = targetIdx;
        return true;
    }

    public static boolean startFirstAid(class_1657 player, PlayerSurvivalData data) {
        if (!VitalwaneConfig.get().enableWoundInfection) return false;
        if (data.medicalCooldown > 0) return false;
        // First aid takes the first wound that is not fully treated, in list order.
        int targetIdx = findNextWoundNeeding(data, "first_aid");
        if (targetIdx < 0) return false;
        data.medicalCastItem = "first_aid";
        data.medicalCastProgress = 0f;
        data.medicalCastTargetWound = targetIdx;
        return true;
    }

    /**
     * Find the index of the next wound that still needs the specified treatment.
     * Returns -1 if no wound needs that treatment.
     */
    private static int findNextWoundNeeding(PlayerSurvivalData data, String action) {
        // Scans from index 0, so the earliest wound in the list is treated first, and fully
        // treated wounds are skipped for every action; an unknown action matches nothing and
        // yields -1.
        for (int i = 0; i < data.wounds.size(); i++) {
            Wound w = data.wounds.get(i);
            if (w.isFullyTreated()) continue;
            switch (action) {
                case "arrow_pull" -> { if (w.type == Wound.Type.PIERCE && !w.arrowPulled) return i; }
                case "disinfectant" -> { if (!w.disinfected) return i; }
                case "herbal_ointment" -> { if ((w.type == Wound.Type.BITE || w.type == Wound.Type.HIT) && !w.ointmentApplied) return i; }
                case "burn_ointment" -> { if (w.type == Wound.Type.BURN && !w.burnOintmentApplied) return i; }
                case "antidote" -> { if ((w.type == Wound.Type.POISON && !w.poisonCleansed) || w.infected) return i; }
                case "bandage" -> { if (!w.bandaged) return i; }
                case "first_aid" -> { return i; } // First Aid works on any wound
            }
        }
        return -1;
    }

    // ── Fracture: sprint/jump disable check ──────────────────────
    public static boolean shouldDisableSprint(PlayerSurvivalData data) {
        // Only a leg fracture blocks sprinting; shouldDisableJump applies the same test.
        return data.fracture && data.fractureType == Wound.FractureType.LEG;
    }

    public static boolean shouldDisableJump(PlayerSurvivalData data) {
        // Leg fracture disables jumping
        return data.fracture && data.fractureType == Wound.FractureType.LEG;
    }

    /**
     * Mining speed multiplier based on fracture type.
     * ARM fracture: 50% mining speed. Other fractures fall back to general cap.
     */
    public static float getMiningSpeedMultiplier(PlayerSurvivalData data) {
        // An arm fracture gives 0.5, any other fracture 0.7, and no fracture 1.0.
        if (data.fracture && data.fractureType == Wound.FractureType.ARM) {
            return 0.50f;
        }
        if (data.fracture) {
            return 0.70f; // general fracture cap
        }
        return 1.0f;
    }
}
