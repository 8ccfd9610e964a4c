/*
 * Cuts mining speed and refuses harvesting with a player's main-hand stack while it is protected.
 * It uses the same remaining-durability, enchantment and mending tests as the item-stack hooks,
 * with sneaking as a bypass. Both hooks run at the head of their methods and replace the result
 * only when the tool is protected.
 */
package com.oblevex.breaking_warning.mixin;

import com.oblevex.breaking_warning.Breaking_warning;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    @Unique
    private boolean isToolDisabled(class_1799 stack) {
        // Empty or undamageable stacks never count as disabled.
        if (stack == null || stack.method_7960() || !stack.method_7963()) return false;
        class_1657 player = (class_1657)(Object)this;
        Breaking_warning.PlayerSettings settings = Breaking_warning.getSettings(player);

        // The same remaining-uses rule applies: with threshold 10, a stack with 11 uses left is
        // not disabled.
        if (stack.method_7936() - stack.method_7919() > settings.threshold) return false;

        class_9304 enchantments = stack.method_58694(class_9334.field_49633);
        if (enchantments == null || enchantments.method_57543()) return false;

        if (settings.requireMending) {
            boolean hasMending = enchantments.method_57534().stream()
                    .anyMatch(entry -> entry.method_40230().isPresent() &&
                            entry.method_40230().get().method_29177().method_12832().equals("mending"));
            if (!hasMending) return false;
        }
        // A sneaking player gets false, so the normal speed and harvest logic runs.
        return !player.method_5715();
    }

    @Inject(method = "method_7351", at = @At("HEAD"), cancellable = true)
    private void nerfMiningSpeed(class_2680 block, CallbackInfoReturnable<Float> cir) {
        class_1657 player = (class_1657)(Object)this;
        // Speed is forced to a flat 1.0 regardless of the block.
        if (isToolDisabled(player.method_6047())) cir.setReturnValue(1.0f);
    }

    @Inject(method = "method_7305", at = @At("HEAD"), cancellable = true)
    private void nerfHarvesting(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657)(Object)this;
        // Only blocks whose state reports true here are refused; all other blocks keep the normal
        // harvest result.
        if (isToolDisabled(player.method_6047()) && state.method_29291()) cir.setReturnValue(false);
    }
}
