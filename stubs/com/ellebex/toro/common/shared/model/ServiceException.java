// Stand-in: the toro common library's service error.
package com.ellebex.toro.common.shared.model;

public class ServiceException extends RuntimeException {

	public ServiceException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
