package app.log.dao;

import app.logging.model.HttpLogEntity;

import java.util.ArrayList;

import app.coroutines.c_2;

/**
 * The write methods take a continuation and return Object. getLogsSince returns its list directly.
 */
public interface HttpLogDao {
  Object insert(HttpLogEntity httpLogEntity, c_2<? super Long> continuation);

  Object update(HttpLogEntity httpLogEntity, c_2<? super Integer> continuation);

  Object deleteBefore(long timestamp, c_2<? super Integer> continuation);

  ArrayList getLogsSince(long timestamp);
}
