/*
 * Converts between ISO-8601 style strings and java.time dates, times and date-times, using strict
 * resolution. Every converter maps null to null. Zoned strings are parsed by trying two offset
 * styles in turn, and are written with the first style. The validity helpers call the parsers,
 * discard the result and turn a DateTimeParseException into false.
 */
package com.evdenia.sdk.capture.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.util.Arrays;
import java.util.List;

public class DateUtils {

    /**
     * Strict resolution rejects impossible values such as day 31 in a 30-day month instead of
     * adjusting them to a valid date.
     */
    private static final DateTimeFormatter localDateFormatter = DateTimeFormatter.ISO_LOCAL_DATE
            .withResolverStyle(ResolverStyle.STRICT);

    private static final DateTimeFormatter localTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME
            .withResolverStyle(ResolverStyle.STRICT);

    private static final DateTimeFormatter localDateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
            .withResolverStyle(ResolverStyle.STRICT);

    /**
     * Date, 'T', two-digit hour, minute and second, then an optional '.' with one to six fraction
     * digits; toFormatter closes the optional section, so the offsets appended below stay
     * required.
     */
    private static final DateTimeFormatter BASE_ZONED_DATE_TIME_FORMATTER = new DateTimeFormatterBuilder()
            .append(localDateFormatter)
            .appendLiteral('T')
            .appendValue(ChronoField.HOUR_OF_DAY, 2)
            .appendLiteral(':')
            .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
            .appendLiteral(':')
            .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
            .optionalStart()
            .appendLiteral('.')
            .appendFraction(ChronoField.MICRO_OF_SECOND, 1, 6, false)
            .toFormatter();

    //accepts the zone offset either as +HHMM (or 'Z' for zero) or as +HH:MM;
    //the first formatter is also used for output
    private static final List<DateTimeFormatter> ZONED_DATE_TIME_FORMATTER_LIST = Arrays.asList(
            new DateTimeFormatterBuilder()
                    .append(BASE_ZONED_DATE_TIME_FORMATTER)
                    .appendOffset("+HHMM", "Z")
                    .toFormatter()
                    .withResolverStyle(ResolverStyle.STRICT),
            new DateTimeFormatterBuilder()
                    .append(BASE_ZONED_DATE_TIME_FORMATTER)
                    .appendOffset("+HH:MM", "+0000")
                    .toFormatter()
                    .withResolverStyle(ResolverStyle.STRICT)
    );

    /**
     * E.g. an offset written +0100 or Z matches the first formatter, while +01:00 fails it and
     * matches the second.
     */
    public static ZonedDateTime convertStringToZonedDateTime(String dateStr)
            throws DateTimeParseException {

        if (dateStr == null) {
            return null;
        }

        // Keeps the latest failure so that, when no pattern matches, the caller gets the second
        // formatter's exception; the list is never empty, so ex is set before the throw.
        DateTimeParseException ex = null;
        for (DateTimeFormatter dateTimeFormatter : ZONED_DATE_TIME_FORMATTER_LIST) {
            try {
                return ZonedDateTime.parse(dateStr, dateTimeFormatter);
            } catch (DateTimeParseException e) {
                ex = e;
            }
        }
        throw ex;
    }

    public static LocalDateTime convertStringToLocalDateTime(String dateStr)
            throws DateTimeParseException {

        if (dateStr == null) {
            return null;
        }
        return LocalDateTime.parse(dateStr, localDateTimeFormatter);
    }

    public static String convertLocalDateTimeToString(LocalDateTime localDateTime) {
        return localDateTime != null ? localDateTime.format(localDateTimeFormatter) : null;
    }

    public static String convertZonedDateTimeToString(ZonedDateTime zdt) {
        // The first formatter writes the offset as +HHMM, or Z for zero, which
        // convertStringToZonedDateTime reads back.
        return zdt == null ? null : zdt.format(ZONED_DATE_TIME_FORMATTER_LIST.get(0));
    }

    public static String convertLocalDateToString(LocalDate date) {
        // LocalDate.toString gives the same yyyy-MM-dd form the strict parser accepts for
        // four-digit years.
        return date == null ? null : date.toString();
    }

    public static String convertLocalTimeToString(LocalTime time) {
        return time == null ? null : time.format(localTimeFormatter);
    }

    public static LocalDate convertStringToLocalDate(String dateStr)
            throws DateTimeParseException {

        if (dateStr == null) {
            return null;
        }
        return LocalDate.parse(dateStr, localDateFormatter);
    }

    public static LocalTime convertStringToLocalTime(String timeStr)
            throws DateTimeParseException {

        if (timeStr == null) {
            return null;
        }
        return LocalTime.parse(timeStr, localTimeFormatter);
    }

    /**
     * hasTz only matters when hasTime is true. A null input counts as valid because each parser
     * returns null for it. Only DateTimeParseException is caught; any other exception reaches the
     * caller.
     */
    public static boolean isDateValid(String dateTime, boolean hasTime, boolean hasTz) {
        boolean validDate = true;
        try {
            if (hasTime) {
                if (hasTz) {
                    DateUtils.convertStringToZonedDateTime(dateTime);
                } else {
                    DateUtils.convertStringToLocalDateTime(dateTime);
                }
            } else {
                DateUtils.convertStringToLocalDate(dateTime);
            }
        } catch (DateTimeParseException ex) {
            validDate = false;
        }
        return validDate;
    }
    
    
    /**
     * Behaves like isDateValid with hasTz false; null is likewise reported valid.
     */
    public static boolean isLocalDateTimeValid(String dateTime, boolean hasTime) {
        boolean validDate = true;
        try {
            if (hasTime) {
                DateUtils.convertStringToLocalDateTime(dateTime);
            } else {
                DateUtils.convertStringToLocalDate(dateTime);
            }
        } catch (DateTimeParseException ex) {
            validDate = false;
        }
        return validDate;
    }

}
