/*
 * Receives the Retrofit response for a comment list and copies it into the sheet's own list and
 * into its adapter, turning each id and value pair into a Comment whose other three fields are
 * null. Success and failure both turn the loading state off, but only the response path also stops
 * the shimmer placeholder.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.activity.CommentBottomSheetDialog;
import com.zenvinia.mytaxi.api.comment.CommentResult;

import app.entity.Comment;
import app.model3.IdValue;
import app.ui.CommentAdapter;

import java.util.ArrayList;
import java.util.Collection;

public final class CommentLoadCallback implements retrofit2.Callback<CommentResult> {
    public final CommentBottomSheetDialog sheet;

    public CommentLoadCallback(CommentBottomSheetDialog commentBottomSheetDialog) {
        this.sheet = commentBottomSheetDialog;
    }

    @Override
    public final void onFailure(retrofit2.Call<CommentResult> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        // On failure the existing comments and the shimmer stay as they were; only the loading
        // state is cleared.
        this.sheet.showLoading(false);
    }

    @Override
    public final void onResponse(retrofit2.Call<CommentResult> call, retrofit2.Response<CommentResult> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // The list is replaced for a successful response with a non-null list, including an empty
        // one. A null list leaves the previous comments in place.
        if (apiResponse.isSuccessful()) {
            CommentResult commentResult = apiResponse.body();
            if (commentResult != null) {
                Collection<? extends IdValue> list = commentResult.getList();
                if (list != null) {
                    this.sheet.comments.clear();
                    ArrayList<Comment> comments = this.sheet.comments;
                    Iterable<IdValue> items = commentResult.getList();
                    // Sized from the item count, or 10 when the iterable is not a Collection and
                    // has no known size.
                    ArrayList loaded = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (IdValue item : items) {
                        loaded.add(new Comment(item.getId(), item.getValue(), null, null, null));
                    }
                    comments.addAll(loaded);
                    CommentBottomSheetDialog commentBottomSheetDialog = this.sheet;
                    CommentAdapter commentAdapter = commentBottomSheetDialog.commentAdapter;
                    ArrayList<Comment> data = commentBottomSheetDialog.comments;
                    commentAdapter.getClass();
                    Intrinsics.checkNotNullParameter(data, "data");
                    // The adapter's list is refilled in place rather than replaced, then the whole
                    // list is redrawn.
                    ArrayList<Comment> adapterComments = commentAdapter.getComments();
                    adapterComments.clear();
                    adapterComments.addAll(data);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }
        CommentBottomSheetDialog.Companion companion = CommentBottomSheetDialog.Companion;
        // Reached for unsuccessful responses and null bodies too, so the shimmer stops whatever
        // the request returned.
        this.sheet.getViewBinding().shimmerComments.stopShimmer();
        this.sheet.showLoading(false);
    }
}
