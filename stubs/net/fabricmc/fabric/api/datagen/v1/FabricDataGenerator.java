// Stand-in for Fabric API's FabricDataGenerator.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
    private int packs;

    public Pack createPack() {
        // Prints a count, unlike Fabric API.
        System.out.println("packs made: " + ++packs);
        return new Pack();
    }

    public static final class Pack {}
}
