package l6

/** Screen helpers the history and settings screens call through one object. */
object NumberUtils {
    fun dpToPx(dp: Int): Int = dimens.dpToPx(dp)
}
