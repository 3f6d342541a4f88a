/*
 * Supplies a reusable Room statement that removes every row from the promocode table when
 * executed.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class DeleteAllPromoCodesStatement extends SharedSQLiteStatement {
	public DeleteAllPromoCodesStatement(MyTaxiDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM promocode";
	}
}
