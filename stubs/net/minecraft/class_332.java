// Stand-in for Minecraft's DrawContext: prints each texture drawn and whether the resources hold it.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_332 {
    /**
     * Draws nothing; Minecraft draws the count and durability bar.
     */
    public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String stackCountText) {}

    public void method_25302(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        boolean found = getClass().getClassLoader().getResource("assets/" + texture.method_12836() + "/" + texture.method_12832()) != null;
        System.out.println("texture " + texture + " at " + x + "," + y + ", " + width + "x" + height + (found ? ", found" : ", missing"));
    }
}
