/*
 * Base for REST helpers that look up a driving license asynchronously.
 */
package com.talderen.rta.rest;

public abstract class AbstractRestUtils {
	public abstract void getDrivingLicense(final String license,
			final HttpJsonListener<String> listener);
}
