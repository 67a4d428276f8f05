/*
 * Package-private class with no members, holding no state or behaviour.
 */
package com.quavemex.visitholland.widget;

class PlaceholderHolder {
}
