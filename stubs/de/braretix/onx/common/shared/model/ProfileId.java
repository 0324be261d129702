// Stand-in: the onx platform's profile id.
package de.braretix.onx.common.shared.model;

public record ProfileId(long id) {

	public PersonId asPersonId() {
		return new PersonId(id);
	}
}
