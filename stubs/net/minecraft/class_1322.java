// Stand-in for Minecraft's EntityAttributeModifier.
package net.minecraft;

public final class class_1322 {}
