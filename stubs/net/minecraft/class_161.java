package net.minecraft;

import java.util.Set;

// Stand-in for Minecraft 1.20.1's Advancement: only what the project calls, done plainly.
public record class_161(class_2960 id, Set<String> criteria) {
}
