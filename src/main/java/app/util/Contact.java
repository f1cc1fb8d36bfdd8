package app.util;

/**
 * A person to be saved to the device's contacts, written out as a vCard for the add-contact task.
 */
public class Contact {

	public final String name;
	public final String cellPhone;
	public final String workPhone;
	public final String photoUrl;
	public final String email;
	public final String cityState;
	public final String organization;
	public final String title;
	public final String pronouns;

	public Contact(String name, String cellPhone, String workPhone, String photoUrl, String email,
			String cityState, String organization, String title) {
		this(name, cellPhone, workPhone, photoUrl, email, cityState, organization, title, null);
	}

	public Contact(String name, String cellPhone, String workPhone, String photoUrl, String email,
			String cityState, String organization, String title, String pronouns) {
		this.name = name;
		this.cellPhone = cellPhone;
		this.workPhone = workPhone;
		this.photoUrl = photoUrl;
		this.email = email;
		this.cityState = cityState;
		this.organization = organization;
		this.title = title;
		this.pronouns = pronouns;
	}

	private static void appendField(StringBuilder card, String field, String value) {
		if (AppHelper.hasText(value)) {
			card.append(field).append(':').append(value.trim()
					.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;")
					.replace("\n", "\\n")).append("\r\n");
		}
	}

	/** The contact as a vCard 3.0 text. */
	public String encode() {
		StringBuilder card = new StringBuilder();
		card.append("BEGIN:VCARD\r\nVERSION:3.0\r\n");
		appendField(card, "FN", name);
		if (AppHelper.hasText(name)) {
			String trimmed = name.trim();
			int space = trimmed.lastIndexOf(' ');
			String first = space > 0 ? trimmed.substring(0, space) : trimmed;
			String last = space > 0 ? trimmed.substring(space + 1) : "";
			card.append("N:").append(last).append(';').append(first).append(";;;\r\n");
		}
		appendField(card, "TEL;TYPE=CELL", cellPhone);
		appendField(card, "TEL;TYPE=WORK", workPhone);
		appendField(card, "EMAIL;TYPE=INTERNET", email);
		appendField(card, "ORG", organization);
		appendField(card, "TITLE", title);
		if (AppHelper.hasText(cityState)) {
			card.append("ADR;TYPE=WORK:;;;").append(cityState.trim().replace(";", "\\;")).append(";;;\r\n");
		}
		appendField(card, "NOTE", AppHelper.hasText(pronouns) ? "Pronouns: " + pronouns : null);
		appendField(card, "PHOTO;VALUE=URI", photoUrl);
		card.append("END:VCARD\r\n");
		return card.toString();
	}
}
