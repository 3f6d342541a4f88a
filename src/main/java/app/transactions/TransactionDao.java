package app.transactions;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import core.EmptyResult;
import app.coroutines.ContinuationCallback;
import persistence.ObservableQuery;

import java.util.List;

/**
 * Methods returning Object complete through the given ContinuationCallback. Methods returning
 * ObservableQuery and delete return their result directly.
 */
public interface TransactionDao {
	Object insert(HttpTransaction transaction, ContinuationCallback<? super Long> continuation);

	Object deleteAll(ContinuationCallback<? super EmptyResult> continuation);

	Object deleteById(long id, ContinuationCallback<? super EmptyResult> continuation);

	int delete(HttpTransaction transaction);

	ObservableQuery observeAll();

	Object getAll(ContinuationCallback<? super List<HttpTransaction>> continuation);

	ObservableQuery searchTransactions(String query, String debugQuery);

	ObservableQuery observeById(long id);
}
