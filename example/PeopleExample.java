// Example: stores two persons, reads one profile as the other, updates the caller's own profile.
import com.google.common.collect.ImmutableList;

import de.braretix.mobile.api.people.model.*;
import de.braretix.mobile.api.people.service.PeopleService;
import de.braretix.onx.authorization.business.AuthorizationContext;
import de.braretix.onx.common.shared.model.*;
import de.braretix.onx.person.business.PersonService;
import de.braretix.onx.person.model.DBPerson;
import de.braretix.onx.profile.business.ProfileService;
import de.braretix.onx.profile.model.*;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class PeopleExample {

	public static void main(final String[] args) throws Exception {
		// Scans both package roots for annotated components; try-with-resources closes the context
		// when main returns or throws.
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("de.braretix", "com.ellebex")) {
			PersonService persons = context.getBean(PersonService.class);
			// The booleans are active, blocked, deleted and placeholder, in DBPerson's order;
			// profile ids below reuse these person numbers.
			persons.addPerson(new DBPerson(new PersonId(1), "Ada", "Byron", null, null, true, false, false, false));
			persons.addPerson(new DBPerson(new PersonId(2), "Charles", "Babbage", "Prof.", null, true, false, false, false));
			ProfileService profiles = context.getBean(ProfileService.class);
			// Only section skills with the LIST attribute languages exists, and the update below
			// uses exactly these keys.
			profiles.setAttributesConfiguration(new ProfileAttributesConfiguration(ImmutableList.of(new ProfileSectionConfiguration("skills",
					ImmutableList.of(new ProfileAttributeConfiguration("languages", ProfileAttributeConfiguration.Type.LIST))))));
			PeopleService people = context.getBean(PeopleService.class);
			// Ada acts without administrator rights, so she may read person 2's profile but edit
			// only her own.
			AuthorizationContext ada = new AuthorizationContext(new PersonId(1), false);
			print(people.getProfileDetails(new ProfileId(2), ada));
			// The null first name and additional title keep their stored values, while last name
			// and title are replaced; the blank language entry is expected to be dropped.
			people.updateProfile(new ProfileId(1), new UpdatedProfile(new UpdatedProfileDetails(null, "Lovelace", "Countess", null),
					ImmutableList.of(new UpdatedProfileSection("skills", ImmutableList.of(new UpdatedProfileBlock("1", ImmutableList.of(
							new UpdatedProfileAttribute("languages", ImmutableList.of("English", " ", "French")))))))), ada);
			print(people.getProfileDetails(new ProfileId(1), ada));
			// Reads the section as stored, first block and first attribute, to show the saved
			// values.
			System.out.println("skills: " + profiles.getProfileAttributeSection(new ProfileId(1), "skills").get(0).getAttributes().get(0).getValues());
		}
	}

	/**
	 * A null title prints as the text null through string concatenation.
	 */
	private static void print(final ProfileDetails details) {
		System.out.println(details.getProfile().getFullName() + " (" + details.getTitle() + ", " + details.getProfile().getState()
				+ ") image " + details.getProfile().getImageUrl() + " may chat: " + details.mayChatWith() + ", may edit: " + details.mayEditProfile());
	}
}
