package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Stand-in for Minecraft 1.20.1's PlayerAdvancementTracker: only what the project calls, done plainly.
public class class_2985 {
    public final Map<class_2960, Set<String>> granted = new HashMap<>();

    // True when the criterion belongs to the advancement and was not granted before.
    public boolean method_12878(class_161 advancement, String criterion) {
        return advancement.criteria().contains(criterion)
                && granted.computeIfAbsent(advancement.id(), id -> new HashSet<>()).add(criterion);
    }
}
