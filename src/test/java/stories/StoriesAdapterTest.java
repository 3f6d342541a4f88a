/*
 * Checks that the stories adapter picks a separate page layout for each story kind and binds a
 * story's texts into that page's views. Each test feeds the adapter a list through submitList and
 * asks for each position's view type. It then creates a holder against a bare FrameLayout parent
 * and binds it by position, so the adapter is driven directly, with no RecyclerView and no layout
 * pass.
 */
package stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.stories.SmallStory;
import app.stories.StoryItem;
import uz.mytaxi.feature.storyview.model.BigStory;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoriesAdapterTest {

    @Test
    public void eachStoryKindGetsItsPageAndTheLastPageShowsTheYearsNumbers() {
        StoriesAdapter adapter = new StoriesAdapter();
        // The end story takes ten strings, and the assertions below read back 42, the
        // Tariff/Comfort pair and "Your year". Each string is distinct, so a wrong mapping shows
        // up as the wrong text in a view.
        StoryItem end = new StoryItem.EndItem(new BigStory("Orders", "42", "Kilometres", "315", "Minutes", "900",
                "Tariff", "Comfort", "Your year", "Thanks for riding"));
        adapter.submitList(Arrays.asList(new StoryItem.WelcomeItem(new SmallStory("Hello", "there")),
                new StoryItem.PrimitiveItem(new SmallStory("You rode", "a lot"), R.drawable.welcome_image), end));

        // The view types are the layout resource ids themselves. Position 0 (welcome), 1
        // (primitive) and 2 (end) each map to their own layout.
        assertEquals(R.layout.item_welcome_view_pager, adapter.getItemViewType(0));
        assertEquals(R.layout.item_view_pager, adapter.getItemViewType(1));
        assertEquals(R.layout.item_end_view_pager, adapter.getItemViewType(2));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Creating a holder with position 2's type must give an EndViewHolder, and binding
        // position 2 fills it from the end item.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        assertTrue(holder instanceof EndViewHolder);
        adapter.onBindViewHolder(holder, 2);

        EndViewHolder page = (EndViewHolder) holder;
        assertEquals("Your year", page.binding.titleText.getText().toString());
        assertEquals("42", ((TextView) page.binding.ordersContainer.countView).getText().toString());
        // The tariffs container shows the value "Comfort" in its count view and the label "Tariff"
        // in its name view.
        assertEquals("Comfort", ((TextView) page.binding.tariffsContainer.countView).getText().toString());
        assertEquals("Tariff", ((TextView) page.binding.tariffsContainer.nameView).getText().toString());
    }

    @Test
    public void aStoryPageShowsItsTitleAndDescriptionInTheirOwnViews() {
        StoriesAdapter adapter = new StoriesAdapter();
        adapter.submitList(Arrays.asList(
                new StoryItem.PrimitiveItem(new SmallStory("You rode", "a lot"), R.drawable.welcome_image)));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals("You rode", ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("a lot", ((TextView) holder.itemView.findViewById(R.id.tv_description)).getText().toString());
    }
}
