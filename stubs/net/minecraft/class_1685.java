package net.minecraft;

// Stand-in for Minecraft 1.20.1's TridentEntity: only what the project calls, done plainly.
public class class_1685 extends class_1297 {
    public class_1685(class_1937 world) { super(world); }
}
