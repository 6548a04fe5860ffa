package net.minecraft;

// Stand-in for Minecraft 1.20.1's Hand: only what the project calls, done plainly.
public enum class_1268 { field_5808, field_5810 }
