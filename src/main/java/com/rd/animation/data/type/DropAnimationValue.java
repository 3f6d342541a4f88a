package com.rd.animation.data.type;

import com.rd.animation.data.Value;

/** A drop frame: width is the x and height the y of the moving dot's centre, radius its size. */
public class DropAnimationValue implements Value {
    public int width;
    public int height;
    public int radius;
}
