// Stand-in: the onx platform's stored person.
package de.braretix.onx.person.model;

import de.braretix.onx.common.shared.model.PersonId;

import org.jspecify.annotations.Nullable;

public class DBPerson {

	private final PersonId _id;
	private String _firstName;
	private String _lastName;
	private @Nullable String _title;
	private @Nullable String _additionalTitle;
	private @Nullable String _imageName;
	private final boolean _active;
	private final boolean _blocked;
	private final boolean _deleted;
	private final boolean _placeholder;

	public DBPerson(final PersonId id, final String firstName, final String lastName,
					final @Nullable String title, final @Nullable String additionalTitle,
					final boolean active, final boolean blocked, final boolean deleted, final boolean placeholder) {
		_id = id;
		setNames(firstName, lastName, title, additionalTitle);
		_active = active;
		_blocked = blocked;
		_deleted = deleted;
		_placeholder = placeholder;
	}

	public void setNames(final String firstName, final String lastName,
						 final @Nullable String title, final @Nullable String additionalTitle) {
		_firstName = firstName;
		_lastName = lastName;
		_title = title;
		_additionalTitle = additionalTitle;
	}

	public PersonId getId() {
		return _id;
	}

	public String getFirstName() {
		return _firstName;
	}

	public String getLastName() {
		return _lastName;
	}

	public @Nullable String getTitle() {
		return _title;
	}

	public @Nullable String getAdditionalTitle() {
		return _additionalTitle;
	}

	public @Nullable String getImageName() {
		return _imageName;
	}

	public void setImageName(final @Nullable String imageName) {
		_imageName = imageName;
	}

	public boolean isActive() {
		return _active;
	}

	public boolean isBlocked() {
		return _blocked;
	}

	public boolean isDeleted() {
		return _deleted;
	}

	public boolean isPlaceholder() {
		return _placeholder;
	}
}
