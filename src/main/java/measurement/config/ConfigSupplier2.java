/*
 * A stateless singleton ValueSupplier whose get returns value() of the object that
 * SecondaryFlags.INSTANCE currently supplies.
 */
package measurement.config;

import internal.SecondaryFlags;

public final class ConfigSupplier2 implements ValueSupplier {
    public static final ConfigSupplier2 INSTANCE
            = new ConfigSupplier2();

    @Override
    public final Object get() {
        Flag flag = Flags.BASE_FLAG;
        return SecondaryFlags.INSTANCE.get().value();
    }
}
