/*
 * Contract for plain log rows: insert and deleteBefore are continuation-based, and getLogsSince
 * returns its list directly.
 */
package app.log.dao;

import app.logging.model.SimpleLogEntity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface SimpleLogDao {
  Object insert(SimpleLogEntity simpleLogEntity, Continuation<? super Long> continuation);

  Object deleteBefore(long timestamp, Continuation<? super Integer> continuation);

  ArrayList<SimpleLogEntity> getLogsSince(long timestamp);
}
