package app.transactions;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import core.EmptyResult;
import kotlin.coroutines.Continuation;
import persistence.ObservableQuery;

import java.util.List;

/**
 * Methods returning Object complete through the given Continuation. Methods returning
 * ObservableQuery and delete return their result directly.
 */
public interface TransactionDao {
	Object insert(HttpTransaction transaction, Continuation<? super Long> continuation);

	Object deleteAll(Continuation<? super EmptyResult> continuation);

	Object deleteById(long id, Continuation<? super EmptyResult> continuation);

	int delete(HttpTransaction transaction);

	ObservableQuery observeAll();

	Object getAll(Continuation<? super List<HttpTransaction>> continuation);

	ObservableQuery searchTransactions(String query, String debugQuery);

	ObservableQuery observeById(long id);
}
