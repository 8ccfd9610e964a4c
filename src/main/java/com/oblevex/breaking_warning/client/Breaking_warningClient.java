/*
 * Registers three key bindings (V, B, N) and, at the end of each client tick, drains their presses
 * into the local player's settings entry. Each press shows a message to the player. If anything
 * changed, the full settings are sent to the server. lastPlayer spots a new player object, so the
 * current settings are resent after a reconnect even without a key press.
 */
package com.oblevex.breaking_warning.client;

import com.oblevex.breaking_warning.Breaking_warning;
import com.oblevex.breaking_warning.UpdateSettingsPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Breaking_warningClient implements ClientModInitializer {
    private static class_304 thresholdKey;
    private static class_304 soundKey;
    private static class_304 enchantKey;
    /**
     * Player object from the previous tick; a different instance forces a resend.
     */
    private static class_746 lastPlayer;
    public static final class_304.class_11900 MOD_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(Breaking_warning.MOD_ID, "main"));

    @Override
    public void onInitializeClient() {
        thresholdKey = KeyBindingHelper.registerKeyBinding(new class_304("key.breaking_warning.threshold", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, MOD_CATEGORY));
        soundKey = KeyBindingHelper.registerKeyBinding(new class_304("key.breaking_warning.sound", class_3675.class_307.field_1668, GLFW.GLFW_KEY_B, MOD_CATEGORY));
        enchantKey = KeyBindingHelper.registerKeyBinding(new class_304("key.breaking_warning.enchant", class_3675.class_307.field_1668, GLFW.GLFW_KEY_N, MOD_CATEGORY));

        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            // There is no player in menus or while loading, so there is nothing to read or send.
            if (client.field_1724 == null) return;
            boolean changed = client.field_1724 != lastPlayer; // jugador nuevo: otro servidor o reconexión
            lastPlayer = client.field_1724;

            // The entry lives in the shared map keyed by UUID, so values survive a reconnect
            // within the same game session.
            Breaking_warning.PlayerSettings settings = Breaking_warning.getSettings(client.field_1724);

            // Each call consumes one queued press, so the loop handles several presses in one
            // tick; for example, two presses starting from 1 give 10 and then 100.
            while (thresholdKey.method_1436()) {
                // Cycles 1 to 10 to 100 and back to 1, and any other value resets to 1, staying
                // within what the server accepts.
                settings.threshold = settings.threshold == 1 ? 10 : (settings.threshold == 10 ? 100 : 1);
                client.field_1724.method_7353(class_2561.method_43470("Aviso de rotura: " + settings.threshold + " usos").method_27692(class_124.field_1054), true);
                changed = true;
            }

            while (soundKey.method_1436()) {
                settings.soundAndParticles = !settings.soundAndParticles;
                client.field_1724.method_7353(class_2561.method_43470("Sonido y Partículas: " + (settings.soundAndParticles ? "ACTIVADO" : "DESACTIVADO")).method_27692(class_124.field_1054), true);
                changed = true;
            }

            while (enchantKey.method_1436()) {
                settings.requireMending = !settings.requireMending;
                client.field_1724.method_7353(class_2561.method_43470("Protección: " + (settings.requireMending ? "SOLO MENDING" : "CUALQUIER ENCANTAMIENTO")).method_27692(class_124.field_1054), true);
                changed = true;
            }

            // Solo enviamos el paquete si hubo algún cambio
            if (changed) {
                // All three values are sent together because the server replaces every field at
                // once.
                ClientPlayNetworking.send(new UpdateSettingsPayload(settings.threshold, settings.soundAndParticles, settings.requireMending));
            }
        });
    }
}
