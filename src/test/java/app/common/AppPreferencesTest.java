/*
 * Checks how AppPreferences.getSources chooses its list. With no stored SOURCES_PLAYLIST, or with
 * an empty or unparsable JSON value, it returns the very StreamSourceRegistry.sources object;
 * otherwise it parses the stored JSON into Sources entries.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import com.drarito.tv.model.Sources;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.player.StreamSourceRegistry;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private List<Sources> sourcesStored(String json) {
        // commit writes synchronously, so the value is in place before getSources reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("SOURCES_PLAYLIST", json).commit();
        return new AppPreferences().getSources();
    }

    @Test
    public void sourcesComeFromTheSettingOrTheDefaults() {
        assertSame(StreamSourceRegistry.sources, new AppPreferences().getSources());

        List<Sources> stored = sourcesStored("[{\"name\":\"MINE\",\"active\":true,\"list\":[{\"name\":\"A\",\"path\":\"https://h/%s/a.m3u8\",\"active\":false}]},{\"name\":\"OFF\"}]");
        assertEquals(2, stored.size());
        assertEquals("MINE", stored.get(0).getName());
        assertTrue(stored.get(0).getActive());
        assertEquals("https://h/%s/a.m3u8", stored.get(0).getList().get(0).getPath());
        // The second source has no list in the JSON, yet getList returns an empty list of size 0.
        assertEquals(0, stored.get(1).getList().size());

        // Both an empty array and malformed JSON fall back to the same registry instance, which
        // assertSame checks rather than equal contents.
        assertSame(StreamSourceRegistry.sources, sourcesStored("[]"));
        assertSame(StreamSourceRegistry.sources, sourcesStored("{broken"));
    }
}
