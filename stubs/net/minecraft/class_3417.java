// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

import java.util.Optional;

public final class class_3417 {
    public static final class_6880<class_3414> field_15075 = of("field_15075");
    public static final class_6880<class_3414> field_15150 = of("field_15150");

    private static class_6880<class_3414> of(String id) { return new class_6880.class_6883<>(Optional.empty(), new class_3414(id)); }
}
