// Stand-in: the onx platform's person teaser, read from the stored person.
package de.braretix.onx.person.shared.model;

import de.braretix.onx.common.shared.model.PersonId;
import de.braretix.onx.person.model.DBPerson;

import org.jspecify.annotations.Nullable;

public class PersonTeaserModel {

	private final DBPerson _person;
	private final boolean _visible;

	public PersonTeaserModel(final DBPerson person, final boolean visible) {
		_person = person;
		_visible = visible;
	}

	public PersonId getId() {
		return _person.getId();
	}

	public String getFullName() {
		return _person.getFirstName() + " " + _person.getLastName();
	}

	public String getFirstname() {
		return _person.getFirstName();
	}

	public String getLastname() {
		return _person.getLastName();
	}

	public @Nullable String getLogo() {
		return _person.getImageName();
	}

	public boolean isDeleted() {
		return _person.isDeleted();
	}

	public boolean isActive() {
		return _person.isActive();
	}

	public boolean isBlocked() {
		return _person.isBlocked();
	}

	public boolean isVisible() {
		return _visible;
	}
}
