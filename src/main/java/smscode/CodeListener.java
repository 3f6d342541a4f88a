package smscode;

/**
 * Receives what the SMS retriever delivers: the code found in the message, or the timeout.
 */
public interface CodeListener {
    void onSmsRetrieved(String code);

    void onSmsTimeout();
}
