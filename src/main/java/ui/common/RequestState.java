package ui.common;

/**
 * The state of a request as a screen shows it: loading, failed or done, each with its text.
 */
public abstract class RequestState {
}
