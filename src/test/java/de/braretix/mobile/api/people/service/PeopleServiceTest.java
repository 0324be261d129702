/*
 * Checks the people service against a Spring context built for each test: seven persons in
 * different states are stored, and the skills section is configured. The tests read profile
 * details, apply valid, forbidden and invalid updates, upload and remove an image, and map person
 * teasers to profile summaries. Calls act as person 1 without administrator rights unless a test
 * builds another context.
 */
package de.braretix.mobile.api.people.service;

import static org.junit.jupiter.api.Assertions.*;

import com.ellebex.toro.admin.shared.server.superoperty.Settings;
import com.ellebex.toro.common.shared.model.PermissionDeniedException;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import de.braretix.mobile.api.people.model.*;
import de.braretix.mobile.api.people.model.ProfileValidationException;
import de.braretix.onx.authorization.business.AuthorizationContext;
import de.braretix.onx.common.shared.model.*;
import de.braretix.onx.person.business.PersonService;
import de.braretix.onx.person.model.DBPerson;
import de.braretix.onx.profile.business.*;
import de.braretix.onx.profile.model.*;
import de.braretix.onx.profile.model.ProfileAttributeConfiguration.Type;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.jspecify.annotations.Nullable;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockMultipartFile;

class PeopleServiceTest {

	/**
	 * asPersonId turns profile id 1 into person id 1, so the stored person and the profile share
	 * one number.
	 */
	private static final ProfileId ADA = new ProfileId(1);
	/**
	 * Equals appendServer's default host followed by getImagePath(ORIGINAL, "user"), which gives
	 * /images/user/original/; it stops matching if the image.server system property is set.
	 */
	private static final String IMAGES = "http://localhost:8080/images/user/original/";

	/**
	 * JUnit makes one instance per test method by default, so each test gets its own context,
	 * store and settings.
	 */
	private final AnnotationConfigApplicationContext _context = new AnnotationConfigApplicationContext("de.braretix", "com.ellebex");
	private final PeopleService _people = _context.getBean(PeopleService.class);
	private final PersonService _persons = _context.getBean(PersonService.class);
	private final AuthorizationContext _ada = new AuthorizationContext(ADA.asPersonId(), false);

	PeopleServiceTest() {
		// id, active, blocked, deleted, placeholder
		add(1, true, false, false, false);
		add(2, true, false, false, false);
		// Person 3 is a placeholder; nobody may chat with it or edit it.
		add(3, true, false, false, true);
		// Person 4 is deleted, so its details read as null and its state as DELETED.
		add(4, false, true, true, false);
		// Persons 5, 6 and 7 are inactive and blocked, active but blocked, and only inactive; they
		// cover the remaining states.
		add(5, false, true, false, false);
		add(6, true, true, false, false);
		add(7, false, false, false, false);
		// Configures one section, skills, with LIST languages and TEXT motto; any other section or
		// attribute key counts as unknown.
		_context.getBean(ProfileService.class).setAttributesConfiguration(new ProfileAttributesConfiguration(ImmutableList.of(new ProfileSectionConfiguration("skills",
				ImmutableList.of(new ProfileAttributeConfiguration("languages", Type.LIST), new ProfileAttributeConfiguration("motto", Type.TEXT))))));
	}

	/**
	 * Stores person N as FirstN LastN with title Dr. and additional title PhD, so each field can
	 * be checked by id.
	 */
	private void add(final long id, final boolean active, final boolean blocked, final boolean deleted, final boolean placeholder) {
		_persons.addPerson(new DBPerson(new PersonId(id), "First" + id, "Last" + id, "Dr.", "PhD", active, blocked, deleted, placeholder));
	}

	/**
	 * Block b1 holds the one attribute; with no values its list is empty, and b2 stays empty to
	 * test that empty blocks are not stored.
	 */
	private static UpdatedProfile update(final @Nullable UpdatedProfileDetails details, final String section, final String attribute, final String... values) {
		// the second block has no attributes
		return new UpdatedProfile(details, ImmutableList.of(new UpdatedProfileSection(section, ImmutableList.of(
				new UpdatedProfileBlock("b1", ImmutableList.of(new UpdatedProfileAttribute(attribute, ImmutableList.copyOf(values)))),
				new UpdatedProfileBlock("b2", ImmutableList.of())))));
	}

	/**
	 * Arrays.asList is used because List.of rejects the null titles that a placeholder returns.
	 */
	private static List<@Nullable String> names(final ProfileDetails details) {
		return Arrays.asList(details.getFirstName(), details.getLastName(), details.getTitle(), details.getAdditionalTitle());
	}

