/*
 * Describes why a WebSocket connection closed, as a set of immutable value types: one final nested
 * subclass per close reason, each pairing an int close code with a free-text reason. Every
 * subclass except UnknownClose fixes its code in the constructor, so callers supply only the text.
 * UnknownClose takes the code as well, for values that have no named subclass. The fixed codes run
 * from 1000 to 1015 with 1004 absent, plus 712 for ClosedByUser. Equality and hashing use the
 * subclass, the code and the reason, and SocketEvent.OnClose wraps one of these values to report a
 * close.
 */
package app.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reason a socket connection was closed, together with its close code.
 */
public abstract class CloseReason {
    /**
     * Close code 1000 is the WebSocket code for a normal, intentional closure.
     */
    public final static class NormalClose extends CloseReason {
        /**
         * The fields are public and final, so an instance cannot change after construction and
         * callers read code and reason directly.
         */
        public final int code;
        public final String reason;

        /**
         * Only the reason is a parameter and the code is fixed, so two NormalClose values can
         * differ only in their text.
         */
        public NormalClose(String reason) {
            this.code = 1000;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "NormalClose(code=" + this.code + ", reason=" + this.reason + ')';
        }

        /**
         * Equal only to another NormalClose with the same code and reason. The instanceof test
         * rejects every other subclass, so a CloseGoingAway with the same text is never equal.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof NormalClose)) {
                return false;
            } else {
                NormalClose that = (NormalClose) o;
                // Every NormalClose carries 1000, so this check cannot fail here; the same check
                // does real work in UnknownClose, where codes vary.
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        /**
         * Mixes code and reason with the usual multiplier of 31. Code 1000 with reason "a" (hash
         * 97) gives 1000 * 31 + 97 = 31097, and equals uses the same two fields.
         */
        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1001 is the WebSocket code for an endpoint going away, for example a server
     * shutting down.
     */
    public final static class CloseGoingAway extends CloseReason {
        public final int code;
        public final String reason;

        public CloseGoingAway(String reason) {
            this.code = 1001;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "CloseGoingAway(code=" + this.code + ", reason=" + this.reason + ')';
        }

        /**
         * Same rule as NormalClose: the subclass must match, and then the code and the null-safe
         * reason must match.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof CloseGoingAway)) {
                return false;
            } else {
                CloseGoingAway that = (CloseGoingAway) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        /**
         * Same formula as NormalClose. Reason "a" gives 1001 * 31 + 97 = 31128, so equal texts in
         * different subclasses still hash apart.
         */
        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1002 is the WebSocket code for a protocol error by the peer.
     */
    public final static class CloseProtocolError extends CloseReason {
        public final int code;
        public final String reason;

