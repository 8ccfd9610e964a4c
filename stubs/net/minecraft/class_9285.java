// Stand-in for Minecraft's AttributeModifiersComponent.
package net.minecraft;

public final class class_9285 {
    public interface class_11193 {}
}
