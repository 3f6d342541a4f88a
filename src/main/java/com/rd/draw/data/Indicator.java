package com.rd.draw.data;

import com.rd.animation.type.AnimationType;

/** What the indicator shows: the dots, their size and colours, and which one is selected. */
public class Indicator {
    public int count;
    public int radius;
    public int padding;
    public int selectedColor;
    public int unselectedColor;
    public int selectedPosition;
    public int selectingPosition;
    public int lastSelectedPosition;
    public long animationDuration = 350;
    public AnimationType animationType = AnimationType.NONE;
}
