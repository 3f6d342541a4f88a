/*
 * Events about a name value: NameChanged carries the new name together with a default text size,
 * while NameReset and NameUnchanged carry nothing and are shared through INSTANCE, comparing by
 * identity.
 */
package ui.event;

import androidx.annotation.NonNull;

import java.util.Objects;

public interface NameEvent {

    final class NameChanged implements NameEvent {
        @NonNull
        public final String name;
        public final float defaultTextSize;

        public NameChanged(final float defaultTextSize, @NonNull final String name) {
            this.name = name;
            this.defaultTextSize = defaultTextSize;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof NameChanged)) return false;

            final NameChanged that = (NameChanged) other;
            if (!Objects.equals(name, that.name)) return false;
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // matches floatToIntBits in hashCode, so equal events always hash alike.
            return Float.compare(defaultTextSize, that.defaultTextSize) == 0;
        }

        @Override
        public int hashCode() {
            // name is dereferenced directly, relying on it being non-null.
            int result = name.hashCode();
            result = 31 * result + Float.floatToIntBits(defaultTextSize);
            return result;
        }

        @Override
        public String toString() {
            return "NameChanged(name=" + name + ", defaultTextSize=" + defaultTextSize + ')';
        }
    }

    final class NameReset implements NameEvent {
        public static final NameReset INSTANCE = new NameReset();
    }

    final class NameUnchanged implements NameEvent {
        public static final NameUnchanged INSTANCE = new NameUnchanged();
    }
}
