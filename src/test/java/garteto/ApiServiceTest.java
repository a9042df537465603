/*
 * Checks that the ApiService from ServiceLocator calls the API base URL stored in AppSettings, and
 * that it returns the status and the archive URL from the local server's reply.
 */
package garteto;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    @Test
    public void databaseInfoGivesTheDownloadUrlFromTheApiOfTheSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceLocator.getInstance(context);
        StandInServer server = StandInServer.start(0);
        try {
            AppSettings settings = new AppSettings(context);
            // Points the settings at the running server before the service is created below.
            settings.setApiBaseUrl(server.getBaseUrl());
            ApiResponse response = ServiceLocator.getInstance(context).create(ApiService.class)
                    .fetchDatabaseInfo(settings.getApiKey()).blockingGet();
            assertEquals("true", response.getStatus());
            assertEquals(server.getBaseUrl() + "files/database.zip", response.getItems().get(0).getUrl());
        } finally {
            // Stopped in finally, so a failed assertion still shuts the server down.
            server.stop();
        }
    }
}
