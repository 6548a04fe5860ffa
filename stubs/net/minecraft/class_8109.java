package net.minecraft;

// Stand-in for Minecraft 1.20.1's DamageSources: only what the project calls, done plainly.
public class class_8109 {
    public class_1282 method_48830() { return new class_1282("generic", null, null); }
}
