/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.quavemex.visitholland;

public final class HollandRoot {
}
