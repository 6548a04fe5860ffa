package net.minecraft;

// Stand-in for Minecraft 1.20.1's GuardianEntity: only what the project calls, done plainly.
public class class_1577 extends class_1309 {
    public class_1577(class_1937 world) { super(world); }
}
