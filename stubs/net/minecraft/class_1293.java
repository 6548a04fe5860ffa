package net.minecraft;

// Stand-in for Minecraft 1.20.1's StatusEffectInstance: only what the project calls, done plainly.
public class class_1293 {
    final class_1291 type;
    private final int amplifier;
    private int duration;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    // One tick of the effect; false once it has run out.
    boolean update() { return --duration > 0; }

    @Override
    public String toString() { return type + " " + amplifier + " (" + duration + " ticks)"; }
}
