/*
 * A stateless singleton ValueSupplier whose get returns value() of the object that
 * PrimaryFlags.INSTANCE currently supplies.
 */
package measurement.config;

import internal.PrimaryFlags;

public final class ConfigSupplier0 implements ValueSupplier {
    public static final ConfigSupplier0 INSTANCE
            = new ConfigSupplier0();

    @Override
    public final Object get() {
        Flag flag = Flags.BASE_FLAG;
        return PrimaryFlags.INSTANCE.get().value();
    }
}