        public CloseProtocolError(String reason) {
            this.code = 1002;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "CloseProtocolError(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof CloseProtocolError)) {
                return false;
            } else {
                CloseProtocolError that = (CloseProtocolError) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1003 is the WebSocket code for receiving a kind of data the endpoint cannot
     * accept.
     */
    public final static class CloseUnsupported extends CloseReason {
        public final int code;
        public final String reason;

        public CloseUnsupported(String reason) {
            this.code = 1003;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "CloseUnsupported(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof CloseUnsupported)) {
                return false;
            } else {
                CloseUnsupported that = (CloseUnsupported) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1005 is reserved by the WebSocket standard for a close frame that carried no
     * status code, and it is not sent on the wire.
     */
    public final static class CloseNoStatus extends CloseReason {
        public final int code;
        public final String reason;

        public CloseNoStatus(String reason) {
            this.code = 1005;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "CloseNoStatus(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof CloseNoStatus)) {
                return false;
            } else {
                CloseNoStatus that = (CloseNoStatus) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1006 is the WebSocket code for a connection that dropped without any close frame.
     */
    public final static class NoInternetSocket extends CloseReason {
        public final int code;
        public final String reason;

        public NoInternetSocket(String reason) {
            this.code = 1006;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "NoInternetSocket(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof NoInternetSocket)) {
                return false;
            } else {
                NoInternetSocket that = (NoInternetSocket) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1007 is the WebSocket code for message data that does not match its type, such as
     * invalid UTF-8 in a text frame.
     */
    public final static class UnsupportedPayload extends CloseReason {
        public final int code;
        public final String reason;

        public UnsupportedPayload(String reason) {
            this.code = 1007;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "UnsupportedPayload(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof UnsupportedPayload)) {
                return false;
            } else {
                UnsupportedPayload that = (UnsupportedPayload) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1008 is the WebSocket code for a message that breaks the receiving endpoint's
     * policy.
     */
    public final static class PolicyViolation extends CloseReason {
        public final int code;
        public final String reason;

        public PolicyViolation(String reason) {
            this.code = 1008;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "PolicyViolation(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof PolicyViolation)) {
                return false;
            } else {
                PolicyViolation that = (PolicyViolation) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1009 is the WebSocket code for a message too large to process.
     */
    public final static class CloseTooLarge extends CloseReason {
        public final int code;
        public final String reason;

        public CloseTooLarge(String reason) {
            this.code = 1009;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "CloseTooLarge(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof CloseTooLarge)) {
                return false;
            } else {
                CloseTooLarge that = (CloseTooLarge) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1010 is the WebSocket code a client sends when the server did not agree to an
     * extension the client requires.
     */
    public final static class MandatoryExtension extends CloseReason {
        public final int code;
        public final String reason;

        public MandatoryExtension(String reason) {
            this.code = 1010;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "MandatoryExtension(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof MandatoryExtension)) {
                return false;
            } else {
                MandatoryExtension that = (MandatoryExtension) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1011 is the WebSocket code for an unexpected condition on the server.
     */
    public final static class ServerError extends CloseReason {
        public final int code;
        public final String reason;

        public ServerError(String reason) {
            this.code = 1011;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "ServerError(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ServerError)) {
                return false;
            } else {
                ServerError that = (ServerError) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1012 is the WebSocket code for a service that is restarting.
     */
    public final static class ServiceRestart extends CloseReason {
        public final int code;
        public final String reason;

        public ServiceRestart(String reason) {
            this.code = 1012;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "ServiceRestart(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ServiceRestart)) {
                return false;
            } else {
                ServiceRestart that = (ServiceRestart) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1013 is the WebSocket code for a server that is overloaded for now, where the
     * client should try again later.
     */
    public final static class TryAgainLater extends CloseReason {
        public final int code;
        public final String reason;

        public TryAgainLater(String reason) {
            this.code = 1013;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "TryAgainLater(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof TryAgainLater)) {
                return false;
            } else {
                TryAgainLater that = (TryAgainLater) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1014 is the WebSocket code for a gateway or proxy that got an invalid response
     * from upstream.
     */
    public final static class BadGateway extends CloseReason {
        public final int code;
        public final String reason;

        public BadGateway(String reason) {
            this.code = 1014;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "BadGateway(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof BadGateway)) {
                return false;
            } else {
                BadGateway that = (BadGateway) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * Close code 1015 is reserved for a failed TLS handshake. Like 1005, it is reported locally
     * rather than sent in a close frame.
     */
    public final static class TlsHandshakeFailure extends CloseReason {
        public final int code;
        public final String reason;

        public TlsHandshakeFailure(String reason) {
            this.code = 1015;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            // The printed label is TLSHandshakeFail rather than the class name, so log searches
            // must use that text.
            return "TLSHandshakeFail(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof TlsHandshakeFailure)) {
                return false;
            } else {
                TlsHandshakeFailure that = (TlsHandshakeFailure) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }

    /**
     * This is the only subclass whose code comes from the caller. No range check is made, so any
     * int is stored as given.
     */
    public final static class UnknownClose extends CloseReason {
        public final int code;
        public final String reason;


        public UnknownClose(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints as Unknown(...) rather than under the class name.
            return "Unknown(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof UnknownClose)) {
                return false;
            } else {
                UnknownClose that = (UnknownClose) o;
                // Here the code check is what tells instances apart: UnknownClose(4000, "x") and
                // UnknownClose(4001, "x") differ only by code and are unequal.
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        /**
         * With a caller-chosen code, two UnknownClose values with different codes and reasons can
         * still collide in hash. This does not break equals, which compares both fields.
         */
        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }


    /**
     * The fixed code 712 lies outside the 1000 to 1015 range of the other fixed-code subclasses,
     * so it differs from every other fixed code.
     */
    public final static class ClosedByUser extends CloseReason {
        public final int code;
        public final String reason;

        public ClosedByUser(String reason) {
            this.code = 712;
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "ClosedByUser(code=" + this.code + ", reason=" + this.reason + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ClosedByUser)) {
                return false;
            } else {
                ClosedByUser that = (ClosedByUser) o;
                if (this.code != that.code) {
                    return false;
                } else return Intrinsics.areEqual(this.reason, that.reason);
            }
        }

        /**
         * Reason "a" gives 712 * 31 + 97 = 22169.
         */
        public int hashCode() {
            int result = this.code;
            result = result * 31 + this.reason.hashCode();
            return result;
        }
    }
}
