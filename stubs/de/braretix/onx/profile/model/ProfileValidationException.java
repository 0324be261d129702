// Stand-in: the onx platform's profile validation error.
package de.braretix.onx.profile.model;

public class ProfileValidationException extends RuntimeException {

	public ProfileValidationException(final String message) {
		super(message);
	}
}
