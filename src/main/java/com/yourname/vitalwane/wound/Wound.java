package com.yourname.vitalwane.wound;

/**
 * One wound on one body part, with its treatments and its own infection timers.
 */
public class Wound {

    public enum Type { BITE, HIT, PIERCE, BURN, BRUISE, POISON }

    public enum BodyGroup { HEAD, BODY, ARMS, LEGS }

    public enum BodyPart {
        HEAD(BodyGroup.HEAD), CHEST(BodyGroup.BODY),
        LEFT_ARM(BodyGroup.ARMS), RIGHT_ARM(BodyGroup.ARMS),
        LEFT_LEG(BodyGroup.LEGS), RIGHT_LEG(BodyGroup.LEGS);

        public final BodyGroup group;

        BodyPart(BodyGroup group) { this.group = group; }
    }

    public enum FractureType { LEG, ARM, RIB }

    public final Type type;
    public final BodyPart bodyPart;
    public int severity = 1; // 1 to 3

    // ── Treatments ──────────────────────────────────────────────
    public boolean bandaged;
    public boolean disinfected;
    public boolean ointmentApplied;
    public boolean burnOintmentApplied;
    public boolean arrowPulled;
    public boolean poisonCleansed;
    public boolean treated;

    // ── Infection and healing ───────────────────────────────────
    public boolean infected;
    public int infectionStage;
    public int infectionTimer;
    public int infectionStageTimer;
    public int healTimer;

    public Wound(Type type, BodyPart bodyPart) {
        this.type = type;
        this.bodyPart = bodyPart;
    }

    /** Bandaged and disinfected, plus the treatment its type needs (the ones the medical items offer). */
    public boolean isFullyTreated() {
        if (!bandaged || !disinfected) return false;
        return switch (type) {
            case BITE, HIT -> ointmentApplied;
            case BURN -> burnOintmentApplied;
            case PIERCE -> arrowPulled;
            case POISON -> poisonCleansed;
            case BRUISE -> true;
        };
    }

    // Once infected it must stay false, or tick would restart stage 1 every tick.
    public boolean canInfect() {
        return !infected && !disinfected;
    }

    public float getBloodLossPer5Sec() {
        return bandaged ? 0f : 0.5f * severity;
    }

    public BodyGroup getBodyGroup() {
        return bodyPart.group;
    }
}
