package net.minecraft;

// Stand-in for Minecraft 1.20.1's ArrowEntity: only what the project calls, done plainly.
public class class_1667 extends class_1297 {
    public class_1667(class_1937 world) { super(world); }
}
