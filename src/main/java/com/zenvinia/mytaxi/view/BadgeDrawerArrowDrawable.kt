package com.zenvinia.mytaxi.view

import android.content.Context
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/**
 * The toolbar's drawer (hamburger) icon, themed from the given context.
 */
class BadgeDrawerArrowDrawable(context: Context) : DrawerArrowDrawable(context)
