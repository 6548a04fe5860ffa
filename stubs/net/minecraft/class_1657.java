package net.minecraft;

// Stand-in for Minecraft 1.20.1's PlayerEntity: only what the project calls, done plainly.
public abstract class class_1657 extends class_1309 {
    public boolean creative;  // the stand-in's game mode

    protected class_1657(class_1937 world) { super(world); }

    public boolean method_7337() { return creative; }

    // getBlockBreakingSpeed: a bare hand, as the stand-in has no tools.
    public float method_7351(class_2680 state) { return 1.0f; }

    // jump
    public void method_6043() { method_24830(false); }
}
