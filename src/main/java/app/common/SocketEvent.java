/*
 * Describes what a WebSocket client reports, as a set of immutable event types: an open carrying
 * the server handshake, an incoming order status, an error, a timeout, and a close carrying a
 * CloseReason. Each event is a final nested subclass whose equals and hashCode compare content, so
 * two events built from equal values compare equal. OnOpen and OnClose reject null at
 * construction, while OnMessage and OnError accept null and hash it as 0.
 */
package app.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.OrderStatusNew;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.java_websocket.handshake.ServerHandshake;

public abstract class SocketEvent {
    // ON OPEN EVENTS ---------------------------------------------------------------------------------------------------------
    public final static class OnOpen extends SocketEvent {
        /**
         * Handshake object from the java_websocket library; it is never null, since the
         * constructor checks it.
         */
        @NonNull
        public final ServerHandshake serverHandshake;

        public OnOpen(@NonNull ServerHandshake serverHandshake) {
            // Throws at construction on null, which lets hashCode call serverHandshake.hashCode
            // without a null test.
            Intrinsics.checkNotNullParameter(serverHandshake, "serverHandshake");
            this.serverHandshake = serverHandshake;
        }

        @NonNull
        public String toString() {
            return "OnOpen(" + "serverHandshake=" + this.serverHandshake + ')';
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OnOpen)) {
                return false;
            } else {
                OnOpen that = (OnOpen) other;
                return Intrinsics.areEqual(this.serverHandshake, that.serverHandshake);
            }
        }

        public int hashCode() {
            return this.serverHandshake.hashCode();
        }
    }

    // ON MESSAGE EVENTS ------------------------------------------------------------------------------------------------------

    public final static class OnMessage extends SocketEvent {
        /**
         * May be null. In that case equals matches only another OnMessage with a null status, and
         * hashCode returns 0.
         */
        public final OrderStatusNew orderStatus;

        public OnMessage(OrderStatusNew orderStatus) {
            this.orderStatus = orderStatus;
        }

        @NonNull
        public String toString() {
            return "OnMessage(" + "orderStatus=" + this.orderStatus + ')';
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OnMessage)) {
                return false;
            } else {
                OnMessage that = (OnMessage) other;
                return Intrinsics.areEqual(this.orderStatus, that.orderStatus);
            }
        }

        public int hashCode() {
            return this.orderStatus == null ? 0 : this.orderStatus.hashCode();
        }
    }

    // ON ERROR EVENTS -------------------------------------------------------------------------------------------------------
    public final static class OnError extends SocketEvent {
        /**
         * An Exception usually inherits identity equality from Object, so two OnError events built
         * from different exception objects differ even when their messages match.
         */
        public final Exception error;

        public OnError(Exception error) {
            this.error = error;
        }

        @NonNull
        public String toString() {
            return "OnError(" + "error=" + this.error + ')';
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OnError)) {
                return false;
            } else {
                OnError that = (OnError) other;
                return Intrinsics.areEqual(this.error, that.error);
            }
        }

        public int hashCode() {
            return this.error == null ? 0 : this.error.hashCode();
        }
    }

    // TIME OUT ERROR EVENTS -------------------------------------------------------------------------------------------------

    public final static class TimeOutError extends SocketEvent {
        /**
         * Always 5000, since TimeUnit.SECONDS.toMillis(5) is 5 * 1000. No constructor sets any
         * other value, so every TimeOutError equals every other.
         */
        public final long timeOutTime;

        public TimeOutError() {
            this.timeOutTime = TimeUnit.SECONDS.toMillis(5);
        }

        @NonNull
        @Override
        public String toString() {
            return "TimeOutError(" + "timeOutTime=" + this.timeOutTime + ')';
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TimeOutError)) {
                return false;
            } else {
                TimeOutError that = (TimeOutError) other;
                return this.timeOutTime == that.timeOutTime;
            }
        }

        @Override
        public int hashCode() {
            // Long.hashCode XORs the high and low 32 bits. The high bits of 5000 are zero, so
            // every instance hashes to 5000.
            return Long.hashCode(this.timeOutTime);
        }
    }

    // ON CLOSE EVENTS --------------------------------------------------------------------------------------------------------
    public final static class OnClose extends SocketEvent {
        /**
         * Never null, since the constructor checks it. Hashing delegates to the CloseReason
         * subclass, so OnClose(new NormalClose("a")) hashes to 31097.
         */
        @NonNull
        public final CloseReason closeReason;

        public OnClose(@NonNull CloseReason closeReason) {
            Intrinsics.checkNotNullParameter(closeReason, "closeReason");
            this.closeReason = closeReason;
        }

        @NonNull
        public String toString() {
            return "OnClose(" + "closeReason=" + this.closeReason + ')';
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OnClose)) {
                return false;
            } else {
                OnClose that = (OnClose) other;
                // Two close events match only when their reasons have the same subclass, code and
                // text.
                return Intrinsics.areEqual(this.closeReason, that.closeReason);
            }
        }

        public int hashCode() {
            return this.closeReason.hashCode();
        }
    }
}
