/*
 * Opens the RootView's menu when run; MenuNavigator posts it to that view when weather is tapped
 * in offline mode.
 */
package com.quavemex.visitholland.util;

import com.valraro.framework.menu.widget.RootView;

class ViewPostRunnable implements Runnable {

    final MenuNavigator navigator;
    final RootView view;

    ViewPostRunnable(MenuNavigator nav, RootView rv) {
        navigator = nav;
        view = rv;
    }

    @Override
    public void run() {
        view.openMenu();

    }
}
