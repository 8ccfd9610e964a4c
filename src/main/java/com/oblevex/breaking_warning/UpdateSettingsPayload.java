/*
 * Client-to-server packet that carries the three settings fields. The codec writes the threshold
 * and then the two flags, and it rebuilds the record through the canonical constructor. ID is the
 * key that the server receiver registers and that the client sends under.
 */
package com.oblevex.breaking_warning;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UpdateSettingsPayload(int threshold, boolean soundAndParticles, boolean requireMending) implements class_8710 {
    public static final class_8710.class_9154<UpdateSettingsPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(Breaking_warning.MOD_ID, "update_settings"));
    /**
     * Each stream codec is paired with its getter, and the values are decoded in this same order,
     * so reordering the lines changes the wire format.
     */
    public static final class_9139<class_9129, UpdateSettingsPayload> CODEC = class_9139.method_56436(
            class_9135.field_49675, UpdateSettingsPayload::threshold,
            class_9135.field_48547, UpdateSettingsPayload::soundAndParticles,
            class_9135.field_48547, UpdateSettingsPayload::requireMending,
            UpdateSettingsPayload::new
    );
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
