/*
 * Binds one HttpTransaction into a 26-column INSERT for the transactions table, for use by Room's
 * EntityInsertionAdapter with a ChuckerDatabase. Room asks createQuery for the SQL and then calls
 * bind with a compiled statement and each entity to insert. bind fills placeholders 1 to 26 in the
 * column order of the SQL, writing NULL for any nullable field that is null and 1 or 0 for the two
 * plain-text flags.
 */
package app.transactions;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TransactionInsertAdapter extends EntityInsertionAdapter
{
    public TransactionInsertAdapter(ChuckerDatabase database)
    {
        super(database);
    }

    @Override
    public final String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement and undo its changes.
        // nullif(?, 0) writes NULL for id when the entity's id is still 0, rather than storing 0.
        // The column list and placeholder order must match the indexes used in bind exactly.
        return "INSERT OR ABORT INTO `transactions` (`id`,`requestDate`,`responseDate`,`tookMs`,`protocol`,`method`,`url`,`host`,`path`,`scheme`,`responseTlsVersion`,`responseCipherSuite`,`requestPayloadSize`,`requestContentType`,`requestHeaders`,`requestBody`,`isRequestBodyPlainText`,`responseCode`,`responseMessage`,`error`,`responsePayloadSize`,`responseContentType`,`responseHeaders`,`responseBody`,`isResponseBodyPlainText`,`responseImageData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement txDatabase, Object txEntity) {
        // Room passes entities untyped; anything other than an HttpTransaction fails this cast
        // with ClassCastException.
        HttpTransaction transaction = (HttpTransaction)txEntity;
        // The id is always bound as a long; an id of 0 turns into NULL through nullif in the SQL.
        txDatabase.bindLong(1, transaction.getId());
        // Nullable fields are checked first because bindLong takes a primitive long, and unboxing
        // a null Long would throw NullPointerException. For example, a transaction with no
        // responseDate gets NULL at placeholder 3.
        if(transaction.getRequestDate() == null)
            txDatabase.bindNull(2);
        else
            txDatabase.bindLong(2, transaction.getRequestDate());
        if(transaction.getResponseDate() == null)
            txDatabase.bindNull(3);
        else
            txDatabase.bindLong(3, transaction.getResponseDate());
        if(transaction.getTookMs() == null)
            txDatabase.bindNull(4);
        else
            txDatabase.bindLong(4, transaction.getTookMs());
        if(transaction.getProtocol() == null)
            txDatabase.bindNull(5);
        else
            txDatabase.bindString(5, transaction.getProtocol());
        if(transaction.getMethod() == null)
            txDatabase.bindNull(6);
        else
            txDatabase.bindString(6, transaction.getMethod());
        if(transaction.getUrl() == null)
            txDatabase.bindNull(7);
        else
            txDatabase.bindString(7, transaction.getUrl());
        if(transaction.getHost() == null)
            txDatabase.bindNull(8);
        else
            txDatabase.bindString(8, transaction.getHost());
        if(transaction.getPath() == null)
            txDatabase.bindNull(9);
        else
            txDatabase.bindString(9, transaction.getPath());
        if(transaction.getScheme() == null)
            txDatabase.bindNull(10);
        else
            txDatabase.bindString(10, transaction.getScheme());
        if(transaction.getResponseTlsVersion() == null)
            txDatabase.bindNull(11);
        else
            txDatabase.bindString(11, transaction.getResponseTlsVersion());
        if(transaction.getResponseCipherSuite() == null)
            txDatabase.bindNull(12);
        else
            txDatabase.bindString(12, transaction.getResponseCipherSuite());
        if(transaction.getRequestPayloadSize() == null)
            txDatabase.bindNull(13);
        else
            txDatabase.bindLong(13, transaction.getRequestPayloadSize());
        if(transaction.getRequestContentType() == null)
            txDatabase.bindNull(14);
        else
            txDatabase.bindString(14, transaction.getRequestContentType());
        if(transaction.getRequestHeaders() == null)
            txDatabase.bindNull(15);
        else
            txDatabase.bindString(15, transaction.getRequestHeaders());
        if(transaction.getRequestBody() == null)
            txDatabase.bindNull(16);
        else
            txDatabase.bindString(16, transaction.getRequestBody());
        // The flag is stored as an integer: true becomes 1, false becomes 0, and it is never NULL.
        txDatabase.bindLong(17, (long)(transaction.isRequestBodyPlainText() ? 1 : 0));
        // The Integer response code is unboxed after the null check and widened to long, so 404
        // binds as 404L.
        if(transaction.getResponseCode() == null)
            txDatabase.bindNull(18);
        else
            txDatabase.bindLong(18, transaction.getResponseCode().intValue());
        if(transaction.getResponseMessage() == null)
            txDatabase.bindNull(19);
        else
            txDatabase.bindString(19, transaction.getResponseMessage());
        if(transaction.getError() == null)
            txDatabase.bindNull(20);
        else
            txDatabase.bindString(20, transaction.getError());
        if(transaction.getResponsePayloadSize() == null)
            txDatabase.bindNull(21);
        else
            txDatabase.bindLong(21, transaction.getResponsePayloadSize());
        if(transaction.getResponseContentType() == null)
            txDatabase.bindNull(22);
        else
            txDatabase.bindString(22, transaction.getResponseContentType());
        if(transaction.getResponseHeaders() == null)
            txDatabase.bindNull(23);
        else
            txDatabase.bindString(23, transaction.getResponseHeaders());
        if(transaction.getResponseBody() == null)
            txDatabase.bindNull(24);
        else
            txDatabase.bindString(24, transaction.getResponseBody());
        txDatabase.bindLong(25, (long)(transaction.isResponseBodyPlainText() ? 1 : 0));
        // Image bytes are bound as a BLOB, or NULL when there are none.
        if(transaction.getResponseImageData() == null)
            txDatabase.bindNull(26);
        else
            txDatabase.bindBlob(26, transaction.getResponseImageData());
    }
}
