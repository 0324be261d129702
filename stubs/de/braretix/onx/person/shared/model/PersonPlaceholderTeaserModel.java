// Stand-in: the onx platform's teaser of a placeholder person.
package de.braretix.onx.person.shared.model;

import de.braretix.onx.person.model.DBPerson;

public class PersonPlaceholderTeaserModel extends PersonTeaserModel {

	public PersonPlaceholderTeaserModel(final DBPerson person, final boolean visible) {
		super(person, visible);
	}
}
