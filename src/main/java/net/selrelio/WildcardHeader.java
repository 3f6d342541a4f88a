/*
 * Implements Header through a value field that starts as "*" and can be reassigned; the other
 * Headers methods come from CompositeHolder.
 */
package net.selrelio;

import app.messaging.CompositeHolder;

/**
 * Дефолтная реализация интерфейса {@link Header}
 **/
public final class WildcardHeader extends CompositeHolder implements net.selrelio.Header {
    
    public WildcardHeader() {
        super(9);
    }
    
    @Override
    public final String getValue() {
        return value;
    }
    
    public String value = "*";
}
