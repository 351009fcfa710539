package com.pelvilia.CharacterClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appNameResolves() throws Exception {
        assertEquals("住培助手", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        String url = new stubs.server.Backend().start(0);
        assertEquals(true, url.startsWith("http://127.0.0.1:"));
    }
}
