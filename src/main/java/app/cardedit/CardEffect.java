/*
 * Marks card effects; its one implementation is a single shared instance, built once in a static
 * initializer.
 */
package app.cardedit;

public interface CardEffect {
    final class DefaultCardEffect implements CardEffect {
        public static final CardEffect.DefaultCardEffect instance;

        static {
            CardEffect.DefaultCardEffect effect = new CardEffect.DefaultCardEffect();
            instance = effect;
        }
    }
}
