package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft 1.20.1's ServerWorld: only what the project calls, done plainly.
public class class_3218 extends class_1937 {
    public final List<class_2394> spawnedParticles = new ArrayList<>();

    public class_3218() { super(false); }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) spawnedParticles.add(particle);
        return count;
    }
}
