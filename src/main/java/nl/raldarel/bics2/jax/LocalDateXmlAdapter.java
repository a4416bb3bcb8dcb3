package nl.raldarel.bics2.jax;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB adapter for the Jdk8 local date class. JAXB implementation of
 * LocalDate may not be present.
 *
 */
public final class LocalDateXmlAdapter extends XmlAdapter<String, LocalDate> {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_DATE;

    @Override
    public LocalDate unmarshal(String stringValue) {
        // Null stays null. ISO_DATE also accepts an offset, as in "2018-02-12+01:00", and drops
        // it. Unparseable text throws DateTimeParseException.
        return stringValue != null ? FORMATTER.parse(stringValue, LocalDate::from) : null;
    }

    @Override
    public String marshal(LocalDate value) {
        return value != null ? FORMATTER.format(value) : null;
    }
}
