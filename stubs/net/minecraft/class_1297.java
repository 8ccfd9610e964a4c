// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public UUID uuid = UUID.randomUUID();
    public boolean sneaking;

    public UUID method_5667() { return uuid; }
    public boolean method_5715() { return sneaking; }
    /**
     * Fixed place, unlike Minecraft, where these follow the entity.
     */
    public class_2338 method_24515() { return new class_2338(0, 64, 0); }
    public double method_23317() { return 0.5; }
    public double method_23318() { return 64; }
    public double method_23321() { return 0.5; }
}
