/*
 * Turns a Comment into an INSERT OR REPLACE on the comments table, binding its five fields to the
 * positions of the column list in createQuery(). CommentDaoImpl calls insert() inside its
 * transaction, and the inherited insert path calls bind().
 */
package app.dao;

import app.entity.Comment;
import androidx.room.EntityInsertionAdapter;
import uz.mytaxi.core.database.MyTaxiDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CommentInsertAdapter extends EntityInsertionAdapter {
    public CommentInsertAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL and any other id unchanged. A row that already has
        // the same id is replaced instead of rejected.
        return "INSERT OR REPLACE INTO `comments` (`id`,`value`,`lastUsed`,`used_count`,`createdByUser`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        Comment commentEntity = (Comment) object;
        supportSQLiteStatement.bindLong(1, commentEntity.id);
        if (commentEntity.value == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, commentEntity.value);
        }
        if (commentEntity.lastUsed == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindLong(3, commentEntity.lastUsed.longValue());
        }
        if (commentEntity.usedCount == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindLong(4, commentEntity.usedCount.intValue());
        }
        Boolean createdByUser = commentEntity.createdByUser;
        Integer valueOf;
        if (createdByUser == null) {
            valueOf = null;
        } else {
            // true binds 1 and false binds 0. The reads turn any nonzero value back into true.
            valueOf = createdByUser ? 1 : 0;
        }
        if (valueOf == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, valueOf.intValue());
        }
    }
}
