package com.rd.animation.controller;

import androidx.annotation.Nullable;

import com.rd.animation.data.Value;

public class ValueController {

    /** Receives each frame of an animation; null means "draw the still state". */
    public interface UpdateListener {
        void onValueUpdated(@Nullable Value value);
    }
}
