/*
 * Callback that receives the search bar's full text after each edit.
 */
package com.quavemex.visitholland.widget;

public interface OnSearchTextChangedListener
{
    public void onSearchTextChanged(String queryText);
}
