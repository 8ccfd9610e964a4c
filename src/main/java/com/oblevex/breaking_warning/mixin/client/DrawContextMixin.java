/*
 * Draws a warning icon over a stack's overlay on the client. A Mixin hook runs after method_51432
 * of class_332 and checks the stack's remaining durability (max damage minus damage) against the
 * player's threshold. A stack at or below that threshold with a non-empty enchantment component
 * gets the icon at its x, y. The player's settings decide whether one of those enchantments must
 * be mending.
 */
package com.oblevex.breaking_warning.mixin.client;

import com.oblevex.breaking_warning.Breaking_warning;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_332.class)
public abstract class DrawContextMixin {

    private static final class_2960 WARNING_ICON = class_2960.method_60655(Breaking_warning.MOD_ID, "textures/gui/warning_icon.png");

    @Inject(
            method = "method_51432",
            at = @At("TAIL")
    )
    private void breaking_warning$onDrawStackOverlay(
            class_327 textRenderer,
            class_1799 stack,
            int x,
            int y,
            String stackCountText,
            CallbackInfo ci
    ) {
        if (stack.method_7960() || !stack.method_7963()) return;

        Breaking_warning.PlayerSettings settings = Breaking_warning.getSettings(class_310.method_1551().field_1724);

        int maxDamage = stack.method_7936();
        int damage = stack.method_7919();
        int remaining = maxDamage - damage;

        // A value equal to the threshold still warns. With threshold 10 and maxDamage 250, damage
        // 240 leaves 10 and goes on, while damage 239 leaves 11 and returns.
        if (remaining > settings.threshold) return;

        // Only enchanted items get the icon; when required, one of the enchantments must be mending
        boolean hasRequired = false;
        class_9304 enchantments = stack.method_58694(class_9334.field_49633);

        if (enchantments != null && !enchantments.method_57543()) {
            if (settings.requireMending) {
                // Only entries with a present key are checked, and only the identifier's path is
                // compared, so any namespace whose path is mending counts.
                hasRequired = enchantments.method_57534().stream().anyMatch(entry ->
                        entry.method_40230().isPresent() && entry.method_40230().get().method_29177().method_12832().equals("mending")
                );
            } else {
                hasRequired = true;
            }
        }

        if (!hasRequired) return;

        // The Object cast lets the mixin instance be used as the target class it is merged into.
        class_332 context = (class_332) (Object) this;
        context.method_25302(class_10799.field_56883, WARNING_ICON, x, y, 0.0F, 0.0F, 8, 8, 16, 16, 16, 16);
    }

}
