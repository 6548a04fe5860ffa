/*
 * One class serves all seven registered items and dispatches on the cast name fixed at
 * registration, so any name that matches no case, first_aid included, starts first aid. When
 * world.field_9236 is set, the use returns at once. Otherwise a refused start returns fail, and a
 * started one puts the hand in use and returns consume, the string the example reads as a cast
 * having begun.
 */
package com.yourname.vitalwane.item;

import com.yourname.vitalwane.Vitalwane;
import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.system.WoundSystem;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * A medical item: using it starts its cast, which WoundSystem runs each tick while the player stands still.
 */
public class MedicalItem extends class_1792 {

    private final String cast;

    public MedicalItem(String cast, class_1792.class_1793 settings) {
        super(settings);
        this.cast = cast;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (world.field_9236) return class_1271.method_22430(stack);
        PlayerSurvivalData data = Vitalwane.getData(player);
        // Each start method decides by itself whether the cast may begin and returns false to
        // refuse it, for example during cooldown, as VitalwaneTest shows.
        boolean started = switch (cast) {
            case "bandage" -> WoundSystem.startBandage(player, data);
            case "herbal_ointment" -> WoundSystem.startOintment(player, data);
            case "disinfectant" -> WoundSystem.startDisinfectant(player, data);
            case "splint" -> WoundSystem.startSplint(player, data);
            case "burn_ointment" -> WoundSystem.startBurnOintment(player, data);
            case "antidote" -> WoundSystem.startAntidote(player, data);
            default -> WoundSystem.startFirstAid(player, data);
        };
        if (!started) return class_1271.method_22431(stack);
        // Using the item is what completeCast checks before it uses up the stack.
        player.method_6019(hand);
        return class_1271.method_22428(stack);
    }
}
