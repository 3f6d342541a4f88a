/*
 * Of these kinds, AnimationController animates only DROP; the others redraw at once.
 */
package com.rd.animation.type;

public enum AnimationType {NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN}
