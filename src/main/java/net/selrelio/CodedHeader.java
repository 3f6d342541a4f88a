/*
 * Supplies the code and message for CodedHeaders from two public fields, which start as 0 and null
 * until set; the Headers methods come from CompositeHolder.
 */
package net.selrelio;

import app.messaging.CompositeHolder;

/**
 * Дефотная реализация интерфейса {@link CodedHeaders}
 **/
public final class CodedHeader extends CompositeHolder implements net.selrelio.CodedHeaders {
    
    public CodedHeader() {
        super(9);
    }
    
    @Override
    public final short getCode() {
        return code;
    }
    
    @Override
    public final String getMessage() {
        return message;
    }
    
    public short code;
    public String message;
}
