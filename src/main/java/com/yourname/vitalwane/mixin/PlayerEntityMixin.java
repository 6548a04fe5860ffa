/*
 * Two injections into the player class read the player's data by casting this to class_1657, which
 * holds at runtime because the mixin is applied to that class.
 */
package com.yourname.vitalwane.mixin;

import com.yourname.vitalwane.Vitalwane;
import com.yourname.vitalwane.system.WoundSystem;

import net.minecraft.class_1657;
import net.minecraft.class_2680;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fracture limits on the player's own methods: slower mining, and no jumping with a leg fracture.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    @Inject(method = "method_7351", at = @At("RETURN"), cancellable = true)
    private void vitalwane$fractureMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        float multiplier = WoundSystem.getMiningSpeedMultiplier(Vitalwane.getData((class_1657) (Object) this));
        // Scales whatever the original method returned: 4.0 becomes 2.8 with a leg fracture's 0.7,
        // or 2.0 with an arm fracture's 0.5.
        cir.setReturnValue(cir.getReturnValueF() * multiplier);
    }

    @Inject(method = "method_6043", at = @At("HEAD"), cancellable = true)
    private void vitalwane$fractureJump(CallbackInfo ci) {
        // Cancelling at HEAD skips the whole method, so no jump happens.
        if (WoundSystem.shouldDisableJump(Vitalwane.getData((class_1657) (Object) this))) ci.cancel();
    }
}
