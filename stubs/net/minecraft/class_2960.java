package net.minecraft;

// Stand-in for Minecraft 1.20.1's Identifier: only what the project calls, done plainly.
public record class_2960(String namespace, String path) {
    @Override
    public String toString() { return namespace + ":" + path; }
}
