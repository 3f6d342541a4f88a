package app.transactions;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Methods returning Object complete through the given Continuation. Methods returning
 * LiveData and delete return their result directly.
 */
public interface TransactionDao {
	Object insert(HttpTransaction transaction, Continuation<? super Long> continuation);

	Object deleteAll(Continuation<? super Unit> continuation);

	Object deleteById(long id, Continuation<? super Unit> continuation);

	int delete(HttpTransaction transaction);

	LiveData observeAll();

	Object getAll(Continuation<? super List<HttpTransaction>> continuation);

	LiveData searchTransactions(String query, String debugQuery);

	LiveData observeById(long id);
}
