/*
 * Sets the default locale to Germany, opens the locale screen and checks the ten forms it derives
 * from that locale. The previous default is put back after each test so later tests keep their
 * locale.
 */
package com.renmebex.systeminfo.system.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renmebex.systeminfo.system.ScreenHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class LocaleFragmentTest {
    /**
     * Read when JUnit builds the test instance, before the test changes the default. JUnit builds
     * a fresh instance for each test method.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void showsTheDefaultLocaleInTenRows() {
        Locale.setDefault(Locale.GERMANY);
        ScreenHost host = ScreenHost.show(new LocaleFragment());
        List<String> texts = host.texts();
        // The message argument prints all texts if the check fails. The values follow the Locale
        // API: toString, the country in its own language and in English, the two and three letter
        // country codes, the language in both forms, the two and three letter language codes, and
        // the language tag.
        assertTrue(texts.toString(), texts.containsAll(List.of("de_DE", "Deutschland", "Germany", "DE", "DEU",
                "Deutsch", "German", "de", "deu", "de-DE")));
        assertEquals("Locale", host.getSupportActionBar().getTitle());
    }
}
