package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2989;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

// Stand-in for Minecraft 1.20.1's MinecraftServer: only what the project calls, done plainly.
public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final class_2989 advancementLoader = new class_2989();

    public class_3324 method_3760() { return playerManager; }

    public class_2989 method_3851() { return advancementLoader; }

    // One server tick: START_SERVER_TICK, then each player's tick.
    public void tick() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3222 player : playerManager.method_14571()) player.method_5773();
    }
}
