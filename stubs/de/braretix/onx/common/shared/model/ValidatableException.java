// Stand-in: the onx platform's validation error.
package de.braretix.onx.common.shared.model;

public class ValidatableException extends Exception {

	public ValidatableException(final String message) {
		super(message);
	}
}
