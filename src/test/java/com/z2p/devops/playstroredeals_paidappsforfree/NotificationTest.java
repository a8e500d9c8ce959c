/*
 * Checks that the notification service posts a notification for each value written at
 * admin/notification in the in-memory database, replacing the last one under the same id.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void everyValueAtAdminNotificationPostsANotification() {
        // setupService creates the service, which must already listen at admin/notification before
        // the first write.
        Robolectric.setupService(notification.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        DatabaseReference admin = FirebaseDatabase.getInstance().getReference("admin/notification");
        // Writing two values in turn shows that every change is posted, not only the first.
        for (String value : new String[] {"3 new deals", "5 new deals"}) {
            // setValue runs the listeners' events before it returns, so the notification can be
            // read at once.
            admin.setValue(value);
            Notification posted = shadowOf(manager).getNotification(1709194);
            assertEquals("New applications are available !", posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(value, posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(R.drawable.ic_rating, posted.getSmallIcon().getResId());
            assertEquals(Notification.FLAG_AUTO_CANCEL, posted.flags & Notification.FLAG_AUTO_CANCEL);
            // Tapping the notification opens MainActivity, the splash screen.
            assertEquals(MainActivity.class.getName(),
                    shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
