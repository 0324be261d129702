// Stand-in: the onx platform's person store (in memory).
package de.braretix.onx.person.business;

import de.braretix.onx.common.shared.model.PersonId;
import de.braretix.onx.person.model.DBPerson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jspecify.annotations.Nullable;
import org.springframework.stereotype.Service;

@Service
public class PersonService {

	private final Map<PersonId, DBPerson> _persons = new ConcurrentHashMap<>();

	public void addPerson(final DBPerson person) {
		_persons.put(person.getId(), person);
	}

	public @Nullable DBPerson getPersonById(final PersonId personId) {
		return _persons.get(personId);
	}
}
