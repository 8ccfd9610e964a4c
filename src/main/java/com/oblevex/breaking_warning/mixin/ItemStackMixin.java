/*
 * Protects an enchanted, damageable stack whose remaining durability is at or below the owner's
 * threshold, and requires mending when that setting is on. Damage that would push the stack past
 * the threshold is clamped to it. Once the stack is protected, further damage is cancelled, and
 * item use, block use, entity use, post-hit handling and attribute modifiers are blocked. Sneaking
 * bypasses damage protection and the use hooks but not the attribute hooks. Settings come from the
 * given player, otherwise from the stack's holder, otherwise from unstored defaults.
 */
package com.oblevex.breaking_warning.mixin;

import com.oblevex.breaking_warning.Breaking_warning;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.apache.commons.lang3.function.TriConsumer;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @Shadow public abstract int method_7936();
    @Shadow public abstract int method_7919();
    @Shadow public abstract void method_7974(int damage);
    @Shadow public abstract boolean method_7963();
    @Shadow public abstract @Nullable class_1297 method_27319();

    /**
     * Checks the explicit player first, then the holder if it is a player, and falls back to
     * defaults.
     */
    @Unique
    private Breaking_warning.PlayerSettings getSettings(@Nullable class_1657 player) {
        if (player != null) return Breaking_warning.getSettings(player);
        class_1297 holder = this.method_27319();
        if (holder instanceof class_1657 p) return Breaking_warning.getSettings(p);
        return Breaking_warning.getSettings(null); // Valores por defecto
    }

    @Unique
    private boolean isConditionMet(Breaking_warning.PlayerSettings settings) {
        if (!this.method_7963()) return false;
        // Remaining uses are max minus damage; with max 250 and threshold 10, damage 240 leaves 10
        // and continues, while damage 239 leaves 11 and is not protected.
        if (this.method_7936() - this.method_7919() > settings.threshold) return false;

        class_1799 stack = (class_1799)(Object)this;
        class_9304 enchantments = stack.method_58694(class_9334.field_49633);
        // Stacks with no enchantments are never protected, even when mending is not required.
        if (enchantments == null || enchantments.method_57543()) return false;

        if (settings.requireMending) {
            // Matches on the registry path "mending" only, ignoring the namespace, and skips
            // entries that have no key.
            return enchantments.method_57534().stream().anyMatch(entry -> entry.method_40230().isPresent() && entry.method_40230().get().method_29177().method_12832().equals("mending"));
        }
        return true;
    }

    @Unique
    private boolean isDisabled(@Nullable class_1657 player) {
        Breaking_warning.PlayerSettings settings = this.getSettings(player);
        if (!this.isConditionMet(settings)) return false;
        // Sneaking lifts the block for the use hooks.
        if (player != null && player.method_5715()) return false;
        return true;
    }

    @Inject(method = "method_7956", at = @At("HEAD"), cancellable = true)
    private void preventBreaking(int amount, class_3218 world, class_3222 player, Consumer<class_1792> breakCallback, CallbackInfo ci) {
        // Damage to undamageable stacks runs unchanged.
        if (!this.method_7963()) return;

        Breaking_warning.PlayerSettings settings = this.getSettings(player);

        // The stack is already inside the threshold: sneaking lets the damage through with a
        // warning sound, and otherwise the damage is cancelled completely.
        if (this.isConditionMet(settings)) {
            if (player != null && player.method_5715()) {
                if (settings.soundAndParticles) {
                    world.method_8396(null, player.method_24515(), class_3417.field_15075.comp_349(), class_3419.field_15248, 0.5f, 1.0f);
                }
                return;
            }
            ci.cancel();
            return;
        }

        int max = this.method_7936();
        int current = this.method_7919();
        // The stack is not yet protected, so the code checks whether this hit would cross into the
        // threshold zone.
        int newDamage = current + amount;

        // With max 250, threshold 10, current 235 and amount 20, the new damage of 255 is at least
        // 240, so the damage is clamped to 240, leaving 10 uses.
        if (newDamage >= max - settings.threshold) {
            class_1799 stack = (class_1799)(Object)this;
            class_9304 enchantments = stack.method_58694(class_9334.field_49633);
            boolean hasRequired = false;
            if (enchantments != null && !enchantments.method_57543()) {
                // The enchantment test is repeated here because isConditionMet also checks
                // remaining durability, which has not crossed the threshold yet.
                hasRequired = !settings.requireMending || enchantments.method_57534().stream().anyMatch(entry -> entry.method_40230().isPresent() && entry.method_40230().get().method_29177().method_12832().equals("mending"));
            }

            if (hasRequired) {
                // When sneaking, the method returns without cancelling, so the full amount applies
                // and may break the item.
                if (player != null && player.method_5715()) {
                    if (settings.soundAndParticles) {
                        world.method_8396(null, player.method_24515(), class_3417.field_15075.comp_349(), class_3419.field_15248, 0.5f, 1.0f);
                    }
                    return;
                }

                // Setting the damage to exactly max minus threshold makes the next isConditionMet
                // see remaining equal to the threshold.
                this.method_7974(max - settings.threshold);

                if (player != null && world != null && settings.soundAndParticles) {
                    world.method_8396(null, player.method_24515(), class_3417.field_15150.comp_349(), class_3419.field_15248, 1.0f, 1.5f);
                    world.method_65096(class_2398.field_11205, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 15, 0.5, 0.5, 0.5, 0.1);
                }

                // Cancelling stops the original amount from being applied on top of the clamp.
                ci.cancel();
            }
        }
    }

    @Inject(method = "method_67194", at = @At("TAIL"))
    private void addTooltip(class_1792.class_9635 context, class_10712 displayComponent, @Nullable class_1657 player, class_1836 type, Consumer<class_2561> textConsumer, CallbackInfo ci) {
        // The player may be null here, in which case the holder or the defaults decide.
        Breaking_warning.PlayerSettings settings = this.getSettings(player);
        if (this.isConditionMet(settings)) {
            textConsumer.accept(class_2561.method_43473());
            textConsumer.accept(class_2561.method_43470("⚠ ¡Protección de rotura activa!").method_27695(class_124.field_1061, class_124.field_1067));
            textConsumer.accept(class_2561.method_43470("Mantén SHIFT para ignorar y usar").method_27695(class_124.field_1080, class_124.field_1056));
        }
    }

    @Inject(method = "method_7981", at = @At("HEAD"), cancellable = true)
    private void nerfBlockUse(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        // Short-circuits with a fixed result before the item's own use logic runs.
        if (isDisabled(context.method_8036())) {
            cir.setReturnValue(class_1269.field_5811);
        }
    }

    @Inject(method = "method_7913", at = @At("HEAD"), cancellable = true)
    private void nerfUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (isDisabled(user)) {
            cir.setReturnValue(class_1269.field_5811);
        }
    }

    @Inject(method = "method_7920", at = @At("HEAD"), cancellable = true)
    private void nerfUseOnEntity(class_1657 user, class_1309 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (isDisabled(user)) {
            cir.setReturnValue(class_1269.field_5811);
        }
    }

    @Inject(method = "method_7979", at = @At("HEAD"), cancellable = true)
    private void nerfPostHit(class_1309 target, class_1309 user, CallbackInfoReturnable<Boolean> cir) {
        // En postHit, el 'user' es quien atacó
        if (isDisabled(user instanceof class_1657 ? (class_1657)user : null)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_57354", at = @At("HEAD"), cancellable = true)
    private void nerfAttributes(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> attributeModifierConsumer, CallbackInfo ci) {
        // Only the holder can supply settings here, and sneaking is not checked, so a protected
        // stack supplies no modifiers at all.
        if (isConditionMet(getSettings(null))) {
            ci.cancel();
        }
    }

    @Inject(method = "method_60617", at = @At("HEAD"), cancellable = true)
    private void nerfAttributeModifier(class_9274 slot, TriConsumer<class_6880<class_1320>, class_1322, class_9285.class_11193> attributeModifierConsumer, CallbackInfo ci) {
        // Same rule as above for the slot-group variant of modifier collection.
        if (isConditionMet(getSettings(null))) {
            ci.cancel();
        }
    }
}
