package net.minecraft;

import java.util.UUID;

// Stand-in for Minecraft 1.20.1's Entity: only what the project calls, done plainly.
public abstract class class_1297 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double field_6014, field_6036, field_5969;  // prevX, prevY, prevZ
    public float field_6017;                            // fallDistance
    /**
     * Starts grounded, unlike the game's Entity, where onGround starts false.
     */
    private boolean onGround = true;
    private boolean sneaking;
    private boolean sprinting;

    protected class_1297(class_1937 world) { this.world = world; }

    public class_1937 method_37908() { return world; }

    /**
     * A new object each call; the game returns the world's shared one.
     */
    public class_8109 method_48923() { return new class_8109(); }

    public UUID method_5667() { return uuid; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    // setPosition: movement arrives here between ticks.
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // tick: the last position becomes the previous one.
    public void method_5773() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
    }

    public boolean method_24828() { return onGround; }

    public void method_24830(boolean onGround) { this.onGround = onGround; }

    public boolean method_5715() { return sneaking; }

    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    public boolean method_5624() { return sprinting; }

    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
}
