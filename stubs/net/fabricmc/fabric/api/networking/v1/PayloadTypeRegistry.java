// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {
    Map<class_8710.class_9154<?>, class_9139<?, ?>> PLAY_C2S = new HashMap<>();

    static PayloadTypeRegistry<class_9129> playC2S() { return new PayloadTypeRegistry<>() {}; }

    default <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        // Overwrites a repeat id; Fabric API throws for one.
        PLAY_C2S.put(id, codec);
        return new class_8710.class_9155<>(id, codec);
    }
}
