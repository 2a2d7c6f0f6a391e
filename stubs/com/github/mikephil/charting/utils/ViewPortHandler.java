package com.github.mikephil.charting.utils;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the chart's drawing
 * area, passed to formatters. No formatter here reads it, so it holds nothing.
 */
public class ViewPortHandler {
}
