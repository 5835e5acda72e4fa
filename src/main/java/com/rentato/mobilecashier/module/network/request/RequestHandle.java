/*
 * Marker type returned for issued requests; it declares no methods.
 */
package com.rentato.mobilecashier.module.network.request;

public interface RequestHandle {
}
