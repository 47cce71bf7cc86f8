package com.eltabex.ctormodsed.net;

/**
 * Marker interface for request tasks.
 */
public interface TaskMarker {
}
