// Stand-in for Minecraft's client main: one client and one server, played from typed commands.
package net.minecraft.client.main;

import java.io.*;
import java.util.*;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws IOException {
        class_3218 world = new class_3218();
        class_3222 serverPlayer = new class_3222(new MinecraftServer());
        class_746 player = new class_746();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Each typed line is one command and one tick, starting with join; Minecraft's main parses
        // its arguments and runs its game loop instead.
        for (String line = "join"; line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            class_1799 stack = serverPlayer.method_6047();
            switch (words[0]) {
                case "join" -> { // a restarted or another server
                    serverPlayer = ClientPlayNetworking.serverPlayer = new class_3222(new MinecraftServer());
                    UUID account = player.uuid;
                    class_310.method_1551().field_1724 = player = new class_746();
                    player.uuid = account;
                }
                case "hold" -> {
                    class_1799 held = class_1799.field_8037;
                    if (words.length > 2) {
                        Set<class_6880<class_1887>> enchantments = new HashSet<>();
                        for (int i = 3; i < words.length; i++) {
                            enchantments.add(new class_6880.class_6883<>(Optional.of(new class_5321<>(class_2960.method_60655("minecraft", words[i]))), new class_1887()));
                        }
                        held = new class_1799(Integer.parseInt(words[1]), Integer.parseInt(words[2]), new class_9304(enchantments));
                        held.holder = serverPlayer;
                    }
                    // Both players share one stack object, where Minecraft's client and server
                    // hold separate copies.
                    serverPlayer.mainHand = player.mainHand = held;
                }
                case "press" -> {
                    int code = Character.toUpperCase(words[1].charAt(0)); // GLFW's letter keys are their capitals' codes
                    KeyBindingHelper.REGISTERED.stream().filter(key -> key.code == code).forEach(class_304::press);
                }
                case "sneak", "stand" -> serverPlayer.sneaking = player.sneaking = words[0].equals("sneak");
                case "damage" -> {
                    stack.method_7956(Integer.parseInt(words[1]), world, serverPlayer, item -> System.out.println("the stack broke"));
                    if (!stack.method_7960()) System.out.println("damage " + stack.method_7919() + "/" + stack.method_7936());
                }
                case "mine" -> {
                    class_2680 stone = new class_2680(true);
                    System.out.println("breaking speed " + serverPlayer.method_7351(stone) + ", harvest " + serverPlayer.method_7305(stone));
                }
                case "use" -> {
                    int[] modifiers = new int[2];
                    stack.method_57354(null, (attribute, modifier) -> modifiers[0]++);
                    stack.method_60617(null, (attribute, modifier, display) -> modifiers[1]++);
                    System.out.println("use " + stack.method_7913(world, serverPlayer, class_1268.field_5808)
                            + ", on block " + stack.method_7981(new class_1838(serverPlayer))
                            + ", on entity " + stack.method_7920(serverPlayer, new class_1309(), class_1268.field_5808)
                            + ", hit " + stack.method_7979(new class_1309(), serverPlayer)
                            + ", modifiers " + modifiers[0] + " and " + modifiers[1]);
                }
                case "tooltip" -> player.method_6047().method_67194(null, null, player, null, text -> System.out.println("tooltip: " + text));
                case "draw" -> new class_332().method_51432(null, player.method_6047(), 0, 0, null);
            }
            // End-tick listeners run once per command, not about twenty times a second as in
            // Minecraft.
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(class_310.method_1551()));
        }
    }
}
