/*
 * Shows a caller-filled list of Comment items, each row holding its text and a delete icon.
 * onCreateViewHolder inflates the row and binds its two child views. onBindViewHolder sets the
 * text, shows the icon only for comments the user created, and tags the icon with the comment id.
 * The holder routes clicks: the icon passes that tagged id to onDeleteClick, and the row click
 * goes to SwitchClickListener with kind 0.
 */
package app.ui;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding;
import kotlin.jvm.functions.Function1;
import app.entity.Comment;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;

import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

public final class CommentAdapter extends RecyclerView.Adapter {

    /**
     * Filled and changed by callers through getComments(). The adapter has no notify calls of its
     * own, so changes appear once the caller notifies it.
     */
    public final ArrayList commentAdapterModels;
    public final Function1<Comment, Unit> onItemClick;
    public final Function1<Long, Unit> onDeleteClick;

    public CommentAdapter(
            Function1<? super Comment, Unit> onItemClick, Function1<? super Long, Unit> onDeleteClick) {
        this.onItemClick = (Function1<Comment, Unit>) onItemClick;
        this.onDeleteClick = (Function1<Long, Unit>) onDeleteClick;

        this.commentAdapterModels = new ArrayList();
    }

    /** The listed comments, under the name the comment sheet and its listeners use. */
    public ArrayList getComments() {
        return commentAdapterModels;
    }

    @Override
    public int getItemCount() {
        return commentAdapterModels.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id shifts when items before it are added or
        // removed.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        int resId = R.layout.comment_item;
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false);

        // Required children are looked up in turn. id stays at the first one missing, so the
        // exception below names that view.
        int id = R.id.delete;
        ImageView delete = (ImageView)ViewBindings.findChildViewById(root, id);
        if (delete != null) {
            id = R.id.textView;
            TextView textView = (TextView)ViewBindings.findChildViewById(root, id);
            if (textView != null) {
                HeaderBinding bind = new HeaderBinding((LinearLayout)root, delete, textView);
                return new CommentViewHolder(bind);
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentViewHolder holder = (CommentViewHolder)viewHolder;
        Comment model = (Comment)commentAdapterModels.get(position);
        Intrinsics.checkNotNullParameter(model, "comment");

        holder.commentText.setText(model.getText());

        ImageView deleteButton = holder.deleteButton;
        Boolean removable = model.createdByUser;
        // Visible only when createdByUser is TRUE. Null or false gives GONE, so the icon takes no
        // space.
        deleteButton.setVisibility(removable != null && removable == Boolean.TRUE ? View.VISIBLE : View.GONE);
        // The tag is reset on every bind because holders are reused. The click lambda reads it at
        // click time, so it gets the id of the comment shown now.
        holder.deleteButton.setTag(Long.valueOf(model.id));
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;

        public final TextView commentText;
        public final ImageView deleteButton;

        public CommentViewHolder(HeaderBinding binding) {
            super(binding.container);
            View root = binding.container;

            TextView textView = binding.label;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.textView");
            this.commentText = textView;

            ImageView delete = binding.icon;
            Intrinsics.checkNotNullExpressionValue(delete, "binding.delete");
            this.deleteButton = delete;

            deleteButton.setOnClickListener(v -> onDeleteClick.invoke((Long) v.getTag()));
            root.setOnClickListener(new SwitchClickListener(0, CommentAdapter.this, this));
        }
    }
}
