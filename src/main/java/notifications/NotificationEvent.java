/*
 * Two stateless event types, Load and Refresh, each shared as a single INSTANCE.
 */
package notifications;

public abstract class NotificationEvent {

    public static final class Load extends NotificationEvent {
        public static final Load INSTANCE = new Load();
    }

    public static final class Refresh extends NotificationEvent {
        public static final Refresh INSTANCE = new Refresh();
    }

}
