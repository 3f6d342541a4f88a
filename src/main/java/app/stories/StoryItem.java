/*
 * Defines the three kinds of story card that the page classes produce: WelcomeItem and
 * PrimitiveItem wrap a SmallStory, EndItem wraps a BigStory. Each kind fixes its own itemType, 0,
 * 1 or 2, in its constructor, so the number tells the kinds apart. Only PrimitiveItem takes its
 * image from the caller; the other two always use welcome_image. All three compare and hash by
 * itemType, data and image, and expose the image through the shared getImage.
 */
package app.stories;

import com.zenvinia.mytaxi.R;

import java.util.Objects;

import uz.mytaxi.feature.storyview.model.BigStory;

public abstract class StoryItem {
    /**
     * Returns the drawable resource id held in the subclass's image field.
     */
    public abstract int getImage();

    public static final class WelcomeItem extends StoryItem {
        /**
         * Always 0 for this class; PrimitiveItem uses 1 and EndItem 2.
         */
        public final int itemType;
        public final SmallStory data;
        public final int image;

        /**
         * Built by FirstOrderPage.toItem; the caller supplies only the text, never the image.
         */
        public WelcomeItem(SmallStory smallStory) {
            this.itemType = 0;
            this.data = smallStory;
            this.image = R.drawable.welcome_image;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WelcomeItem)) {
                return false;
            }
            WelcomeItem welcomeItem = (WelcomeItem) obj;
            // itemType is the same for every instance of one class, so in practice data and image
            // decide the result.
            if (this.itemType != welcomeItem.itemType) {
                return false;
            }
            if (!Objects.equals(this.data, welcomeItem.data)) {
                return false;
            }
            return this.image == welcomeItem.image;
        }

        @Override
        public final int hashCode() {
            // Example: itemType 0, data hash h and image i give (0*31 + h)*31 + i = 31h + i.
            return (((this.itemType * 31) + this.data.hashCode()) * 31) + this.image;
        }

        @Override
        public final String toString() {
            return "WelcomeItem(itemType=" + this.itemType + ", data=" + this.data + ", image=" + this.image + ')';
        }

        @Override
        public final int getImage() {
            return this.image;
        }
    }

    public static final class EndItem extends StoryItem {
        public final int itemType;
        public final BigStory data;
        public final int image;

        /**
         * Built only by StoryPage.toBigStory in the code shown, and it shares the welcome image
         * with WelcomeItem.
         */
        public EndItem(BigStory bigStory) {
            this.itemType = 2;
            this.data = bigStory;
            this.image = R.drawable.welcome_image;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EndItem)) {
                return false;
            }
            EndItem endItem = (EndItem) obj;
            if (this.itemType != endItem.itemType) {
                return false;
            }
            if (!Objects.equals(this.data, endItem.data)) {
                return false;
            }
            return this.image == endItem.image;
        }

        @Override
        public final int hashCode() {
            // With itemType 2 the hash is (62 + data.hashCode())*31 + image.
            return (((this.itemType * 31) + this.data.hashCode()) * 31) + this.image;
        }

        @Override
        public final String toString() {
            return "EndItem(itemType=" + this.itemType + ", data=" + this.data + ", image=" + this.image + ')';
        }

        @Override
        public final int getImage() {
            return this.image;
        }
    }

    public static final class PrimitiveItem extends StoryItem {
        public final int itemType;
        public final SmallStory data;
        public final int image;

        /**
         * The six page classes each pass their own drawable here, img_1 through img_6, one per
         * class.
         */
        public PrimitiveItem(SmallStory smallStory, int image) {
            this.itemType = 1;
            this.data = smallStory;
            this.image = image;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PrimitiveItem)) {
                return false;
            }
            PrimitiveItem primitiveItem = (PrimitiveItem) obj;
            if (this.itemType != primitiveItem.itemType) {
                return false;
            }
            if (!Objects.equals(this.data, primitiveItem.data)) {
                return false;
            }
            // Two items with equal SmallStory data but different images are not equal.
            return this.image == primitiveItem.image;
        }

        @Override
        public final int hashCode() {
            return (((this.itemType * 31) + this.data.hashCode()) * 31) + this.image;
        }

        @Override
        public final String toString() {
            return "PrimitiveItem(itemType=" + this.itemType + ", data=" + this.data + ", image=" + this.image + ')';
        }

        @Override
        public final int getImage() {
            return this.image;
        }
    }
}
