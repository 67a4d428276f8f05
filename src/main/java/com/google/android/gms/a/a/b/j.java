/*
 * Declares an empty interface that only extends the base interface a_2.
 */
package com.google.android.gms.a.a.b;

public interface j extends com.google.android.gms.common.a.a_2
{
}
