package comment

import androidx.lifecycle.LiveData
import app.dao.CommentDao2
import app.entity.Comment
import kotlin.coroutines.suspendCoroutine

/** The rider's saved order comments, kept in the local database. */
class CommentRepository(private val dao: CommentDao2) {

    suspend fun saveComment(comment: Comment) {
        suspendCoroutine<Unit> { dao.insertComment(comment, it) }
    }

    suspend fun getCommentById(value: String): Comment? =
        suspendCoroutine { dao.findCommentByValue(value, it) }

    @Suppress("UNCHECKED_CAST")
    fun getComments(): LiveData<List<Comment>> = dao.getUserComments() as LiveData<List<Comment>>

    suspend fun deleteCommentById(id: Long) {
        suspendCoroutine<Unit> { dao.deleteComment(id, it) }
    }
}
