package com.zenvinia.mytaxi.model;

/**
 * Сущности сохраняемые в базе данных
 **/
public interface DBObject {
}
