/*
 * Mapper chosen by kind: kind 0 reports whether a list contains Boolean.TRUE, kinds 1 and 2 cast
 * their input and return null, and any other kind executes a Statement and returns its result.
 */
package app.camera.callbacks;

import java.util.List;

import database.Database;
import database.Statement;
import functions.Mapper;

public final class MappingFunction implements Mapper {

    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                // Example: [false, true] gives true, while an empty list or [false] gives false.
                return Boolean.valueOf(((List) input).contains(Boolean.TRUE));
            }
            case 1: {
                Void nothing = (Void) input;
                return null;
            }
            case 2: {
                Database db = (Database) input;
                return null;
            }
            default: {
                return ((Statement) input).execute();
            }
        }
    }
}
