// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Objects;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    public static class_3222 serverPlayer;

    public static void send(class_8710 payload) {
        class_9139 codec = Objects.requireNonNull(PayloadTypeRegistry.PLAY_C2S.get(payload.method_56479()), "payload type not registered");
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        buf.bytes.flip();
        // Delivers in-process at once, where Fabric API sends over the connection.
        ServerPlayNetworking.receive(serverPlayer, (class_8710) codec.decode(buf));
    }
}
