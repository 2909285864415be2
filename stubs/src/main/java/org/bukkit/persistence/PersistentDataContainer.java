// Stand-in for the Bukkit API of a Minecraft server: values kept on a player under namespaced keys.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    /** Null when nothing is stored under the key. */
    public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
        return type.cast(values.get(key));
    }

    public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
        values.put(key, value);
    }

    public void remove(NamespacedKey key) {
        values.remove(key);
    }
}
