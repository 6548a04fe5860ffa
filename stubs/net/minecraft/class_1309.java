package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft 1.20.1's LivingEntity: only what the project calls, done plainly.
public abstract class class_1309 extends class_1297 {
    private float health = 20f;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private class_1268 activeHand;  // null while no item is in use

    protected class_1309(class_1937 world) { super(world); }

    // damage: Fabric API's ALLOW_DAMAGE is asked first, as in the game.
    public boolean method_5643(class_1282 source, float amount) {
        if (health <= 0f || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        health = Math.max(0f, health - amount);
        return true;
    }

    public float method_6032() { return health; }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.type, effect);
        return true;
    }

    // getActiveStatusEffects
    public Map<class_1291, class_1293> method_6088() { return effects; }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(effect -> !effect.update());
    }

    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.field_8037); }

    public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }

    public void method_6019(class_1268 hand) {
        if (!method_5998(hand).method_7960()) activeHand = hand;
    }

    public boolean method_6115() { return activeHand != null; }

    public class_1268 method_6058() { return activeHand; }

    public void method_6075() { activeHand = null; }

    // The stand-in world has no blocks, so nothing to climb.
    public boolean method_6101() { return false; }
}
