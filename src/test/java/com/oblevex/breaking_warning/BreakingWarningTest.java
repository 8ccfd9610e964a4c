/*
 * Checks the mod as a player meets it: each test feeds a script to the KnotClient launcher, which
 * loads the mod with its mixins and runs the scripted Main, then compares the whole printed
 * transcript. A ';' in a script becomes a line break, so each part is one command and one client
 * tick. The last test calls the server side in this JVM instead, to check how it treats a bad
 * threshold.
 */
package com.oblevex.breaking_warning;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Each game runs in a fresh JVM through the loader stand-in; output lines are joined by '|'. */
class BreakingWarningTest {
    /**
     * Expected print of the warning icon; 'found' means the texture exists in the mod's resources.
     */
    private static final String ICON = "texture breaking_warning:textures/gui/warning_icon.png at 0,0, 8x8, found|";

    private static String play(String jvmOption, String commands) throws Exception {
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8", jvmOption,
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.KnotClient").start();
        // Closing the input ends Main's read loop; without it, readAllBytes below would wait
        // forever.
        try (OutputStream in = game.getOutputStream()) {
            in.write(commands.replace(';', '\n').getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor());
        return out.replace('\n', '|');
    }

    private static String play(String commands) throws Exception {
        return play("-Dfile.encoding=UTF-8", commands);
    }

    @Test
    void keysChangeTheSettingsAndTheServerGetsThemByPayload() throws Exception {
        // V cycles the threshold 1, 10, 100, 1, 10. At 10, 200 + 45 stops at 240 rather than 245,
        // and nothing sounds because B turned sound and particles off. After join, the new server
        // still stops at 240.
        assertEquals("action bar: Sonido y Partículas: DESACTIVADO|action bar: Aviso de rotura: 10 usos|damage 240/250|"
                + "action bar: Aviso de rotura: 100 usos|action bar: Aviso de rotura: 1 usos|"
                + "action bar: Aviso de rotura: 10 usos|damage 240/250|",
                play("press b;hold 250 200 mending;press v;damage 45;press v;press v;press v;join;hold 250 200 mending;damage 45;"));
    }

    @Test
    void damageStopsAtTheThresholdUntilThePlayerSneaks() throws Exception {
        // At the default threshold 1, 245 + 10 stops at 249 and plays the warning once, and a
        // second stop there is silent. Sneaking lets 249 + 9 pass 250, so the stack breaks.
        assertEquals("sound field_15150 at 0 64 0|15 particles at 0.5 65.0 0.5|damage 249/250|damage 249/250|"
                + "sound field_15075 at 0 64 0|the stack broke|",
                play("hold 250 245 mending;damage 10;damage 1;sneak;damage 9;"));
    }

    @Test
    void aProtectedToolIsDisabledUntilThePlayerSneaks() throws Exception {
        // The mod's attribute check does not look at sneaking.
        assertEquals("breaking speed 1.0, harvest false|use PASS, on block PASS, on entity PASS, hit false, modifiers 0 and 0|"
                + "breaking speed 6.0, harvest true|use SUCCESS, on block SUCCESS, on entity SUCCESS, hit true, modifiers 0 and 0|",
                play("hold 250 249 mending;mine;use;sneak;mine;use;"));
    }

    @Test
    void tooltipAndInventoryIconWarn() throws Exception {
        assertEquals("tooltip: |tooltip: ⚠ ¡Protección de rotura activa!|tooltip: Mantén SHIFT para ignorar y usar|"
                + ICON, play("hold 250 249 mending;tooltip;draw;"));
    }

    @Test
    void dataGenerationMakesItsPack() throws Exception {
        assertEquals("packs made: 1|", play("-Dfabric-api.datagen", ""));
    }

    @Test
    void onlyDamageableStacksWithTheRequiredEnchantmentAreProtected() throws Exception {
        // Before N, a stack with no enchantment or only unbreaking breaks at 249 + 1. After N
        // allows any enchantment, the unbreaking stack is disabled, gets the icon and stops at
        // 249.
        assertEquals("damage 0/0|the stack broke|breaking speed 6.0, harvest true|the stack broke|"
                + "action bar: Protección: CUALQUIER ENCANTAMIENTO|breaking speed 1.0, harvest false|"
                + ICON + "damage 249/250|",
                play("hold;damage 5;draw;hold 0 0 mending;damage 5;draw;hold 250 249;damage 1;hold 250 249 unbreaking;mine;draw;"
                        + "damage 1;press n;hold 250 249 unbreaking;mine;draw;damage 1;"));
    }

    @Test
    void theServerIgnoresAThresholdOtherThan1_10Or100() {
        // Registers the payload type and its receiver; send fails for an unregistered type.
        new Breaking_warning().onInitialize();
        class_3222 player = ClientPlayNetworking.serverPlayer = new class_3222(new MinecraftServer());
        ClientPlayNetworking.send(new UpdateSettingsPayload(5, true, true));
        assertEquals(1, Breaking_warning.getSettings(player).threshold);
    }
}
