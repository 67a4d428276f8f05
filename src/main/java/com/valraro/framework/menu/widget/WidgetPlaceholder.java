/*
 * Package-private class with no members.
 */
package com.valraro.framework.menu.widget;

class WidgetPlaceholder {
}
