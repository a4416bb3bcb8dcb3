/*
 * Tests three JAXB adapters for LocalDate, LocalTime and ZonedDateTime in two ways: through a full
 * JAXB marshal and unmarshal of an annotated holder class, and by calling each adapter's marshal
 * and unmarshal directly. The round-trip cases also check the exact XML element text, while the
 * direct calls cover null, offset suffixes and parse failures.
 */
package nl.raldarel.bics2.jax;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.time.*;
import java.time.format.DateTimeParseException;

import javax.xml.bind.JAXB;
import javax.xml.bind.annotation.*;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.junit.Test;

public class XmlAdaptersTest {

    /**
     * Field access lets the adapters work on the package-private fields without getters; each test
     * sets only one field and leaves the others null.
     */
    @XmlRootElement
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Event {
        @XmlJavaTypeAdapter(LocalDateXmlAdapter.class)
        LocalDate date;
        @XmlJavaTypeAdapter(LocalTimeXmlAdapter.class)
        LocalTime time;
        @XmlJavaTypeAdapter(ZonedDateTimeXmlAdapter.class)
        ZonedDateTime at;
    }

    /**
     * The assertion message is the whole XML, so a mismatch shows what was actually written before
     * the text is parsed back.
     */
    private static Event roundTrip(Event event, String element) {
        StringWriter xml = new StringWriter();
        JAXB.marshal(event, xml);
        String text = xml.toString();
        assertTrue(text, text.contains(element));
        return JAXB.unmarshal(new StringReader(text), Event.class);
    }

    @Test
    public void localDateThroughJaxb() {
        Event event = new Event();
        event.date = LocalDate.of(2018, 2, 12);
        assertEquals(event.date, roundTrip(event, "<date>2018-02-12</date>").date);
    }

    @Test
    public void localTimeThroughJaxb() {
        Event event = new Event();
        event.time = LocalTime.of(17, 8);
        assertEquals(event.time, roundTrip(event, "<time>17:08:00</time>").time);
    }

    @Test
    public void zonedDateTimeThroughJaxb() {
        Event event = new Event();
        // Nanoseconds 123_456_789 come back as 123_000_000 and the region as a fixed +01:00
        // offset, so the written form keeps only milliseconds and an offset.
        event.at = ZonedDateTime.of(2018, 2, 12, 17, 8, 7, 123_456_789, ZoneId.of("Europe/Amsterdam"));
        assertEquals(ZonedDateTime.of(2018, 2, 12, 17, 8, 7, 123_000_000, ZoneOffset.ofHours(1)),
                roundTrip(event, "<at>2018-02-12T17:08:07.123+01:00</at>").at);
    }

    @Test
    public void nullStaysNull() {
        assertNull(new LocalDateXmlAdapter().unmarshal(null));
        assertNull(new LocalDateXmlAdapter().marshal(null));
        assertNull(new LocalTimeXmlAdapter().unmarshal(null));
        assertNull(new LocalTimeXmlAdapter().marshal(null));
        assertNull(new ZonedDateTimeXmlAdapter().unmarshal(null));
        assertNull(new ZonedDateTimeXmlAdapter().marshal(null));
    }

    @Test
    public void offsetsAreDroppedOrKept() {
        // The date adapter accepts and drops a trailing offset; the time adapter accepts text
        // without seconds and drops an offset too.
        assertEquals(LocalDate.of(2018, 2, 12), new LocalDateXmlAdapter().unmarshal("2018-02-12+01:00"));
        assertEquals(LocalTime.of(17, 8), new LocalTimeXmlAdapter().unmarshal("17:08"));
        assertEquals(LocalTime.of(17, 8, 7), new LocalTimeXmlAdapter().unmarshal("17:08:07+01:00"));
        ZonedDateTime utc = ZonedDateTime.of(2018, 2, 12, 17, 8, 7, 0, ZoneOffset.UTC);
        // Zero nanoseconds still print three fraction digits, and UTC prints as Z.
        assertEquals("2018-02-12T17:08:07.000Z", new ZonedDateTimeXmlAdapter().marshal(utc));
        assertEquals(utc, new ZonedDateTimeXmlAdapter().unmarshal("2018-02-12T17:08:07.000Z"));
    }

    @Test
    public void unparseableTextThrows() {
        assertThrows(DateTimeParseException.class, () -> new LocalDateXmlAdapter().unmarshal("12-02-2018"));
        // A one-digit fraction such as .5 is rejected.
        assertThrows(DateTimeParseException.class,
                () -> new ZonedDateTimeXmlAdapter().unmarshal("2018-02-12T17:08:07.5+01:00"));
    }
}
