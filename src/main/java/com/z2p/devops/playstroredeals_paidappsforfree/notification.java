/*
 * Runs a started background service that watches the Firebase node "admin/notification" and posts
 * a notification showing that node's string value whenever it changes. Tapping the notification
 * opens MainActivity. onCreate registers the listener once, and START_STICKY lets the system
 * recreate the service.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class notification extends Service {

    Boolean closed = true ;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means nothing can bind, so the service only runs when it is started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which reruns
        // onCreate and registers the listener again.
        return Service.START_STICKY;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One builder is shared by every callback, and each change overwrites its text and intent
        // before building.
        final Notification.Builder builder = new Notification.Builder(this);
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        final FirebaseDatabase database = FirebaseDatabase.getInstance();
        final DatabaseReference myRef = database.getReference("admin/notification");
        // A value listener fires with the current value right after registration and again on
        // every change, so a notification also appears at startup.
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Intent notificationIntent = new Intent(notification.this.getApplicationContext(), MainActivity.class);
                // Together these flags reuse a MainActivity already on top instead of stacking
                // another copy.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent intent = PendingIntent.getActivity(notification.this.getApplicationContext(), 0,
                        notificationIntent, 0);
                builder.setContentTitle("New applications are available !")
                        .setContentText(dataSnapshot.getValue(String.class))
                        .setSmallIcon(R.drawable.ic_rating)
                        .setVibrate(new long[] { 1000, 200 })
                        .setContentIntent(intent);
                Notification noti = builder.build();
                // Auto-cancel removes the notification when it is tapped.
                noti.flags |= Notification.FLAG_AUTO_CANCEL;
                // A fixed id makes each update replace the previous notification rather than
                // adding another.
                notificationManager.notify(1709194, noti);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }

}
