package de.braretix.mobile.api.people.model;

/** The mobile API's validation error, made from the platform's validation failure. */
public class ProfileValidationException extends Exception {

	/**
	 * Reuses the cause's message so callers see the platform's text.
	 */
	public ProfileValidationException(final Exception cause) {
		super(cause.getMessage(), cause);
	}
}
