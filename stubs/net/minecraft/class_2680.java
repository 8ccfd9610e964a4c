// Stand-in for Minecraft's BlockState.
package net.minecraft;

public record class_2680(boolean method_29291) {}
