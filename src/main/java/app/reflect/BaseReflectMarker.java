package app.reflect;

import kotlin.reflect.KClassifier;

/**
 * @noinspection unused
 */
public interface BaseReflectMarker extends KClassifier { }
