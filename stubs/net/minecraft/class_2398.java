package net.minecraft;

// Stand-in for Minecraft 1.20.1's ParticleTypes: only what the project calls, done plainly.
public class class_2398 {
    public static final class_2400 field_28077 = new class_2400("falling_dripstone_lava");
    public static final class_2400 field_11226 = new class_2400("entity_effect");
}
