/*
 * A stateless singleton ValueSupplier whose get returns value() of the object that
 * FilterFlags.INSTANCE currently supplies.
 */
package measurement.config;

import internal.FilterFlags;

public final class ConfigSupplier1 implements ValueSupplier {
    public static final ConfigSupplier1 INSTANCE
            = new ConfigSupplier1();

    @Override
    public final Object get() {
        Flag flag = Flags.BASE_FLAG;
        return FilterFlags.INSTANCE.get().value();
    }
}
