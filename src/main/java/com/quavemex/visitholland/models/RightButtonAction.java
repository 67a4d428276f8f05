/*
 * None comes first, so its ordinal is 0.
 */
package com.quavemex.visitholland.models;

/**
 * What the title bar's right button shows and does.
 */
public enum RightButtonAction {
    None, Search, Share, Sort, Map, OnlineToggle, Weather
}
