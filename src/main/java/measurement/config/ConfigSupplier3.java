/*
 * A stateless singleton ValueSupplier whose get returns isEnabled() from the object that
 * PrimaryFlags.INSTANCE currently supplies, boxed as an Object.
 */
package measurement.config;

import internal.PrimaryFlags;

public final class ConfigSupplier3 implements ValueSupplier {
    public static final ConfigSupplier3 INSTANCE
            = new ConfigSupplier3();

    @Override
    public final Object get() {
        Flag flag = Flags.BASE_FLAG;
        return PrimaryFlags.INSTANCE.get().isEnabled();
    }
}
