/*
 * Callback type that accepts each Envelope handed to it.
 */
package app.event;

public interface Receiver {

    void deliver(Envelope envelope);
}
