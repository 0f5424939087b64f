package com.torretro.dangjian.Views.bubbleview;

/**
 * Where a bubble's arrow points.
 */
public interface BubbleStyle {

    enum ArrowDirection {
        Up
    }
}
