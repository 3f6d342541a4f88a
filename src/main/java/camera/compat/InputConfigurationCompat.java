/*
 * Wraps a platform camera input configuration behind the InputConfigurationImpl interface, so
 * callers hold one type whatever the SDK level. wrap is the factory: it picks the API 31 or the
 * base implementation, and both store the configuration cast to InputConfiguration. Equality,
 * hashing and text pass from the outer class to the implementation and on to the wrapped
 * configuration, so two wrappers match exactly when their configurations are equal.
 */
package camera.compat;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import java.util.Objects;

public final class InputConfigurationCompat {
    public final InputConfigurationImpl impl;

    public interface InputConfigurationImpl {
        Object getConfiguration();
    }

    public static class InputConfigurationCompatBase implements InputConfigurationImpl {
        public final InputConfiguration configuration;

        public InputConfigurationCompatBase(Object configuration) {
            // The cast throws ClassCastException if the argument is not an InputConfiguration; a
            // null argument is stored as null.
            this.configuration = (InputConfiguration) configuration;
        }

        @Override // camera.compat.InputConfigurationCompat.InputConfigurationImpl
        public final Object getConfiguration() {
            return this.configuration;
        }

        @Override
        public final boolean equals(Object o) {
            // Any InputConfigurationImpl is accepted, so a base wrapper and an API 31 wrapper
            // around equal configurations compare equal.
            if (!(o instanceof InputConfigurationImpl)) {
                return false;
            }
            return Objects.equals(this.configuration, ((InputConfigurationImpl) o).getConfiguration());
        }

        @Override
        public final int hashCode() {
            return this.configuration.hashCode();
        }

        @Override
        public final String toString() {
            return this.configuration.toString();
        }
    }

    public static final class InputConfigurationCompatApi31 extends InputConfigurationCompatBase {
        public InputConfigurationCompatApi31(Object configuration) {
            super(configuration);
        }
    }

    public InputConfigurationCompat(InputConfigurationCompatBase inputConfigurationCompatBase) {
        this.impl = inputConfigurationCompatBase;
    }

    /**
     * Returns null for a null argument and below SDK 23; on SDK 31 and up the result holds an
     * InputConfigurationCompatApi31, otherwise an InputConfigurationCompatBase.
     */
    public static InputConfigurationCompat wrap(Object configuration) {
        if (configuration == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }
        return Build.VERSION.SDK_INT >= 31 ? new InputConfigurationCompat(new InputConfigurationCompatApi31(configuration)) : new InputConfigurationCompat(new InputConfigurationCompatBase(configuration));
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof InputConfigurationCompat)) {
            return false;
        }
        return this.impl.equals(((InputConfigurationCompat) o).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
