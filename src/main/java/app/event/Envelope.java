/*
 * Event subclass that also keeps its code and payload in its own fields; the code-only constructor
 * leaves payload null.
 */
package app.event;

public final class Envelope extends com.gartavan.event.Event {

    public final int code;
    public Object payload;

    public Envelope(int code) {
        super(code);
        this.code = code;
    }

    public Envelope(int code, Object payload) {
        super(code, payload);
        this.code = code;
        this.payload = payload;
    }
}
