// Stand-in for the Bukkit API of a Minecraft server: the kinds of value a PersistentDataContainer holds.
package org.bukkit.persistence;

public final class PersistentDataType<Z> {
    public static final PersistentDataType<Double> DOUBLE = new PersistentDataType<>(Double.class);
    public static final PersistentDataType<Float> FLOAT = new PersistentDataType<>(Float.class);
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);

    private final Class<Z> type;

    private PersistentDataType(Class<Z> type) {
        this.type = type;
    }

    Z cast(Object value) {
        return type.cast(value);
    }
}
