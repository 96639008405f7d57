/*
 * Static default for an adapter's subtext query: it ignores both arguments and always returns
 * null, so no subtext is supplied.
 */
package app.player.notification;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class MediaDescriptionAdapterDefaults {
    public static String getCurrentSubText(PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter, Player player) {
        return null;
    }

}
