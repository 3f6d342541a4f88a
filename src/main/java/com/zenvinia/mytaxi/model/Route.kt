/*
 * Pairs an optional start point and end point.
 */
package com.zenvinia.mytaxi.model

class Route(var a: From? = null, var b: To? = null)
