package data;

/**
 * What the app's API client is to the code that takes it; ApiClient holds the Api service.
 */
public interface ApiContract {
}
