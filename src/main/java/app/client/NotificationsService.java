package app.client;

/**
 * Retrofit service of the notifications feature, created from the "retrofit" Retrofit in the
 * notification module. Its requests are issued by the other notification APIs.
 */
public interface NotificationsService {
}
