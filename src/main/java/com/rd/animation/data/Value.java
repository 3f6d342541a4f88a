package com.rd.animation.data;

/** The state of a running indicator animation, handed to the view on every frame. */
public interface Value {
}
