/*
 * States the registration screen can be in. Most are dataless singletons. ShowLoadingState carries
 * a loading flag, and UserRegisteredSuccessfully carries the registered phone number plus an
 * optional position. The value states compare, hash and print by their fields.
 */
package app.registration;

import kotlin.jvm.internal.Intrinsics;
import uz.mytaxi.core.model.Position;


public interface ScreenState {
    /**
     * Singleton states declare no equals, so they compare by identity. Only the shared INSTANCE
     * matches itself, and a newly constructed instance would not.
     */
    final class ClosedState implements ScreenState {
        public static final ClosedState INSTANCE = new ClosedState();
    }
    final class ExitState implements ScreenState {
        public static final ExitState INSTANCE = new ExitState();
    }
    final class InitialState implements ScreenState {
        public static final InitialState INSTANCE = new InitialState();
    }
    final class IdleState implements ScreenState {
        public static final IdleState INSTANCE = new IdleState();
    }
    final class ReadyState2 implements ScreenState {
        public static final ReadyState2 INSTANCE = new ReadyState2();
    }
    final class SubmittingState implements ScreenState {
        public static final SubmittingState INSTANCE = new SubmittingState();
    }
    final class ErrorState implements ScreenState {
        public static final ErrorState INSTANCE = new ErrorState();
    }
    final class NoneState implements ScreenState {
        public static final NoneState INSTANCE = new NoneState();
    }

    final class ShowLoadingState implements ScreenState {
        public final boolean isLoading;

        public ShowLoadingState(boolean isLoading) {
            // Both true and false are allowed here, unlike RegisterEvent.ShowLoading, which is
            // always false.
            this.isLoading = isLoading;
        }

        @Override
        public String toString() {
            return "ShowLoadingState(isLoading=" + isLoading + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowLoadingState)) {
                return false;
            }
            return isLoading == ((ShowLoadingState) o).isLoading;
        }

        @Override
        public int hashCode() {
            // Hashes true as 1 and false as 0, in step with equals.
            return isLoading ? 1 : 0;
        }
    }
    final class UserRegisteredSuccessfully implements ScreenState {
        public final String phoneNumber;
        public final Position position;

        public UserRegisteredSuccessfully(String phoneNumber, Position position) {
            // The phone number must be non-null; the position may be null.
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.phoneNumber = phoneNumber;
            this.position = position;
        }

        @Override
        public String toString() {
            return "UserRegisteredSuccessfully(phoneNumber=" + phoneNumber + ", position=" + position + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UserRegisteredSuccessfully)) {
                return false;
            }
            UserRegisteredSuccessfully other = (UserRegisteredSuccessfully) o;
            if (!Intrinsics.areEqual(phoneNumber, other.phoneNumber)) {
                return false;
            }
            // Both fields must match, and a null position equals only another null position.
            return Intrinsics.areEqual(position, other.position);
        }

        @Override
        public int hashCode() {
            // Computes 31 * phone hash + position hash, with a null position counting as 0. For
            // example, phone "1" (hash 49) with no position gives 1519.
            int result = phoneNumber.hashCode() * 31;
            return result + (position == null ? 0 : position.hashCode());
        }
    }
}
