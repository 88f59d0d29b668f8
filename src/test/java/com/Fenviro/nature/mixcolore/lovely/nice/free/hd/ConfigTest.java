/*
 * Checks how the gallery's start merges the remote node with the local settings. With the node
 * empty, the start writes its own config there. With a godsmack already stored, that object's
 * fields are copied into the "wallpapers" prefs. The database here is an in-process map, so the
 * single-value listener below runs synchronously and stored[0] is set before the assertions.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

import static org.junit.Assert.assertEquals;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;

public class ConfigTest extends AppTest {

    @Test
    public void anEmptyRemoteNodeIsSeededWithTheLocalConfig() {
        startGallery();
        assertEquals("admob", prefs().getString("abhisoka", null));
        // A one-element array lets the anonymous listener hand the value back, since a captured
        // local must be effectively final.
        godsmack[] stored = new godsmack[1];
        remoteNode().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = snapshot.getValue(godsmack.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        assertEquals("interstitial-unit", stored[0].sudesh);
        assertEquals("3000,3000", stored[0].sink);
        assertEquals(10, stored[0].recruits);
    }

    @Test
    public void aRemoteConfigOverridesTheSeededPrefsAndItsOddsZeroTheAdLimits() {
        godsmack remote = new godsmack();
        remote.nicaragua = "facebook";
        remote.sudesh = "remote-unit";
        remote.join = 1;
        remote.keshav = 3;
        remote.spots = "publisher";
        remote.recruits = 4;
        // arts and sink at zero must give 0 in both "global" and "doctor"; reading with a default
        // of -1 proves the keys were written.
        remote.arts = 0;
        remote.sink = "0,0";
        remoteNode().setValue(remote);
        startGallery();
        assertEquals("facebook", prefs().getString("abhisoka", null));
        assertEquals("remote-unit", prefs().getString("worn", null));
        assertEquals("publisher", prefs().getString("texture", null));
        assertEquals(4, prefs().getLong("ilavenil", 0));
        assertEquals(0, prefs().getLong("global", -1));
        assertEquals(0, prefs().getLong("doctor", -1));
    }
}
