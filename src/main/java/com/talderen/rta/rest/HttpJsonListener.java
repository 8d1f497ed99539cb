/*
 * Callback that receives either a parsed result or a failure message.
 */
package com.talderen.rta.rest;

public interface HttpJsonListener<T> {
	public void onSuccess(T t);

	public void onFailure(final String message);
}
