package comment

import androidx.lifecycle.LiveData
import app.dao.CommentDao2
import app.entity.Comment

/** The rider's saved order comments, kept in the Room comment table. */
class CommentRepository(private val dao: CommentDao2) {

    suspend fun saveComment(comment: Comment) {
        dao.insertComment(comment)
    }

    /** The stored comment with this text, or null. */
    suspend fun getCommentById(commentValue: String): Comment? = dao.findCommentByValue(commentValue)

    @Suppress("UNCHECKED_CAST")
    fun getComments(): LiveData<List<Comment>> = dao.getUserComments() as LiveData<List<Comment>>

    suspend fun deleteCommentById(id: Long) {
        dao.deleteComment(id)
    }
}
