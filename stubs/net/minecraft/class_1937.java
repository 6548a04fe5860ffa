package net.minecraft;

// Stand-in for Minecraft 1.20.1's World: only what the project calls, done plainly.
public class class_1937 {
    public final boolean field_9236;

    public class_1937(boolean isClient) { field_9236 = isClient; }
}
