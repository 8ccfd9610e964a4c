// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;

    public class_3222(MinecraftServer server) { this.server = server; }
}
