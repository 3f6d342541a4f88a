package app.dao;

import t2.SharedSQLiteStatement;
import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Shared statement whose SQL text clears the promocode table.
 */
public final class DeleteAllPromoCodesStatement extends SharedSQLiteStatement {
	public DeleteAllPromoCodesStatement(MyTaxiDatabase database) {
		super(database);
	}

	@Override
	public final String b() {
		// There is no WHERE clause, so every promocode row is removed.
		return "DELETE FROM promocode";
	}
}