	@Test
	void readsProfileDetails() {
		ProfileDetails own = _people.getProfileDetails(ADA, _ada);
		assertEquals(List.of("First1", "Last1", "Dr.", "PhD"), names(own));
		assertEquals(ProfileState.ACTIVE, own.getProfile().getState());
		assertEquals(IMAGES + "default.png", own.getProfile().getImageUrl());
		// Reading one's own profile allows editing but not chatting with oneself.
		assertTrue(own.mayEditProfile() && !own.mayChatWith());
		ProfileDetails other = _people.getProfileDetails(new ProfileId(2), _ada);
		assertTrue(other.mayChatWith() && !other.mayEditProfile());
		// an administrator may edit any profile but a placeholder's
		ProfileDetails placeholder = _people.getProfileDetails(new ProfileId(3), new AuthorizationContext(ADA.asPersonId(), true));
		// Both titles come back null for the placeholder, although Dr. and PhD are stored for it.
		assertEquals(Arrays.asList("First3", "Last3", null, null), names(placeholder));
		assertFalse(placeholder.mayChatWith() || placeholder.mayEditProfile());
		// Deleted person 4 and absent id 99 both give null, not an exception.
		assertNull(_people.getProfileDetails(new ProfileId(4), _ada));
		assertNull(_people.getProfileDetails(new ProfileId(99), _ada));
	}

	@Test
	void updatesProfile() throws Exception {
		// The null last name and title keep Last1 and Dr., the blank language is dropped, and
		// empty block b2 is not kept, leaving one block with en and fr.
		_people.updateProfile(ADA, update(new UpdatedProfileDetails("Ada", null, null, "Countess"), "skills", "languages", "en", " ", "fr"), _ada);
		assertEquals(List.of("Ada", "Last1", "Dr.", "Countess"), names(_people.getProfileDetails(ADA, _ada)));
		var blocks = _context.getBean(ProfileService.class).getProfileAttributeSection(ADA, "skills");
		assertEquals(1, blocks.size());
		assertEquals(List.of("en", "fr"), blocks.get(0).getAttributes().get(0).getValues());
	}

	@Test
	void refusesForbiddenUpdates() {
		// Settings lives in this test's own context, so hiding and restricting fields here does
		// not affect other tests.
		Settings settings = _context.getBean(Settings.class);
		settings.setHiddenPersonFields(ImmutableSet.of("person.title"));
		settings.setModificationRestrictedPersonFields(ImmutableList.of("person.lastname"));
		// Each update changes only names and sends no sections, so the permission error can only
		// come from the hidden or restricted field.
		Stream.of(new UpdatedProfileDetails(null, null, "Dr.", null), new UpdatedProfileDetails(null, "Last1", null, null)).forEach(details ->
				assertThrows(PermissionDeniedException.class, () -> _people.updateProfile(ADA, new UpdatedProfile(details, ImmutableList.of()), _ada)));
		// Ada is no administrator, so writing person 2's sections is refused even with a valid,
		// empty motto.
		assertThrows(PermissionDeniedException.class, () -> _people.updateProfile(new ProfileId(2), update(null, "skills", "motto"), _ada));
	}

	@Test
	void refusesInvalidUpdates() {
		// unknown section, unknown attribute, blank first name, two values for a TEXT attribute
		Stream.of(update(null, "hobbies", "motto"), update(null, "skills", "colour"),
				update(new UpdatedProfileDetails(" ", null, null, null), "skills", "motto"), update(null, "skills", "motto", "hi", "ho")).forEach(
				invalid -> assertThrows(ProfileValidationException.class, () -> _people.updateProfile(ADA, invalid, _ada)));
	}

	@Test
	void uploadsAndDeletesImage() {
		// The image name is generated on upload, so the expected URL is built from the name read
		// back from the person.
		ProfileDetails details = _people.updateImage(ADA, new MockMultipartFile("image", new byte[] {1}), _ada);
		assertEquals(IMAGES + _persons.getPersonById(ADA.asPersonId()).getImageName(), details.getProfile().getImageUrl());
		// After deletion the URL falls back to default.png.
		assertEquals(IMAGES + "default.png", _people.deleteImage(ADA, _ada).getProfile().getImageUrl());
	}

	@Test
	void summarisesPersons() {
		PeopleMapper mapper = _context.getBean(PeopleMapper.class);
		ProfileTeaserService teasers = _context.getBean(ProfileTeaserService.class);
		// Ids 1, 4, 5, 6 and 7 give one person for each state, in the order asserted below.
		List<Profile> profiles = Stream.of(1, 4, 5, 6, 7).map(id ->
				mapper.toProfile(teasers.getPersonTeaserModelByDBPerson(_persons.getPersonById(new PersonId(id)), _ada))).toList();
		// The full name joins first and last name with one space.
		assertEquals(List.of(ADA, "First1 Last1"), List.of(profiles.get(0).getId(), profiles.get(0).getFullName()));
		// deleted wins over blocked and inactive
		assertEquals(List.of(ProfileState.ACTIVE, ProfileState.DELETED, ProfileState.DEACTIVATED_BLOCKED, ProfileState.BLOCKED, ProfileState.DEACTIVATED),
				profiles.stream().map(Profile::getState).toList());
		// The nullable mapping turns a null teaser into null.
		assertNull(mapper.toProfileNullable(null));
	}
}
