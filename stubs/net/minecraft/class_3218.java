// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

public class class_3218 extends class_1937 {
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println(count + " particles at " + x + " " + y + " " + z);
        // Always 1; Minecraft returns how many players got it.
        return 1;
    }
}
