// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.commons.lang3.function.TriConsumer;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(0, 0, null);
    private static final class_6880<class_1320> ATTACK_DAMAGE = new class_6880.class_6883<>(Optional.empty(), new class_1320());
    private final int maxDamage;
    private int damage;
    private int count = 1;
    private final class_9304 enchantments;
    public class_1297 holder;

    public class_1799(int maxDamage, int damage, class_9304 enchantments) {
        this.maxDamage = maxDamage;
        this.damage = damage;
        this.enchantments = enchantments;
    }

    public boolean method_7960() { return this == field_8037 || count <= 0; }
    /**
     * Ignores the unbreakable and damage components that Minecraft also checks.
     */
    public boolean method_7963() { return !method_7960() && maxDamage > 0; }
    public int method_7936() { return maxDamage; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = damage; }
    public class_1297 method_27319() { return holder; }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) { return type == class_9334.field_49633 ? (T) enchantments : null; }

    public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> breakCallback) {
        if (!method_7963()) return;
        // No Unbreaking reduction here; Minecraft applies it first.
        method_7974(damage + amount);
        if (damage >= maxDamage) {
            count--;
            breakCallback.accept(new class_1792());
        }
    }

    /**
     * Adds no lines, unlike Minecraft.
     */
    public void method_67194(class_1792.class_9635 context, class_10712 displayComponent, class_1657 player, class_1836 type, Consumer<class_2561> textConsumer) {}

    /**
     * Fixed result here; Minecraft asks the item.
     */
    public class_1269 method_7981(class_1838 context) { return class_1269.field_5812; }
    public class_1269 method_7913(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5812; }
    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5812; }
    public boolean method_7979(class_1309 target, class_1309 user) { return true; }

    public void method_57354(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) { consumer.accept(ATTACK_DAMAGE, new class_1322()); }
    public void method_60617(class_9274 slot, TriConsumer<class_6880<class_1320>, class_1322, class_9285.class_11193> consumer) { consumer.accept(ATTACK_DAMAGE, new class_1322(), null); }
}
