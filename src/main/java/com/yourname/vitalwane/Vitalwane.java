package com.yourname.vitalwane;

import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.item.MedicalItem;
import com.yourname.vitalwane.system.WoundSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * The mod's entrypoint: registers the medical items and hooks WoundSystem into the server tick and player damage.
 */
public class Vitalwane implements ModInitializer {

    public static final String MOD_ID = "vitalwane";

    // Cast names that WoundSystem uses, one item each.
    private static final String[] MEDICAL_ITEMS = {
            "bandage", "herbal_ointment", "disinfectant", "splint", "burn_ointment", "antidote", "first_aid"};

    private static final Map<UUID, PlayerSurvivalData> PLAYER_DATA = new HashMap<>();

    public static PlayerSurvivalData getData(class_1657 player) {
        return PLAYER_DATA.computeIfAbsent(player.method_5667(), uuid -> new PlayerSurvivalData());
    }

    @Override
    public void onInitialize() {
        for (String name : MEDICAL_ITEMS) {
            class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, name),
                    new MedicalItem(name, new class_1792.class_1793()));
        }

        // ── Server tick ─────────────────────────────────────────
        ServerTickEvents.START_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                PlayerSurvivalData data = getData(player);
                // Movement arrives between ticks and the server sets prevX/Y/Z during the tick, so here they
                // show the last tick's movement.
                data.isMoving = player.method_23317() != player.field_6014 || player.method_23321() != player.field_5969;
                data.isJumping = !player.method_24828() && player.method_23318() > player.field_6036;
                data.isClimbing = player.method_6101();
                data.isCrouching = player.method_5715();
                WoundSystem.tick(player, data);
                if (WoundSystem.shouldDisableSprint(data)) player.method_5728(false);
            }
        });

        // ── Player damage ───────────────────────────────────────
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // The mod's own bleeding and infection damage makes no wound.
            if (entity instanceof class_1657 player && !getData(player).isWoundDamageTick) {
                if ("fall".equals(source.method_5525())) {
                    WoundSystem.onFallDamage(player, getData(player), player.field_6017);
                } else {
                    WoundSystem.onPlayerDamage(player, getData(player), source, amount);
                }
            }
            return true;
        });
    }
}
