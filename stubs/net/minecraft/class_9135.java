// Stand-in for Minecraft's PacketCodecs.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_49675 = new class_9139<>() {
        public Integer decode(class_9129 buf) { return buf.bytes.getInt(); }
        public void encode(class_9129 buf, Integer value) { buf.bytes.putInt(value); }
    };
    public static final class_9139<class_9129, Boolean> field_48547 = new class_9139<>() {
        public Boolean decode(class_9129 buf) { return buf.bytes.get() != 0; }
        public void encode(class_9129 buf, Boolean value) { buf.bytes.put((byte) (value ? 1 : 0)); }
    };
}
