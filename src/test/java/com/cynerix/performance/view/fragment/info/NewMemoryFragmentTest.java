/*
 * Checks the memory tab's background music. Opening mRadio4 must fetch the bgm list, create one
 * MediaPlayer on the first track's URL and start it, and ivPlay must pause and then resume that
 * same player. setUp first clears the fragment's static player through reflection, then installs
 * ShadowMediaPlayer hooks. The hooks record each data source asked about and each player created,
 * and give every source a 60000 ms duration.
 */
package com.cynerix.performance.view.fragment.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;

import com.cynerix.performance.view.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import start.Host;

/** The memory tab plays the background music list; ivPlay pauses and resumes it. */
@RunWith(RobolectricTestRunner.class)
public class NewMemoryFragmentTest {
    private final Host host = new Host();
    /**
     * The create listener fills this in creation order. The test expects exactly one entry, so a
     * second player would fail it.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The media info provider fills this with each data source the shadow asks about. The first
     * entry must be the track URL from the bgm list.
     */
    private final List<DataSource> sources = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the fragment keeps its player in a static field: start from none, as in a fresh process
        Field player = NewMemoryFragment.class.getDeclaredField("player");
        // setAccessible lets the test write the field whatever its declared access; set(null,
        // null) works because the field is static.
        player.setAccessible(true);
        player.set(null, null);
        host.begin(null);
        // MediaInfo(60000, 0) gives each source a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        // This listener is installed after host.begin and before the tab opens, so the fragment's
        // player is caught when it is created.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        host.server().route("GET /api/bgm/list", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":1,\"title\":\"a\",\"url\":\"http://music.example/a.mp3\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void playsTheBackgroundMusicAndIvPlayPausesAndResumesIt() throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(1);
        host.step("click mRadio4");
        host.settle(1);
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource("http://music.example/a.mp3"), sources.get(0));
        // The player must already be playing once the tab has opened, with no click needed.
        assertTrue(players.get(0).isPlaying());

        host.step("click ivPlay");
        host.settle(1);
        // The same player, not a new one, must be paused by the first ivPlay click.
        assertFalse(players.get(0).isPlaying());
        Thread.sleep(1000);
        host.step("click ivPlay");
        host.settle(1);
        assertTrue(players.get(0).isPlaying());
    }
}
