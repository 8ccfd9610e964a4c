/*
 * Keeps per-player warning settings in a static map keyed by player UUID and accepts updates from
 * clients through a custom payload. The network receiver moves each update onto the server thread,
 * validates the threshold and then overwrites all three fields of that player's entry. getSettings
 * creates default settings on first lookup, so callers such as the mixins always get an entry for
 * a real player.
 */
package com.oblevex.breaking_warning;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;

import org.jspecify.annotations.Nullable;

public class Breaking_warning implements ModInitializer {
    public static final String MOD_ID = "breaking_warning";

    /**
     * Defaults warn at 1 remaining use, keep sound and particles on, and protect only items that
     * have mending.
     */
    public static class PlayerSettings {
        public int threshold = 1;
        public boolean soundAndParticles = true;
        public boolean requireMending = true;

        public void update(int threshold, boolean soundAndParticles, boolean requireMending) {
            this.threshold = threshold;
            this.soundAndParticles = soundAndParticles;
            this.requireMending = requireMending;
        }
    }

    public static final Map<UUID, PlayerSettings> PLAYER_SETTINGS = new ConcurrentHashMap<>();

    private static boolean isValidThreshold(int threshold) {
        // These are the only three values the client key cycles through, and a payload with any
        // other value is dropped whole.
        return threshold == 1 || threshold == 10 || threshold == 100;
    }

    public static PlayerSettings getSettings(@Nullable class_1657 player) {
        // A null player gets a fresh default object that is never stored, so any writes to it are
        // lost.
        if (player == null) return new PlayerSettings();
        return PLAYER_SETTINGS.computeIfAbsent(player.method_5667(), k -> new PlayerSettings());
    }

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playC2S().register(UpdateSettingsPayload.ID, UpdateSettingsPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(UpdateSettingsPayload.ID, (payload, context) -> {
            // The update runs on the server thread rather than the network thread, so it lands
            // between game ticks.
            context.server().execute(() -> {
                if (!isValidThreshold(payload.threshold())) return;
                getSettings(context.player()).update(payload.threshold(), payload.soundAndParticles(), payload.requireMending());
            });
        });
    }
}
