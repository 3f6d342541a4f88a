/*
 * Holds a static atomic counter set to 1 and a START constant of 0.
 */
package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {

    public static final int START = 0;
    private static final AtomicInteger id = new AtomicInteger(1);

}
