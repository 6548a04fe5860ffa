package net.minecraft;

// Stand-in for Minecraft 1.20.1's ParticleEffect: only what the project calls, done plainly.
public interface class_2394 {
}
