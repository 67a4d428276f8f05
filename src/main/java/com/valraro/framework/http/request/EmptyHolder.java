/*
 * Package-private class with only a no-argument constructor and no state.
 */
package com.valraro.framework.http.request;

class EmptyHolder {
    EmptyHolder() {
    }
}
