/*
 * Wraps the default executor thread factory so that its threads get numbered names starting with
 * connectionLostChecker. All other thread settings come from the default factory.
 */
package network;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionLostThreadFactory implements ThreadFactory {
   public final ThreadFactory defaultFactory;
   public final String namePrefix;
   public final AtomicInteger threadCounter;

   public ConnectionLostThreadFactory() {
      ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
      this.defaultFactory = defaultThreadFactory;
      this.threadCounter = new AtomicInteger(1);
      this.namePrefix = "connectionLostChecker";
   }

   @Override
   public final Thread newThread(Runnable r) {
      Thread thread = this.defaultFactory.newThread(r);
      // The AtomicInteger gives each thread its own number even when threads are created at the
      // same time, so the names run connectionLostChecker-1, connectionLostChecker-2 and so on.
      thread.setName(this.namePrefix + "-" + this.threadCounter.getAndIncrement());
      return thread;
   }
}
