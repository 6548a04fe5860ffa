package net.minecraft;

// Stand-in for Minecraft 1.20.1's SpiderEntity: only what the project calls, done plainly.
public class class_1628 extends class_1309 {
    public class_1628(class_1937 world) { super(world); }
}
