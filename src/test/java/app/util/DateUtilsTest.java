/*
 * Checks DateUtils on the date strings the app reads, a format round trip for a plain day, and a
 * year count that only grows once the anniversary has passed.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void readsServerForms() {
        assertNotNull(DateUtils.parseDate("2024-03-05T10:20:30.000+0700"));
        assertNotNull(DateUtils.parseDate("2024-03-05T10:20:30"));
        assertNotNull(DateUtils.parseDate("1990-05-31"));
        assertNull(DateUtils.parseDate("not a date"));
        assertNull(DateUtils.parseDate(null));
    }

    @Test
    public void birthdayRoundTrips() {
        Date date = DateUtils.parseDate("1990-05-31");
        // A plain day that is parsed and then formatted must come back as the same yyyy-MM-dd
        // text, so the day is unchanged by the trip.
        assertEquals("1990-05-31", DateUtils.format(date.getTime()));
    }

    @Test
    public void ageCountsOnlyPassedBirthdays() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -18);
        assertEquals(18, DateUtils.days(birthday.getTime()));
        assertEquals(18L, DateUtils.toMillis(birthday));

        // With the birth date moved one day later, the 18th anniversary falls tomorrow, so the
        // count drops from 18 to 17.
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(17, DateUtils.days(birthday.getTime()));
    }
}
