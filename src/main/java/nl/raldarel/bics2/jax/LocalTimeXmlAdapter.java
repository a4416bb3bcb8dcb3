package nl.raldarel.bics2.jax;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB adapter for the Jdk8 local time class. JAXB implementation of
 * localTime may not be present.
 *
 */
public final class LocalTimeXmlAdapter extends XmlAdapter<String, LocalTime> {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_TIME;

    @Override
    public LocalTime unmarshal(String stringValue) {
        // Null stays null. ISO_TIME accepts "17:08" and an optional offset, as in
        // "17:08:07+01:00", which is dropped.
        return stringValue != null ? FORMATTER.parse(stringValue, LocalTime::from) : null;
    }

    @Override
    public String marshal(LocalTime value) {
        // Seconds are always written, so 17:08 becomes "17:08:00".
        return value != null ? FORMATTER.format(value) : null;
    }

}
