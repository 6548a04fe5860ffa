package net.minecraft;

// Stand-in for Minecraft 1.20.1's CaveSpiderEntity: only what the project calls, done plainly.
public class class_1549 extends class_1628 {
    public class_1549(class_1937 world) { super(world); }
}
