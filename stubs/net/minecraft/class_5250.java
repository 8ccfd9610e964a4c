// Stand-in for Minecraft's MutableText: formatting is the renderer's and is not kept.
package net.minecraft;

public record class_5250(String text) implements class_2561 {
    public class_5250 method_27692(class_124 formatting) { return this; }
    public class_5250 method_27695(class_124... formattings) { return this; }

    @Override
    public String toString() { return text; }
}
