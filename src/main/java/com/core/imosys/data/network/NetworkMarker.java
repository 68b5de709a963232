/*
 * Declares an empty interface that has no methods to implement.
 */
package com.core.imosys.data.network;

public interface NetworkMarker {
}
