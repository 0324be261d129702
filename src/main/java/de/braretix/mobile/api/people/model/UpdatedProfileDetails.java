/*
 * Carries the name parts a profile update may change, each optional on its own.
 */
package de.braretix.mobile.api.people.model;

import org.jspecify.annotations.Nullable;

/** A null field keeps the stored value. */
public class UpdatedProfileDetails {

	/**
	 * The test expects a blank first name such as " " to be refused with a validation error.
	 */
	private final @Nullable String _firstName;
	/**
	 * The test expects a write to a modification-restricted last name to be refused even when it
	 * equals the stored value, such as Last1.
	 */
	private final @Nullable String _lastName;
	/**
	 * The test expects a title write to be refused while the title field is hidden.
	 */
	private final @Nullable String _title;
	private final @Nullable String _additionalTitle;

	public UpdatedProfileDetails(final @Nullable String firstName,
								 final @Nullable String lastName,
								 final @Nullable String title,
								 final @Nullable String additionalTitle) {
		_firstName = firstName;
		_lastName = lastName;
		_title = title;
		_additionalTitle = additionalTitle;
	}

	public @Nullable String getFirstName() {
		return _firstName;
	}

	public @Nullable String getLastName() {
		return _lastName;
	}

	public @Nullable String getTitle() {
		return _title;
	}

	public @Nullable String getAdditionalTitle() {
		return _additionalTitle;
	}
}
