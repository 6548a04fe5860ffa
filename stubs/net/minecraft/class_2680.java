package net.minecraft;

// Stand-in for Minecraft 1.20.1's BlockState: only what the project calls, done plainly.
public class class_2680 {
}
