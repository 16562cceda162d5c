/*
 * Saves and loads PlayerUpgradeManager state with the player's data. At the end of the custom-data
 * write and read methods, the handlers pass the same compound tag to writeToNbt or readFromNbt.
 * Each handler acts only when the instance is a class_3222.
 */
package talnozo.mixin;

import talnozo.PlayerUpgradeManager;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerUpgradePersistenceMixin {
    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void creativemode_sabre$writeSabreUpgrades(class_2487 nbt, CallbackInfo ci) {
        // Widening this to Object lets the instanceof test compile, because the mixin class itself
        // is unrelated to class_3222.
        Object self = this;
        if (self instanceof class_3222 player) {
            PlayerUpgradeManager.writeToNbt(player, nbt);
        }
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void creativemode_sabre$readSabreUpgrades(class_2487 nbt, CallbackInfo ci) {
        Object self = this;
        if (self instanceof class_3222 player) {
            PlayerUpgradeManager.readFromNbt(player, nbt);
        }
    }
}
