// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1309 {
    public void method_7353(class_2561 message, boolean overlay) { System.out.println((overlay ? "action bar: " : "") + message); }
    /**
     * Depends only on a damageable held stack, unlike Minecraft.
     */
    public float method_7351(class_2680 state) { return method_6047().method_7963() ? 6.0f : 1.0f; }
    public boolean method_7305(class_2680 state) { return !state.method_29291() || method_6047().method_7963(); }
}
