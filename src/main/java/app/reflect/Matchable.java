/*
 * A Kotlin classifier and declaration container that adds a matches test against any object.
 */
package app.reflect;

import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KClassifier;

/**
 * @noinspection unused
 */
public interface Matchable<T> extends KDeclarationContainer, KClassifier {
    boolean matches(Object obj);
}
