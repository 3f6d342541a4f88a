/*
 * Contract for storing HTTP log rows: the three writes take a coroutine continuation and return
 * Object, while getLogsSince returns its list directly.
 */
package app.log.dao;

import app.logging.model.HttpLogEntity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface HttpLogDao {
  Object insert(HttpLogEntity httpLogEntity, Continuation<? super Long> continuation);

  Object update(HttpLogEntity httpLogEntity, Continuation<? super Integer> continuation);

  Object deleteBefore(long timestamp, Continuation<? super Integer> continuation);

  ArrayList<HttpLogEntity> getLogsSince(long timestamp);
}
