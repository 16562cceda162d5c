/*
 * Lets PlayerUpgradeManager resize players. After getBaseDimensions computes its result, the
 * handler passes the player, the pose and that result to scaleDimensions and returns whatever
 * comes back, so every pose goes through it.
 */
package talnozo.mixin;

import talnozo.PlayerUpgradeManager;

import net.minecraft.class_1657;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerSizeMixin {
    /**
     * setReturnValue needs cancellable = true; Mixin throws when it is called on a non-cancellable
     * callback.
     */
    @Inject(method = "getBaseDimensions", at = @At("RETURN"), cancellable = true)
    private void creativemode_sabre$scalePlayer(class_4050 pose, CallbackInfoReturnable<class_4048> cir) {
        class_1657 player = (class_1657) (Object) this;
        cir.setReturnValue(PlayerUpgradeManager.scaleDimensions(player, pose, cir.getReturnValue()));
    }
}
