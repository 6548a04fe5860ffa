package net.minecraft;

// Stand-in for Minecraft 1.20.1's ZombieEntity: only what the project calls, done plainly.
public class class_1642 extends class_1309 {
    public class_1642(class_1937 world) { super(world); }
}
