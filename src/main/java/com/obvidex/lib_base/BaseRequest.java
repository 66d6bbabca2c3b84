/*
 * Declares an empty interface with no methods.
 */
package com.obvidex.lib_base;

public interface BaseRequest {
}
