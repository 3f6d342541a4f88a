package app.dao;

import app.entity.Comment;
import t2.c_2;
import uz.mytaxi.core.database.MyTaxiDatabase;
import x2.SupportSQLiteStatement;

/**
 * Binds a Comment into the comments insert. Positions 1–5 follow the column list order.
 */
public final class CommentInsertAdapter extends c_2 {
    public CommentInsertAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // nullif turns an id of 0 into NULL, and OR REPLACE swaps out any row that collides on a
        // unique key.
        return "INSERT OR REPLACE INTO `comments` (`id`,`value`,`lastUsed`,`used_count`,`createdByUser`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void d(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        Comment commentEntity = (Comment) object;
        supportSQLiteStatement.A(commentEntity.id, 1);
        if (commentEntity.value == null) {
            supportSQLiteStatement.Z(2);
        } else {
            supportSQLiteStatement.r(2, commentEntity.value);
        }
        if (commentEntity.lastUsed == null) {
            supportSQLiteStatement.Z(3);
        } else {
            // lastUsed is bound as a long, so it is not cut down to int.
            supportSQLiteStatement.A(commentEntity.lastUsed.longValue(), 3);
        }
        if (commentEntity.usedCount == null) {
            supportSQLiteStatement.Z(4);
        } else {
            supportSQLiteStatement.A(commentEntity.usedCount.intValue(), 4);
        }
        Boolean createdByUser = commentEntity.createdByUser;
        Integer valueOf;
        if (createdByUser == null) {
            valueOf = null;
        } else {
            // A null createdByUser stays null, so the createdByUser=1 filter in getUserComments
            // skips it.
            valueOf = createdByUser ? 1 : 0;
        }
        if (valueOf == null) {
            supportSQLiteStatement.Z(5);
        } else {
            supportSQLiteStatement.A(valueOf.intValue(), 5);
        }
    }
}
