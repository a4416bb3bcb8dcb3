package nl.raldarel.bics2.jax;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB adapter for the Jdk8 zoned date time class. JAXB implementation of
 * ZonedDateTime may not be present. The formatter uses '.SSS' followed by the
 * offset id, resulting in dates being marshalled as
 * 2018-02-12T17:08:07.000+01:00
 *
 */
public final class ZonedDateTimeXmlAdapter extends XmlAdapter<String, ZonedDateTime> {

	/**
	 * SSS needs exactly three fraction digits, so "…:07.5+01:00" fails to parse.
	 */
	private static final DateTimeFormatter PATTERN_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

	private static final DateTimeFormatter FORMATTER = new DateTimeFormatterBuilder().append(PATTERN_FORMATTER)
			.appendOffsetId().toFormatter();

	@Override
	public ZonedDateTime unmarshal(String stringValue) {

		// The zone of the result is the parsed offset, never a region. "Z" is accepted for offset
		// zero.
		return stringValue != null ? FORMATTER.parse(stringValue, ZonedDateTime::from) : null;

	}

	@Override
	public String marshal(ZonedDateTime value) {

		// Only the offset is written, so a region zone is lost. Digits below milliseconds are cut
		// off.
		return value != null ? FORMATTER.format(value) : null;
	}

}
