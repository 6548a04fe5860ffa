/*
 * Plain mutable holder, one per player UUID in Vitalwane, that the tick handler, MedicalItem and
 * WoundSystem read and write field by field. No setter checks ranges; clamp is the only place
 * where the meters are bounded.
 */
package com.yourname.vitalwane.data;

import com.yourname.vitalwane.wound.Wound;

import java.util.ArrayList;
import java.util.List;

/**
 * One player's wounds, medical cast, fracture and meters.
 */
public class PlayerSurvivalData {

    public final List<Wound> wounds = new ArrayList<>();

    // ── Medical cast ────────────────────────────────────────────
    public String medicalCastItem;          // null when no cast runs
    public float medicalCastProgress;
    /**
     * -1 while no cast runs; cancelMedicalCast resets it together with the cast item and progress.
     */
    public int medicalCastTargetWound = -1;
    /**
     * Ticks until the next item use is accepted; the example waits this out after each cast.
     */
    public int medicalCooldown;

    // ── Movement, set each server tick ──────────────────────────
    public boolean isMoving;
    public boolean isJumping;
    public boolean isClimbing;
    public boolean isCrouching;

    // ── Bleeding and infection ──────────────────────────────────
    public int bloodLossAccum;
    public boolean isWoundDamageTick;       // true only while the mod deals its own damage
    public String vitalwaneDeathCause;
    public boolean infectionActive;
    public int infectionRemainingTimer;

    // ── Meters ──────────────────────────────────────────────────
    public float sanity = 100f;
    public float stamina = 100f;
    public float thirst = 100f;
    public float temperature = 37f;         // °C

    // ── Fracture ────────────────────────────────────────────────
    public boolean fracture;
    public boolean splintApplied;
    public Wound.FractureType fractureType;
    public int fractureHealTimer;

    public boolean justDidArrowPull;

    public void cancelMedicalCast() {
        medicalCastItem = null;
        medicalCastProgress = 0f;
        medicalCastTargetWound = -1;
    }

    /**
     * False when the wound list is empty.
     */
    public boolean hasInfectedWound() {
        return wounds.stream().anyMatch(w -> w.infected);
    }

    /**
     * Holds the meters at 0 to 100 and temperature at 30 to 42 °C, so 43.5 becomes 42 and a
     * stamina of -5 becomes 0.
     */
    public void clamp() {
        sanity = Math.max(0f, Math.min(100f, sanity));
        stamina = Math.max(0f, Math.min(100f, stamina));
        thirst = Math.max(0f, Math.min(100f, thirst));
        temperature = Math.max(30f, Math.min(42f, temperature));
    }
}
