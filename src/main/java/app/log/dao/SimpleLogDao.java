package app.log.dao;

import app.logging.model.SimpleLogEntity;

import java.util.ArrayList;

import app.coroutines.c_2;

/**
 * Like HttpLogDao but without update, so rows are only inserted or removed by age.
 */
public interface SimpleLogDao {
  Object insert(SimpleLogEntity simpleLogEntity, c_2<? super Long> continuation);

  Object deleteBefore(long timestamp, c_2<? super Integer> continuation);

  ArrayList getLogsSince(long timestamp);
}
