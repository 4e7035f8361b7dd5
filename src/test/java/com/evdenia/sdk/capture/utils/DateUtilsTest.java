/*
 * Checks DateUtils' parsing of three offset forms, its output format, and its date and
 * local-date-time validation.
 */
package com.evdenia.sdk.capture.utils;

import org.junit.Test;

import java.time.Instant;
import java.time.ZonedDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateUtilsTest {

    @Test
    public void readsTheThreeOffsetFormsAndWritesTheFirst() {
        Instant instant = Instant.parse("2026-12-11T13:15:30.500Z");
        // 10:15:30.5 at −03:00 is 13:15:30.5 UTC. The forms −0300, −03:00 and Z must all give that
        // instant, and writing uses the −0300 form with one fractional digit.
        ZonedDateTime zdt = DateUtils.convertStringToZonedDateTime("2026-12-11T10:15:30.5-0300");
        assertEquals(instant, zdt.toInstant());
        assertEquals(instant, DateUtils.convertStringToZonedDateTime("2026-12-11T10:15:30.5-03:00").toInstant());
        assertEquals(instant, DateUtils.convertStringToZonedDateTime("2026-12-11T13:15:30.5Z").toInstant());
        assertEquals("2026-12-11T10:15:30.5-0300", DateUtils.convertZonedDateTimeToString(zdt));
    }

    @Test
    public void anImpossibleDateIsNotValid() {
        // February 30 does not exist in 2026, so it must be rejected rather than rolled over to
        // March.
        assertFalse(DateUtils.isDateValid("2026-02-30T10:00:00Z", true, true));
        assertTrue(DateUtils.isDateValid("2026-02-28T10:00:00Z", true, true));
    }

    @Test
    public void aLocalDateTimeIsValidOnlyWithoutAnOffset() {
        assertTrue(DateUtils.isLocalDateTimeValid("2026-12-11T10:15:30", true));
        // The same date-time with an offset attached is expected to fail the local check.
        assertFalse(DateUtils.isLocalDateTimeValid("2026-12-11T10:15:30-0300", true));
    }
}
