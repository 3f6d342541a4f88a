/*
 * Supplies a reusable Room statement that removes every row from the app_user table when executed.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class DeleteAllAppUsersStatement extends SharedSQLiteStatement {
	public DeleteAllAppUsersStatement(MyTaxiDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM app_user";
	}
}
