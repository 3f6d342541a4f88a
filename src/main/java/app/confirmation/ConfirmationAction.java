/*
 * Defines actions for the confirmation flow; the one shown, SetUpConfirmation, carries an optional
 * current position and compares by that position alone.
 */
package app.confirmation;


import uz.mytaxi.core.model.Position;

import kotlin.jvm.internal.Intrinsics;

public interface ConfirmationAction {

    /**
     * Equality and hash depend only on currentPosition, so two instances with equal positions, or
     * both null, are interchangeable.
     */
    public static final class SetUpConfirmation implements ConfirmationAction {

        public final Position currentPosition;

        /**
         * Passes null, meaning no position is known yet.
         */
        public SetUpConfirmation() {
            this(null);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("SetUpConfirmation(currentPosition=");
            builder.append(this.currentPosition);
            builder.append(')');
            return builder.toString();
        }

        public SetUpConfirmation(Position currentPosition) {
            this.currentPosition = currentPosition;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetUpConfirmation)) {
                return false;
            }
            SetUpConfirmation setUpConfirmation = (SetUpConfirmation) other;
            if (!Intrinsics.areEqual(this.currentPosition, setUpConfirmation.currentPosition)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Position currentPosition = this.currentPosition;
            // A null position hashes to 0, matching equals, which treats two nulls as equal.
            return currentPosition == null ? 0 : currentPosition.hashCode();
        }
    }
}
