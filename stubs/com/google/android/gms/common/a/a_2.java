/*
 * Stand-in for the Google Play services library: the empty interface that its obfuscated
 * interfaces in this tree extend. Nothing calls a member of it.
 */
package com.google.android.gms.common.a;

public interface a_2 {
}
