package com.zenvinia.mytaxi.db;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;
import com.zenvinia.mytaxi.api.GsonSingleton;
import com.zenvinia.mytaxi.model.Car;
import com.zenvinia.mytaxi.model.Driver;
import com.zenvinia.mytaxi.model.ExactAddress;
import com.zenvinia.mytaxi.model.OrderDetails;
import com.zenvinia.mytaxi.model.Payment;
import com.zenvinia.mytaxi.model.Tariff;

/**
 * Custom class, which allows to persist complex objects inside SQLite using JSON transformation.
 *
 * Class inherits from StringType to work with String persistence.
 * Only the classes passed to the super constructor are supported.
 */
public class JsonClassPersister extends StringType {

	/**
	 * One shared instance, because DataPersisterManager keeps the registered object and its
	 * getSingleton is called on every create or upgrade.
	 */
	private static final JsonClassPersister INSTANCE = new JsonClassPersister();

	private JsonClassPersister() {
		// The class array decides which field types DataPersisterManager routes to this persister.
		// A new JSON-stored model must be added here.
		super(SqlType.STRING, new Class<?>[] { Driver.class, Car.class, ExactAddress.class, OrderDetails.class, Tariff.class, Payment.class });
	}

	public static JsonClassPersister getSingleton() {
		return INSTANCE;
	}

	/**
	 * Serialises using the field's declared type rather than the runtime class. A null value is
	 * stored as SQL NULL.
	 */
	@Override
	public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
		if (javaObject != null)
			return GsonSingleton.getGsonInstance().toJson(javaObject, fieldType.getType());
		else
			return null;
	}

	/**
	 * The column value must be the JSON String written by javaToSqlArg. NULL reads back as null.
	 */
	@Override
	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
		if (sqlArg != null)
			return GsonSingleton.getGsonInstance().fromJson((String) sqlArg, fieldType.getType());
		else
			return null;
	}

}
