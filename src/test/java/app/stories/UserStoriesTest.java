/*
 * Parses a server reply with Gson into UserStoryNetwork and checks the StoryItem list that
 * getUserStories builds from its pages.
 */
package app.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenvinia.mytaxi.R;

import java.util.List;

import org.junit.Test;

import uz.mytaxi.feature.storyview.model.UserStoryNetwork;

/** The yearly stories: the server's pages become story items in page order. */
public class UserStoriesTest {

    @Test
    public void pagesBecomeItemsInOrderAndEmptyPagesAreSkipped() {
        // There are three pages: the first has a date and a description with a trailing marker,
        // the second has a count, and the third has an empty description, which is the page that
        // gets dropped.
        String json = "{\"page1\":{\"description\":\"Your first ride###\",\"first_order_date\":\"12.03.2021\"},"
                + "\"page2\":{\"description\":\"rides this year\",\"orders_count\":\"42\"},"
                + "\"page3\":{\"description\":\"\",\"corp_orders_count\":\"3\"}}";
        List<StoryItem> items = new Gson().fromJson(json, UserStoryNetwork.class).getUserStories();

        assertEquals(2, items.size());
        StoryItem.WelcomeItem welcome = (StoryItem.WelcomeItem) items.get(0);
        // The welcome item takes the date as its title, and its description loses the trailing
        // marker.
        assertEquals("12.03.2021", welcome.data.getTitle());
        assertEquals("Your first ride", welcome.data.getDescription());
        StoryItem.PrimitiveItem count = (StoryItem.PrimitiveItem) items.get(1);
        assertEquals("42", count.data.getTitle());
        assertEquals(R.drawable.img_1, count.image);
    }

    @Test
    public void noPagesGiveNoStories() {
        assertTrue(new Gson().fromJson("{}", UserStoryNetwork.class).getUserStories().isEmpty());
    }
}
