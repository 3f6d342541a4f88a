/*
 * Sends logging calls to a shared, replaceable array of trees. The static helpers route every
 * message, error and tag through one Forest, which loops over whichever array is current when
 * called. Each tree keeps its tag per thread, so a tag set on one thread does not reach messages
 * from another.
 */
package logging;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;


public final class Logger2 {
    public static final Forest forest = new Forest();

    static {
        new ArrayList<>();
    }

    /**
     * Volatile so that a newly assigned array is seen by every thread. It starts empty, so nothing
     * is logged until the array is replaced.
     */
    public static volatile Tree[] trees = new Tree[0];

    /**
     * Sets the tag of the calling thread's next messages, in every tree.
     */
    public static Tree tag(String tag) {
        forest.setTag(tag);
        return forest;
    }

    public static void setTag(String tag) {
        forest.setTag(tag);
    }

    public static void log(String message, Object... args) {
        forest.log(message, args);
    }

    public static void d(String message, Object... args) {
        forest.log(message, args);
    }

    // Forwards every call to all trees currently in the array.
    public static final class Forest extends Tree {
        @Override
        public void log(String message, Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            for (Tree tree : trees) {
                // Each tree gets its own copy of the arguments, so one tree changing the array
                // cannot affect the trees after it.
                tree.log(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void logError(Throwable t) {
            for (Tree tree : trees) {
                tree.logError(t);
            }
        }

        public final void setTag(String tag) {
            for (Tree tree : trees) {
                tree.tag.set(tag);
            }
        }
    }

    public abstract static class Tree {
        public final ThreadLocal<String> tag = new ThreadLocal<>();

        public abstract void log(String message, Object... args);

        public abstract void logError(Throwable t);
    }
}
