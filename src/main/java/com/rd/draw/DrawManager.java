package com.rd.draw;

import com.rd.draw.controller.DrawController;
import com.rd.draw.data.Indicator;

/** Holds the indicator's data and the controller that draws it. */
public class DrawManager {
    public Indicator indicator;
    public DrawController drawController = new DrawController();
}
