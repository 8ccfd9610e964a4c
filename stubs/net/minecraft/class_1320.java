// Stand-in for Minecraft's EntityAttribute.
package net.minecraft;

public final class class_1320 {}
