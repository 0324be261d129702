// Stand-in: the onx platform's teaser service.
package de.braretix.onx.profile.business;

import de.braretix.onx.authorization.business.AuthorizationContext;
import de.braretix.onx.person.model.DBPerson;
import de.braretix.onx.person.shared.model.PersonPlaceholderTeaserModel;
import de.braretix.onx.person.shared.model.PersonTeaserModel;

import org.springframework.stereotype.Service;

@Service
public class ProfileTeaserService {

	/** A deleted person's teaser is not visible. */
	public PersonTeaserModel getPersonTeaserModelByDBPerson(final DBPerson person,
															final AuthorizationContext authContext) {
		boolean visible = !person.isDeleted();
		return person.isPlaceholder() ? new PersonPlaceholderTeaserModel(person, visible)
				: new PersonTeaserModel(person, visible);
	}
}
